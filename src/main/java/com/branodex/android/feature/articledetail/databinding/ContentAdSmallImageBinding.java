/*
 * Binds the small-image ad layout: a LinearLayout root holding two PR text views, an image and a
 * title. The inflate overloads inflate the layout, optionally attach it, and pass the root to
 * bind. bind looks up each child by id and builds the binding only when all four are found.
 */
package com.branodex.android.feature.articledetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.articledetail.R;

public final class ContentAdSmallImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView prSponsorText;

  @NonNull
  public final TextView prText;

  @NonNull
  public final ImageView smallImage;

  @NonNull
  public final TextView title;

  private ContentAdSmallImageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView prSponsorText, @NonNull TextView prText, @NonNull ImageView smallImage,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.prSponsorText = prSponsorText;
    this.prText = prText;
    this.smallImage = smallImage;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentAdSmallImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAdSmallImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_ad_small_image, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAdSmallImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any child not found breaks out of this block, and the lookup order decides which missing id
    // is reported: with prText and title both absent, prText is reported.
    missingId: {
      id = R.id.prSponsorText;
      TextView prSponsorText = ViewBindings.findChildViewById(rootView, id);
      if (prSponsorText == null) {
        break missingId;
      }

      id = R.id.prText;
      TextView prText = ViewBindings.findChildViewById(rootView, id);
      if (prText == null) {
        break missingId;
      }

      id = R.id.smallImage;
      ImageView smallImage = ViewBindings.findChildViewById(rootView, id);
      if (smallImage == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ContentAdSmallImageBinding((LinearLayout) rootView, prSponsorText, prText,
          smallImage, title);
    }
    // getResourceName turns the numeric id into its qualified resource name, so the exception
    // message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
