/*
 * Holds the views of the coupon detail layout: inflate builds the view tree and bind finds the
 * error include, progress bar and web view by ID. A missing view ends binding with a
 * NullPointerException naming its ID, so callers get either a binding with every view filled or no
 * binding.
 */
package com.branodex.android.feature.coupondetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.databinding.IncludeLoadingErrorViewBinding;
import com.branodex.android.feature.coupondetail.R;

/**
 * Facilitate access to {@link android.view.View View}s declared in the {@code activity_coupon_detail} layout file.
 */
public final class ActivityCouponDetailBinding implements ViewBinding {
  /**
   * bind casts the given root to ConstraintLayout, so a root of another type throws
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final IncludeLoadingErrorViewBinding errorLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView webView;

  private ActivityCouponDetailBinding(@NonNull ConstraintLayout root,
      @NonNull IncludeLoadingErrorViewBinding errorLayout, @NonNull ProgressBar progressBar,
      @NonNull WebView webView) {
    this.root = root;
    this.errorLayout = errorLayout;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityCouponDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCouponDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the inflated root rather than the
    // parent; attaching is done by hand here, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_coupon_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCouponDetailBinding bind(@NonNull View rootView) {
    // Holds the last ID looked up, so after a break the message names the missing view.
    int id;
    // Each miss breaks out of this block; the return is reached only when all three lookups
    // succeed, checked in this order.
    missingId: {
      id = R.id.errorLayout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      IncludeLoadingErrorViewBinding binding_errorLayout = IncludeLoadingErrorViewBinding.bind(errorLayout);

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityCouponDetailBinding((ConstraintLayout) rootView, binding_errorLayout,
          progressBar, webView);
    }
    // Turns the numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
