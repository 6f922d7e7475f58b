/*
 * Binds the article detail video ad layout, whose views are inflated straight into a
 * caller-supplied parent rather than under a root of their own. inflate adds the layout's views to
 * parent and then binds parent itself, so the binding's root is the caller's container. bind looks
 * up seven children: mute button, replay text, card image, end card container, player, progress
 * bar and video container. It throws naming the first missing one.
 */
package com.branodex.android.feature.articledetail.databinding;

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

import com.branodex.android.feature.articledetail.R;
import com.branodex.android.feature.video.view.VideoSizeFrameLayout;
import com.branodex.android.feature.video.view.player.Mp4Player;
import com.branodex.android.ui.FixedAspectImageView;

public final class ViewArticledetailVideoAdBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever parent was passed in, not a view from this
   * layout.
   */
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

  private ViewArticledetailVideoAdBinding(@NonNull View rootView, @NonNull ImageButton btnMute,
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

  /**
   * Unlike the other bindings there is no overload without a parent and no attach flag, so the
   * views always end up inside parent.
   */
  @NonNull
  public static ViewArticledetailVideoAdBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null parent, so the views are added to parent;
    // its return value is not needed because bind works on parent.
    inflater.inflate(R.layout.view_articledetail_video_ad, parent);
    // Binding on parent works because the new children now sit under it, and getRoot later returns
    // parent.
    return bind(parent);
  }

  @NonNull
  public static ViewArticledetailVideoAdBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Seven lookups run in field order, and any absent child breaks out with id naming it: a
    // missing mp4Player leaves id at R.id.mp4Player after four earlier successes.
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

      // rootView is passed as is, with no cast, since the root field accepts any View.
      return new ViewArticledetailVideoAdBinding(rootView, btnMute, btnReplayVideo, cardImage,
          endCardContainer, mp4Player, progress, videoContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
