/*
 * Binds the seven child views of the video_control layout, a FrameLayout, two TextViews, three
 * ImageViews and a seek bar, to typed final fields. bind looks each view up by ID beneath a root
 * and fails with a NullPointerException naming the first ID it cannot find. inflate adds the
 * layout to a parent and binds that parent, so the binding's root is the parent itself.
 */
package com.branodex.android.feature.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.video.R;

import java.util.Objects;

/**
 * A view binding for the video_control.xml file.
 */
public final class VideoControlBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout control;

  @NonNull
  public final TextView durationView;

  @NonNull
  public final ImageView fullscreenBtn;

  @NonNull
  public final ImageView muteBtn;

  @NonNull
  public final ImageView playbackBtn;

  @NonNull
  public final TextView positionView;

  @NonNull
  public final AppCompatSeekBar seekbar;

  private VideoControlBinding(@NonNull View rootView, @NonNull FrameLayout control,
      @NonNull TextView durationView, @NonNull ImageView fullscreenBtn, @NonNull ImageView muteBtn,
      @NonNull ImageView playbackBtn, @NonNull TextView positionView,
      @NonNull AppCompatSeekBar seekbar) {
    this.rootView = rootView;
    this.control = control;
    this.durationView = durationView;
    this.fullscreenBtn = fullscreenBtn;
    this.muteBtn = muteBtn;
    this.playbackBtn = playbackBtn;
    this.positionView = positionView;
    this.seekbar = seekbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoControlBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so after a failed lookup breaks out of the
    // block it names the missing view.
    int id;
    // Views are looked up in field order, and the first missing one ends the search; if control,
    // durationView and fullscreenBtn are found but muteBtn is not, id is R.id.muteBtn and the
    // message carries that resource's name.
    missingId: {
      id = R.id.control;
      FrameLayout control = ViewBindings.findChildViewById(rootView, id);
      if (control == null) {
        break missingId;
      }

      id = R.id.durationView;
      TextView durationView = ViewBindings.findChildViewById(rootView, id);
      if (durationView == null) {
        break missingId;
      }

      id = R.id.fullscreenBtn;
      ImageView fullscreenBtn = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenBtn == null) {
        break missingId;
      }

      id = R.id.muteBtn;
      ImageView muteBtn = ViewBindings.findChildViewById(rootView, id);
      if (muteBtn == null) {
        break missingId;
      }

      id = R.id.playbackBtn;
      ImageView playbackBtn = ViewBindings.findChildViewById(rootView, id);
      if (playbackBtn == null) {
        break missingId;
      }

      id = R.id.positionView;
      TextView positionView = ViewBindings.findChildViewById(rootView, id);
      if (positionView == null) {
        break missingId;
      }

      id = R.id.seekbar;
      AppCompatSeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view, which keeps every @NonNull field
      // non-null.
      return new VideoControlBinding(rootView, control, durationView, fullscreenBtn, muteBtn,
          playbackBtn, positionView, seekbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static VideoControlBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // Inflating with a parent and no attach flag attaches the views to it, which is why bind
    // receives the parent and why a null parent is rejected first.
    inflater.inflate(R.layout.video_control, parent);
    return bind(parent);
  }
}
