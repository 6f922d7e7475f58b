/*
 * Gives typed access to the four views of the regular video ad row: sponsor, type and title texts
 * plus the video ad view. inflate creates the row and delegates to bind, while bind can also wrap
 * a root inflated elsewhere. bind resolves the views by id in a fixed order and throws if any is
 * absent, so every returned instance has all four set.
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

import com.branodex.android.feature.contentlist.R;
import com.branodex.android.feature.contentlist.view.video_ad.BranodexNormalVideoAdView;

/**
 * Binds R.layout.contentrow_ad_branodex_video. It uses the same prSponsorText, prTypeText, titleText
 * and videoAdView ids as the large video row, but holds a BranodexNormalVideoAdView.
 */
public final class ContentrowAdBranodexVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView prSponsorText;

  @NonNull
  public final AppCompatTextView prTypeText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * If a layout places another view type under R.id.videoAdView, the typed assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final BranodexNormalVideoAdView videoAdView;

  private ContentrowAdBranodexVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView prSponsorText, @NonNull AppCompatTextView prTypeText,
      @NonNull AppCompatTextView titleText, @NonNull BranodexNormalVideoAdView videoAdView) {
    this.rootView = rootView;
    this.prSponsorText = prSponsorText;
    this.prTypeText = prTypeText;
    this.titleText = titleText;
    this.videoAdView = videoAdView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent leaves the root without parent-derived LayoutParams and detached.
   */
  @NonNull
  public static ContentrowAdBranodexVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentrowAdBranodexVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this call returns the row root itself; attaching, when requested,
    // goes through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.contentrow_ad_branodex_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches the views under rootView in the order sponsor, type, title, video; a row lacking both
   * titleText and videoAdView reports only titleText, because the first break ends the search.
   */
  @NonNull
  public static ContentrowAdBranodexVideoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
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

      id = R.id.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.videoAdView;
      BranodexNormalVideoAdView videoAdView = ViewBindings.findChildViewById(rootView, id);
      if (videoAdView == null) {
        break missingId;
      }

      // Casting the root happens last, so a missing child is reported before a root of the wrong
      // type would throw ClassCastException.
      return new ContentrowAdBranodexVideoBinding((ConstraintLayout) rootView, prSponsorText,
          prTypeText, titleText, videoAdView);
    }
    // The id held by the last assignment before the break is resolved to its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
