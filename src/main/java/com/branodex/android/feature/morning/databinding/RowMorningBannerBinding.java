/*
 * Wraps the banner row: inflate builds R.layout.row_morning_banner and bind looks up the banner
 * image and progress bar beneath the root. It stores them, with the root, in a holder of final
 * fields.
 */
package com.branodex.android.feature.morning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.morning.R;

public final class RowMorningBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView bannerImage;

  /**
   * Same view as rootView.
   */
  @NonNull
  public final ConstraintLayout bannerLayout;

  /**
   * The progressBar id also appears in the morning screen and register rows. The lookup is scoped
   * to this row's root, so it finds this row's bar.
   */
  @NonNull
  public final ProgressBar progressBar;

  private RowMorningBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bannerImage, @NonNull ConstraintLayout bannerLayout,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
    this.bannerLayout = bannerLayout;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMorningBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMorningBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; a true attachToParent needs a non-null parent,
    // or addView throws.
    View root = inflater.inflate(R.layout.row_morning_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMorningBannerBinding bind(@NonNull View rootView) {
    // When a child view is missing, id holds the resource that could not be found.
    int id;
    missingId: {
      // bannerImage is checked before the root cast, so a wrong-typed root that also lacks
      // bannerImage reports the missing view rather than ClassCastException.
      id = R.id.bannerImage;
      AppCompatImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      ConstraintLayout bannerLayout = (ConstraintLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new RowMorningBannerBinding((ConstraintLayout) rootView, bannerImage, bannerLayout,
          progressBar);
    }
    // With both children absent, the block breaks at bannerImage, so the message names
    // bannerImage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
