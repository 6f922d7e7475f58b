/*
 * Binds the notification settings screen's layout to typed view fields, so callers avoid repeated
 * lookups. inflate creates the view tree from activity_notification_settings and hands it to bind.
 * bind finds each required child by ID, casts it to its expected widget type and fails with the
 * name of the first missing ID. The root view serves as both rootView and baseLayout, and the
 * errorLayout child is wrapped in its own nested binding.
 */
package com.branodex.android.feature.notification_settings.databinding;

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

import com.branodex.android.databinding.IncludeLoadingCharacterErrorViewBinding;
import com.branodex.android.feature.notification_settings.R;

public final class ActivityNotificationSettingsBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as baseLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout baseLayout;

  @NonNull
  public final IncludeLoadingCharacterErrorViewBinding errorLayout;

  @NonNull
  public final AppCompatButton notificationSettingButton;

  @NonNull
  public final AppCompatTextView notificationSettingDescriptionText;

  @NonNull
  public final ConstraintLayout notificationSettingLayout;

  @NonNull
  public final AppCompatTextView notificationSettingTitleText;

  @NonNull
  public final ConstraintLayout preferenceLayout;

  @NonNull
  public final ProgressBar progressBar;

  private ActivityNotificationSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout baseLayout, @NonNull IncludeLoadingCharacterErrorViewBinding errorLayout,
      @NonNull AppCompatButton notificationSettingButton,
      @NonNull AppCompatTextView notificationSettingDescriptionText,
      @NonNull ConstraintLayout notificationSettingLayout,
      @NonNull AppCompatTextView notificationSettingTitleText,
      @NonNull ConstraintLayout preferenceLayout, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.baseLayout = baseLayout;
    this.errorLayout = errorLayout;
    this.notificationSettingButton = notificationSettingButton;
    this.notificationSettingDescriptionText = notificationSettingDescriptionText;
    this.notificationSettingLayout = notificationSettingLayout;
    this.notificationSettingTitleText = notificationSettingTitleText;
    this.preferenceLayout = preferenceLayout;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root is not attached, and the caller must add it to a window or
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so the inflater returns the layout root itself
    // rather than the parent; it then attaches manually if asked. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_notification_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationSettingsBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so that after a break out of the labelled block the
    // error can name exactly which view was absent.
    int id;
    missingId: {
      // Taken from the root rather than looked up. A root that is not a ConstraintLayout makes
      // this cast throw ClassCastException.
      ConstraintLayout baseLayout = (ConstraintLayout) rootView;

      id = R.id.errorLayout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // The included layout is stored through its own binding class rather than as a plain view.
      IncludeLoadingCharacterErrorViewBinding binding__errorLayout = IncludeLoadingCharacterErrorViewBinding.bind(errorLayout);

      // Lookups run in a fixed order and stop at the first missing view. For example, if both the
      // title text and the progress bar are absent, the error names notificationSettingTitleText,
      // because it is checked first.
      id = R.id.notificationSettingButton;
      AppCompatButton notificationSettingButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingButton == null) {
        break missingId;
      }

      id = R.id.notificationSettingDescriptionText;
      AppCompatTextView notificationSettingDescriptionText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingDescriptionText == null) {
        break missingId;
      }

      id = R.id.notificationSettingLayout;
      ConstraintLayout notificationSettingLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingLayout == null) {
        break missingId;
      }

      id = R.id.notificationSettingTitleText;
      AppCompatTextView notificationSettingTitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingTitleText == null) {
        break missingId;
      }

      id = R.id.preferenceLayout;
      ConstraintLayout preferenceLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (preferenceLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new ActivityNotificationSettingsBinding((ConstraintLayout) rootView, baseLayout,
          binding__errorLayout, notificationSettingButton, notificationSettingDescriptionText,
          notificationSettingLayout, notificationSettingTitleText, preferenceLayout, progressBar);
    }
    // Reached only through a break. It turns the numeric ID into its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
