/*
 * Gives the gender screen one object with a typed final field for each view it needs from the
 * fragment_gender layout, so callers never look views up themselves. Both inflate overloads build
 * the view tree from the layout resource and hand its top view to bind. bind checks each required
 * child id in turn and either returns a fully populated instance or throws, naming the first id it
 * could not find. Fields never change after construction, and getRoot returns the same top
 * ConstraintLayout that is also exposed as genderLayout.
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

public final class FragmentGenderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomView;

  @NonNull
  public final ProgressBar buttonProgress;

  @NonNull
  public final AppCompatButton femaleButton;

  @NonNull
  public final ConstraintLayout genderLayout;

  @NonNull
  public final AppCompatTextView genderText;

  @NonNull
  public final AppCompatButton maleButton;

  @NonNull
  public final AppCompatButton nextButton;

  @NonNull
  public final AppCompatButton otherButton;

  @NonNull
  public final Guideline titleGuide;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Private, so every instance comes from bind, and every field is already checked non-null by the
   * time it is built.
   */
  private FragmentGenderBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomView,
      @NonNull ProgressBar buttonProgress, @NonNull AppCompatButton femaleButton,
      @NonNull ConstraintLayout genderLayout, @NonNull AppCompatTextView genderText,
      @NonNull AppCompatButton maleButton, @NonNull AppCompatButton nextButton,
      @NonNull AppCompatButton otherButton, @NonNull Guideline titleGuide,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.buttonProgress = buttonProgress;
    this.femaleButton = femaleButton;
    this.genderLayout = genderLayout;
    this.genderText = genderText;
    this.maleButton = maleButton;
    this.nextButton = nextButton;
    this.otherButton = otherButton;
    this.titleGuide = titleGuide;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGenderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is attached
    // nowhere; the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. The parent only
    // supplies layout params, and attaching is done below. With true, inflate would return the
    // parent instead of the layout's own top view, and bind would then search and cast the wrong
    // view.
    View root = inflater.inflate(R.layout.fragment_gender, parent, false);
    if (attachToParent) {
      // A parent must be passed whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGenderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bottomView;
      // findChildViewById searches the views beneath rootView, so an id that exists only elsewhere
      // in the window still counts as missing.
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.buttonProgress;
      ProgressBar buttonProgress = ViewBindings.findChildViewById(rootView, id);
      if (buttonProgress == null) {
        break missingId;
      }

      id = R.id.femaleButton;
      AppCompatButton femaleButton = ViewBindings.findChildViewById(rootView, id);
      if (femaleButton == null) {
        break missingId;
      }

      // No lookup is done here because genderLayout is the root itself. If the layout's top view
      // is not a ConstraintLayout, this cast throws ClassCastException instead of the missing-id
      // error.
      ConstraintLayout genderLayout = (ConstraintLayout) rootView;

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

      id = R.id.nextButton;
      AppCompatButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.otherButton;
      AppCompatButton otherButton = ViewBindings.findChildViewById(rootView, id);
      if (otherButton == null) {
        break missingId;
      }

      id = R.id.titleGuide;
      Guideline titleGuide = ViewBindings.findChildViewById(rootView, id);
      if (titleGuide == null) {
        break missingId;
      }

      id = R.id.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Casts the root again for the private rootView field, leaving rootView and genderLayout as
      // one object.
      return new FragmentGenderBinding((ConstraintLayout) rootView, bottomView, buttonProgress,
          femaleButton, genderLayout, genderText, maleButton, nextButton, otherButton, titleGuide,
          titleText);
    }
    // For example, if femaleButton is absent, id still holds R.id.femaleButton after the break, so
    // the message ends with a resource name of the form package:id/femaleButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
