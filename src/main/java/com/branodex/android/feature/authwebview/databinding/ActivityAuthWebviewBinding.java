/*
 * Wraps the inflated auth web view layout: a ConstraintLayout root holding an included
 * loading/error view, a progress bar and a web view. inflate() builds the view tree and hands it
 * to bind(), which looks each child up by id and fails fast if any is absent. A returned binding
 * therefore always has all three fields set.
 */
package com.branodex.android.feature.authwebview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.databinding.IncludeLoadingErrorViewBinding;
import com.branodex.android.feature.authwebview.R;

public final class ActivityAuthWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IncludeLoadingErrorViewBinding errorLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView webView;

  private ActivityAuthWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeLoadingErrorViewBinding errorLayout, @NonNull ProgressBar progressBar,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.errorLayout = errorLayout;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated without parent layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and adds the view manually, so bind() receives the
    // layout root rather than the parent; attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_auth_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthWebviewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    // If errorLayout is absent, the if is skipped and control leaves the block with id still
    // R.id.errorLayout. Likewise, a missing web view leaves id as R.id.webView, and the exception
    // message names that resource.
    missingId: {
      id = R.id.errorLayout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout != null) {
        IncludeLoadingErrorViewBinding binding_errorLayout = IncludeLoadingErrorViewBinding.bind(errorLayout);
        id = R.id.progressBar;
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
        if (progressBar == null) {
          break missingId;
        }

        id = R.id.webView;
        WebView webView = ViewBindings.findChildViewById(rootView, id);
        if (webView == null) {
          break missingId;
        }

        // The cast assumes the layout's top element is a ConstraintLayout; any other root type
        // throws ClassCastException.
        return new ActivityAuthWebviewBinding((ConstraintLayout) rootView, binding_errorLayout,
            progressBar, webView);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
