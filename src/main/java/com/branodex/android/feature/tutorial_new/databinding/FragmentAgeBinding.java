/*
 * Binds the age-selection layout: a ConstraintLayout root exposed also as ageLayout, an
 * AgeRecyclerView, title and age texts, a next button with a progress bar, two plain views and a
 * guideline. The inflate overloads create fragment_age and pass its root to bind. bind resolves
 * the eight children by id in field order. It returns a binding only when all eight are found, and
 * otherwise throws NullPointerException carrying the resource name of the first one missing.
 */
package com.branodex.android.feature.tutorial_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.tutorial_new.R;
import com.branodex.android.feature.tutorial_new.view.age.view.AgeRecyclerView;

public final class FragmentAgeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ageLayout;

  /**
   * Typed as the feature's own AgeRecyclerView; if the view under this id is of another class, the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final AgeRecyclerView ageRecycler;

  @NonNull
  public final AppCompatTextView ageText;

  /**
   * Typed as plain View, as is centerView, so any view class under these ids satisfies the lookup.
   */
  @NonNull
  public final View bottomView;

  @NonNull
  public final ProgressBar buttonProgress;

  @NonNull
  public final View centerView;

  @NonNull
  public final AppCompatButton nextButton;

  /**
   * A Guideline is still a child view, so it is found by id like the others even though it only
   * serves as a constraint anchor.
   */
  @NonNull
  public final Guideline titleGuide;

  @NonNull
  public final AppCompatTextView titleText;

  private FragmentAgeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ageLayout, @NonNull AgeRecyclerView ageRecycler,
      @NonNull AppCompatTextView ageText, @NonNull View bottomView,
      @NonNull ProgressBar buttonProgress, @NonNull View centerView,
      @NonNull AppCompatButton nextButton, @NonNull Guideline titleGuide,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.ageLayout = ageLayout;
    this.ageRecycler = ageRecycler;
    this.ageText = ageText;
    this.bottomView = bottomView;
    this.buttonProgress = buttonProgress;
    this.centerView = centerView;
    this.nextButton = nextButton;
    this.titleGuide = titleGuide;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout parameters come from the parent here; with attachToParent true and a null
    // parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_age, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAgeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of the wrong class throws ClassCastException
      // before any id is checked.
      ConstraintLayout ageLayout = (ConstraintLayout) rootView;

      id = R.id.ageRecycler;
      // Lookups run in a fixed order, ageRecycler through titleText, and the first null ends the
      // block through break.
      AgeRecyclerView ageRecycler = ViewBindings.findChildViewById(rootView, id);
      if (ageRecycler == null) {
        break missingId;
      }

      id = R.id.ageText;
      AppCompatTextView ageText = ViewBindings.findChildViewById(rootView, id);
      if (ageText == null) {
        break missingId;
      }

      id = R.id.bottomView;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.buttonProgress;
      ProgressBar buttonProgress = ViewBindings.findChildViewById(rootView, id);
      if (buttonProgress == null) {
        break missingId;
      }

      id = R.id.centerView;
      View centerView = ViewBindings.findChildViewById(rootView, id);
      if (centerView == null) {
        break missingId;
      }

      id = R.id.nextButton;
      AppCompatButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.titleGuide;
      // The generic lookup casts to Guideline, so this id must name a Guideline in the layout.
      Guideline titleGuide = ViewBindings.findChildViewById(rootView, id);
      if (titleGuide == null) {
        break missingId;
      }

      id = R.id.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new FragmentAgeBinding((ConstraintLayout) rootView, ageLayout, ageRecycler, ageText,
          bottomView, buttonProgress, centerView, nextButton, titleGuide, titleText);
    }
    // Example: if ageRecycler through buttonProgress exist but centerView and titleText are both
    // absent, the break comes at centerView. id then holds R.id.centerView, and titleText is never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
