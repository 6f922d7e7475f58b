/*
 * Binds the fragment_article_video layout, a ConstraintLayout root that is also exposed as
 * articleVideoLayout, holding a SafeRecyclerView and a VideoView. inflate builds the tree and bind
 * resolves the children, looking up recyclerView before videoView. When both are absent, only the
 * recyclerView ID is reported in the thrown NullPointerException.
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

public final class FragmentArticleVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout articleVideoLayout;

  @NonNull
  public final SafeRecyclerView recyclerView;

  @NonNull
  public final VideoView videoView;

  private FragmentArticleVideoBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout articleVideoLayout, @NonNull SafeRecyclerView recyclerView,
      @NonNull VideoView videoView) {
    this.root = root;
    this.articleVideoLayout = articleVideoLayout;
    this.recyclerView = recyclerView;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentArticleVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no container layout parameters and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArticleVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_article_video, parent, false);
    // Only this explicit step adds the root, so a null parent with attachToParent true throws
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArticleVideoBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its ID so it can be reported.
    int id;
    missingId: {
      // The root doubles as articleVideoLayout. A root of any other type fails with
      // ClassCastException before any child is looked up.
      ConstraintLayout articleVideoLayout = (ConstraintLayout) rootView;

      id = R.id.recyclerView;
      SafeRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new FragmentArticleVideoBinding((ConstraintLayout) rootView, articleVideoLayout,
          recyclerView, videoView);
    }
    // getResourceName turns the numeric ID held in id into its readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
