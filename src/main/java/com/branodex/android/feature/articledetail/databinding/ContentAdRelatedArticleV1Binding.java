/*
 * Binds the content_ad_related_article_v1 layout, a ConstraintLayout, to typed final fields for
 * its domain, image, prText and title views. inflate creates the tree and passes its root to bind.
 * bind requires all four children and otherwise throws a NullPointerException naming the first
 * missing one, in the order domain, image, prText, title.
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

public final class ContentAdRelatedArticleV1Binding implements ViewBinding {
  /**
   * The inflated root; getRoot exposes it as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView domain;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView prText;

  @NonNull
  public final TextView title;

  private ContentAdRelatedArticleV1Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView domain, @NonNull ImageView image, @NonNull TextView prText,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.domain = domain;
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
  public static ContentAdRelatedArticleV1Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is returned detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAdRelatedArticleV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching applies that parent's layout params. The addView
    // below attaches the view only when asked, and needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.content_ad_related_article_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAdRelatedArticleV1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // For example, a layout holding only domain and title fails at image: id is R.id.image when
    // the break happens.
    missingId: {
      id = R.id.domain;
      TextView domain = ViewBindings.findChildViewById(rootView, id);
      if (domain == null) {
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

      // The cast to ConstraintLayout comes after all four lookups, so a root of the wrong type
      // throws ClassCastException here.
      return new ContentAdRelatedArticleV1Binding((ConstraintLayout) rootView, domain, image,
          prText, title);
    }
    // Reached only through a break. getResourceName makes the failing id readable in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
