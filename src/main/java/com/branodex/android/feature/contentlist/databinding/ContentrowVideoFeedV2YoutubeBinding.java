/*
 * Holds typed references to the views of the contentrow_video_feed_v2_youtube layout: the title
 * and media text, a thumbnail, a play button, two visibility groups, four guidelines and the video
 * container. With these, callers need no lookups of their own. inflate builds the view tree from
 * that layout and hands it to bind, and bind can also be called on a tree built elsewhere. The
 * constructor is private and only bind calls it, after every lookup has succeeded, so no field of
 * an instance is null.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.contentlist.R;
import com.branodex.android.presentation.view.custom.FixedAspectFrameLayout;

public final class ContentrowVideoFeedV2YoutubeBinding implements ViewBinding {
  /**
   * Outermost view of the layout. It is private and handed out through getRoot, which narrows the
   * ViewBinding return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final TextView media;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so showing or
   * hiding pauseGroup or playingGroup switches a whole set of views at once.
   */
  @NonNull
  public final Group pauseGroup;

  @NonNull
  public final ImageView playBtn;

  @NonNull
  public final Group playingGroup;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView title;

  @NonNull
  public final FixedAspectFrameLayout videoContainer;

  /**
   * Parameters repeat types (four Guidelines, two Groups, two ImageViews, two TextViews), so
   * swapping two arguments still compiles and binds a field to the wrong view; only the argument
   * order in bind keeps them matched.
   */
  private ContentrowVideoFeedV2YoutubeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineBottom, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull Guideline guidelineTop, @NonNull TextView media,
      @NonNull Group pauseGroup, @NonNull ImageView playBtn, @NonNull Group playingGroup,
      @NonNull ImageView thumbnail, @NonNull TextView title,
      @NonNull FixedAspectFrameLayout videoContainer) {
    this.rootView = rootView;
    this.guidelineBottom = guidelineBottom;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.guidelineTop = guidelineTop;
    this.media = media;
    this.pauseGroup = pauseGroup;
    this.playBtn = playBtn;
    this.playingGroup = playingGroup;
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
  public static ContentrowVideoFeedV2YoutubeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater so the root gets layout parameters from it, but with
   * attachToRoot false, so attaching stays a separate step here. With attachToParent true, parent
   * must not be null, or addView throws a NullPointerException.
   */
  @NonNull
  public static ContentrowVideoFeedV2YoutubeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.contentrow_video_feed_v2_youtube, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the eleven child IDs in alphabetical order of their names and stops at the first one
   * not found under rootView. If guidelineTop and title are both absent, the exception names only
   * guidelineTop; title is reported once guidelineTop exists. A view that has the ID but another
   * class fails with ClassCastException at its assignment instead.
   */
  @NonNull
  public static ContentrowVideoFeedV2YoutubeBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with id holding that view's ID.
    int id;
    missingId: {
      id = R.id.guidelineBottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.guidelineEnd;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guidelineStart;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.guidelineTop;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.media;
      TextView media = ViewBindings.findChildViewById(rootView, id);
      if (media == null) {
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

      // The root itself is cast only here, so a root that is not a ConstraintLayout fails with
      // ClassCastException, and only after all children were found.
      return new ContentrowVideoFeedV2YoutubeBinding((ConstraintLayout) rootView, guidelineBottom,
          guidelineEnd, guidelineStart, guidelineTop, media, pauseGroup, playBtn, playingGroup,
          thumbnail, title, videoContainer);
    }
    // getResourceName turns the numeric ID into its full name of the form package:id/entry, so the
    // message ends in something like id/title rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
