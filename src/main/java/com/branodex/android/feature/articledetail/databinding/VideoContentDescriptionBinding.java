/*
 * Wraps the video_content_description layout, whose root view is itself an AutoLinkTextView. bind
 * therefore does no child lookups and exposes the same view as both root and description. inflate
 * builds the view and hands it to bind.
 */
package com.branodex.android.feature.articledetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branodex.android.feature.articledetail.R;
import com.branodex.android.presentation.view.custom.AutoLinkTextView;

public final class VideoContentDescriptionBinding implements ViewBinding {
  @NonNull
  private final AutoLinkTextView root;

  @NonNull
  public final AutoLinkTextView description;

  private VideoContentDescriptionBinding(@NonNull AutoLinkTextView root,
      @NonNull AutoLinkTextView description) {
    this.root = root;
    this.description = description;
  }

  @Override
  @NonNull
  public AutoLinkTextView getRoot() {
    return root;
  }

  @NonNull
  public static VideoContentDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout parameters and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoContentDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_content_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoContentDescriptionBinding bind(@NonNull View rootView) {
    // The explicit check turns a null rootView into a NullPointerException naming it, since a cast
    // of null alone would not fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type throws ClassCastException here.
    AutoLinkTextView description = (AutoLinkTextView) rootView;

    return new VideoContentDescriptionBinding((AutoLinkTextView) rootView, description);
  }
}
