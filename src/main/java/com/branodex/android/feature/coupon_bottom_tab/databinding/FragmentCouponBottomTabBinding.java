/*
 * Holds typed references to the coupon bottom tab layout's root ConstraintLayout, its
 * couponTopContainer and the binding of its included error view. inflate creates the layout's
 * views and hands the root to bind. bind looks up each required child by ID and fails at once if
 * one is absent, so a constructed binding never has a null field.
 */
package com.branodex.android.feature.coupon_bottom_tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.databinding.IncludeLoadingCharacterErrorViewBinding;
import com.branodex.android.feature.coupon_bottom_tab.R;

public final class FragmentCouponBottomTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout couponTopContainer;

  @NonNull
  public final IncludeLoadingCharacterErrorViewBinding errorViewContainer;

  private FragmentCouponBottomTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout couponTopContainer,
      @NonNull IncludeLoadingCharacterErrorViewBinding errorViewContainer) {
    this.rootView = rootView;
    this.couponTopContainer = couponTopContainer;
    this.errorViewContainer = errorViewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCouponBottomTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCouponBottomTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so attaching happens only through addView below. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_coupon_bottom_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCouponBottomTabBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the view that was not
    // found. For example, if couponTopContainer exists but errorViewContainer does not, the
    // exception message names errorViewContainer's resource.
    missingId: {
      id = R.id.couponTopContainer;
      ConstraintLayout couponTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (couponTopContainer == null) {
        break missingId;
      }

      id = R.id.errorViewContainer;
      View errorViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorViewContainer == null) {
        break missingId;
      }
      IncludeLoadingCharacterErrorViewBinding binding_errorViewContainer = IncludeLoadingCharacterErrorViewBinding.bind(errorViewContainer);

      // The root view must be a ConstraintLayout, or this cast throws.
      return new FragmentCouponBottomTabBinding((ConstraintLayout) rootView, couponTopContainer,
          binding_errorViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
