/*
 * Turns the activity_fullscreen_branodex_ad layout into a binding whose seven public fields reach
 * the player view, its playback, mute and close buttons, the seek slider, the detail text and a
 * control group. inflate creates the tree and delegates to bind. bind checks the children in a
 * fixed order and fails fast on the first absent one, so a returned binding never holds a null
 * field. Unlike the ad video binding, no field aliases the root.
 */
package com.branodex.android.feature.video_ad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.Slider;
import com.branodex.android.feature.video_ad.R;
import com.branodex.android.feature.video_ad.branodex.BranodexFullScreenVideoAdView;

/**
 * Holds typed references to the views of activity_fullscreen_branodex_ad, whose root must be a
 * ConstraintLayout.
 */
public final class ActivityFullscreenBranodexAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final Group controlGroup;

  @NonNull
  public final AppCompatTextView detailText;

  @NonNull
  public final AppCompatImageButton muteButton;

  @NonNull
  public final AppCompatImageButton playbackButton;

  @NonNull
  public final Slider positionSlider;

  @NonNull
  public final BranodexFullScreenVideoAdView videoAdView;

  private ActivityFullscreenBranodexAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton closeButton, @NonNull Group controlGroup,
      @NonNull AppCompatTextView detailText, @NonNull AppCompatImageButton muteButton,
      @NonNull AppCompatImageButton playbackButton, @NonNull Slider positionSlider,
      @NonNull BranodexFullScreenVideoAdView videoAdView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.controlGroup = controlGroup;
    this.detailText = detailText;
    this.muteButton = muteButton;
    this.playbackButton = playbackButton;
    this.positionSlider = positionSlider;
    this.videoAdView = videoAdView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFullscreenBranodexAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root is neither attached nor given parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFullscreenBranodexAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout root, which bind needs for
    // its lookups and its cast.
    View root = inflater.inflate(R.layout.activity_fullscreen_branodex_ad, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFullscreenBranodexAdBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to report its ID.
    int id;
    // Labeled block: each failed lookup jumps past the return to the error code below, with id
    // naming the view that was missing.
    missingId: {
      id = R.id.closeButton;
      AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // A Group is a ConstraintLayout helper, but it is looked up by ID like any other child.
      id = R.id.controlGroup;
      Group controlGroup = ViewBindings.findChildViewById(rootView, id);
      if (controlGroup == null) {
        break missingId;
      }

      id = R.id.detailText;
      AppCompatTextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.muteButton;
      AppCompatImageButton muteButton = ViewBindings.findChildViewById(rootView, id);
      if (muteButton == null) {
        break missingId;
      }

      id = R.id.playbackButton;
      AppCompatImageButton playbackButton = ViewBindings.findChildViewById(rootView, id);
      if (playbackButton == null) {
        break missingId;
      }

      id = R.id.positionSlider;
      Slider positionSlider = ViewBindings.findChildViewById(rootView, id);
      if (positionSlider == null) {
        break missingId;
      }

      id = R.id.videoAdView;
      BranodexFullScreenVideoAdView videoAdView = ViewBindings.findChildViewById(rootView, id);
      if (videoAdView == null) {
        break missingId;
      }

      // Only reached when all seven lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityFullscreenBranodexAdBinding((ConstraintLayout) rootView, closeButton,
          controlGroup, detailText, muteButton, playbackButton, positionSlider, videoAdView);
    }
    // For instance, if closeButton through muteButton exist but playbackButton does not, id is
    // R.id.playbackButton and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
