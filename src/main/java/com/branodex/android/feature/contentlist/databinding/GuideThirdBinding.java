/*
 * Gives typed access to the guide_third layout: a ConstraintLayout root that doubles as
 * containerThird, a hint image and a Lottie animation view for the swipe hint. The inflate
 * overloads build the layout and pass its root to bind. bind looks up the two children by id in
 * order and returns a binding only when both exist, or else throws NullPointerException naming the
 * first missing id.
 */
package com.branodex.android.feature.contentlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.branodex.android.feature.contentlist.R;

public final class GuideThirdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerThird;

  @NonNull
  public final AppCompatImageView hintThird;

  /**
   * Declared as LottieAnimationView, so the view under this id must be that class or a subclass,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LottieAnimationView swipeAnimation;

  private GuideThirdBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerThird, @NonNull AppCompatImageView hintThird,
      @NonNull LottieAnimationView swipeAnimation) {
    this.rootView = rootView;
    this.containerThird = containerThird;
    this.hintThird = hintThird;
    this.swipeAnimation = swipeAnimation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideThirdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideThirdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; with attachToParent true the parent must be
    // non-null, or addView throws.
    View root = inflater.inflate(R.layout.guide_third, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideThirdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ConstraintLayout containerThird = (ConstraintLayout) rootView;

      id = R.id.hintThird;
      AppCompatImageView hintThird = ViewBindings.findChildViewById(rootView, id);
      if (hintThird == null) {
        break missingId;
      }

      id = R.id.swipeAnimation;
      // Reached only when hintThird was found; a missing hintThird ends the search there, and this
      // id is never checked.
      LottieAnimationView swipeAnimation = ViewBindings.findChildViewById(rootView, id);
      if (swipeAnimation == null) {
        break missingId;
      }

      return new GuideThirdBinding((ConstraintLayout) rootView, containerThird, hintThird,
          swipeAnimation);
    }
    // If swipeAnimation is absent, id is R.id.swipeAnimation at this point, so its resource name
    // ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
