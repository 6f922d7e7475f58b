/*
 * Binds the video_ad_branodex layout, a ConstraintLayout root holding a mediaView image and
 * prText, subtitle and title text views. Callers inflate it here or pass an existing view to bind,
 * which resolves the children in that fixed order. The first one missing aborts with a
 * NullPointerException carrying its resource name.
 */
package com.branodex.android.feature.articledetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.articledetail.R;

/**
 * Binding for R.layout.video_ad_branodex. All four children are required, and each field is non-null
 * once built.
 */
public final class VideoAdBranodexBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView mediaView;

  @NonNull
  public final TextView prText;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private VideoAdBranodexBinding(@NonNull ConstraintLayout root, @NonNull ImageView mediaView,
      @NonNull TextView prText, @NonNull TextView subtitle, @NonNull TextView title) {
    this.root = root;
    this.mediaView = mediaView;
    this.prText = prText;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static VideoAdBranodexBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated with no container layout parameters and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoAdBranodexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false fits the root's layout parameters to it. Adding happens
    // only if attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.video_ad_branodex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoAdBranodexBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its ID so it can be reported.
    int id;
    // With mediaView and prText present but subtitle absent, id is R.id.subtitle when the break
    // runs, so that name appears in the message.
    missingId: {
      id = R.id.mediaView;
      ImageView mediaView = ViewBindings.findChildViewById(rootView, id);
      if (mediaView == null) {
        break missingId;
      }

      id = R.id.prText;
      TextView prText = ViewBindings.findChildViewById(rootView, id);
      if (prText == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast happens only after every child is found. A root that is not a
      // ConstraintLayout throws ClassCastException.
      return new VideoAdBranodexBinding((ConstraintLayout) rootView, mediaView, prText, subtitle,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
