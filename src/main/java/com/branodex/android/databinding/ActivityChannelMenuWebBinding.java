/*
 * Binds the activity_channel_menu_web layout, whose root RelativeLayout is also exposed as
 * container. The inflate methods inflate the layout, optionally attach it to a parent, and pass
 * the root to bind, which wraps it without any child lookups.
 */
package com.branodex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branodex.android.R;

public final class ActivityChannelMenuWebBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  private ActivityChannelMenuWebBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChannelMenuWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChannelMenuWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes inflate return the layout's own root rather than
    // the parent, and addView then attaches it; attachToParent set to true with a null parent
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_channel_menu_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChannelMenuWebBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view itself serves as the container, so both fields refer to the same object, and a
    // root that is not a RelativeLayout fails here with a ClassCastException.
    RelativeLayout container = (RelativeLayout) rootView;

    return new ActivityChannelMenuWebBinding((RelativeLayout) rootView, container);
  }
}
