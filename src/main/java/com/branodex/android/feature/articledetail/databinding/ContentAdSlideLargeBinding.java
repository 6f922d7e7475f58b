/*
 * Gives typed access to the content_ad_slide_large layout, a LinearLayout holding an action text,
 * a large image, content, title and two PR text views. inflate builds the tree and delegates to
 * bind. bind checks the six ids in declared order and builds the binding only when all are found;
 * otherwise it throws a NullPointerException naming the first missing id.
 */
package com.branodex.android.feature.articledetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.articledetail.R;
import com.branodex.android.ui.FixedAspectImageView;

public final class ContentAdSlideLargeBinding implements ViewBinding {
  /**
   * The inflated root; getRoot returns it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView adButton;

  @NonNull
  public final FixedAspectImageView bigImage;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView prSponsorText;

  @NonNull
  public final TextView prText;

  @NonNull
  public final TextView title;

  private ContentAdSlideLargeBinding(@NonNull LinearLayout rootView, @NonNull TextView adButton,
      @NonNull FixedAspectImageView bigImage, @NonNull TextView content,
      @NonNull TextView prSponsorText, @NonNull TextView prText, @NonNull TextView title) {
    this.rootView = rootView;
    this.adButton = adButton;
    this.bigImage = bigImage;
    this.content = content;
    this.prSponsorText = prSponsorText;
    this.prText = prText;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentAdSlideLargeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is returned unattached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAdSlideLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so layout params suit the parent. The addView
    // below attaches the view only on request, and needs a non-null parent then.
    View root = inflater.inflate(R.layout.content_ad_slide_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAdSlideLargeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The check order is adButton, bigImage, content, prSponsorText, prText, title. If content and
    // title are both absent, id is R.id.content at the break, so only content is named.
    missingId: {
      id = R.id.adButton;
      TextView adButton = ViewBindings.findChildViewById(rootView, id);
      if (adButton == null) {
        break missingId;
      }

      id = R.id.bigImage;
      FixedAspectImageView bigImage = ViewBindings.findChildViewById(rootView, id);
      if (bigImage == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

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

      // This is the last lookup; passing it means all six views exist.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every lookup, so a wrong root type fails with
      // ClassCastException rather than the missing-view exception.
      return new ContentAdSlideLargeBinding((LinearLayout) rootView, adButton, bigImage, content,
          prSponsorText, prText, title);
    }
    // Reached only through a break. getResourceName gives the failing id a readable name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
