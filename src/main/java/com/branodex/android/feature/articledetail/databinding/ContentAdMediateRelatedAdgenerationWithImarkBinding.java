/*
 * Gives typed access to the views of the layout
 * content_ad_mediate_related_adgeneration_with_imark, a ConstraintLayout root holding three text
 * views and two image views. Both inflate overloads create the layout and hand it to bind, and
 * bind can also wrap a view inflated elsewhere. bind resolves each child by id and builds the
 * binding only when all five exist; otherwise it throws, naming the first absent id.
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

/**
 * A view binding class for the layout {@code R.layout.content_ad_mediate_related_adgeneration_with_imark}.
 */
public final class ContentAdMediateRelatedAdgenerationWithImarkBinding implements ViewBinding {
  /**
   * Set once from the view given to bind and handed out only by getRoot.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView domain;

  @NonNull
  public final ImageView iMarkImageView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView prText;

  @NonNull
  public final TextView title;

  /**
   * Private, so every instance comes from bind, which has already found each view it passes in.
   */
  private ContentAdMediateRelatedAdgenerationWithImarkBinding(@NonNull ConstraintLayout root,
      @NonNull TextView domain, @NonNull ImageView iMarkImageView, @NonNull ImageView image,
      @NonNull TextView prText, @NonNull TextView title) {
    this.root = root;
    this.domain = domain;
    this.iMarkImageView = iMarkImageView;
    this.image = image;
    this.prText = prText;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ContentAdMediateRelatedAdgenerationWithImarkBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is built without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAdMediateRelatedAdgenerationWithImarkBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; it only uses parent, if given, to build the root's
    // layout params. Attaching happens below, and with attachToParent true a null parent makes
    // addView throw NullPointerException.
    View root = inflater.inflate(R.layout.content_ad_mediate_related_adgeneration_with_imark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAdMediateRelatedAdgenerationWithImarkBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to report its id.
    int id;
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

      // The cast throws ClassCastException when rootView is not a ConstraintLayout.
      return new ContentAdMediateRelatedAdgenerationWithImarkBinding((ConstraintLayout) rootView,
          domain, iMarkImageView, image, prText, title);
    }
    // Because the checks run in order, if both image and title were absent, id would still hold
    // R.id.image. getResourceName turns it into a package:type/entry string ending in id/image for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
