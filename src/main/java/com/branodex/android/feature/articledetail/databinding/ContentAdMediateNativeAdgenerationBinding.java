/*
 * Wraps a native ad layout with a LinearLayout root and exposes its parts as typed fields: two
 * image views, five text views, and the root itself a second time as adView. Both inflate methods
 * inflate the layout and then call bind. bind looks up each required child by id in a fixed order
 * and throws on the first one absent, so every field of a constructed binding is non-null.
 */
package com.branodex.android.feature.articledetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.articledetail.R;

public final class ContentAdMediateNativeAdgenerationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView adImageView;

  @NonNull
  public final TextView adTextView;

  /**
   * This is the same object as the root. bind takes it from the cast root and does not look it up
   * by id.
   */
  @NonNull
  public final LinearLayout adView;

  @NonNull
  public final TextView advertiserName;

  @NonNull
  public final ImageView iMarkImageView;

  @NonNull
  public final TextView nativeActionButton;

  @NonNull
  public final TextView nativeAdBodyTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * The constructor is private, so a binding can only come from bind once every lookup has
   * succeeded.
   */
  private ContentAdMediateNativeAdgenerationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView adImageView, @NonNull TextView adTextView,
      @NonNull LinearLayout adView, @NonNull TextView advertiserName,
      @NonNull ImageView iMarkImageView, @NonNull TextView nativeActionButton,
      @NonNull TextView nativeAdBodyTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.adImageView = adImageView;
    this.adTextView = adTextView;
    this.adView = adView;
    this.advertiserName = advertiserName;
    this.iMarkImageView = iMarkImageView;
    this.nativeActionButton = nativeActionButton;
    this.nativeAdBodyTextView = nativeAdBodyTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentAdMediateNativeAdgenerationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflated view gets no layout params from a parent and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAdMediateNativeAdgenerationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes the inflater use parent only to build layout params. addView below
    // attaches the view, which is why attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.content_ad_mediate_native_adgeneration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAdMediateNativeAdgenerationBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // Each step stores its id before the lookup, so a break leaves id pointing at the view that
    // was missing. If adTextView is absent, the message names adTextView, and the five lookups
    // after it never run.
    missingId: {
      id = R.id.adImageView;
      ImageView adImageView = ViewBindings.findChildViewById(rootView, id);
      if (adImageView == null) {
        break missingId;
      }

      id = R.id.adTextView;
      TextView adTextView = ViewBindings.findChildViewById(rootView, id);
      if (adTextView == null) {
        break missingId;
      }

      // The root stands in for adView, so no lookup is made and id keeps its last value. The cast
      // throws ClassCastException before any later lookup if the root is not a LinearLayout.
      LinearLayout adView = (LinearLayout) rootView;

      id = R.id.advertiserName;
      TextView advertiserName = ViewBindings.findChildViewById(rootView, id);
      if (advertiserName == null) {
        break missingId;
      }

      id = R.id.iMarkImageView;
      ImageView iMarkImageView = ViewBindings.findChildViewById(rootView, id);
      if (iMarkImageView == null) {
        break missingId;
      }

      id = R.id.nativeActionButton;
      TextView nativeActionButton = ViewBindings.findChildViewById(rootView, id);
      if (nativeActionButton == null) {
        break missingId;
      }

      id = R.id.nativeAdBodyTextView;
      TextView nativeAdBodyTextView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdBodyTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new ContentAdMediateNativeAdgenerationBinding((LinearLayout) rootView, adImageView,
          adTextView, adView, advertiserName, iMarkImageView, nativeActionButton,
          nativeAdBodyTextView, titleTextView);
    }
    // The message names only the first missing view in lookup order. If advertiserName and
    // titleTextView are both absent, only advertiserName is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
