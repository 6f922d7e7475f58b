/*
 * Wraps a related-ad layout with a ConstraintLayout root and exposes two image views and three
 * text views as typed fields. Both inflate methods inflate the layout and then call bind. bind
 * looks up each child by id in a fixed order and throws on the first one absent, so a binding
 * exists only when all five are present.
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

public final class ContentAdMediateRelatedAdgenerationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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
   * This constructor is private, and bind calls it only after all five lookups have returned
   * views.
   */
  private ContentAdMediateRelatedAdgenerationBinding(@NonNull ConstraintLayout rootView,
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
  public static ContentAdMediateRelatedAdgenerationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent leaves the inflated view without parent layout params and detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAdMediateRelatedAdgenerationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. addView below attaches the view, so attachToParent
    // set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.content_ad_mediate_related_adgeneration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAdMediateRelatedAdgenerationBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // A null lookup breaks out with id still set to that view. If image is missing, id equals
    // R.id.image, and prText and title are never looked up.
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
      // The lookup result is cast to ImageView on assignment, so a view with this id of another
      // class throws ClassCastException instead of breaking out.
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

      // This cast throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new ContentAdMediateRelatedAdgenerationBinding((ConstraintLayout) rootView, domain,
          iMarkImageView, image, prText, title);
    }
    // The message carries the package:id/name resource name of the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
