/*
 * Binds the four children of the view_video layout, a duration TextView, an overlay FrameLayout
 * and two ImageViews. bind searches beneath a root view by ID in field order and throws a
 * NullPointerException naming the first ID it cannot find. inflate attaches the layout to a
 * required parent and then binds that parent, so getRoot returns the parent rather than a view
 * from the layout.
 */
package com.branodex.android.feature.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.video.R;

import java.util.Objects;

/**
 * A view binding for the view_video.xml file.
 */
public final class ViewVideoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView duration;

  @NonNull
  public final FrameLayout overlayContainer;

  @NonNull
  public final ImageView playBtn;

  @NonNull
  public final ImageView thumbnail;

  private ViewVideoBinding(@NonNull View rootView, @NonNull TextView duration,
      @NonNull FrameLayout overlayContainer, @NonNull ImageView playBtn,
      @NonNull ImageView thumbnail) {
    this.rootView = rootView;
    this.duration = duration;
    this.overlayContainer = overlayContainer;
    this.playBtn = playBtn;
    this.thumbnail = thumbnail;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVideoBinding bind(@NonNull View rootView) {
    int id;
    // The first failed lookup ends the block with id still set to it; if only thumbnail is
    // missing, the three earlier views are found and the message names R.id.thumbnail.
    missingId: {
      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.overlayContainer;
      FrameLayout overlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (overlayContainer == null) {
        break missingId;
      }

      id = R.id.playBtn;
      ImageView playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      return new ViewVideoBinding(rootView, duration, overlayContainer, playBtn, thumbnail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewVideoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // A non-null parent with no attach flag takes the inflated views as children, so the search in
    // bind covers the parent's whole subtree.
    inflater.inflate(R.layout.view_video, parent);
    return bind(parent);
  }
}
