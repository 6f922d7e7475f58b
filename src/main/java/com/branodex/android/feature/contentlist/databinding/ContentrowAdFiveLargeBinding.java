/*
 * Gives typed access to the large variant of the six-view ad row: a ConstraintLayout root with
 * adLabel, description, iMark, imageContainer, subtext and title. It mirrors
 * ContentrowAdFiveBinding field for field and differs only in inflating contentrow_ad_five_large.
 * The inflate overloads hand their result to bind, which checks each id in turn. bind either
 * builds the binding through the private constructor or throws for the first missing id.
 */
package com.branodex.android.feature.contentlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.contentlist.R;

/**
 * All six view fields are final and set once in the constructor, so a binding always refers to the
 * same views it was bound to.
 */
public final class ContentrowAdFiveLargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView adLabel;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView iMark;

  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final TextView subtext;

  @NonNull
  public final TextView title;

  private ContentrowAdFiveLargeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView adLabel,
      @NonNull TextView description, @NonNull ImageView iMark,
      @NonNull FrameLayout imageContainer, @NonNull TextView subtext, @NonNull TextView title) {
    this.rootView = rootView;
    this.adLabel = adLabel;
    this.description = description;
    this.iMark = iMark;
    this.imageContainer = imageContainer;
    this.subtext = subtext;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentrowAdFiveLargeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach leaves the row detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentrowAdFiveLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false gives the row layout params without adding it. addView
    // then attaches it only on request, which requires a non-null parent.
    View root = inflater.inflate(R.layout.contentrow_ad_five_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ContentrowAdFiveLargeBinding.bind(root);
  }

  @NonNull
  public static ContentrowAdFiveLargeBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Only a run in which all six lookups succeed reaches the return. If the first four are found
    // but subtext is missing, the break leaves id at R.id.subtext, title is skipped, and subtext
    // is named in the error.
    missingId: {
      id = R.id.adLabel;
      TextView adLabel = ViewBindings.findChildViewById(rootView, id);
      if (adLabel == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // iMark must be an ImageView in this layout; the generic lookup casts to the variable's
      // type.
      id = R.id.iMark;
      ImageView iMark = ViewBindings.findChildViewById(rootView, id);
      if (iMark == null) {
        break missingId;
      }

      id = R.id.imageContainer;
      FrameLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.subtext;
      TextView subtext = ViewBindings.findChildViewById(rootView, id);
      if (subtext == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast to ConstraintLayout fails with ClassCastException if the large layout's root has
      // another type.
      return new ContentrowAdFiveLargeBinding((ConstraintLayout) rootView, adLabel, description,
          iMark, imageContainer, subtext, title);
    }
    // Turns the failing id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
