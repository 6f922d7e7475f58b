/*
 * Binds the content_ad_google_native layout, whose root is a Google Mobile Ads NativeAdView, to
 * typed fields for its label, title, body, action and media views. inflate creates the tree and
 * hands the root to bind. bind checks the required children in order and throws a
 * NullPointerException naming the first absent id. The root view also fills the adView field, so
 * getRoot() and adView return the same NativeAdView.
 */
package com.branodex.android.feature.articledetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.branodex.android.feature.articledetail.R;

public final class ContentAdGoogleNativeBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final TextView adTextView;

  /**
   * This is the same object as rootView: bind passes the cast root for both.
   */
  @NonNull
  public final NativeAdView adView;

  @NonNull
  public final MediaView mediaView;

  @NonNull
  public final TextView nativeActionButton;

  @NonNull
  public final TextView nativeAdBodyTextView;

  @NonNull
  public final TextView nativeTitleTextView;

  private ContentAdGoogleNativeBinding(@NonNull NativeAdView rootView, @NonNull TextView adTextView,
      @NonNull NativeAdView adView, @NonNull MediaView mediaView,
      @NonNull TextView nativeActionButton, @NonNull TextView nativeAdBodyTextView,
      @NonNull TextView nativeTitleTextView) {
    this.rootView = rootView;
    this.adTextView = adTextView;
    this.adView = adView;
    this.mediaView = mediaView;
    this.nativeActionButton = nativeActionButton;
    this.nativeAdBodyTextView = nativeAdBodyTextView;
    this.nativeTitleTextView = nativeTitleTextView;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentAdGoogleNativeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned view is detached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAdGoogleNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so layout params match the parent; it is added
    // below only when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.content_ad_google_native, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAdGoogleNativeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The lookup order decides which id is reported. If mediaView and nativeTitleTextView are both
    // missing, the break happens at mediaView.
    missingId: {
      id = R.id.adTextView;
      TextView adTextView = ViewBindings.findChildViewById(rootView, id);
      if (adTextView == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root of another type throws ClassCastException
      // here, after only adTextView has been checked.
      NativeAdView adView = (NativeAdView) rootView;

      id = R.id.mediaView;
      MediaView mediaView = ViewBindings.findChildViewById(rootView, id);
      if (mediaView == null) {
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

      id = R.id.nativeTitleTextView;
      TextView nativeTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (nativeTitleTextView == null) {
        break missingId;
      }

      // adView is passed twice because it fills both the private root parameter and the public
      // adView field.
      return new ContentAdGoogleNativeBinding(adView, adTextView, adView, mediaView, nativeActionButton, nativeAdBodyTextView, nativeTitleTextView);
    }
    // Reached only through a break, when id still holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
