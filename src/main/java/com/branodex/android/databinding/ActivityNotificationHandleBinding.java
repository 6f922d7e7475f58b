/*
 * Binds the activity_notification_handle layout, whose LinearLayout root is also exposed as
 * panelNoNetwork. The inflate methods inflate the layout detached, optionally add it to a parent,
 * and then bind wraps the root without looking up any child views.
 */
package com.branodex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branodex.android.R;

public final class ActivityNotificationHandleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout panelNoNetwork;

  private ActivityNotificationHandleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout panelNoNetwork) {
    this.rootView = rootView;
    this.panelNoNetwork = panelNoNetwork;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationHandleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationHandleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached means root is this layout's own root; addView attaches it afterwards and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_notification_handle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationHandleBinding bind(@NonNull View rootView) {
    // With no ID lookups in this method, this explicit check is the only guard against a null
    // root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The panel is the root itself, so both fields hold the same LinearLayout; a root of any other
    // type throws a ClassCastException.
    LinearLayout panelNoNetwork = (LinearLayout) rootView;

    return new ActivityNotificationHandleBinding((LinearLayout) rootView, panelNoNetwork);
  }
}
