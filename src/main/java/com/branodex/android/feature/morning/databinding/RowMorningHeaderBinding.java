/*
 * Wraps the header row: inflate builds R.layout.row_morning_header and bind finds its date text
 * and header image under the root. It then stores them, with the root, in a holder of final
 * fields.
 */
package com.branodex.android.feature.morning.databinding;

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

import com.branodex.android.feature.morning.R;

public final class RowMorningHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Shares its id with the article row's date view. bind searches only below this row's root, so
   * the two never resolve to each other.
   */
  @NonNull
  public final AppCompatTextView dateText;

  @NonNull
  public final AppCompatImageView headerImage;

  /**
   * Same view as rootView.
   */
  @NonNull
  public final ConstraintLayout headerLayout;

  private RowMorningHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView dateText, @NonNull AppCompatImageView headerImage,
      @NonNull ConstraintLayout headerLayout) {
    this.rootView = rootView;
    this.dateText = dateText;
    this.headerImage = headerImage;
    this.headerLayout = headerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMorningHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMorningHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here means the parent only lends layout params. addView below attaches on request and
    // throws NullPointerException for a null parent.
    View root = inflater.inflate(R.layout.row_morning_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMorningHeaderBinding bind(@NonNull View rootView) {
    // When a child view is missing, id holds the resource that could not be found.
    int id;
    missingId: {
      id = R.id.dateText;
      AppCompatTextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.headerImage;
      AppCompatImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      // The cast follows both lookups, so a missing child is reported before a wrong root type is.
      ConstraintLayout headerLayout = (ConstraintLayout) rootView;

      return new RowMorningHeaderBinding((ConstraintLayout) rootView, dateText, headerImage,
          headerLayout);
    }
    // With headerImage absent but dateText present, id was last set to headerImage, which is the
    // name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
