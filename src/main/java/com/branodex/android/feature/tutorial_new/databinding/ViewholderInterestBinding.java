/*
 * Binds the viewholder_interest layout, which holds two parallel groups of views, first and
 * second. Each group has a container, an image, a layout, a ShadowView and a text. The
 * ConstraintLayout root doubles as interestLayout. Either inflate method builds the root and
 * passes it to bind, which looks up the ten children in order. It builds the binding only if every
 * child is present, and otherwise throws with the name of the first missing id.
 */
package com.branodex.android.feature.tutorial_new.databinding;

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

import com.branodex.android.feature.tutorial_new.R;
import com.branodex.android.ui.ShadowView;

public final class ViewholderInterestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout firstContainer;

  @NonNull
  public final AppCompatImageView firstImage;

  @NonNull
  public final ConstraintLayout firstLayout;

  @NonNull
  public final ShadowView firstShadow;

  @NonNull
  public final AppCompatTextView firstText;

  /**
   * Same object as rootView, because bind assigns both from the root.
   */
  @NonNull
  public final ConstraintLayout interestLayout;

  @NonNull
  public final ConstraintLayout secondContainer;

  @NonNull
  public final AppCompatImageView secondImage;

  @NonNull
  public final ConstraintLayout secondLayout;

  @NonNull
  public final ShadowView secondShadow;

  @NonNull
  public final AppCompatTextView secondText;

  /**
   * Private so that only bind can create an instance, after all ten lookups succeed.
   */
  private ViewholderInterestBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout firstContainer, @NonNull AppCompatImageView firstImage,
      @NonNull ConstraintLayout firstLayout, @NonNull ShadowView firstShadow,
      @NonNull AppCompatTextView firstText, @NonNull ConstraintLayout interestLayout,
      @NonNull ConstraintLayout secondContainer, @NonNull AppCompatImageView secondImage,
      @NonNull ConstraintLayout secondLayout, @NonNull ShadowView secondShadow,
      @NonNull AppCompatTextView secondText) {
    this.rootView = rootView;
    this.firstContainer = firstContainer;
    this.firstImage = firstImage;
    this.firstLayout = firstLayout;
    this.firstShadow = firstShadow;
    this.firstText = firstText;
    this.interestLayout = interestLayout;
    this.secondContainer = secondContainer;
    this.secondImage = secondImage;
    this.secondLayout = secondLayout;
    this.secondShadow = secondShadow;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderInterestBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderInterestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflated root is returned rather than the parent.
    // A non-null parent must be given whenever attachToParent is true, since addView below is
    // called on it.
    View root = inflater.inflate(R.layout.viewholder_interest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderInterestBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block leaves id set to the lookup that returned null, and the code
    // after the block reports that id.
    missingId: {
      id = R.id.firstContainer;
      // The first group is checked in full before the second, so a layout missing both firstText
      // and secondText reports firstText.
      ConstraintLayout firstContainer = ViewBindings.findChildViewById(rootView, id);
      if (firstContainer == null) {
        break missingId;
      }

      id = R.id.firstImage;
      AppCompatImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.firstLayout;
      ConstraintLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.firstShadow;
      ShadowView firstShadow = ViewBindings.findChildViewById(rootView, id);
      if (firstShadow == null) {
        break missingId;
      }

      id = R.id.firstText;
      AppCompatTextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      // Taken by cast rather than lookup because this view is the root. Fails with
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout interestLayout = (ConstraintLayout) rootView;

      id = R.id.secondContainer;
      ConstraintLayout secondContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondContainer == null) {
        break missingId;
      }

      id = R.id.secondImage;
      AppCompatImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.secondLayout;
      ConstraintLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.secondShadow;
      ShadowView secondShadow = ViewBindings.findChildViewById(rootView, id);
      if (secondShadow == null) {
        break missingId;
      }

      id = R.id.secondText;
      AppCompatTextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      return new ViewholderInterestBinding((ConstraintLayout) rootView, firstContainer, firstImage,
          firstLayout, firstShadow, firstText, interestLayout, secondContainer, secondImage,
          secondLayout, secondShadow, secondText);
    }
    // getResourceName turns the numeric id into a readable name, for example one ending in
    // id/secondShadow. Throwing stops construction, so no partly bound instance is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
