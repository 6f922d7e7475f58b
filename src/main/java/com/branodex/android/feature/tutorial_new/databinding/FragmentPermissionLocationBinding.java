/*
 * Gives the location-permission screen typed access to the views of the
 * fragment_permission_location layout: images, texts, a guideline and a next button, each in a
 * final field. inflate creates the view tree from the layout resource and hands its top view to
 * bind. bind finds each required child by id, in the same order as the constructor parameters, and
 * stops at the first one that is absent, throwing with that id's resource name. The top
 * ConstraintLayout serves both as the private root behind getRoot and as the public
 * permissionLayout field.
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

public final class FragmentPermissionLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomView;

  @NonNull
  public final AppCompatImageView centerImage;

  @NonNull
  public final AppCompatButton nextButton;

  @NonNull
  public final AppCompatTextView noticeText;

  /**
   * Same object as the private root; bind takes it from rootView instead of looking it up by id.
   */
  @NonNull
  public final ConstraintLayout permissionLayout;

  @NonNull
  public final AppCompatImageView rainImage;

  @NonNull
  public final AppCompatTextView rainText;

  @NonNull
  public final AppCompatImageView sunnyImage;

  @NonNull
  public final AppCompatTextView sunnyText;

  @NonNull
  public final Guideline titleGuide;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Private constructor; reached only from bind once every view reference has been found.
   */
  private FragmentPermissionLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomView, @NonNull AppCompatImageView centerImage,
      @NonNull AppCompatButton nextButton, @NonNull AppCompatTextView noticeText,
      @NonNull ConstraintLayout permissionLayout, @NonNull AppCompatImageView rainImage,
      @NonNull AppCompatTextView rainText, @NonNull AppCompatImageView sunnyImage,
      @NonNull AppCompatTextView sunnyText, @NonNull Guideline titleGuide,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.centerImage = centerImage;
    this.nextButton = nextButton;
    this.noticeText = noticeText;
    this.permissionLayout = permissionLayout;
    this.rainImage = rainImage;
    this.rainText = rainText;
    this.sunnyImage = sunnyImage;
    this.sunnyText = sunnyText;
    this.titleGuide = titleGuide;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPermissionLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root gets no container layout params and must be added to a
    // container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPermissionLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is this layout's root, not the parent; bind
    // casts that root to ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_permission_location, parent, false);
    if (attachToParent) {
      // Dereferences parent directly, so attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPermissionLocationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bottomView;
      // The search covers the views beneath rootView, so ids placed outside this tree are reported
      // as missing.
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.centerImage;
      AppCompatImageView centerImage = ViewBindings.findChildViewById(rootView, id);
      if (centerImage == null) {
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

      // Casting here means a root that is not a ConstraintLayout fails with ClassCastException
      // before the later ids are checked.
      ConstraintLayout permissionLayout = (ConstraintLayout) rootView;

      id = R.id.rainImage;
      AppCompatImageView rainImage = ViewBindings.findChildViewById(rootView, id);
      if (rainImage == null) {
        break missingId;
      }

      id = R.id.rainText;
      AppCompatTextView rainText = ViewBindings.findChildViewById(rootView, id);
      if (rainText == null) {
        break missingId;
      }

      id = R.id.sunnyImage;
      AppCompatImageView sunnyImage = ViewBindings.findChildViewById(rootView, id);
      if (sunnyImage == null) {
        break missingId;
      }

      id = R.id.sunnyText;
      AppCompatTextView sunnyText = ViewBindings.findChildViewById(rootView, id);
      if (sunnyText == null) {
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

      // Casts the root again for rootView, so rootView and permissionLayout stay one object.
      return new FragmentPermissionLocationBinding((ConstraintLayout) rootView, bottomView,
          centerImage, nextButton, noticeText, permissionLayout, rainImage, rainText, sunnyImage,
          sunnyText, titleGuide, titleText);
    }
    // For example, with both sunnyImage and sunnyText missing, the sunnyImage check breaks first,
    // so only sunnyImage's resource name, of the form package:id/sunnyImage, ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
