/*
 * Binds the viewholder_age layout, whose ConstraintLayout root also serves as ageLayout and whose
 * one required child is ageText. inflate builds the root and hands it to bind. bind checks for the
 * child and throws, naming its id, when the child is absent.
 */
package com.branodex.android.feature.tutorial_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.tutorial_new.R;

public final class ViewholderAgeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ageLayout;

  @NonNull
  public final AppCompatTextView ageText;

  private ViewholderAgeBinding(@NonNull ConstraintLayout rootView,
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
  public static ViewholderAgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderAgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, when given, only supplies layout params here. Attaching happens below and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.viewholder_age, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderAgeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken by cast rather than lookup because the root is ageLayout. A root of any other type
      // throws ClassCastException.
      ConstraintLayout ageLayout = (ConstraintLayout) rootView;

      id = R.id.ageText;
      AppCompatTextView ageText = ViewBindings.findChildViewById(rootView, id);
      if (ageText == null) {
        break missingId;
      }

      return new ViewholderAgeBinding((ConstraintLayout) rootView, ageLayout, ageText);
    }
    // ageText is the only lookup, so the thrown message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
