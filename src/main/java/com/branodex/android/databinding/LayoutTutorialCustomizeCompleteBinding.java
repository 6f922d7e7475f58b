/*
 * Binds the layout_tutorial_customize_complete layout: a bottom view, a Lottie animation view, a
 * start button and a title text under a ConstraintLayout root. inflate builds the tree and passes
 * its root to bind, which checks each child by id in a fixed order and throws for the first one
 * not found. completeLayout and rootView refer to the same root instance.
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

public final class LayoutTutorialCustomizeCompleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View bottomView;

  /**
   * This is the root view under a second name. bind takes it by cast, not by id lookup.
   */
  @NonNull
  public final ConstraintLayout completeLayout;

  @NonNull
  public final LottieAnimationView completeLottie;

  @NonNull
  public final AppCompatButton startButton;

  @NonNull
  public final AppCompatTextView titleText;

  private LayoutTutorialCustomizeCompleteBinding(@NonNull ConstraintLayout rootView,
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
  public static LayoutTutorialCustomizeCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTutorialCustomizeCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false, then calling addView when requested, means bind gets the
    // inflated root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_tutorial_customize_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTutorialCustomizeCompleteBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first child view that is missing.
    int id;
    missingId: {
      id = R.id.bottomView;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      // The cast happens after bottomView is found. A wrong root type is therefore reported as
      // ClassCastException only if bottomView exists, and otherwise the missing bottomView is
      // reported first.
      ConstraintLayout completeLayout = (ConstraintLayout) rootView;

      // id moves to each view before its lookup. For example, if completeLottie is missing, id is
      // R.id.completeLottie when the block exits.
      id = R.id.completeLottie;
      LottieAnimationView completeLottie = ViewBindings.findChildViewById(rootView, id);
      if (completeLottie == null) {
        break missingId;
      }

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

      return new LayoutTutorialCustomizeCompleteBinding((ConstraintLayout) rootView, bottomView,
          completeLayout, completeLottie, startButton, titleText);
    }
    // The exception text ends with the full resource name of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
