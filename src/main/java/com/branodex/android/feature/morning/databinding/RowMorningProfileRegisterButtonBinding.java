/*
 * Wraps the profile register row: inflate builds R.layout.row_morning_profile_register_button and
 * bind finds the birthday text, progress bar and register button under the root. It stores them,
 * with the root, in a holder of final fields. A caller reaches the button and progress bar through
 * those fields after a successful bind.
 */
package com.branodex.android.feature.morning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.morning.R;

public final class RowMorningProfileRegisterButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView birthdayText;

  /**
   * Same view as rootView.
   */
  @NonNull
  public final ConstraintLayout profileRegisterLayout;

  /**
   * Its id is shared with the screen and banner layouts; the lookup is limited to this row's root.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatButton registerButton;

  private RowMorningProfileRegisterButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView birthdayText, @NonNull ConstraintLayout profileRegisterLayout,
      @NonNull ProgressBar progressBar, @NonNull AppCompatButton registerButton) {
    this.rootView = rootView;
    this.birthdayText = birthdayText;
    this.profileRegisterLayout = profileRegisterLayout;
    this.progressBar = progressBar;
    this.registerButton = registerButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMorningProfileRegisterButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMorningProfileRegisterButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; addView below attaches only on request and throws
    // NullPointerException for a null parent.
    View root = inflater.inflate(R.layout.row_morning_profile_register_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMorningProfileRegisterButtonBinding bind(@NonNull View rootView) {
    // When a child view is missing, id holds the resource that could not be found.
    int id;
    missingId: {
      id = R.id.birthdayText;
      AppCompatTextView birthdayText = ViewBindings.findChildViewById(rootView, id);
      if (birthdayText == null) {
        break missingId;
      }

      // The cast comes after birthdayText is found, so a missing birthdayText is reported ahead of
      // a wrong root type.
      ConstraintLayout profileRegisterLayout = (ConstraintLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.registerButton;
      AppCompatButton registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      return new RowMorningProfileRegisterButtonBinding((ConstraintLayout) rootView, birthdayText,
          profileRegisterLayout, progressBar, registerButton);
    }
    // Checks run birthdayText, progressBar, registerButton. If progressBar and registerButton are
    // both absent, the message names progressBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
