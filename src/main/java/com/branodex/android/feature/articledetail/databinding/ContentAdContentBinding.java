/*
 * Binds the views of an ad content card, whose root is a MaterialCardView, to typed fields: the
 * image and four text views for button, sponsor, title and type. inflate builds the tree from the
 * layout and passes it to bind. bind exposes the root card under a second field, then looks up
 * each child by id, throwing a NullPointerException that names the first one absent. The private
 * constructor means every instance comes from bind with all its fields set.
 */
package com.branodex.android.feature.articledetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.branodex.android.feature.articledetail.R;

public final class ContentAdContentBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Refers to the root card itself, so it is the same object that getRoot returns.
   */
  @NonNull
  public final MaterialCardView adContentCard;

  @NonNull
  public final AppCompatTextView buttonText;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatTextView sponsorText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView typeText;

  private ContentAdContentBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView adContentCard, @NonNull AppCompatTextView buttonText,
      @NonNull AppCompatImageView imageView, @NonNull AppCompatTextView sponsorText,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView typeText) {
    this.rootView = rootView;
    this.adContentCard = adContentCard;
    this.buttonText = buttonText;
    this.imageView = imageView;
    this.sponsorText = sponsorText;
    this.titleText = titleText;
    this.typeText = typeText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the card is inflated detached and without layout params from a container.
   */
  @NonNull
  public static ContentAdContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAdContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the card itself comes back for bind to cast. When
    // attachToParent is true, parent must be non-null for addView below.
    View root = inflater.inflate(R.layout.content_ad_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAdContentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Filled by casting the root and not by an id lookup, so it cannot fail with a missing view.
      // A root that is not a MaterialCardView throws ClassCastException here, before any id is
      // assigned.
      MaterialCardView adContentCard = (MaterialCardView) rootView;

      // Children are checked in field order. If imageView and titleText are both absent, the break
      // leaves id at R.id.imageView, so the error names only imageView.
      id = R.id.buttonText;
      AppCompatTextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.sponsorText;
      AppCompatTextView sponsorText = ViewBindings.findChildViewById(rootView, id);
      if (sponsorText == null) {
        break missingId;
      }

      id = R.id.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.typeText;
      AppCompatTextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded, so no field passed on here is null.
      return new ContentAdContentBinding((MaterialCardView) rootView, adContentCard, buttonText,
          imageView, sponsorText, titleText, typeText);
    }
    // The failed int id is turned back into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
