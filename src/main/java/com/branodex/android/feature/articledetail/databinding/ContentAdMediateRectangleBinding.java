/*
 * Wraps a layout whose FrameLayout root is itself the ad container. adLayout and the root refer to
 * the same view, and no children are looked up.
 */
package com.branodex.android.feature.articledetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branodex.android.feature.articledetail.R;

public final class ContentAdMediateRectangleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout adLayout;

  private ContentAdMediateRectangleBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout adLayout) {
    this.rootView = rootView;
    this.adLayout = adLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentAdMediateRectangleBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates the view with no parent, so it gets no parent layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAdMediateRectangleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is needed when attachToParent is true, because addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.content_ad_mediate_rectangle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAdMediateRectangleBinding bind(@NonNull View rootView) {
    // With no child lookups there is no id to report, so a null root fails here with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // adLayout is the root itself, and the cast throws ClassCastException if the root is not a
    // FrameLayout.
    FrameLayout adLayout = (FrameLayout) rootView;

    return new ContentAdMediateRectangleBinding((FrameLayout) rootView, adLayout);
  }
}
