/*
 * Binds the activity_setting_optout layout: a ConstraintLayout root that contains an opt-out
 * Switch and a Toolbar. The inflate methods inflate the layout detached, optionally add it to a
 * parent, and then call bind. bind finds the switch and then the toolbar by ID, and builds the
 * binding only when both exist. Otherwise it throws a NullPointerException naming the resource of
 * the missing ID.
 */
package com.branodex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.R;

public final class ActivitySettingOptoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Switch switchOptOut;

  @NonNull
  public final Toolbar toolbar;

  private ActivitySettingOptoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Switch switchOptOut, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.switchOptOut = switchOptOut;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingOptoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingOptoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and attached by hand, so bind gets the layout root;
    // attachToParent set to true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_setting_optout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingOptoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each search, so a break exits with id naming the switch or toolbar that was
    // not found.
    missingId: {
      id = R.id.switchOptOut;
      Switch switchOptOut = ViewBindings.findChildViewById(rootView, id);
      if (switchOptOut == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is only cast here, once both children are found, so a wrong root type shows up as
      // a ClassCastException.
      return new ActivitySettingOptoutBinding((ConstraintLayout) rootView, switchOptOut, toolbar);
    }
    // The numeric ID is converted to its resource name so the error identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
