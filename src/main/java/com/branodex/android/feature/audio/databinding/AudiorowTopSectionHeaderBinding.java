/*
 * Gives typed access to the audiorow_top_section_header layout, a ConstraintLayout root with a
 * title text view, an image named guideImage and a plain View named guideClickView. Both inflate
 * overloads end in bind, which finds all three children and only then builds the instance, so a
 * returned binding holds no null view.
 */
package com.branodex.android.feature.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.audio.R;

public final class AudiorowTopSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so bind accepts any view class under guideClickView.
   */
  @NonNull
  public final View guideClickView;

  @NonNull
  public final AppCompatImageView guideImage;

  @NonNull
  public final AppCompatTextView title;

  private AudiorowTopSectionHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull View guideClickView, @NonNull AppCompatImageView guideImage,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.guideClickView = guideClickView;
    this.guideImage = guideImage;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudiorowTopSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no LayoutParams until the caller adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudiorowTopSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.audiorow_top_section_header, parent, false);
    if (attachToParent) {
      // Requires a non-null parent, since this runs whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudiorowTopSectionHeaderBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its ID.
    int id;
    missingId: {
      // guideClickView is checked first, then guideImage, then title; id keeps the last ID tried
      // so a break names the missing one.
      id = R.id.guideClickView;
      View guideClickView = ViewBindings.findChildViewById(rootView, id);
      if (guideClickView == null) {
        break missingId;
      }

      id = R.id.guideImage;
      AppCompatImageView guideImage = ViewBindings.findChildViewById(rootView, id);
      if (guideImage == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast.
      return new AudiorowTopSectionHeaderBinding((ConstraintLayout) rootView, guideClickView,
          guideImage, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the prefix plus the resource name, for example one ending in
    // id/guideImage.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
