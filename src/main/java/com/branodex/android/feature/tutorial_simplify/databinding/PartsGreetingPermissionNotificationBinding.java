/*
 * Binds the views of the parts_greeting_permission_notification layout to typed fields. inflate
 * builds the view tree from that layout and hands its root to bind, which looks up each required
 * child by ID and returns a binding that holds them. The lookups run in a fixed order, and the
 * first absent child stops the search and raises an exception naming that ID, so a binding object
 * exists only when all ten children were found. The root is cast to ConstraintLayout, so the
 * layout's top element must be of that type.
 */
package com.branodex.android.feature.tutorial_simplify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.tutorial_simplify.R;

public final class PartsGreetingPermissionNotificationBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is returned by getRoot and kept private, so callers reach it
   * only through that method.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView alarmImage;

  @NonNull
  public final AppCompatTextView alarmText;

  @NonNull
  public final AppCompatImageView bellImage;

  @NonNull
  public final AppCompatTextView bellText;

  @NonNull
  public final AppCompatTextView noticeText;

  @NonNull
  public final AppCompatImageView permissionImage;

  @NonNull
  public final AppCompatImageView thunderImage;

  @NonNull
  public final AppCompatTextView thunderText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final Guideline topGuide;

  /**
   * Private so that instances come only from bind, after every child has been checked as non-null.
   */
  private PartsGreetingPermissionNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView alarmImage, @NonNull AppCompatTextView alarmText,
      @NonNull AppCompatImageView bellImage, @NonNull AppCompatTextView bellText,
      @NonNull AppCompatTextView noticeText, @NonNull AppCompatImageView permissionImage,
      @NonNull AppCompatImageView thunderImage, @NonNull AppCompatTextView thunderText,
      @NonNull AppCompatTextView titleText, @NonNull Guideline topGuide) {
    this.rootView = rootView;
    this.alarmImage = alarmImage;
    this.alarmText = alarmText;
    this.bellImage = bellImage;
    this.bellText = bellText;
    this.noticeText = noticeText;
    this.permissionImage = permissionImage;
    this.thunderImage = thunderImage;
    this.thunderText = thunderText;
    this.titleText = titleText;
    this.topGuide = topGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartsGreetingPermissionNotificationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartsGreetingPermissionNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, so parent is only used to resolve layout
    // params, and attachment happens below through addView. If attachToParent is true and parent
    // is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.parts_greeting_permission_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartsGreetingPermissionNotificationBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the child that was
    // missing.
    int id;
    // Labeled block: each failed lookup breaks out to the error path below and skips the
    // constructor call.
    missingId: {
      id = R.id.alarmImage;
      AppCompatImageView alarmImage = ViewBindings.findChildViewById(rootView, id);
      if (alarmImage == null) {
        break missingId;
      }

      id = R.id.alarmText;
      AppCompatTextView alarmText = ViewBindings.findChildViewById(rootView, id);
      if (alarmText == null) {
        break missingId;
      }

      id = R.id.bellImage;
      AppCompatImageView bellImage = ViewBindings.findChildViewById(rootView, id);
      if (bellImage == null) {
        break missingId;
      }

      id = R.id.bellText;
      AppCompatTextView bellText = ViewBindings.findChildViewById(rootView, id);
      if (bellText == null) {
        break missingId;
      }

      id = R.id.noticeText;
      AppCompatTextView noticeText = ViewBindings.findChildViewById(rootView, id);
      if (noticeText == null) {
        break missingId;
      }

      id = R.id.permissionImage;
      AppCompatImageView permissionImage = ViewBindings.findChildViewById(rootView, id);
      if (permissionImage == null) {
        break missingId;
      }

      id = R.id.thunderImage;
      AppCompatImageView thunderImage = ViewBindings.findChildViewById(rootView, id);
      if (thunderImage == null) {
        break missingId;
      }

      id = R.id.thunderText;
      AppCompatTextView thunderText = ViewBindings.findChildViewById(rootView, id);
      if (thunderText == null) {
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

      // Reached only when all ten lookups succeeded. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new PartsGreetingPermissionNotificationBinding((ConstraintLayout) rootView, alarmImage,
          alarmText, bellImage, bellText, noticeText, permissionImage, thunderImage, thunderText,
          titleText, topGuide);
    }
    // getResourceName turns the numeric ID into its resource name for the message. For example, a
    // missing bellText is reported by that child's name rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
