/*
 * Binds the view_loading_error layout, an error panel with an icon, a message and a reload button,
 * to typed fields. bind() resolves container, errorIcon, errorMessage and reloadButton by id in
 * that order, but takes errorView to be the root itself. As a result errorView and getRoot()
 * return the same ConstraintLayout, and only four of the five public views can trigger the
 * missing-view exception.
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

public final class ViewLoadingErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so an element of any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View container;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final TextView errorMessage;

  /**
   * The same object as rootView, not a separate child.
   */
  @NonNull
  public final ConstraintLayout errorView;

  @NonNull
  public final Button reloadButton;

  private ViewLoadingErrorBinding(@NonNull ConstraintLayout rootView, @NonNull View container,
      @NonNull ImageView errorIcon, @NonNull TextView errorMessage,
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
  public static ViewLoadingErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoadingErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true and parent is null, addView throws a NullPointerException; the
    // inflater call itself never attaches the view.
    View root = inflater.inflate(R.layout.view_loading_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoadingErrorBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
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

      // Not looked up: the root is reused as errorView, and this cast throws ClassCastException if
      // the root is another type. id still holds the errorMessage id, but no break can happen on
      // this step.
      ConstraintLayout errorView = (ConstraintLayout) rootView;

      id = R.id.reloadButton;
      Button reloadButton = ViewBindings.findChildViewById(rootView, id);
      if (reloadButton == null) {
        break missingId;
      }

      return new ViewLoadingErrorBinding((ConstraintLayout) rootView, container, errorIcon,
          errorMessage, errorView, reloadButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
