/*
 * Binds the activity_fullscreen_ad_video layout to typed fields: inflate builds the view tree and
 * hands it to bind, which finds four children by ID and reuses the root itself as the content
 * frame. The root must be a FrameLayout because bind casts it twice, once for content and once for
 * rootView. As a result, content and getRoot return the same object.
 */
package com.branodex.android.feature.video_ad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.video.view.VideoSizeFrameLayout;
import com.branodex.android.feature.video_ad.R;
import com.branodex.android.feature.video_ad.view.VideoAdView;

public final class ActivityFullscreenAdVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final VideoAdView adVideoView;

  @NonNull
  public final ImageButton btnVideoClose;

  @NonNull
  public final TextView btnVideoDetail;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final VideoSizeFrameLayout videoContainer;

  private ActivityFullscreenAdVideoBinding(@NonNull FrameLayout rootView,
      @NonNull VideoAdView adVideoView, @NonNull ImageButton btnVideoClose,
      @NonNull TextView btnVideoDetail, @NonNull FrameLayout content,
      @NonNull VideoSizeFrameLayout videoContainer) {
    this.rootView = rootView;
    this.adVideoView = adVideoView;
    this.btnVideoClose = btnVideoClose;
    this.btnVideoDetail = btnVideoDetail;
    this.content = content;
    this.videoContainer = videoContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFullscreenAdVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFullscreenAdVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, so bind receives the new root rather
    // than the parent; attaching happens on the next line instead.
    View root = inflater.inflate(R.layout.activity_fullscreen_ad_video, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFullscreenAdVideoBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.adVideoView;
      VideoAdView adVideoView = ViewBindings.findChildViewById(rootView, id);
      if (adVideoView == null) {
        break missingId;
      }

      id = R.id.btnVideoClose;
      ImageButton btnVideoClose = ViewBindings.findChildViewById(rootView, id);
      if (btnVideoClose == null) {
        break missingId;
      }

      id = R.id.btnVideoDetail;
      TextView btnVideoDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnVideoDetail == null) {
        break missingId;
      }

      // content is not looked up by ID; a root that is not a FrameLayout fails here with
      // ClassCastException.
      FrameLayout content = (FrameLayout) rootView;

      id = R.id.videoContainer;
      VideoSizeFrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      return new ActivityFullscreenAdVideoBinding((FrameLayout) rootView, adVideoView,
          btnVideoClose, btnVideoDetail, content, videoContainer);
    }
    // id still holds the first ID that failed, for example btnVideoClose if adVideoView was found
    // but the close button was not; getResourceName turns it into its package:type/name form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
