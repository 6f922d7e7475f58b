/*
 * Gives typed access to the activity_fortune_registration layout. inflate builds the view tree and
 * then calls bind, which looks up each required child and fails fast with a NullPointerException
 * naming the first missing id. The layout's root must itself be a ConstraintLayout, and that root
 * is returned both by getRoot and through baseLayout.
 */
package com.branodex.android.feature.fortune_registration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.fortune_registration.R;

public final class ActivityFortuneRegistrationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView: bind casts the root rather than looking it up by id.
   */
  @NonNull
  public final ConstraintLayout baseLayout;

  @NonNull
  public final FrameLayout fragmentLayout;

  @NonNull
  public final Toolbar toolbar;

  private ActivityFortuneRegistrationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout baseLayout, @NonNull FrameLayout fragmentLayout,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.baseLayout = baseLayout;
    this.fragmentLayout = fragmentLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFortuneRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFortuneRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view by hand, so parent must be non-null whenever
    // attachToParent is true, otherwise addView fails.
    View root = inflater.inflate(R.layout.activity_fortune_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFortuneRegistrationBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so when a break leaves this block, id still holds the
    // resource id that was not found; on success the method returns from inside the block.
    missingId: {
      // Throws ClassCastException before any child lookup if the root is not a ConstraintLayout.
      ConstraintLayout baseLayout = (ConstraintLayout) rootView;

      id = R.id.fragmentLayout;
      FrameLayout fragmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityFortuneRegistrationBinding((ConstraintLayout) rootView, baseLayout,
          fragmentLayout, toolbar);
    }
    // getResourceName turns the numeric id into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
