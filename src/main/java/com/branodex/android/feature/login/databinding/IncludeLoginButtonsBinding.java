/*
 * Binds the include_login_buttons layout, a LinearLayout root holding btnFacebook and two TextView
 * overlays, to final fields. ActivityLoginBinding calls bind on the included view it finds, while
 * inflate serves callers that create the layout themselves. Either way, bind checks btn_facebook,
 * btn_facebook_overlay and btn_twitter_overlay in that order and throws a NullPointerException
 * naming the first one absent.
 */
package com.branodex.android.feature.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.login.R;
import com.branodex.android.ui.CustomFacebookLoginButton;

public final class IncludeLoginButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomFacebookLoginButton btnFacebook;

  @NonNull
  public final TextView btnFacebookOverlay;

  @NonNull
  public final TextView btnTwitterOverlay;

  private IncludeLoginButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull CustomFacebookLoginButton btnFacebook, @NonNull TextView btnFacebookOverlay,
      @NonNull TextView btnTwitterOverlay) {
    this.rootView = rootView;
    this.btnFacebook = btnFacebook;
    this.btnFacebookOverlay = btnFacebookOverlay;
    this.btnTwitterOverlay = btnTwitterOverlay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLoginButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLoginButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent without attaching. addView below attaches it only when
    // attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.include_login_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLoginButtonsBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so the message names the missing view; for example,
    // btn_twitter_overlay when only that view is absent.
    int id;
    missingId: {
      id = R.id.btn_facebook;
      CustomFacebookLoginButton btnFacebook = ViewBindings.findChildViewById(rootView, id);
      if (btnFacebook == null) {
        break missingId;
      }

      id = R.id.btn_facebook_overlay;
      TextView btnFacebookOverlay = ViewBindings.findChildViewById(rootView, id);
      if (btnFacebookOverlay == null) {
        break missingId;
      }

      id = R.id.btn_twitter_overlay;
      TextView btnTwitterOverlay = ViewBindings.findChildViewById(rootView, id);
      if (btnTwitterOverlay == null) {
        break missingId;
      }

      // The cast to LinearLayout happens last, so a root of another type throws ClassCastException
      // once all three children have been found.
      return new IncludeLoginButtonsBinding((LinearLayout) rootView, btnFacebook,
          btnFacebookOverlay, btnTwitterOverlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
