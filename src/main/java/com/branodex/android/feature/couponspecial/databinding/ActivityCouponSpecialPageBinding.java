/*
 * Holds the views of the coupon special page layout: inflate builds the view tree from that
 * layout, and bind finds the list and toolbar by ID. A missing view ends binding with a
 * NullPointerException naming its ID, so a returned binding always has both views.
 */
package com.branodex.android.feature.couponspecial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.couponspecial.R;

/**
 * Facilitate access to {@link android.view.View View}s declared in the {@code activity_coupon_special_page} layout file.
 */
public final class ActivityCouponSpecialPageBinding implements ViewBinding {
  /**
   * bind casts the given root to ConstraintLayout, so the layout's root must be one.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final Toolbar toolbar;

  private ActivityCouponSpecialPageBinding(@NonNull ConstraintLayout root,
      @NonNull RecyclerView list, @NonNull Toolbar toolbar) {
    this.root = root;
    this.list = list;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityCouponSpecialPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCouponSpecialPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the new root, not the parent, while the parent
    // still supplies layout params; attaching by hand needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_coupon_special_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCouponSpecialPageBinding bind(@NonNull View rootView) {
    int id;
    // The list is checked before the toolbar, and id keeps the ID of the failed lookup for the
    // message below.
    missingId: {
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityCouponSpecialPageBinding((ConstraintLayout) rootView, list, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
