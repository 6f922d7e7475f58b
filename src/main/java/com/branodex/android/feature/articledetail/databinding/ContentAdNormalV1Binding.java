/*
 * Maps the content_ad_normal_v1 layout, which has a ConstraintLayout root, to ten typed fields.
 * These are an action text, a large image, a title, two PR texts, four Guideline views and one
 * plain View. bind checks the ten ids in declared order and builds the binding only when each is
 * present; otherwise it throws a NullPointerException naming the first absent id. inflate only
 * creates the tree and delegates to bind. Guidelines are ConstraintLayout helper views, and bind
 * requires them like any other child.
 */
package com.branodex.android.feature.articledetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.articledetail.R;
import com.branodex.android.ui.FixedAspectImageView;

public final class ContentAdNormalV1Binding implements ViewBinding {
  /**
   * The inflated root; getRoot returns it as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView adButton;

  @NonNull
  public final FixedAspectImageView bigImage;

  /**
   * All four guideline ids must exist in the layout even if no code reads these fields, because
   * removing one makes bind throw.
   */
  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final TextView prSponsorText;

  @NonNull
  public final TextView prText;

  @NonNull
  public final TextView title;

  /**
   * Declared only as View, so widget-specific methods need a cast.
   */
  @NonNull
  public final View view;

  private ContentAdNormalV1Binding(@NonNull ConstraintLayout rootView, @NonNull TextView adButton,
      @NonNull FixedAspectImageView bigImage, @NonNull Guideline guidelineBottom,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull Guideline guidelineTop, @NonNull TextView prSponsorText, @NonNull TextView prText,
      @NonNull TextView title, @NonNull View view) {
    this.rootView = rootView;
    this.adButton = adButton;
    this.bigImage = bigImage;
    this.guidelineBottom = guidelineBottom;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.guidelineTop = guidelineTop;
    this.prSponsorText = prSponsorText;
    this.prText = prText;
    this.title = title;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentAdNormalV1Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent: the root comes back detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAdNormalV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given. The parent only shapes layout params, and
    // the addView below attaches the view if asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.content_ad_normal_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAdNormalV1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The lookup order fixes which id is reported. With guideline_end and title both missing, id
    // holds R.id.guideline_end at the break and the message names guideline_end.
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

      id = R.id.guideline_bottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.guideline_top;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This is the last check; getting past it means all ten views were found.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every lookup, so a root of another
      // type throws ClassCastException instead of the missing-view exception.
      return new ContentAdNormalV1Binding((ConstraintLayout) rootView, adButton, bigImage,
          guidelineBottom, guidelineEnd, guidelineStart, guidelineTop, prSponsorText, prText, title,
          view);
    }
    // id still holds the value assigned just before the failed lookup, and getResourceName renders
    // it as a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
