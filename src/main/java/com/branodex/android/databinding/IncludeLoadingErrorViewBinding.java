/*
 * Binds the include_loading_error_view layout to a generic container view, an error icon, a
 * message, a reload button and the ConstraintLayout root. inflate builds the tree and hands the
 * root to bind, which resolves the children by id and stops at the first missing one with an
 * exception naming it. errorView and rootView hold the same root instance.
 */
package com.branodex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.R;

public final class IncludeLoadingErrorViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is typed only as View, so callers get no widget-specific methods on it without casting.
   */
  @NonNull
  public final View container;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final ConstraintLayout errorView;

  @NonNull
  public final Button reloadButton;

  private IncludeLoadingErrorViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View container, @NonNull ImageView errorIcon, @NonNull TextView errorMessage,
      @NonNull ConstraintLayout errorView, @NonNull Button reloadButton) {
    this.rootView = rootView;
    this.container = container;
    this.errorIcon = errorIcon;
    this.errorMessage = errorMessage;
    this.errorView = errorView;
    this.reloadButton = reloadButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLoadingErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLoadingErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches to the parent directly. addView below attaches it when asked, so
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.include_loading_error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLoadingErrorViewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first child view that is missing.
    int id;
    missingId: {
      // id is reassigned before each lookup so the break reports the view that failed. For
      // example, with container present and errorIcon absent, the message names errorIcon.
      id = R.id.container;
      View container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.errorIcon;
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.errorMessage;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      // errorView is the root itself, cast between lookups. A root of the wrong type is detected
      // only after container, errorIcon and errorMessage have all been found.
      ConstraintLayout errorView = (ConstraintLayout) rootView;

      id = R.id.reloadButton;
      Button reloadButton = ViewBindings.findChildViewById(rootView, id);
      if (reloadButton == null) {
        break missingId;
      }

      return new IncludeLoadingErrorViewBinding((ConstraintLayout) rootView, container, errorIcon,
          errorMessage, errorView, reloadButton);
    }
    // The thrown message gives the missing view's full resource name, such as one ending in
    // id/reloadButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
