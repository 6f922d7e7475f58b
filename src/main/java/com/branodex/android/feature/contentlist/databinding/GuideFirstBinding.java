/*
 * Holds typed references to the guide_first layout: its ConstraintLayout root, an image and a
 * text. inflate creates the tree and passes it to bind, which finds the two children and throws if
 * either is absent.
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

public final class GuideFirstBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, exposed under its own name; no ID lookup resolves it.
   */
  @NonNull
  public final ConstraintLayout containerFirst;

  @NonNull
  public final AppCompatImageView hintFirst;

  @NonNull
  public final TextView text;

  private GuideFirstBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerFirst, @NonNull AppCompatImageView hintFirst,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.containerFirst = containerFirst;
    this.hintFirst = hintFirst;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.guide_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideFirstBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with id holding that view's ID.
    int id;
    missingId: {
      // findChildViewById searches only below rootView and would never match the root, so the
      // container is taken by casting. A root that is not a ConstraintLayout throws
      // ClassCastException here, before any lookup.
      ConstraintLayout containerFirst = (ConstraintLayout) rootView;

      // Only hintFirst and text can raise the missing-view error. With both absent, the message
      // names hintFirst, which is checked first.
      id = R.id.hintFirst;
      AppCompatImageView hintFirst = ViewBindings.findChildViewById(rootView, id);
      if (hintFirst == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as containerFirst, so getRoot() and
      // containerFirst return the same view.
      return new GuideFirstBinding((ConstraintLayout) rootView, containerFirst, hintFirst, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
