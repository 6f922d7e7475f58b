/*
 * View binding for the contentrow_ad_adgeneration layout, whose root must be a ConstraintLayout.
 * inflate() builds the view tree and hands the root to bind(). bind() finds five required children
 * by ID in a fixed order and stores them in final fields. The first child not found ends binding
 * with a NullPointerException naming its resource.
 */
package com.branodex.android.feature.contentlist.databinding;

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

import com.branodex.android.feature.contentlist.R;

public final class ContentrowAdAdgenerationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView adLabel;

  @NonNull
  public final ImageView iMark;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView subtext;

  @NonNull
  public final TextView title;

  private ContentrowAdAdgenerationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView adLabel, @NonNull ImageView iMark, @NonNull ImageView image,
      @NonNull TextView subtext, @NonNull TextView title) {
    this.rootView = rootView;
    this.adLabel = adLabel;
    this.iMark = iMark;
    this.image = image;
    this.subtext = subtext;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentrowAdAdgenerationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentrowAdAdgenerationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater uses parent only for layout params. When
    // attachToParent is true the root is added afterward, which needs a non-null parent.
    View root = inflater.inflate(R.layout.contentrow_ad_adgeneration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentrowAdAdgenerationBinding bind(@NonNull View rootView) {
    // Tracks the ID currently being looked up, so the error after a break names the missing view.
    int id;
    // Every null lookup jumps past the return to the throw below, and the remaining lookups are
    // skipped.
    missingId: {
      id = R.id.adLabel;
      TextView adLabel = ViewBindings.findChildViewById(rootView, id);
      if (adLabel == null) {
        break missingId;
      }

      id = R.id.iMark;
      ImageView iMark = ViewBindings.findChildViewById(rootView, id);
      if (iMark == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.subtext;
      TextView subtext = ViewBindings.findChildViewById(rootView, id);
      if (subtext == null) {
        break missingId;
      }

      // Example: if image and title were both absent, the break at image leaves id as R.id.image,
      // so only image is reported.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout.
      return new ContentrowAdAdgenerationBinding((ConstraintLayout) rootView, adLabel, iMark, image,
          subtext, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
