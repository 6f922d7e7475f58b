/*
 * Binds the video_simple_frame layout, whose root FrameLayout also serves as the player container,
 * along with its mute button and SimpleProgressView. Unlike the other bindings, inflate keeps the
 * inflated view as the root and attaches it to a parent only on request. So getRoot and
 * playerContainer return the same FrameLayout.
 */
package com.branodex.android.feature.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.video.R;
import com.branodex.android.feature.video.view.player.SimpleProgressView;

/**
 * A view binding for the video_simple_frame.xml file.
 */
public final class VideoSimpleFrameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView muteBtn;

  @NonNull
  public final FrameLayout playerContainer;

  @NonNull
  public final SimpleProgressView simpleProgress;

  private VideoSimpleFrameBinding(@NonNull FrameLayout rootView, @NonNull ImageView muteBtn,
      @NonNull FrameLayout playerContainer, @NonNull SimpleProgressView simpleProgress) {
    this.rootView = rootView;
    this.muteBtn = muteBtn;
    this.playerContainer = playerContainer;
    this.simpleProgress = simpleProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoSimpleFrameBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the caller must add getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoSimpleFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still applies the parent's layout parameters to the root,
    // and adding it afterwards keeps the inflated view as the returned root; passing
    // attachToParent as true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.video_simple_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoSimpleFrameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.muteBtn;
      ImageView muteBtn = ViewBindings.findChildViewById(rootView, id);
      if (muteBtn == null) {
        break missingId;
      }

      // No ID lookup here: the cast requires rootView to be a FrameLayout and throws a
      // ClassCastException otherwise, after muteBtn has already been found.
      FrameLayout playerContainer = (FrameLayout) rootView;

      id = R.id.simpleProgress;
      SimpleProgressView simpleProgress = ViewBindings.findChildViewById(rootView, id);
      if (simpleProgress == null) {
        break missingId;
      }

      return new VideoSimpleFrameBinding((FrameLayout) rootView, muteBtn, playerContainer,
          simpleProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
