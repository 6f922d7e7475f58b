/*
 * Binds the fragment_article_cache layout, a ConstraintLayout root containing a VideoView header
 * and a SafeRecyclerView. inflate creates the tree and bind resolves it. The root itself is
 * exposed both as root and as articleCacheLayout, and the two children are looked up by ID in
 * turn. The first missing child is reported in a NullPointerException.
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
import com.branodex.android.feature.video.view.VideoView;
import com.branodex.android.presentation.view.custom.SafeRecyclerView;

public final class FragmentArticleCacheBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout articleCacheLayout;

  @NonNull
  public final VideoView headerVideoView;

  @NonNull
  public final SafeRecyclerView recyclerView;

  private FragmentArticleCacheBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout articleCacheLayout, @NonNull VideoView headerVideoView,
      @NonNull SafeRecyclerView recyclerView) {
    this.root = root;
    this.articleCacheLayout = articleCacheLayout;
    this.headerVideoView = headerVideoView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentArticleCacheBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArticleCacheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Adding the root to it happens afterwards,
    // only when attachToParent is true, and then the parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_article_cache, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArticleCacheBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its ID so it can be reported.
    int id;
    missingId: {
      // The root itself is the articleCacheLayout view, so it needs no lookup. A root that is not
      // a ConstraintLayout throws ClassCastException.
      ConstraintLayout articleCacheLayout = (ConstraintLayout) rootView;

      // If headerVideoView is missing, id still holds R.id.headerVideoView at the break and
      // recyclerView is never searched.
      id = R.id.headerVideoView;
      VideoView headerVideoView = ViewBindings.findChildViewById(rootView, id);
      if (headerVideoView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      SafeRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentArticleCacheBinding((ConstraintLayout) rootView, articleCacheLayout,
          headerVideoView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
