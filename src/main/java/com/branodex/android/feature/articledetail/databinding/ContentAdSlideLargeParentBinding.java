/*
 * Wraps a layout whose root view is itself a SlideAdRecyclerView and exposes it both as the root
 * and as adRecyclerView. Callers either inflate the layout through an inflate overload, which ends
 * in bind, or pass an existing root straight to bind.
 */
package com.branodex.android.feature.articledetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branodex.android.feature.articledetail.R;
import com.branodex.android.presentation.view.custom.SlideAdRecyclerView;

public final class ContentAdSlideLargeParentBinding implements ViewBinding {
  @NonNull
  private final SlideAdRecyclerView rootView;

  @NonNull
  public final SlideAdRecyclerView adRecyclerView;

  private ContentAdSlideLargeParentBinding(@NonNull SlideAdRecyclerView rootView,
      @NonNull SlideAdRecyclerView adRecyclerView) {
    this.rootView = rootView;
    this.adRecyclerView = adRecyclerView;
  }

  @Override
  @NonNull
  public SlideAdRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentAdSlideLargeParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAdSlideLargeParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from parent without
    // adding the view; attaching happens below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.content_ad_slide_large_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAdSlideLargeParentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the given view is not a SlideAdRecyclerView.
    SlideAdRecyclerView adRecyclerView = (SlideAdRecyclerView) rootView;

    return new ContentAdSlideLargeParentBinding((SlideAdRecyclerView) rootView, adRecyclerView);
  }
}
