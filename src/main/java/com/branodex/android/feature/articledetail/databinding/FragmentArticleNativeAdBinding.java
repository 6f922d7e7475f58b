/*
 * Binds the fragment_article_native_ad layout: a ConstraintLayout root, also exposed as
 * articleNativeAdLayout, with a VideoAdView in the headerVideoView slot and a SafeRecyclerView.
 * Callers either inflate the layout here or pass an existing view to bind. bind checks the two
 * children by ID in order and stops at the first absent one by throwing a NullPointerException
 * that names it.
 */
package com.branodex.android.feature.articledetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.articledetail.R;
import com.branodex.android.feature.video_ad.view.VideoAdView;
import com.branodex.android.presentation.view.custom.SafeRecyclerView;

public final class FragmentArticleNativeAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout articleNativeAdLayout;

  @NonNull
  public final VideoAdView headerVideoView;

  @NonNull
  public final SafeRecyclerView recyclerView;

  private FragmentArticleNativeAdBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout articleNativeAdLayout, @NonNull VideoAdView headerVideoView,
      @NonNull SafeRecyclerView recyclerView) {
    this.root = root;
    this.articleNativeAdLayout = articleNativeAdLayout;
    this.headerVideoView = headerVideoView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentArticleNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArticleNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root's layout parameters be built
    // for that container. A true attachToParent then adds the root, which needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_article_native_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArticleNativeAdBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its ID so it can be reported.
    int id;
    missingId: {
      // No lookup is needed for the layout field because it is the root view itself, cast once
      // here.
      ConstraintLayout articleNativeAdLayout = (ConstraintLayout) rootView;

      id = R.id.headerVideoView;
      VideoAdView headerVideoView = ViewBindings.findChildViewById(rootView, id);
      if (headerVideoView == null) {
        break missingId;
      }

      // This is reached only after headerVideoView was found, so a missing recyclerView alone
      // makes the message name R.id.recyclerView.
      id = R.id.recyclerView;
      SafeRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentArticleNativeAdBinding((ConstraintLayout) rootView, articleNativeAdLayout,
          headerVideoView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
