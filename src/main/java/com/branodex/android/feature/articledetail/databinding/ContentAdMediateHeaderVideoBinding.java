/*
 * Wraps a header layout that holds a video ad view, a close button and a sponsor text, and exposes
 * each of them as a typed field over a ConstraintLayout root. Both inflate methods end in bind,
 * and a caller can also pass an already inflated view straight to bind. bind looks up every child
 * by id and stops at the first one that is absent, so a finished binding never holds a null field.
 */
package com.branodex.android.feature.articledetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.articledetail.R;
import com.branodex.android.feature.video_ad.view.VideoAdView;

public final class ContentAdMediateHeaderVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final VideoAdView adVideoView;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final AppCompatTextView prSponsorText;

  /**
   * Only bind calls this private constructor, and only after all three lookups have returned
   * non-null views.
   */
  private ContentAdMediateHeaderVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull VideoAdView adVideoView, @NonNull AppCompatImageButton closeButton,
      @NonNull AppCompatTextView prSponsorText) {
    this.rootView = rootView;
    this.adVideoView = adVideoView;
    this.closeButton = closeButton;
    this.prSponsorText = prSponsorText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentAdMediateHeaderVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAdMediateHeaderVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout params from that parent without
    // attaching the view. The addView call below does the attaching, so attachToParent set to true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.content_ad_mediate_header_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAdMediateHeaderVideoBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this block and skips the return, which leaves id holding the
    // missing view. For example, if closeButton is absent, id still equals R.id.closeButton, and
    // prSponsorText is never looked up.
    missingId: {
      id = R.id.adVideoView;
      VideoAdView adVideoView = ViewBindings.findChildViewById(rootView, id);
      if (adVideoView == null) {
        break missingId;
      }

      id = R.id.closeButton;
      AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.prSponsorText;
      AppCompatTextView prSponsorText = ViewBindings.findChildViewById(rootView, id);
      if (prSponsorText == null) {
        break missingId;
      }

      // This cast throws ClassCastException when the root passed to bind is not a
      // ConstraintLayout.
      return new ContentAdMediateHeaderVideoBinding((ConstraintLayout) rootView, adVideoView,
          closeButton, prSponsorText);
    }
    // getResourceName turns the int id into its full package:id/name text, so the message names
    // the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
