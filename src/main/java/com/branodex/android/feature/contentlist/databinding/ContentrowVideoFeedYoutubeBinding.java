/*
 * Holds typed references to the views of the contentrow_video_feed_youtube layout: author icon,
 * duration, subtitle, title, thumbnail, play button, one visibility group and the video container.
 * inflate creates the tree from that layout and passes it to bind, which finds each view once and
 * builds the instance. bind alone suits a tree that is already inflated. An instance exists only
 * when all eight views were found, so its fields are never null.
 */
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
import com.branodex.android.presentation.view.custom.FixedAspectFrameLayout;

public final class ContentrowVideoFeedYoutubeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView authorIcon;

  @NonNull
  public final TextView duration;

  /**
   * pauseGroup is a ConstraintLayout Group: setting its visibility applies to every view the Group
   * references, so those views are shown or hidden together.
   */
  @NonNull
  public final Group pauseGroup;

  @NonNull
  public final ImageView playBtn;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView title;

  @NonNull
  public final FixedAspectFrameLayout videoContainer;

  /**
   * Three ImageView and three TextView parameters share types, so swapped arguments compile and
   * bind fields to the wrong views; the call in bind fixes the order.
   */
  private ContentrowVideoFeedYoutubeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView authorIcon, @NonNull TextView duration, @NonNull Group pauseGroup,
      @NonNull ImageView playBtn, @NonNull TextView subtitle, @NonNull ImageView thumbnail,
      @NonNull TextView title, @NonNull FixedAspectFrameLayout videoContainer) {
    this.rootView = rootView;
    this.authorIcon = authorIcon;
    this.duration = duration;
    this.pauseGroup = pauseGroup;
    this.playBtn = playBtn;
    this.subtitle = subtitle;
    this.thumbnail = thumbnail;
    this.title = title;
    this.videoContainer = videoContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentrowVideoFeedYoutubeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only for layout parameters. Attaching is done by addView,
   * and only when attachToParent is true, which then needs a non-null parent or a
   * NullPointerException follows.
   */
  @NonNull
  public static ContentrowVideoFeedYoutubeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.contentrow_video_feed_youtube, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the children in alphabetical order of their ID names, from authorIcon to
   * videoContainer, and breaks out at the first null. With subtitle and title both absent, the
   * message names subtitle; once it is restored, the next call reports title. A view with the
   * right ID but a different class throws ClassCastException at its assignment.
   */
  @NonNull
  public static ContentrowVideoFeedYoutubeBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with id holding that view's ID.
    int id;
    missingId: {
      id = R.id.authorIcon;
      ImageView authorIcon = ViewBindings.findChildViewById(rootView, id);
      if (authorIcon == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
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
      FixedAspectFrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      // Casting the root here means a root that is not a ConstraintLayout throws
      // ClassCastException rather than the missing-view error.
      return new ContentrowVideoFeedYoutubeBinding((ConstraintLayout) rootView, authorIcon, duration,
          pauseGroup, playBtn, subtitle, thumbnail, title, videoContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
