/*
 * Binds the views of one ad item in a carousel, laid out in a ConstraintLayout, to typed fields: a
 * button text, a fixed-aspect big image, and content, sponsor, type and title texts. inflate
 * builds the tree from the layout and passes it to bind. bind looks up each view by id in field
 * order and throws a NullPointerException naming the first one missing. Since the private
 * constructor is only called at the end of bind, every instance has all six views set.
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

public final class ContentAdMediateCarouselNormalBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the ConstraintLayout at the top of the inflated layout, and it is
   * not one of the looked-up children.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView adButton;

  @NonNull
  public final FixedAspectImageView bigImage;

  @NonNull
  public final AppCompatTextView contentText;

  @NonNull
  public final AppCompatTextView prSponsorText;

  @NonNull
  public final AppCompatTextView prTypeText;

  @NonNull
  public final AppCompatTextView titleText;

  private ContentAdMediateCarouselNormalBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView adButton, @NonNull FixedAspectImageView bigImage,
      @NonNull AppCompatTextView contentText, @NonNull AppCompatTextView prSponsorText,
      @NonNull AppCompatTextView prTypeText, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.adButton = adButton;
    this.bigImage = bigImage;
    this.contentText = contentText;
    this.prSponsorText = prSponsorText;
    this.prTypeText = prTypeText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the item is inflated detached and gets no layout params from a container.
   */
  @NonNull
  public static ContentAdMediateCarouselNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAdMediateCarouselNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the layout root is returned and attaching is left to the
    // addView call below. That call needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.content_ad_mediate_carousel_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAdMediateCarouselNormalBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run adButton, bigImage, contentText, prSponsorText, prTypeText, titleText. For
      // example, with bigImage and titleText both absent, id stays at R.id.bigImage after the
      // break, so only bigImage is named in the error.
      id = R.id.adButton;
      AppCompatTextView adButton = ViewBindings.findChildViewById(rootView, id);
      if (adButton == null) {
        break missingId;
      }

      id = R.id.bigImage;
      FixedAspectImageView bigImage = ViewBindings.findChildViewById(rootView, id);
      if (bigImage == null) {
        break missingId;
      }

      id = R.id.contentText;
      AppCompatTextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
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

      id = R.id.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ContentAdMediateCarouselNormalBinding((ConstraintLayout) rootView, adButton,
          bigImage, contentText, prSponsorText, prTypeText, titleText);
    }
    // getResourceName turns the failed id into its package:type/entry name, so the message points
    // at the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
