/*
 * Binds the activity_simple_webview layout, whose root is a SwipeBackLayout containing a progress
 * bar, a toolbar and a WebView. The inflate methods inflate the layout detached, optionally add it
 * to a parent, and hand the root to bind. bind looks up the progress bar, toolbar and WebView by
 * ID in that order, taking the swipe-back layout from the root itself. It throws a
 * NullPointerException naming the first missing ID.
 */
package com.branodex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.R;
import com.branodex.android.presentation.view.custom.SwipeBackLayout;

public final class ActivitySimpleWebviewBinding implements ViewBinding {
  @NonNull
  private final SwipeBackLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SwipeBackLayout swipeBackLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView webView;

  private ActivitySimpleWebviewBinding(@NonNull SwipeBackLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull SwipeBackLayout swipeBackLayout,
      @NonNull Toolbar toolbar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.swipeBackLayout = swipeBackLayout;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public SwipeBackLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySimpleWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySimpleWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached gives the layout's own root; adding it by hand needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_simple_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySimpleWebviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so a break leaves id holding the first view ID that was not
    // found.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The swipe-back layout is the root itself, so it and rootView are the same object; this
      // cast does not update id and fails with a ClassCastException if the root type differs.
      SwipeBackLayout swipeBackLayout = (SwipeBackLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as swipeBackLayout, matching the
      // constructor's parameter order.
      return new ActivitySimpleWebviewBinding((SwipeBackLayout) rootView, progressBar,
          swipeBackLayout, toolbar, webView);
    }
    // Only reached after a break, so getResourceName turns the ID of the first missing view into
    // its name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
