/*
 * Wraps the content_header_image layout, whose single view is a FixedAspectImageView, so root and
 * image are the same object. bind only casts the given view and does no child lookup, so it never
 * reports a missing id.
 */
package com.branodex.android.feature.articledetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branodex.android.feature.articledetail.R;
import com.branodex.android.ui.FixedAspectImageView;

public final class ContentHeaderImageBinding implements ViewBinding {
  private final FixedAspectImageView root;

  @NonNull
  public final FixedAspectImageView image;

  private ContentHeaderImageBinding(FixedAspectImageView root, FixedAspectImageView image) {
    this.root = root;
    this.image = image;
  }

  @Override
  @NonNull
  public FixedAspectImageView getRoot() {
    return root;
  }

  @NonNull
  public static ContentHeaderImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentHeaderImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. Attaching happens through addView, so parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.content_header_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentHeaderImageBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The image is the root itself, and a view of any other type fails this cast with
    // ClassCastException.
    FixedAspectImageView image = (FixedAspectImageView) rootView;

    return new ContentHeaderImageBinding((FixedAspectImageView) rootView, image);
  }
}
