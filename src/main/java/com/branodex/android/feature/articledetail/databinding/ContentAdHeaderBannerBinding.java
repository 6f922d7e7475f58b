/*
 * Gives typed access to the image and subtext views of the content_ad_header_banner layout, whose
 * root is a LinearLayout. inflate builds the tree and calls bind. bind requires both children,
 * checking image before subtext, and throws a NullPointerException that names the first id it
 * could not find.
 */
package com.branodex.android.feature.articledetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.articledetail.R;
import com.branodex.android.ui.FixedAspectImageView;

public final class ContentAdHeaderBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FixedAspectImageView image;

  @NonNull
  public final TextView subtext;

  private ContentAdHeaderBannerBinding(@NonNull LinearLayout rootView,
      @NonNull FixedAspectImageView image, @NonNull TextView subtext) {
    this.rootView = rootView;
    this.image = image;
    this.subtext = subtext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentAdHeaderBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is returned unattached and the caller adds getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAdHeaderBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false applies that parent's layout params without adding
    // the view; adding happens below, and only on request.
    View root = inflater.inflate(R.layout.content_ad_header_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAdHeaderBannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.image;
      FixedAspectImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.subtext;
      TextView subtext = ViewBindings.findChildViewById(rootView, id);
      if (subtext == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a root of the wrong type fails with
      // ClassCastException rather than the missing-view exception.
      return new ContentAdHeaderBannerBinding((LinearLayout) rootView, image, subtext);
    }
    // Converts the failing numeric id into its resource name so the message shows which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
