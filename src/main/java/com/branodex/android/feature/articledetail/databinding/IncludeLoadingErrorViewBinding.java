/*
 * Binds the loading-error layout, whose ConstraintLayout root is also exposed as errorView,
 * alongside a container view, an error icon, a message text and a reload button. inflate creates
 * the root from the layout and hands it to bind. bind looks up the four children by id, reuses the
 * root for errorView and throws naming the first child that is missing.
 */
package com.branodex.android.feature.articledetail.databinding;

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

import com.branodex.android.feature.articledetail.R;

public final class IncludeLoadingErrorViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so any view class carrying this id satisfies the binding.
   */
  @NonNull
  public final View container;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final TextView errorMessage;

  /**
   * Same object as rootView; bind never searches for it.
   */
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
    View root = inflater.inflate(R.layout.include_loading_error_view, parent, false);
    // parent must be non-null here, because attaching is done by this addView call rather than by
    // the inflater.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLoadingErrorViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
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

      // errorView is taken from the root rather than looked up, so it can never trigger the
      // missing-id path; id still holds R.id.errorMessage here but is overwritten before the next
      // lookup.
      ConstraintLayout errorView = (ConstraintLayout) rootView;

      id = R.id.reloadButton;
      Button reloadButton = ViewBindings.findChildViewById(rootView, id);
      if (reloadButton == null) {
        break missingId;
      }

      return new IncludeLoadingErrorViewBinding((ConstraintLayout) rootView, container, errorIcon,
          errorMessage, errorView, reloadButton);
    }
    // id holds whichever lookup failed, and getResourceName converts it into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
