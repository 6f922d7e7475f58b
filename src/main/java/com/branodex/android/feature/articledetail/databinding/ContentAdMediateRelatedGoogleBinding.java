/*
 * Gives typed access to the layout content_ad_mediate_related_google, whose root is a NativeAdView
 * from the Google Mobile Ads library and whose children are four TextViews and a MediaView. Both
 * inflate overloads end in bind, which can also be called directly. bind looks up adLabel, cta,
 * media, subtext and title in that order and throws on the first one absent.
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

/**
 * A view binding class for the layout {@code R.layout.content_ad_mediate_related_google}.
 */
public final class ContentAdMediateRelatedGoogleBinding implements ViewBinding {
  /**
   * Stored as NativeAdView, and getRoot returns that type, so callers can use NativeAdView methods
   * without casting.
   */
  @NonNull
  private final NativeAdView root;

  @NonNull
  public final TextView adLabel;

  @NonNull
  public final TextView cta;

  /**
   * Must be a MediaView; a view of another type under this id makes the assignment in bind throw
   * ClassCastException.
   */
  @NonNull
  public final MediaView media;

  @NonNull
  public final TextView subtext;

  @NonNull
  public final TextView title;

  private ContentAdMediateRelatedGoogleBinding(@NonNull NativeAdView root,
      @NonNull TextView adLabel, @NonNull TextView cta, @NonNull MediaView media,
      @NonNull TextView subtext, @NonNull TextView title) {
    this.root = root;
    this.adLabel = adLabel;
    this.cta = cta;
    this.media = media;
    this.subtext = subtext;
    this.title = title;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return root;
  }

  @NonNull
  public static ContentAdMediateRelatedGoogleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and does not attach, leaving the root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAdMediateRelatedGoogleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the addView below does, and it needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.content_ad_mediate_related_google, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAdMediateRelatedGoogleBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to report its id.
    int id;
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

      // rootView itself must be a NativeAdView, or this cast throws ClassCastException after all
      // five lookups have passed.
      return new ContentAdMediateRelatedGoogleBinding((NativeAdView) rootView, adLabel, cta, media,
          subtext, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
