/*
 * Binds the progress bar and the Mp4PlayerTextureView of the video_player_mp4 layout. bind finds
 * both views by ID under a root and throws a NullPointerException naming the first missing one.
 * inflate attaches the layout to a required parent and binds that parent, so getRoot returns the
 * parent.
 */
package com.branodex.android.feature.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.video.R;
import com.branodex.android.presentation.view.custom.Mp4PlayerTextureView;

import java.util.Objects;

/**
 * A view binding for the video_player_mp4.xml file.
 */
public final class VideoPlayerMp4Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Mp4PlayerTextureView textureView;

  private VideoPlayerMp4Binding(@NonNull View rootView, @NonNull ProgressBar progressBar,
      @NonNull Mp4PlayerTextureView textureView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.textureView = textureView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayerMp4Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The progress bar is checked first, so when both views are absent the error names
      // progressBar.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textureView;
      Mp4PlayerTextureView textureView = ViewBindings.findChildViewById(rootView, id);
      if (textureView == null) {
        break missingId;
      }

      return new VideoPlayerMp4Binding(rootView, progressBar, textureView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static VideoPlayerMp4Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // A non-null parent with no attach flag receives the inflated views directly, so the parent is
    // what bind searches and what the binding keeps as its root.
    inflater.inflate(R.layout.video_player_mp4, parent);
    return bind(parent);
  }
}
