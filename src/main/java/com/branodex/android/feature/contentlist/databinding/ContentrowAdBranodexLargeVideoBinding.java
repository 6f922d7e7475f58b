/*
 * Wraps an inflated large video ad row so callers reach its title, detail, sponsor, type and time
 * texts, the time animation and the video ad view through typed fields instead of repeated id
 * lookups. Callers either go through inflate, which builds the row and hands its root to bind, or
 * pass a root inflated elsewhere straight to bind. bind looks up each child by id in a fixed order
 * and builds the instance only after all eight are found, so no instance is ever half filled.
 */
package com.branodex.android.feature.contentlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.branodex.android.feature.contentlist.R;
import com.branodex.android.feature.contentlist.view.video_ad.BranodexLargeVideoAdView;

/**
 * Holds the views of R.layout.contentrow_ad_branodex_large_video. Every field is non-null because
 * bind throws rather than build an instance with a view absent.
 */
public final class ContentrowAdBranodexLargeVideoBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed from the View that
   * ViewBinding declares to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView detailText;

  @NonNull
  public final AppCompatTextView prSponsorText;

  @NonNull
  public final AppCompatTextView prTypeText;

  /**
   * Typed as a ConstraintLayout, so whatever view carries R.id.timeLayout must be one, or the
   * typed assignment inside bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout timeLayout;

  @NonNull
  public final LottieAnimationView timeLottie;

  @NonNull
  public final AppCompatTextView timeText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * A project view class; bind casts whatever view carries R.id.videoAdView to this type.
   */
  @NonNull
  public final BranodexLargeVideoAdView videoAdView;

  private ContentrowAdBranodexLargeVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView detailText, @NonNull AppCompatTextView prSponsorText,
      @NonNull AppCompatTextView prTypeText, @NonNull ConstraintLayout timeLayout,
      @NonNull LottieAnimationView timeLottie, @NonNull AppCompatTextView timeText,
      @NonNull AppCompatTextView titleText, @NonNull BranodexLargeVideoAdView videoAdView) {
    this.rootView = rootView;
    this.detailText = detailText;
    this.prSponsorText = prSponsorText;
    this.prTypeText = prTypeText;
    this.timeLayout = timeLayout;
    this.timeLottie = timeLottie;
    this.timeText = timeText;
    this.titleText = titleText;
    this.videoAdView = videoAdView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from a container and is left
   * detached for the caller to add.
   */
  @NonNull
  public static ContentrowAdBranodexLargeVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentrowAdBranodexLargeVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies matching LayoutParams and the returned
    // view is the row root itself rather than the parent; attaching happens separately below.
    View root = inflater.inflate(R.layout.contentrow_ad_branodex_large_video, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup stores its id before searching, so a break leaves id naming the first absent view;
   * for example, if detailText is found but prSponsorText is not, the message names the
   * prSponsorText id and the six later views are never searched.
   */
  @NonNull
  public static ContentrowAdBranodexLargeVideoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.detailText;
      AppCompatTextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.prSponsorText;
      AppCompatTextView prSponsorText = ViewBindings.findChildViewById(rootView, id);
      if (prSponsorText == null) {
        break missingId;
      }

      id = R.id.prTypeText;
      AppCompatTextView prTypeText = ViewBindings.findChildViewById(rootView, id);
      if (prTypeText == null) {
        break missingId;
      }

      id = R.id.timeLayout;
      ConstraintLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.timeLottie;
      LottieAnimationView timeLottie = ViewBindings.findChildViewById(rootView, id);
      if (timeLottie == null) {
        break missingId;
      }

      id = R.id.timeText;
      AppCompatTextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.videoAdView;
      BranodexLargeVideoAdView videoAdView = ViewBindings.findChildViewById(rootView, id);
      if (videoAdView == null) {
        break missingId;
      }

      // The root is cast only after every child is found, and this cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new ContentrowAdBranodexLargeVideoBinding((ConstraintLayout) rootView, detailText,
          prSponsorText, prTypeText, timeLayout, timeLottie, timeText, titleText, videoAdView);
    }
    // getResourceName turns the numeric id into a readable package:type/name form for the message;
    // this local can share the label's name because labels live in their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
