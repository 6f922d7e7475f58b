/*
 * Collects the greeting screen's views from the fragment_greeting layout into one object with a
 * final field per view. The children include several text views, a logo image, a guideline and a
 * next button. Instances are created only through inflate, which turns the layout resource into
 * views, and bind, which resolves each required id in field-name order. bind aborts with a
 * NullPointerException that names the first absent id, so an instance exists only when every view
 * was found. The top ConstraintLayout is kept as the private root that getRoot returns, and is
 * also published as welcomeLayout.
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

public final class FragmentGreetingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView agreeText;

  @NonNull
  public final View bottomView;

  @NonNull
  public final AppCompatTextView commaText;

  @NonNull
  public final AppCompatTextView descriptionText;

  @NonNull
  public final AppCompatTextView endText;

  @NonNull
  public final AppCompatImageView logoImage;

  @NonNull
  public final AppCompatButton nextButton;

  @NonNull
  public final AppCompatTextView privacyPolicyText;

  @NonNull
  public final AppCompatTextView termsText;

  @NonNull
  public final Guideline titleGuide;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Unlike the other view fields, this one is not looked up by id; it is the root view itself, so
   * it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout welcomeLayout;

  /**
   * Private; only bind calls it, after every argument has been checked for null.
   */
  private FragmentGreetingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView agreeText, @NonNull View bottomView,
      @NonNull AppCompatTextView commaText, @NonNull AppCompatTextView descriptionText,
      @NonNull AppCompatTextView endText, @NonNull AppCompatImageView logoImage,
      @NonNull AppCompatButton nextButton, @NonNull AppCompatTextView privacyPolicyText,
      @NonNull AppCompatTextView termsText, @NonNull Guideline titleGuide,
      @NonNull AppCompatTextView titleText, @NonNull ConstraintLayout welcomeLayout) {
    this.rootView = rootView;
    this.agreeText = agreeText;
    this.bottomView = bottomView;
    this.commaText = commaText;
    this.descriptionText = descriptionText;
    this.endText = endText;
    this.logoImage = logoImage;
    this.nextButton = nextButton;
    this.privacyPolicyText = privacyPolicyText;
    this.termsText = termsText;
    this.titleGuide = titleGuide;
    this.titleText = titleText;
    this.welcomeLayout = welcomeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGreetingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root has no layout params from a container and is not attached;
    // the caller adds getRoot wherever the screen is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGreetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root, which bind expects
    // to be a ConstraintLayout. With true, it would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_greeting, parent, false);
    if (attachToParent) {
      // Relies on parent being non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGreetingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.agreeText;
      // Lookups run in the same order as the constructor parameters. Reordering these blocks
      // changes which id is reported when several views are missing, but not whether bind
      // succeeds.
      AppCompatTextView agreeText = ViewBindings.findChildViewById(rootView, id);
      if (agreeText == null) {
        break missingId;
      }

      id = R.id.bottomView;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.commaText;
      AppCompatTextView commaText = ViewBindings.findChildViewById(rootView, id);
      if (commaText == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      AppCompatTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.endText;
      AppCompatTextView endText = ViewBindings.findChildViewById(rootView, id);
      if (endText == null) {
        break missingId;
      }

      id = R.id.logoImage;
      AppCompatImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.nextButton;
      AppCompatButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.privacyPolicyText;
      AppCompatTextView privacyPolicyText = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyText == null) {
        break missingId;
      }

      id = R.id.termsText;
      AppCompatTextView termsText = ViewBindings.findChildViewById(rootView, id);
      if (termsText == null) {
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

      // Comes after all the child lookups, so a root of the wrong type is only noticed once every
      // id has been found. The cast then throws ClassCastException rather than the missing-id
      // error.
      ConstraintLayout welcomeLayout = (ConstraintLayout) rootView;

      // The root is cast a second time for the private field, so rootView and welcomeLayout refer
      // to one object.
      return new FragmentGreetingBinding((ConstraintLayout) rootView, agreeText, bottomView,
          commaText, descriptionText, endText, logoImage, nextButton, privacyPolicyText, termsText,
          titleGuide, titleText, welcomeLayout);
    }
    // For example, a layout lacking both termsText and titleText breaks at termsText first, so
    // only termsText's resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
