/*
 * View binding for the contentrow_ad_coupon layout, whose root is a MaterialCardView holding one
 * required ForegroundImageView child. inflate() builds the tree, and bind() looks up the image by
 * ID. If the image is absent, bind() throws NullPointerException with the ID's resource name.
 */
package com.branodex.android.feature.contentlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.branodex.android.feature.contentlist.R;
import com.branodex.android.presentation.view.custom.ForegroundImageView;

public final class ContentrowAdCouponBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ForegroundImageView image;

  private ContentrowAdCouponBinding(@NonNull MaterialCardView rootView,
      @NonNull ForegroundImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentrowAdCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentrowAdCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false. A true attachToParent adds the root to parent afterward and so
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.contentrow_ad_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentrowAdCouponBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, reaching the throw always means the image ID was not found.
    missingId: {
      id = R.id.image;
      ForegroundImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a MaterialCardView.
      return new ContentrowAdCouponBinding((MaterialCardView) rootView, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
