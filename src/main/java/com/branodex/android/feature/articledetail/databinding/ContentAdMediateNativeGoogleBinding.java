/*
 * Wraps a native ad layout whose root is a NativeAdView from the Google Mobile Ads library, and
 * exposes the root again as adView, along with a MediaView and five text views. Both inflate
 * methods inflate the layout and then call bind. bind resolves each child by id in a fixed order
 * and throws on the first one absent, so a binding is only built when all of them exist.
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

public final class ContentAdMediateNativeGoogleBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final TextView adTextView;

  /**
   * This is the same object as the root. bind takes it from the cast root and does not look it up
   * by id.
   */
  @NonNull
  public final NativeAdView adView;

  @NonNull
  public final TextView advertiserName;

  @NonNull
  public final MediaView mediaView;

  @NonNull
  public final TextView nativeActionButton;

  @NonNull
  public final TextView nativeAdBodyTextView;

  @NonNull
  public final TextView nativeTitleTextView;

  /**
   * This constructor is private and reached only from bind after every lookup has returned a view.
   */
  private ContentAdMediateNativeGoogleBinding(@NonNull NativeAdView rootView,
      @NonNull TextView adTextView, @NonNull NativeAdView adView,
      @NonNull TextView advertiserName, @NonNull MediaView mediaView,
      @NonNull TextView nativeActionButton, @NonNull TextView nativeAdBodyTextView,
      @NonNull TextView nativeTitleTextView) {
    this.rootView = rootView;
    this.adTextView = adTextView;
    this.adView = adView;
    this.advertiserName = advertiserName;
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
  public static ContentAdMediateNativeGoogleBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false inflate the view with no parent layout params and leave it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAdMediateNativeGoogleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. addView below attaches the view, so attachToParent
    // set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.content_ad_mediate_native_google, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAdMediateNativeGoogleBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // Storing id before each lookup means a break leaves the exception naming exactly the view
    // that failed. With mediaView absent, the message names mediaView, and the three text lookups
    // after it are skipped.
    missingId: {
      id = R.id.adTextView;
      TextView adTextView = ViewBindings.findChildViewById(rootView, id);
      if (adTextView == null) {
        break missingId;
      }

      // The root is reused as adView without a lookup. This cast throws ClassCastException if the
      // root is not a NativeAdView.
      NativeAdView adView = (NativeAdView) rootView;

      id = R.id.advertiserName;
      TextView advertiserName = ViewBindings.findChildViewById(rootView, id);
      if (advertiserName == null) {
        break missingId;
      }

      id = R.id.mediaView;
      // The generic lookup is cast to MediaView on assignment, so a view with this id of another
      // class throws ClassCastException instead of reaching the null check.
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

      return new ContentAdMediateNativeGoogleBinding((NativeAdView) rootView, adTextView, adView,
          advertiserName, mediaView, nativeActionButton, nativeAdBodyTextView, nativeTitleTextView);
    }
    // The full package:id/name resource name of the first missing view goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
