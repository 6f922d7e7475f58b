/*
 * Wraps the listrow_menu_divider layout, whose ConstraintLayout root has no children bound to
 * fields, so the binding holds only the root and bind needs no lookups.
 */
package com.branodex.android.feature.menulist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branodex.android.feature.menulist.R;

public final class ListrowMenuDividerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public static ListrowMenuDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListrowMenuDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the parent only supplies layout params; the explicit addView
    // below then needs a non-null parent.
    View root = inflater.inflate(R.layout.listrow_menu_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListrowMenuDividerBinding bind(@NonNull View rootView) {
    // With no child lookup to fail, this check is the only thing that keeps a null root from being
    // stored, since casting null to ConstraintLayout would succeed.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ListrowMenuDividerBinding((ConstraintLayout) rootView);
  }

  private ListrowMenuDividerBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
