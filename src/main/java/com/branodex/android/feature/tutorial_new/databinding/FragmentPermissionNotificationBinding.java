/*
 * Holds typed references to the views of the fragment_permission_notification layout, so callers
 * can reach them without their own lookups. Callers either use one of the two inflate methods,
 * which both end in bind, or pass an already inflated root to bind directly. bind looks up each
 * required child in a fixed order and builds the binding only when all of them are found.
 * Otherwise it throws, naming the first missing id. The fields are final, so a binding keeps
 * referring to the views found at bind time.
 */
package com.branodex.android.feature.tutorial_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.tutorial_new.R;

public final class FragmentPermissionNotificationBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores this same ConstraintLayout object here and in
   * permissionLayout.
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
  public final View bottomView;

  @NonNull
  public final AppCompatButton nextButton;

  @NonNull
  public final AppCompatTextView noticeText;

  @NonNull
  public final AppCompatImageView permissionImage;

  /**
   * This is the root itself, not a child of it, so it is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout permissionLayout;

  @NonNull
  public final AppCompatImageView thunderImage;

  @NonNull
  public final AppCompatTextView thunderText;

  @NonNull
  public final Guideline titleGuide;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Private so instances come only from bind, which passes arguments only after each one has been
   * found non-null.
   */
  private FragmentPermissionNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView alarmImage, @NonNull AppCompatTextView alarmText,
      @NonNull AppCompatImageView bellImage, @NonNull AppCompatTextView bellText,
      @NonNull View bottomView, @NonNull AppCompatButton nextButton,
      @NonNull AppCompatTextView noticeText, @NonNull AppCompatImageView permissionImage,
      @NonNull ConstraintLayout permissionLayout, @NonNull AppCompatImageView thunderImage,
      @NonNull AppCompatTextView thunderText, @NonNull Guideline titleGuide,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.alarmImage = alarmImage;
    this.alarmText = alarmText;
    this.bellImage = bellImage;
    this.bellText = bellText;
    this.bottomView = bottomView;
    this.nextButton = nextButton;
    this.noticeText = noticeText;
    this.permissionImage = permissionImage;
    this.permissionLayout = permissionLayout;
    this.thunderImage = thunderImage;
    this.thunderText = thunderText;
    this.titleGuide = titleGuide;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPermissionNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPermissionNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. A non-null parent only supplies layout params for the
    // root, and attaching is done below by hand, so the same root reaches bind either way.
    View root = inflater.inflate(R.layout.fragment_permission_notification, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPermissionNotificationBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id into id before searching and breaks out of this block on null, so
    // after the block id names the first view that was not found.
    missingId: {
      id = R.id.alarmImage;
      // findChildViewById searches the root's children rather than the root itself, which is why
      // permissionLayout is taken by a cast further down.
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

      id = R.id.bottomView;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.nextButton;
      AppCompatButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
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

      // No lookup is needed because this view is the root. Throws ClassCastException if the
      // inflated root is not a ConstraintLayout.
      ConstraintLayout permissionLayout = (ConstraintLayout) rootView;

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

      id = R.id.titleGuide;
      Guideline titleGuide = ViewBindings.findChildViewById(rootView, id);
      if (titleGuide == null) {
        break missingId;
      }

      id = R.id.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned a view.
      return new FragmentPermissionNotificationBinding((ConstraintLayout) rootView, alarmImage,
          alarmText, bellImage, bellText, bottomView, nextButton, noticeText, permissionImage,
          permissionLayout, thunderImage, thunderText, titleGuide, titleText);
    }
    // For example, if bellText is absent, the checks for alarmImage, alarmText and bellImage pass
    // and bellText fails while id still holds R.id.bellText, so the message ends with a name of
    // the form package:id/bellText. Later ids are not checked, so each call reports only one
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
