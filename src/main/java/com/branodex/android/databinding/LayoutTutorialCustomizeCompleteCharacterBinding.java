/*
 * Binds the layout_tutorial_customize_complete_character layout, which has the same field set as
 * the non-character complete layout: a bottom view, a Lottie animation view, a start button and a
 * title over a ConstraintLayout root. inflate builds the view tree and calls bind, which resolves
 * the children in order and fails on the first absent one. completeLayout and rootView are one
 * instance.
 */
package com.branodex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.branodex.android.R;

public final class LayoutTutorialCustomizeCompleteCharacterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so widget-specific calls on it need a cast.
   */
  @NonNull
  public final View bottomView;

  /**
   * This is the root itself, assigned by casting in bind, not found by id.
   */
  @NonNull
  public final ConstraintLayout completeLayout;

  @NonNull
  public final LottieAnimationView completeLottie;

  @NonNull
  public final AppCompatButton startButton;

  @NonNull
  public final AppCompatTextView titleText;

  private LayoutTutorialCustomizeCompleteCharacterBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomView, @NonNull ConstraintLayout completeLayout,
      @NonNull LottieAnimationView completeLottie, @NonNull AppCompatButton startButton,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.completeLayout = completeLayout;
    this.completeLottie = completeLottie;
    this.startButton = startButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTutorialCustomizeCompleteCharacterBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTutorialCustomizeCompleteCharacterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the returned view is the inflated root rather than the
    // parent. It is added to the parent below only when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_tutorial_customize_complete_character, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTutorialCustomizeCompleteCharacterBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first child view that is missing.
    int id;
    missingId: {
      id = R.id.bottomView;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      // This cast runs once bottomView has been found. A root that is not a ConstraintLayout then
      // fails with ClassCastException before the remaining lookups.
      ConstraintLayout completeLayout = (ConstraintLayout) rootView;

      id = R.id.completeLottie;
      LottieAnimationView completeLottie = ViewBindings.findChildViewById(rootView, id);
      if (completeLottie == null) {
        break missingId;
      }

      // The check order fixes the reported id. For example, with bottomView and completeLottie
      // present but startButton absent, the message names startButton.
      id = R.id.startButton;
      AppCompatButton startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new LayoutTutorialCustomizeCompleteCharacterBinding((ConstraintLayout) rootView,
          bottomView, completeLayout, completeLottie, startButton, titleText);
    }
    // The resource name added to the message is in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
