/*
 * Gives typed access to the large Google ad row: a NativeAdView root with four text views, a
 * MediaView and the ConstraintLayout around it. The inflate overloads inflate
 * contentrow_ad_google_large and pass the root to bind. bind resolves cta, media, mediaContainer,
 * prText, subtext and title in that order. It either builds the binding through the private
 * constructor or throws, naming the first id it could not find. Unlike the smaller Google row, it
 * has no adLabel field.
 */
package com.branodex.android.feature.contentlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.branodex.android.feature.contentlist.R;

public final class ContentrowAdGoogleLargeBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a NativeAdView.
   */
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final TextView cta;

  @NonNull
  public final MediaView media;

  /**
   * mediaContainer is a ConstraintLayout, looked up separately from media, so both ids must exist
   * in the layout.
   */
  @NonNull
  public final ConstraintLayout mediaContainer;

  @NonNull
  public final TextView prText;

  @NonNull
  public final TextView subtext;

  @NonNull
  public final TextView title;

  private ContentrowAdGoogleLargeBinding(@NonNull NativeAdView rootView, @NonNull TextView cta,
      @NonNull MediaView media, @NonNull ConstraintLayout mediaContainer, @NonNull TextView prText,
      @NonNull TextView subtext, @NonNull TextView title) {
    this.rootView = rootView;
    this.cta = cta;
    this.media = media;
    this.mediaContainer = mediaContainer;
    this.prText = prText;
    this.subtext = subtext;
    this.title = title;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentrowAdGoogleLargeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attach return a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentrowAdGoogleLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; the root is added afterwards if asked, which
    // requires the parent to be non-null.
    View root = inflater.inflate(R.layout.contentrow_ad_google_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ContentrowAdGoogleLargeBinding.bind(root);
  }

  @NonNull
  public static ContentrowAdGoogleLargeBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Six lookups must all succeed to reach the return. If cta, media and mediaContainer are found
    // but prText is missing, the break leaves id at R.id.prText, the last two lookups never run,
    // and prText is reported.
    missingId: {
      id = R.id.cta;
      TextView cta = ViewBindings.findChildViewById(rootView, id);
      if (cta == null) {
        break missingId;
      }

      id = R.id.media;
      // This view must be a MediaView; a view of another class with this id fails with a
      // ClassCastException here.
      MediaView media = ViewBindings.findChildViewById(rootView, id);
      if (media == null) {
        break missingId;
      }

      id = R.id.mediaContainer;
      ConstraintLayout mediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (mediaContainer == null) {
        break missingId;
      }

      id = R.id.prText;
      TextView prText = ViewBindings.findChildViewById(rootView, id);
      if (prText == null) {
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

      // The root must be a NativeAdView for this cast to succeed.
      return new ContentrowAdGoogleLargeBinding((NativeAdView) rootView, cta, media, mediaContainer,
          prText, subtext, title);
    }
    // The missing id's full package:type/entry name is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
