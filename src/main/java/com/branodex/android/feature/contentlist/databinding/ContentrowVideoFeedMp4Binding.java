package com.branodex.android.feature.contentlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.contentlist.R;
import com.branodex.android.feature.video.view.VideoSizeFrameLayout;
import com.branodex.android.feature.video.view.player.Mp4Player;
import com.branodex.android.feature.video.view.player.SimpleProgressView;

/**
 * Binds the eleven required views of contentrow_video_feed_mp4. The layout root must be a
 * ConstraintLayout.
 */
public final class ContentrowVideoFeedMp4Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView authorIcon;

  @NonNull
  public final ImageView muteBtn;

  @NonNull
  public final Group pauseGroup;

  @NonNull
  public final ImageView playBtn;

  @NonNull
  public final Group playingGroup;

  @NonNull
  public final SimpleProgressView simpleProgress;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView title;

  @NonNull
  public final VideoSizeFrameLayout videoContainer;

  @NonNull
  public final Mp4Player videoView;

  @NonNull
  public static ContentrowVideoFeedMp4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentrowVideoFeedMp4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.contentrow_video_feed_mp4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentrowVideoFeedMp4Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.authorIcon;
      ImageView authorIcon = ViewBindings.findChildViewById(rootView, id);
      if (authorIcon == null) {
        break missingId;
      }

      id = R.id.muteBtn;
      ImageView muteBtn = ViewBindings.findChildViewById(rootView, id);
      if (muteBtn == null) {
        break missingId;
      }

      id = R.id.pauseGroup;
      Group pauseGroup = ViewBindings.findChildViewById(rootView, id);
      if (pauseGroup == null) {
        break missingId;
      }

      id = R.id.playBtn;
      ImageView playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.playingGroup;
      Group playingGroup = ViewBindings.findChildViewById(rootView, id);
      if (playingGroup == null) {
        break missingId;
      }

      id = R.id.simpleProgress;
      SimpleProgressView simpleProgress = ViewBindings.findChildViewById(rootView, id);
      if (simpleProgress == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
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
      return new ContentrowVideoFeedMp4Binding((ConstraintLayout) rootView, authorIcon, muteBtn,
          pauseGroup, playBtn, playingGroup, simpleProgress, subtitle, thumbnail, title,
          videoContainer, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private ContentrowVideoFeedMp4Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView authorIcon, @NonNull ImageView muteBtn, @NonNull Group pauseGroup,
      @NonNull ImageView playBtn, @NonNull Group playingGroup,
      @NonNull SimpleProgressView simpleProgress, @NonNull TextView subtitle,
      @NonNull ImageView thumbnail, @NonNull TextView title,
      @NonNull VideoSizeFrameLayout videoContainer, @NonNull Mp4Player videoView) {
    this.rootView = rootView;
    this.authorIcon = authorIcon;
    this.muteBtn = muteBtn;
    this.pauseGroup = pauseGroup;
    this.playBtn = playBtn;
    this.playingGroup = playingGroup;
    this.simpleProgress = simpleProgress;
    this.subtitle = subtitle;
    this.thumbnail = thumbnail;
    this.title = title;
    this.videoContainer = videoContainer;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
