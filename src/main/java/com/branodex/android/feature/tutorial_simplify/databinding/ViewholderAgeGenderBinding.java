/*
 * Binds the viewholder_age_gender layout, whose root ConstraintLayout is itself exposed as
 * ageLayout, together with the ageText child. inflate builds the tree and passes its root to bind,
 * which requires ageText to exist and otherwise throws with the missing ID's resource name.
 */
package com.branodex.android.feature.tutorial_simplify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.tutorial_simplify.R;

public final class ViewholderAgeGenderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root view, because bind passes the cast root for both the rootView and
   * ageLayout parameters.
   */
  @NonNull
  public final ConstraintLayout ageLayout;

  @NonNull
  public final AppCompatTextView ageText;

  private ViewholderAgeGenderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ageLayout, @NonNull AppCompatTextView ageText) {
    this.rootView = rootView;
    this.ageLayout = ageLayout;
    this.ageText = ageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderAgeGenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderAgeGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.viewholder_age_gender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderAgeGenderBinding bind(@NonNull View rootView) {
    // The cast happens before the lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException even if ageText exists.
    ConstraintLayout rootView_ = (ConstraintLayout) rootView;
    int id;
    missingId: {
      id = R.id.ageText;
      AppCompatTextView ageText = ViewBindings.findChildViewById(rootView, id);
      if (ageText == null) {
        break missingId;
      }

      return new ViewholderAgeGenderBinding((ConstraintLayout) rootView, rootView_, ageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
