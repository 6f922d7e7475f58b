/*
 * Gives typed access to the audiorow_setting_follow layout. Its ConstraintLayout root holds a
 * thumbnail image inside its own ConstraintLayout container, title and performer text views, and
 * an AudioFollowButton from the audio_setting_follow package. Each inflate overload inflates the
 * layout and passes its root to bind, which resolves all five children in a fixed order and then
 * calls the private constructor. If a child is missing, bind throws a NullPointerException naming
 * it instead of returning an instance. getRoot returns the root for placing into a parent.
 */
package com.branodex.android.feature.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.audio.R;
import com.branodex.android.feature.audio_setting_follow.AudioFollowButton;

public final class AudiorowSettingFollowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind assigns the found view to this type, so a view of another class under followButton raises
   * ClassCastException.
   */
  @NonNull
  public final AudioFollowButton followButton;

  @NonNull
  public final ConstraintLayout imageContainer;

  @NonNull
  public final AppCompatTextView performerText;

  @NonNull
  public final AppCompatImageView thumbnailImage;

  @NonNull
  public final AppCompatTextView titleText;

  private AudiorowSettingFollowBinding(@NonNull ConstraintLayout rootView,
      @NonNull AudioFollowButton followButton, @NonNull ConstraintLayout imageContainer,
      @NonNull AppCompatTextView performerText, @NonNull AppCompatImageView thumbnailImage,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.followButton = followButton;
    this.imageContainer = imageContainer;
    this.performerText = performerText;
    this.thumbnailImage = thumbnailImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudiorowSettingFollowBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root's layout_ attributes get no LayoutParams
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudiorowSettingFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root; parent only supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.audiorow_setting_follow, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudiorowSettingFollowBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its ID.
    int id;
    missingId: {
      // Children are checked in the order followButton, imageContainer, performerText,
      // thumbnailImage, titleText; the first one absent ends the block with id set to it.
      id = R.id.followButton;
      AudioFollowButton followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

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

      // All five lookups succeeded; the root must be a ConstraintLayout for this cast.
      return new AudiorowSettingFollowBinding((ConstraintLayout) rootView, followButton,
          imageContainer, performerText, thumbnailImage, titleText);
    }
    // For example, a missing thumbnailImage gives a message ending in id/thumbnailImage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
