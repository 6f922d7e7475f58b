/*
 * Binds the views of the dialog_popup layout into typed fields so callers avoid repeated lookups.
 * A caller either inflates the layout through one of the inflate overloads, which both end in
 * bind, or passes an already inflated root straight to bind. bind looks up six child views by id
 * in a fixed order and throws a NullPointerException naming the first id it cannot find. Otherwise
 * it wraps the root, cast to ConstraintLayout, together with those views in an immutable holder.
 */
package com.branodex.android.feature.popup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.popup.R;

public final class DialogPopupBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts whatever root it receives to ConstraintLayout, so a root
   * of another type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Kept as the unexpanded stub; bind only checks that it exists and never inflates it.
   */
  @NonNull
  public final ViewStub buttonGuide;

  @NonNull
  public final ConstraintLayout buttonLayout;

  @NonNull
  public final CardView card;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final Button submitButton;

  private DialogPopupBinding(@NonNull ConstraintLayout rootView, @NonNull ViewStub buttonGuide,
      @NonNull ConstraintLayout buttonLayout, @NonNull CardView card,
      @NonNull AppCompatImageButton closeButton, @NonNull AppCompatImageView image,
      @NonNull Button submitButton) {
    this.rootView = rootView;
    this.buttonGuide = buttonGuide;
    this.buttonLayout = buttonLayout;
    this.card = card;
    this.closeButton = closeButton;
    this.image = image;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that attaching happens below through addView, while a given parent
    // still supplies layout params for the root.
    View root = inflater.inflate(R.layout.dialog_popup, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPopupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // Each step stores its id before searching, so after a break id still holds the failing one;
    // if card is absent, for example, the message names card's resource and closeButton, image and
    // submitButton are never searched.
    missingId: {
      id = R.id.buttonGuide;
      ViewStub buttonGuide = ViewBindings.findChildViewById(rootView, id);
      if (buttonGuide == null) {
        break missingId;
      }

      id = R.id.buttonLayout;
      ConstraintLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.closeButton;
      AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // Reached only when all six lookups returned a view.
      return new DialogPopupBinding((ConstraintLayout) rootView, buttonGuide, buttonLayout, card,
          closeButton, image, submitButton);
    }
    // Turns the integer id into its full resource name for the message; Resources throws
    // NotFoundException instead if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
