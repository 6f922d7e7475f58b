/*
 * Binds the view_video_ad layout into an existing container instead of producing a standalone
 * root: inflate adds the layout's views under the given parent and then binds the parent itself.
 * bind resolves seven children by ID, covering the player, its frame, the end card image and
 * container, the progress bar and the mute and replay controls. It throws on the first missing
 * one. getRoot therefore returns the caller's container, not a view created here.
 */
package com.branodex.android.feature.video_ad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.video.view.VideoSizeFrameLayout;
import com.branodex.android.feature.video.view.player.Mp4Player;
import com.branodex.android.feature.video_ad.R;
import com.branodex.android.ui.FixedAspectImageView;

public final class ViewVideoAdBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton btnMute;

  @NonNull
  public final TextView btnReplayVideo;

  @NonNull
  public final FixedAspectImageView cardImage;

  @NonNull
  public final FrameLayout endCardContainer;

  @NonNull
  public final Mp4Player mp4Player;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final VideoSizeFrameLayout videoContainer;

  private ViewVideoAdBinding(@NonNull View rootView, @NonNull ImageButton btnMute,
      @NonNull TextView btnReplayVideo, @NonNull FixedAspectImageView cardImage,
      @NonNull FrameLayout endCardContainer, @NonNull Mp4Player mp4Player,
      @NonNull ProgressBar progress, @NonNull VideoSizeFrameLayout videoContainer) {
    this.rootView = rootView;
    this.btnMute = btnMute;
    this.btnReplayVideo = btnReplayVideo;
    this.cardImage = cardImage;
    this.endCardContainer = endCardContainer;
    this.mp4Player = mp4Player;
    this.progress = progress;
    this.videoContainer = videoContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVideoAdBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so a null parent is rejected explicitly
    // before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent because parent is non-null; the returned view is
    // ignored.
    inflater.inflate(R.layout.view_video_ad, parent);
    // Lookups then run over the whole parent, including any views it already held, and the first
    // match for each ID is used.
    return bind(parent);
  }

  @NonNull
  public static ViewVideoAdBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.btnMute;
      ImageButton btnMute = ViewBindings.findChildViewById(rootView, id);
      if (btnMute == null) {
        break missingId;
      }

      id = R.id.btnReplayVideo;
      TextView btnReplayVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnReplayVideo == null) {
        break missingId;
      }

      id = R.id.cardImage;
      FixedAspectImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.endCardContainer;
      FrameLayout endCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (endCardContainer == null) {
        break missingId;
      }

      id = R.id.mp4Player;
      Mp4Player mp4Player = ViewBindings.findChildViewById(rootView, id);
      if (mp4Player == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.videoContainer;
      VideoSizeFrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      // rootView is kept uncast, so bind accepts any View type as root.
      return new ViewVideoAdBinding(rootView, btnMute, btnReplayVideo, cardImage, endCardContainer,
          mp4Player, progress, videoContainer);
    }
    // If mp4Player is absent, for example, the four earlier lookups have passed and the exception
    // names the mp4Player resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
