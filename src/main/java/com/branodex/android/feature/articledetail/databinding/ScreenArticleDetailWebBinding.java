/*
 * Binds the screen_article_detail_web layout: a FrameLayout root with an included loading/error
 * view, a ProgressBar and a WebView. The included view is found by ID and wrapped in its own
 * IncludeLoadingErrorViewBinding through that class's bind. The recyclerView field is not looked
 * up; it holds the root FrameLayout itself. Lookups run in the order errorLayout, progressBar,
 * webview, and the first missing one ends bind with a NullPointerException naming its ID.
 */
package com.branodex.android.feature.articledetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.databinding.IncludeLoadingErrorViewBinding;
import com.branodex.android.feature.articledetail.R;

public final class ScreenArticleDetailWebBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final IncludeLoadingErrorViewBinding errorLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout recyclerView;

  @NonNull
  public final WebView webview;

  private ScreenArticleDetailWebBinding(@NonNull FrameLayout root,
      @NonNull IncludeLoadingErrorViewBinding errorLayout, @NonNull ProgressBar progressBar,
      @NonNull FrameLayout recyclerView, @NonNull WebView webview) {
    this.root = root;
    this.errorLayout = errorLayout;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.webview = webview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ScreenArticleDetailWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenArticleDetailWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters here. Attaching is a separate step that
    // requires a non-null parent when requested.
    View root = inflater.inflate(R.layout.screen_article_detail_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenArticleDetailWebBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its ID so it can be reported.
    int id;
    missingId: {
      id = R.id.errorLayout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // The included view is handed to its own binding class, which is built before progressBar is
      // looked up.
      IncludeLoadingErrorViewBinding binding_errorLayout = IncludeLoadingErrorViewBinding.bind(errorLayout);

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // recyclerView is the root itself cast to FrameLayout, so it needs no lookup and cannot be
      // reported missing.
      FrameLayout recyclerView = (FrameLayout) rootView;

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new ScreenArticleDetailWebBinding((FrameLayout) rootView, binding_errorLayout,
          progressBar, recyclerView, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
