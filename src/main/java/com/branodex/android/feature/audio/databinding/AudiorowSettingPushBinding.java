/*
 * Gives typed access to the audiorow_setting_push layout. Its ConstraintLayout root holds a
 * thumbnail image in a ConstraintLayout container, title and performer text views, a
 * ConstraintLayout named pushButton, a SwitchCompat and a ProgressBar. The inflate overloads
 * inflate the layout and hand its root to bind. bind resolves all seven children in a fixed order
 * and only then calls the private constructor; otherwise it throws a NullPointerException naming
 * the first child it could not find. getRoot exposes the root so callers can attach it.
 */
package com.branodex.android.feature.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.audio.R;

public final class AudiorowSettingPushBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout imageContainer;

  @NonNull
  public final AppCompatTextView performerText;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * pushButton is a ConstraintLayout rather than a Button, and pushSwitch below is a separate
   * view; bind checks each one on its own.
   */
  @NonNull
  public final ConstraintLayout pushButton;

  @NonNull
  public final SwitchCompat pushSwitch;

  @NonNull
  public final AppCompatImageView thumbnailImage;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Only bind calls this, with all seven views already found.
   */
  private AudiorowSettingPushBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout imageContainer, @NonNull AppCompatTextView performerText,
      @NonNull ProgressBar progressBar, @NonNull ConstraintLayout pushButton,
      @NonNull SwitchCompat pushSwitch, @NonNull AppCompatImageView thumbnailImage,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.imageContainer = imageContainer;
    this.performerText = performerText;
    this.progressBar = progressBar;
    this.pushButton = pushButton;
    this.pushSwitch = pushSwitch;
    this.thumbnailImage = thumbnailImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudiorowSettingPushBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; LayoutParams for the root are built only once the caller adds it
    // to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudiorowSettingPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the layout root itself.
    View root = inflater.inflate(R.layout.audiorow_setting_push, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudiorowSettingPushBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its ID.
    int id;
    missingId: {
      // Lookups follow the ID order imageContainer, performerText, progressBar, pushButton,
      // pushSwitch, thumbnailImage, titleText; id is set before each so a break names the view
      // that was missing.
      id = R.id.imageContainer;
      ConstraintLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.performerText;
      AppCompatTextView performerText = ViewBindings.findChildViewById(rootView, id);
      if (performerText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.pushButton;
      ConstraintLayout pushButton = ViewBindings.findChildViewById(rootView, id);
      if (pushButton == null) {
        break missingId;
      }

      id = R.id.pushSwitch;
      // The found view is assigned to SwitchCompat, so a view of another class under pushSwitch
      // raises ClassCastException.
      SwitchCompat pushSwitch = ViewBindings.findChildViewById(rootView, id);
      if (pushSwitch == null) {
        break missingId;
      }

      id = R.id.thumbnailImage;
      AppCompatImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      id = R.id.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast.
      return new AudiorowSettingPushBinding((ConstraintLayout) rootView, imageContainer,
          performerText, progressBar, pushButton, pushSwitch, thumbnailImage, titleText);
    }
    // A missing pushSwitch, for instance, yields a message ending in id/pushSwitch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
