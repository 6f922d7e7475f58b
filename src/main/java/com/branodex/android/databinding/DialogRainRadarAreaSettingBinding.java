/*
 * Binds the dialog_rain_radar_area_setting layout to six typed view fields. The inflate methods
 * build the view tree and pass its root to bind. bind looks up each child view by id and returns a
 * binding holding them, or throws an exception that names the first view it could not find. bind
 * casts the root to ConstraintLayout, and every field is final and set once in the private
 * constructor, so a binding always reflects the one tree it was built from.
 */
package com.branodex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.R;

public final class DialogRainRadarAreaSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton backButton;

  @NonNull
  public final AppCompatTextView descriptionText;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatTextView postscriptText;

  @NonNull
  public final AppCompatButton settingButton;

  @NonNull
  public final AppCompatTextView titleText;

  private DialogRainRadarAreaSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton backButton, @NonNull AppCompatTextView descriptionText,
      @NonNull AppCompatImageView imageView, @NonNull AppCompatTextView postscriptText,
      @NonNull AppCompatButton settingButton, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.descriptionText = descriptionText;
    this.imageView = imageView;
    this.postscriptText = postscriptText;
    this.settingButton = settingButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRainRadarAreaSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRainRadarAreaSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams that match it. Attaching is
    // left to addView below so that the inflated root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.dialog_rain_radar_area_setting, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRainRadarAreaSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first child view that is missing.
    int id;
    missingId: {
      // Views are checked in this fixed order, and id is updated before each lookup so the break
      // reports the right view. For example, if backButton and descriptionText are found but
      // imageView is not, id holds R.id.imageView when the block is left.
      id = R.id.backButton;
      AppCompatButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      AppCompatTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.postscriptText;
      AppCompatTextView postscriptText = ViewBindings.findChildViewById(rootView, id);
      if (postscriptText == null) {
        break missingId;
      }

      id = R.id.settingButton;
      AppCompatButton settingButton = ViewBindings.findChildViewById(rootView, id);
      if (settingButton == null) {
        break missingId;
      }

      id = R.id.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // This is reached only when all six lookups succeeded. If the root is not a
      // ConstraintLayout, the cast throws ClassCastException instead of the exception below.
      return new DialogRainRadarAreaSettingBinding((ConstraintLayout) rootView, backButton,
          descriptionText, imageView, postscriptText, settingButton, titleText);
    }
    // getResourceName returns the full package:type/entry name, so in the example above the
    // message ends in id/imageView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
