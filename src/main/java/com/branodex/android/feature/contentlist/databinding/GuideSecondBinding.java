/*
 * Holds typed references to the views of the guide_second layout: a ConstraintLayout root, exposed
 * again as containerSecond, plus an image view and a text view. Both inflate overloads end in
 * bind, and bind can also take a root inflated elsewhere. A returned binding always has every view
 * field set; otherwise bind throws.
 */
package com.branodex.android.feature.contentlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.contentlist.R;

public final class GuideSecondBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerSecond;

  @NonNull
  public final AppCompatImageView hintSecond;

  @NonNull
  public final TextView text;

  private GuideSecondBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerSecond, @NonNull AppCompatImageView hintSecond,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.containerSecond = containerSecond;
    this.hintSecond = hintSecond;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideSecondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters from it, and attachment is left
    // to the next step; with attachToParent true the parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.guide_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideSecondBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // containerSecond is the root itself, so the cast throws ClassCastException before any
      // lookup if the root is not a ConstraintLayout.
      ConstraintLayout containerSecond = (ConstraintLayout) rootView;

      id = R.id.hintSecond;
      AppCompatImageView hintSecond = ViewBindings.findChildViewById(rootView, id);
      if (hintSecond == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new GuideSecondBinding((ConstraintLayout) rootView, containerSecond, hintSecond, text);
    }
    // id still holds the last id tried: if hintSecond was found but text was not, the message
    // carries the resource name of R.id.text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
