/*
 * Binds the header video ad layout: a LinearLayout root holding a VideoAdView, a close ImageButton
 * and a subtext TextView. Callers get the binding either from inflate, which inflates and
 * optionally attaches the root before calling bind, or from bind on a root that is already
 * inflated. bind requires all three children and reports the first absent one by resource name.
 */
package com.branodex.android.feature.articledetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.articledetail.R;
import com.branodex.android.feature.video_ad.view.VideoAdView;

public final class ContentHeaderAdVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VideoAdView adVideoView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final TextView subtext;

  private ContentHeaderAdVideoBinding(@NonNull LinearLayout rootView,
      @NonNull VideoAdView adVideoView, @NonNull ImageButton btnClose, @NonNull TextView subtext) {
    this.rootView = rootView;
    this.adVideoView = adVideoView;
    this.btnClose = btnClose;
    this.subtext = subtext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentHeaderAdVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentHeaderAdVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_header_ad_video, parent, false);
    // addView is called directly on parent, so parent must be non-null when attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentHeaderAdVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks here with id still set: if btnClose is missing, adVideoView has
    // passed and id equals R.id.btnClose when the message is built.
    missingId: {
      id = R.id.adVideoView;
      VideoAdView adVideoView = ViewBindings.findChildViewById(rootView, id);
      if (adVideoView == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.subtext;
      TextView subtext = ViewBindings.findChildViewById(rootView, id);
      if (subtext == null) {
        break missingId;
      }

      return new ContentHeaderAdVideoBinding((LinearLayout) rootView, adVideoView, btnClose,
          subtext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
