/*
 * View binding for the contentrow_ad_criteo layout, whose LinearLayout root has no bound children.
 * inflate() builds the tree, and bind() only checks and casts the root.
 */
package com.branodex.android.feature.contentlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branodex.android.feature.contentlist.R;

public final class ContentrowAdCriteoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ContentrowAdCriteoBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentrowAdCriteoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentrowAdCriteoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens through addView when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.contentrow_ad_criteo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentrowAdCriteoBinding bind(@NonNull View rootView) {
    // With no child lookups, this check alone rejects a null root, naming the parameter. A
    // non-LinearLayout root fails the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ContentrowAdCriteoBinding((LinearLayout) rootView);
  }
}
