/*
 * Gives typed access to an ad row whose root is a Google Mobile Ads NativeAdView, holding four
 * text views and a MediaView. Either inflate overload inflates contentrow_ad_google and passes the
 * root to bind, and bind also accepts a view inflated elsewhere. bind looks up adLabel, cta,
 * media, subtext and title in order. It either returns a binding with all five set or throws for
 * the first absent id.
 */
package com.branodex.android.feature.contentlist.databinding;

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
import com.branodex.android.feature.contentlist.R;

public final class ContentrowAdGoogleBinding implements ViewBinding {
  /**
   * The root is a NativeAdView, and getRoot returns it with that type.
   */
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final TextView adLabel;

  @NonNull
  public final TextView cta;

  @NonNull
  public final MediaView media;

  @NonNull
  public final TextView subtext;

  @NonNull
  public final TextView title;

  private ContentrowAdGoogleBinding(@NonNull NativeAdView rootView, @NonNull TextView adLabel,
      @NonNull TextView cta, @NonNull MediaView media, @NonNull TextView subtext,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.adLabel = adLabel;
    this.cta = cta;
    this.media = media;
    this.subtext = subtext;
    this.title = title;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentrowAdGoogleBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to a null parent with no attach; the row comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentrowAdGoogleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach stays false, and the root is then added by
    // hand when requested. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.contentrow_ad_google, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ContentrowAdGoogleBinding.bind(root);
  }

  @NonNull
  public static ContentrowAdGoogleBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Any null lookup breaks to the exception below. If adLabel and cta are found but media is
    // not, id is R.id.media at the break and the message names media.
    missingId: {
      id = R.id.adLabel;
      TextView adLabel = ViewBindings.findChildViewById(rootView, id);
      if (adLabel == null) {
        break missingId;
      }

      id = R.id.cta;
      TextView cta = ViewBindings.findChildViewById(rootView, id);
      if (cta == null) {
        break missingId;
      }

      id = R.id.media;
      // The view with this id must be a MediaView or a subclass; any other class fails with a
      // ClassCastException on assignment.
      MediaView media = ViewBindings.findChildViewById(rootView, id);
      if (media == null) {
        break missingId;
      }

      id = R.id.subtext;
      TextView subtext = ViewBindings.findChildViewById(rootView, id);
      if (subtext == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast needs the layout root to be a NativeAdView; any other root type throws
      // ClassCastException.
      return new ContentrowAdGoogleBinding((NativeAdView) rootView, adLabel, cta, media, subtext,
          title);
    }
    // The message carries the full package:type/entry name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
