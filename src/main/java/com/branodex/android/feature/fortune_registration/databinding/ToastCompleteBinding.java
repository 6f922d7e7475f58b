/*
 * Gives typed access to the toast_complete layout. The root serves as container, and icon is the
 * only child looked up. Because there is just one lookup, bind throws directly when it is missing
 * instead of using a labeled block. inflate builds the view unattached and then calls bind.
 */
package com.branodex.android.feature.fortune_registration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.fortune_registration.R;

public final class ToastCompleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, taken by casting the root rather than by looking up an id.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView icon;

  private ToastCompleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.container = container;
    this.icon = icon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the view when asked; parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.toast_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastCompleteBinding bind(@NonNull View rootView) {
    // The root cast comes first, so a root that is not a ConstraintLayout throws
    // ClassCastException before icon is searched.
    ConstraintLayout container = (ConstraintLayout) rootView;

    int id= R.id.icon;
    // A view with this id that is not an ImageView throws ClassCastException here rather than
    // being reported as missing.
    ImageView icon = ViewBindings.findChildViewById(rootView, id);
    if (icon == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ToastCompleteBinding((ConstraintLayout) rootView, container, icon);
  }
}
