/*
 * Wraps an ad layout with a ConstraintLayout root and exposes ten required children as typed
 * fields: four Guidelines, four AppCompatTextViews, a FixedAspectImageView and a plain View. Both
 * inflate methods inflate the layout and then call bind. bind looks up each child by id in
 * alphabetical field order and throws on the first one that is absent, so even a missing guideline
 * prevents a binding from being built.
 */
package com.branodex.android.feature.articledetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.articledetail.R;
import com.branodex.android.ui.FixedAspectImageView;

public final class ContentAdMediateNormalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView adButton;

  @NonNull
  public final FixedAspectImageView bigImage;

  /**
   * The four Guidelines are bound like the visible views and are just as required. Removing one
   * from the layout makes bind throw.
   */
  @NonNull
  public final Guideline bottomGuide;

  @NonNull
  public final Guideline endGuide;

  @NonNull
  public final AppCompatTextView prSponsorText;

  @NonNull
  public final AppCompatTextView prTypeText;

  @NonNull
  public final Guideline startGuide;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final Guideline topGuide;

  /**
   * This field is typed as plain View, so any widget carrying this id is accepted.
   */
  @NonNull
  public final View view;

  /**
   * This constructor is private, and bind reaches it only after all ten lookups have returned
   * non-null.
   */
  private ContentAdMediateNormalBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView adButton, @NonNull FixedAspectImageView bigImage,
      @NonNull Guideline bottomGuide, @NonNull Guideline endGuide,
      @NonNull AppCompatTextView prSponsorText, @NonNull AppCompatTextView prTypeText,
      @NonNull Guideline startGuide, @NonNull AppCompatTextView titleText,
      @NonNull Guideline topGuide, @NonNull View view) {
    this.rootView = rootView;
    this.adButton = adButton;
    this.bigImage = bigImage;
    this.bottomGuide = bottomGuide;
    this.endGuide = endGuide;
    this.prSponsorText = prSponsorText;
    this.prTypeText = prTypeText;
    this.startGuide = startGuide;
    this.titleText = titleText;
    this.topGuide = topGuide;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentAdMediateNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the view gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAdMediateNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. The attach happens through addView, which is
    // why attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.content_ad_mediate_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAdMediateNormalBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id still set to that view's id. For example, if endGuide is
    // missing, id holds R.id.endGuide, and prSponsorText and the four lookups after it are never
    // made.
    missingId: {
      id = R.id.adButton;
      AppCompatTextView adButton = ViewBindings.findChildViewById(rootView, id);
      if (adButton == null) {
        break missingId;
      }

      id = R.id.bigImage;
      // The result is cast to FixedAspectImageView on assignment, so a view with this id but of
      // another class throws ClassCastException rather than being reported as missing.
      FixedAspectImageView bigImage = ViewBindings.findChildViewById(rootView, id);
      if (bigImage == null) {
        break missingId;
      }

      id = R.id.bottomGuide;
      Guideline bottomGuide = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuide == null) {
        break missingId;
      }

      id = R.id.endGuide;
      Guideline endGuide = ViewBindings.findChildViewById(rootView, id);
      if (endGuide == null) {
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

      id = R.id.startGuide;
      Guideline startGuide = ViewBindings.findChildViewById(rootView, id);
      if (startGuide == null) {
        break missingId;
      }

      id = R.id.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.topGuide;
      Guideline topGuide = ViewBindings.findChildViewById(rootView, id);
      if (topGuide == null) {
        break missingId;
      }

      id = R.id.view;
      // Because the type is View, this lookup can only fail by returning null, never by a class
      // mismatch.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind receives a view that is not a
      // ConstraintLayout.
      return new ContentAdMediateNormalBinding((ConstraintLayout) rootView, adButton, bigImage,
          bottomGuide, endGuide, prSponsorText, prTypeText, startGuide, titleText, topGuide, view);
    }
    // Only the first missing id in lookup order is named, given as its package:id/name resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
