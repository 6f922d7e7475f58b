/*
 * Binds a sponsored header banner, laid out in a ConstraintLayout, to a fixed-aspect banner image
 * and a sponsor text. inflate builds the tree from the layout and passes it to bind. bind looks up
 * both views by id and throws a NullPointerException naming the first one absent, so any instance
 * has both set.
 */
package com.branodex.android.feature.articledetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.articledetail.R;
import com.branodex.android.ui.FixedAspectImageView;

public final class ContentAdMediateHeaderBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FixedAspectImageView bannerImage;

  @NonNull
  public final AppCompatTextView prSponsorText;

  private ContentAdMediateHeaderBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FixedAspectImageView bannerImage, @NonNull AppCompatTextView prSponsorText) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
    this.prSponsorText = prSponsorText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the banner is inflated detached and without layout params from a
   * container.
   */
  @NonNull
  public static ContentAdMediateHeaderBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAdMediateHeaderBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the ConstraintLayout root is returned. When attachToParent
    // is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.content_ad_mediate_header_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAdMediateHeaderBannerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // bannerImage is checked before prSponsorText. If both are absent, id is R.id.bannerImage at
      // the break, so only the image is reported.
      id = R.id.bannerImage;
      FixedAspectImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.prSponsorText;
      AppCompatTextView prSponsorText = ViewBindings.findChildViewById(rootView, id);
      if (prSponsorText == null) {
        break missingId;
      }

      // Reached only when both lookups found a view. The cast throws ClassCastException for a root
      // that is not a ConstraintLayout.
      return new ContentAdMediateHeaderBannerBinding((ConstraintLayout) rootView, bannerImage,
          prSponsorText);
    }
    // getResourceName gives the failed id's full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
