/*
 * Binds the age and gender fragment layout and gives typed final references to sixteen views: the
 * root twice, as rootView and ageGenderLayout, plus fifteen descendants. The descendants include
 * an AgeRecyclerView, female, male and other buttons, a save button, a skip text view, a progress
 * bar and two guidelines. Callers either go through inflate, which builds the tree and calls bind,
 * or call bind directly on an existing root. bind checks the fifteen IDs in a fixed order and
 * stops at the first missing one, so the constructor only ever receives non-null views.
 */
package com.branodex.android.feature.tutorial_simplify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.tutorial_simplify.R;
import com.branodex.android.feature.tutorial_simplify.view.age_gender.AgeRecyclerView;

/**
 * Every public field is final and set once in the private constructor, so a binding's references
 * cannot be repointed, and instances come only from the static factories.
 */
public final class FragmentAgeGenderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ageGenderLayout is the same object as the root, not a separate child view.
   */
  @NonNull
  public final ConstraintLayout ageGenderLayout;

  @NonNull
  public final AgeRecyclerView ageRecycler;

  @NonNull
  public final AppCompatTextView ageText;

  @NonNull
  public final Space bottomTextSpace;

  @NonNull
  public final View bottomView;

  @NonNull
  public final ProgressBar buttonProgress;

  @NonNull
  public final ConstraintLayout centerContainer;

  @NonNull
  public final View centerView;

  @NonNull
  public final Guideline endGuide;

  @NonNull
  public final AppCompatButton femaleButton;

  @NonNull
  public final AppCompatTextView genderText;

  @NonNull
  public final AppCompatButton maleButton;

  @NonNull
  public final AppCompatButton otherButton;

  @NonNull
  public final AppCompatButton saveButton;

  @NonNull
  public final AppCompatTextView skipButton;

  @NonNull
  public final Guideline startGuide;

  /**
   * Takes views already resolved by bind, and the parameter order must match the argument list
   * there. Several parameters share a type: four AppCompatButtons, three AppCompatTextViews, three
   * ConstraintLayouts, two Guidelines and two Views. Because of that, a swapped argument still
   * compiles and silently binds the wrong view.
   */
  private FragmentAgeGenderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ageGenderLayout, @NonNull AgeRecyclerView ageRecycler,
      @NonNull AppCompatTextView ageText, @NonNull Space bottomTextSpace, @NonNull View bottomView,
      @NonNull ProgressBar buttonProgress, @NonNull ConstraintLayout centerContainer,
      @NonNull View centerView, @NonNull Guideline endGuide, @NonNull AppCompatButton femaleButton,
      @NonNull AppCompatTextView genderText, @NonNull AppCompatButton maleButton,
      @NonNull AppCompatButton otherButton, @NonNull AppCompatButton saveButton,
      @NonNull AppCompatTextView skipButton, @NonNull Guideline startGuide) {
    this.rootView = rootView;
    this.ageGenderLayout = ageGenderLayout;
    this.ageRecycler = ageRecycler;
    this.ageText = ageText;
    this.bottomTextSpace = bottomTextSpace;
    this.bottomView = bottomView;
    this.buttonProgress = buttonProgress;
    this.centerContainer = centerContainer;
    this.centerView = centerView;
    this.endGuide = endGuide;
    this.femaleButton = femaleButton;
    this.genderText = genderText;
    this.maleButton = maleButton;
    this.otherButton = otherButton;
    this.saveButton = saveButton;
    this.skipButton = skipButton;
    this.startGuide = startGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAgeGenderBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent: the root comes back detached and without layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAgeGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and attaches only on request. attachToParent true requires
    // a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_age_gender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAgeGenderBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first miss, id holds the missing view's ID.
    int id;
    missingId: {
      // The root cast comes before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any missing-view check runs.
      ConstraintLayout ageGenderLayout = (ConstraintLayout) rootView;

      id = R.id.ageRecycler;
      // findChildViewById is generic and the type comes from the assignment. A view found under
      // this ID but of a different class therefore fails with ClassCastException, not the
      // missing-view error below.
      AgeRecyclerView ageRecycler = ViewBindings.findChildViewById(rootView, id);
      if (ageRecycler == null) {
        break missingId;
      }

      id = R.id.ageText;
      AppCompatTextView ageText = ViewBindings.findChildViewById(rootView, id);
      if (ageText == null) {
        break missingId;
      }

      id = R.id.bottomTextSpace;
      Space bottomTextSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomTextSpace == null) {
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

      id = R.id.centerContainer;
      ConstraintLayout centerContainer = ViewBindings.findChildViewById(rootView, id);
      if (centerContainer == null) {
        break missingId;
      }

      id = R.id.centerView;
      View centerView = ViewBindings.findChildViewById(rootView, id);
      if (centerView == null) {
        break missingId;
      }

      id = R.id.endGuide;
      Guideline endGuide = ViewBindings.findChildViewById(rootView, id);
      if (endGuide == null) {
        break missingId;
      }

      id = R.id.femaleButton;
      AppCompatButton femaleButton = ViewBindings.findChildViewById(rootView, id);
      if (femaleButton == null) {
        break missingId;
      }

      id = R.id.genderText;
      AppCompatTextView genderText = ViewBindings.findChildViewById(rootView, id);
      if (genderText == null) {
        break missingId;
      }

      id = R.id.maleButton;
      AppCompatButton maleButton = ViewBindings.findChildViewById(rootView, id);
      if (maleButton == null) {
        break missingId;
      }

      id = R.id.otherButton;
      AppCompatButton otherButton = ViewBindings.findChildViewById(rootView, id);
      if (otherButton == null) {
        break missingId;
      }

      id = R.id.saveButton;
      AppCompatButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.skipButton;
      AppCompatTextView skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.startGuide;
      Guideline startGuide = ViewBindings.findChildViewById(rootView, id);
      if (startGuide == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as ageGenderLayout.
      return new FragmentAgeGenderBinding((ConstraintLayout) rootView, ageGenderLayout, ageRecycler,
          ageText, bottomTextSpace, bottomView, buttonProgress, centerContainer, centerView,
          endGuide, femaleButton, genderText, maleButton, otherButton, saveButton, skipButton,
          startGuide);
    }
    // Only the first missing ID in lookup order is reported; views checked later are not examined.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
