/*
 * Gives typed access to the views of the activity_login layout. Callers either use inflate, which
 * then calls bind, or pass an already inflated view straight to bind. bind looks up each required
 * child by id and wraps the two included layouts in their own binding classes. If an id is not
 * found, it throws a NullPointerException naming that id, so every public field is set once a
 * binding exists.
 */
package com.branodex.android.feature.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.databinding.IncludeLoadingErrorViewBinding;
import com.branodex.android.feature.login.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton deleteButton;

  @NonNull
  public final IncludeLoadingErrorViewBinding layoutLoadingErrorView;

  @NonNull
  public final IncludeLoginButtonsBinding layoutLoginButtons;

  @NonNull
  public final ConstraintLayout loginLayout;

  @NonNull
  public final AppCompatImageView logoImage;

  @NonNull
  public final ConstraintLayout termsLayout;

  @NonNull
  public final ViewFlipper viewFlipper;

  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton deleteButton, @NonNull IncludeLoadingErrorViewBinding layoutLoadingErrorView,
      @NonNull IncludeLoginButtonsBinding layoutLoginButtons, @NonNull ConstraintLayout loginLayout,
      @NonNull AppCompatImageView logoImage, @NonNull ConstraintLayout termsLayout,
      @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.layoutLoadingErrorView = layoutLoadingErrorView;
    this.layoutLoginButtons = layoutLoginButtons;
    this.loginLayout = loginLayout;
    this.logoImage = logoImage;
    this.termsLayout = termsLayout;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // When attachToParent is true, parent must be non-null, because the view is added to it here
    // rather than by the inflater.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it still holds the id that failed. For
    // example, a layout lacking view_flipper passes the first five checks and the message names
    // view_flipper.
    int id;
    missingId: {
      id = R.id.deleteButton;
      AppCompatButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.layout_loading_error_view;
      View layoutLoadingErrorView = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoadingErrorView == null) {
        break missingId;
      }
      IncludeLoadingErrorViewBinding binding_layoutLoadingErrorView = IncludeLoadingErrorViewBinding.bind(layoutLoadingErrorView);

      id = R.id.layout_login_buttons;
      View layoutLoginButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoginButtons == null) {
        break missingId;
      }
      // This nested bind checks btn_facebook, btn_facebook_overlay and btn_twitter_overlay in
      // turn, so a missing button view is reported from that call under its own id.
      IncludeLoginButtonsBinding binding_layoutLoginButtons = IncludeLoginButtonsBinding.bind(layoutLoginButtons);

      // loginLayout is not looked up: it is the root itself. A root of another type throws
      // ClassCastException here, before logoImage, termsLayout and view_flipper are checked.
      ConstraintLayout loginLayout = (ConstraintLayout) rootView;

      id = R.id.logoImage;
      AppCompatImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.termsLayout;
      ConstraintLayout termsLayout = ViewBindings.findChildViewById(rootView, id);
      if (termsLayout == null) {
        break missingId;
      }

      id = R.id.view_flipper;
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      return new ActivityLoginBinding((ConstraintLayout) rootView, deleteButton,
          binding_layoutLoadingErrorView, binding_layoutLoginButtons, loginLayout, logoImage,
          termsLayout, viewFlipper);
    }
    // Reached only through a break. getResourceName turns the integer id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
