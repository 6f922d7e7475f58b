/*
 * Binds the activity_demographic_settings layout, whose root view is a ConstraintLayout. No child
 * views are looked up. The root is exposed both through getRoot and as pageLayout.
 */
package com.branodex.android.feature.demographic_settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branodex.android.feature.demographic_settings.R;

public final class ActivityDemographicSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout pageLayout;

  private ActivityDemographicSettingsBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout pageLayout) {
    this.root = root;
    this.pageLayout = pageLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityDemographicSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDemographicSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that adding to the parent stays under this method's control.
    // When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_demographic_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDemographicSettingsBinding bind(@NonNull View rootView) {
    // Rejects a null root with a message naming the parameter, rather than failing later at the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the pageLayout, so both fields point to the same view. A root that is not
    // a ConstraintLayout throws ClassCastException here.
    ConstraintLayout pageLayout = (ConstraintLayout) rootView;

    return new ActivityDemographicSettingsBinding((ConstraintLayout) rootView, pageLayout);
  }
}
