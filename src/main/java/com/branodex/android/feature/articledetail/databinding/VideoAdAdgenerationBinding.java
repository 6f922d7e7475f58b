/*
 * Binds the video_ad_adgeneration layout: a ConstraintLayout root with two image views, iMark and
 * mediaView, and three text views, sponsored, subtitle and title. inflate creates the tree and
 * passes it to bind. bind looks up the five children in that order and throws a
 * NullPointerException naming the first ID it cannot find. Only when all five are present is a
 * binding returned.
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

public final class VideoAdAdgenerationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView iMark;

  @NonNull
  public final ImageView mediaView;

  @NonNull
  public final TextView sponsored;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private VideoAdAdgenerationBinding(@NonNull ConstraintLayout root, @NonNull ImageView iMark,
      @NonNull ImageView mediaView, @NonNull TextView sponsored, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.root = root;
    this.iMark = iMark;
    this.mediaView = mediaView;
    this.sponsored = sponsored;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static VideoAdAdgenerationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoAdAdgenerationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only so the root's layout parameters fit it. When attachToParent is true
    // the root is added below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.video_ad_adgeneration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoAdAdgenerationBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its ID so it can be reported.
    int id;
    // id holds the ID of the lookup in progress. For instance, if iMark, mediaView and sponsored
    // exist but subtitle does not, the break leaves id at R.id.subtitle and title is never
    // searched.
    missingId: {
      id = R.id.iMark;
      ImageView iMark = ViewBindings.findChildViewById(rootView, id);
      if (iMark == null) {
        break missingId;
      }

      id = R.id.mediaView;
      ImageView mediaView = ViewBindings.findChildViewById(rootView, id);
      if (mediaView == null) {
        break missingId;
      }

      id = R.id.sponsored;
      TextView sponsored = ViewBindings.findChildViewById(rootView, id);
      if (sponsored == null) {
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

      return new VideoAdAdgenerationBinding((ConstraintLayout) rootView, iMark, mediaView, sponsored,
          subtitle, title);
    }
    // The numeric ID is turned into its resource name so the message points at the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
