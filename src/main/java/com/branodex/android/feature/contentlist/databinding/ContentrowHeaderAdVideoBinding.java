package com.branodex.android.feature.contentlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.contentlist.R;
import com.branodex.android.feature.video.view.VideoSizeFrameLayout;
import com.branodex.android.feature.video.view.player.Mp4Player;
import com.branodex.android.ui.FixedAspectImageView;

/**
 * Binds the nine required views of contentrow_header_ad_video. The layout root must be a
 * ConstraintLayout.
 */
public final class ContentrowHeaderAdVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final ImageButton btnMute;

  @NonNull
  public final TextView btnReplayVideo;

  @NonNull
  public final FixedAspectImageView cardImage;

  @NonNull
  public final FrameLayout endCardContainer;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView subtext;

  @NonNull
  public final VideoSizeFrameLayout videoContainer;

  @NonNull
  public final Mp4Player videoView;

  @NonNull
  public static ContentrowHeaderAdVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentrowHeaderAdVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.contentrow_header_ad_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentrowHeaderAdVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnClose;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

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

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.subtext;
      TextView subtext = ViewBindings.findChildViewById(rootView, id);
      if (subtext == null) {
        break missingId;
      }

      id = R.id.videoContainer;
      VideoSizeFrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.videoView;
      Mp4Player videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ContentrowHeaderAdVideoBinding((ConstraintLayout) rootView, btnClose, btnMute,
          btnReplayVideo, cardImage, endCardContainer, progress, subtext, videoContainer,
          videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private ContentrowHeaderAdVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnClose, @NonNull ImageButton btnMute, @NonNull TextView btnReplayVideo,
      @NonNull FixedAspectImageView cardImage, @NonNull FrameLayout endCardContainer,
      @NonNull ProgressBar progress, @NonNull TextView subtext,
      @NonNull VideoSizeFrameLayout videoContainer, @NonNull Mp4Player videoView) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnMute = btnMute;
    this.btnReplayVideo = btnReplayVideo;
    this.cardImage = cardImage;
    this.endCardContainer = endCardContainer;
    this.progress = progress;
    this.subtext = subtext;
    this.videoContainer = videoContainer;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
