/*
 * Binds a layout that consists of a single SafeRecyclerView, exposing that view as both the root
 * and adRecycler. inflate builds it from the layout and passes it to bind, which needs no id
 * lookups and so cannot fail for a missing child.
 */
package com.branodex.android.feature.articledetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branodex.android.feature.articledetail.R;
import com.branodex.android.presentation.view.custom.SafeRecyclerView;

public final class ContentAdMediateCarouselParentBinding implements ViewBinding {
  @NonNull
  private final SafeRecyclerView rootView;

  /**
   * The same object as the root, because the layout's root is the recycler itself.
   */
  @NonNull
  public final SafeRecyclerView adRecycler;

  private ContentAdMediateCarouselParentBinding(@NonNull SafeRecyclerView rootView,
      @NonNull SafeRecyclerView adRecycler) {
    this.rootView = rootView;
    this.adRecycler = adRecycler;
  }

  @Override
  @NonNull
  public SafeRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentAdMediateCarouselParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAdMediateCarouselParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_ad_mediate_carousel_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAdMediateCarouselParentBinding bind(@NonNull View rootView) {
    // Explicit null check with its own message, because no lookup runs here that could fail first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here, since no id lookup guards the cast.
    SafeRecyclerView adRecycler = (SafeRecyclerView) rootView;

    return new ContentAdMediateCarouselParentBinding((SafeRecyclerView) rootView, adRecycler);
  }
}
