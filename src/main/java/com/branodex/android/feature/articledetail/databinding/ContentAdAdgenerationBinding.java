/*
 * Holds typed references to the views of the content_ad_adgeneration layout, so callers can fill
 * in an ad without repeated id lookups. Either inflate overload builds the view tree and passes
 * its root to bind, which looks up each required child in a fixed order and builds the binding
 * only if all are found. bind can also be called on a view that was inflated elsewhere. Every
 * reference is final and set once in the private constructor, so a binding keeps pointing at the
 * views that existed when bind ran.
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

public final class ContentAdAdgenerationBinding implements ViewBinding {
  /**
   * The inflated root view; getRoot returns it typed as LinearLayout rather than as a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actionButton;

  @NonNull
  public final LinearLayout activityInFeedAdSimpleAdview;

  @NonNull
  public final ImageView adImageView;

  @NonNull
  public final TextView adTextView;

  @NonNull
  public final TextView bodyTextView;

  @NonNull
  public final ImageView iMarkImageView;

  /**
   * bind does not look this up by id: it assigns the root itself, so rootLayout and getRoot() are
   * the same LinearLayout.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView sponsorTextView;

  @NonNull
  public final TextView titleTextView;

  private ContentAdAdgenerationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView actionButton, @NonNull LinearLayout activityInFeedAdSimpleAdview,
      @NonNull ImageView adImageView, @NonNull TextView adTextView,
      @NonNull TextView bodyTextView, @NonNull ImageView iMarkImageView,
      @NonNull LinearLayout rootLayout, @NonNull TextView sponsorTextView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.activityInFeedAdSimpleAdview = activityInFeedAdSimpleAdview;
    this.adImageView = adImageView;
    this.adTextView = adTextView;
    this.bodyTextView = bodyTextView;
    this.iMarkImageView = iMarkImageView;
    this.rootLayout = rootLayout;
    this.sponsorTextView = sponsorTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentAdAdgenerationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so no parent layout params are applied and the returned root is detached;
    // the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAdAdgenerationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to that
    // parent while leaving attachment to the step below. Calling with attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.content_ad_adgeneration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so a layout lacking a required id fails the same way as a
    // direct bind call.
    return bind(root);
  }

  @NonNull
  public static ContentAdAdgenerationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step sets id before its lookup so that id still names the failing view after a break.
    // For example, if both sponsorTextView and titleTextView are absent, the block exits at
    // sponsorTextView and only that id is reported.
    missingId: {
      id = R.id.actionButton;
      TextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.activity_in_feed_ad_simple_adview;
      LinearLayout activityInFeedAdSimpleAdview = ViewBindings.findChildViewById(rootView, id);
      if (activityInFeedAdSimpleAdview == null) {
        break missingId;
      }

      id = R.id.adImageView;
      ImageView adImageView = ViewBindings.findChildViewById(rootView, id);
      if (adImageView == null) {
        break missingId;
      }

      id = R.id.adTextView;
      TextView adTextView = ViewBindings.findChildViewById(rootView, id);
      if (adTextView == null) {
        break missingId;
      }

      id = R.id.bodyTextView;
      TextView bodyTextView = ViewBindings.findChildViewById(rootView, id);
      if (bodyTextView == null) {
        break missingId;
      }

      id = R.id.iMarkImageView;
      ImageView iMarkImageView = ViewBindings.findChildViewById(rootView, id);
      if (iMarkImageView == null) {
        break missingId;
      }

      // This is a cast rather than a lookup. A root that is not a LinearLayout throws
      // ClassCastException here, before the sponsor and title ids are checked.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.sponsorTextView;
      TextView sponsorTextView = ViewBindings.findChildViewById(rootView, id);
      if (sponsorTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded.
      return new ContentAdAdgenerationBinding((LinearLayout) rootView, actionButton,
          activityInFeedAdSimpleAdview, adImageView, adTextView, bodyTextView, iMarkImageView,
          rootLayout, sponsorTextView, titleTextView);
    }
    // getResourceName turns the numeric id into its readable package:type/name form for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
