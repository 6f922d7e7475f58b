/*
 * Binds the content_ad_related_article_with_imark_v1 layout, a ConstraintLayout, to typed final
 * fields for its domain, iMarkImageView, image, prText and title views. The field set is the same
 * as in ContentAdRelatedArticleV1Binding plus the required iMarkImageView. inflate creates the
 * tree and hands the root to bind. bind checks the five ids in that order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.branodex.android.feature.articledetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.articledetail.R;

public final class ContentAdRelatedArticleWithImarkV1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView domain;

  /**
   * This field is required: a layout without iMarkImageView makes bind throw, even if nothing
   * reads the field.
   */
  @NonNull
  public final ImageView iMarkImageView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView prText;

  @NonNull
  public final TextView title;

  private ContentAdRelatedArticleWithImarkV1Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView domain, @NonNull ImageView iMarkImageView, @NonNull ImageView image,
      @NonNull TextView prText, @NonNull TextView title) {
    this.rootView = rootView;
    this.domain = domain;
    this.iMarkImageView = iMarkImageView;
    this.image = image;
    this.prText = prText;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentAdRelatedArticleWithImarkV1Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root is detached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAdRelatedArticleWithImarkV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root that parent's layout params. The view
    // is added below only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.content_ad_related_article_with_imark_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAdRelatedArticleWithImarkV1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checks run domain, iMarkImageView, image, prText, title. With both iMarkImageView and title
    // absent, only iMarkImageView is reported.
    missingId: {
      id = R.id.domain;
      TextView domain = ViewBindings.findChildViewById(rootView, id);
      if (domain == null) {
        break missingId;
      }

      id = R.id.iMarkImageView;
      ImageView iMarkImageView = ViewBindings.findChildViewById(rootView, id);
      if (iMarkImageView == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.prText;
      TextView prText = ViewBindings.findChildViewById(rootView, id);
      if (prText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all five views were found. The root is cast last, so a
      // non-ConstraintLayout root throws ClassCastException here.
      return new ContentAdRelatedArticleWithImarkV1Binding((ConstraintLayout) rootView, domain,
          iMarkImageView, image, prText, title);
    }
    // id names the view whose lookup returned null, and getResourceName turns it into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
