/*
 * Gives typed access to the views of the contentrow_web_view layout: a webView inside its
 * webViewContainer frame, a containerTapFrame frame, and an errorContainer panel holding message
 * and reload text views. inflate builds the hierarchy from the layout and hands its root to bind.
 * bind resolves each required child by ID and either returns the binding or throws, naming the
 * first ID it could not find. The root view also serves as the container field.
 */
package com.branodex.android.feature.contentlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.contentlist.R;

public final class ContentrowWebViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root, because bind passes the cast root view for both.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FrameLayout containerTapFrame;

  @NonNull
  public final ConstraintLayout errorContainer;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView reload;

  @NonNull
  public final WebView webView;

  @NonNull
  public final FrameLayout webViewContainer;

  private ContentrowWebViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull FrameLayout containerTapFrame,
      @NonNull ConstraintLayout errorContainer, @NonNull TextView message, @NonNull TextView reload,
      @NonNull WebView webView, @NonNull FrameLayout webViewContainer) {
    this.rootView = rootView;
    this.container = container;
    this.containerTapFrame = containerTapFrame;
    this.errorContainer = errorContainer;
    this.message = message;
    this.reload = reload;
    this.webView = webView;
    this.webViewContainer = webViewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentrowWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentrowWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so the returned view is the layout root and not the parent. The
    // parent is still passed so its layout params apply, and attaching happens below.
    View root = inflater.inflate(R.layout.contentrow_web_view, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentrowWebViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so breaking out after a failed lookup leaves id holding
    // that view's ID for the error below.
    missingId: {
      // A root that is not a ConstraintLayout fails here with ClassCastException before any child
      // is looked up.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.containerTapFrame;
      FrameLayout containerTapFrame = ViewBindings.findChildViewById(rootView, id);
      if (containerTapFrame == null) {
        break missingId;
      }

      id = R.id.errorContainer;
      ConstraintLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.reload;
      TextView reload = ViewBindings.findChildViewById(rootView, id);
      if (reload == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.webViewContainer;
      FrameLayout webViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webViewContainer == null) {
        break missingId;
      }

      // The cast root is passed twice, as rootView and as container, which is why getRoot() and
      // container return the same view.
      return new ContentrowWebViewBinding((ConstraintLayout) rootView, container,
          containerTapFrame, errorContainer, message, reload, webView, webViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
