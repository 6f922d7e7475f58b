/*
 * Binds the layout_tutorial_customize_progress layout: a text view, two Lottie animation views and
 * a Guideline under a ConstraintLayout root. inflate builds the tree and hands its root to bind,
 * which resolves each child by id in order and throws for the first missing one. progressLayout
 * and rootView hold the same root instance.
 */
package com.branodex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.branodex.android.R;

public final class LayoutTutorialCustomizeProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView customizeText;

  @NonNull
  public final LottieAnimationView gearLottie;

  /**
   * The Guideline is a child view in the tree, so bind finds it by id rather than by casting.
   */
  @NonNull
  public final Guideline progressGuide;

  /**
   * This is the root view again, reached by cast in bind, not by id lookup.
   */
  @NonNull
  public final ConstraintLayout progressLayout;

  @NonNull
  public final LottieAnimationView progressLottie;

  private LayoutTutorialCustomizeProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView customizeText, @NonNull LottieAnimationView gearLottie,
      @NonNull Guideline progressGuide, @NonNull ConstraintLayout progressLayout,
      @NonNull LottieAnimationView progressLottie) {
    this.rootView = rootView;
    this.customizeText = customizeText;
    this.gearLottie = gearLottie;
    this.progressGuide = progressGuide;
    this.progressLayout = progressLayout;
    this.progressLottie = progressLottie;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTutorialCustomizeProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTutorialCustomizeProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes LayoutParams during inflation. Attaching happens through addView when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_tutorial_customize_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTutorialCustomizeProgressBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first child view that is missing.
    int id;
    missingId: {
      // id tracks the view being looked up. For example, if customizeText and gearLottie exist but
      // progressGuide does not, the block exits with id equal to R.id.progressGuide.
      id = R.id.customizeText;
      AppCompatTextView customizeText = ViewBindings.findChildViewById(rootView, id);
      if (customizeText == null) {
        break missingId;
      }

      id = R.id.gearLottie;
      LottieAnimationView gearLottie = ViewBindings.findChildViewById(rootView, id);
      if (gearLottie == null) {
        break missingId;
      }

      id = R.id.progressGuide;
      Guideline progressGuide = ViewBindings.findChildViewById(rootView, id);
      if (progressGuide == null) {
        break missingId;
      }

      // The root is cast only after the first three children are found. With a wrong root type, a
      // missing earlier child is still reported first.
      ConstraintLayout progressLayout = (ConstraintLayout) rootView;

      id = R.id.progressLottie;
      LottieAnimationView progressLottie = ViewBindings.findChildViewById(rootView, id);
      if (progressLottie == null) {
        break missingId;
      }

      return new LayoutTutorialCustomizeProgressBinding((ConstraintLayout) rootView, customizeText,
          gearLottie, progressGuide, progressLayout, progressLottie);
    }
    // The message carries the first missing view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
