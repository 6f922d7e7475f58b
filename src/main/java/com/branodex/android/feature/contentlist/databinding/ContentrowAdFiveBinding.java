/*
 * Gives typed access to an ad row layout that holds a ConstraintLayout root with four text views,
 * an image and a FrameLayout. Its fields, lookup order and error handling match
 * ContentrowAdFiveLargeBinding; only the inflated layout resource differs. Both inflate overloads
 * end in bind. bind looks up the six ids one after another and returns a complete binding, or
 * throws for the first id it could not find.
 */
package com.branodex.android.feature.contentlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.contentlist.R;

/**
 * Each public field is a view found under the root during bind, and all six must be present for an
 * instance to exist.
 */
public final class ContentrowAdFiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView adLabel;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView iMark;

  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final TextView subtext;

  @NonNull
  public final TextView title;

  private ContentrowAdFiveBinding(@NonNull ConstraintLayout rootView, @NonNull TextView adLabel,
      @NonNull TextView description, @NonNull ImageView iMark,
      @NonNull FrameLayout imageContainer, @NonNull TextView subtext, @NonNull TextView title) {
    this.rootView = rootView;
    this.adLabel = adLabel;
    this.description = description;
    this.iMark = iMark;
    // imageContainer is a FrameLayout, a container the caller can fill, rather than an ImageView
    // like iMark.
    this.imageContainer = imageContainer;
    this.subtext = subtext;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentrowAdFiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the row is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentrowAdFiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attach stays false so the row root is what comes
    // back. The row is added manually afterwards, so attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.contentrow_ad_five, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ContentrowAdFiveBinding.bind(root);
  }

  @NonNull
  public static ContentrowAdFiveBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // The six lookups run in a fixed order, and the first null one breaks out to the exception.
    // For example, a layout missing both description and title reports only description, because
    // the search stops at the second lookup.
    missingId: {
      id = R.id.adLabel;
      TextView adLabel = ViewBindings.findChildViewById(rootView, id);
      if (adLabel == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.iMark;
      ImageView iMark = ViewBindings.findChildViewById(rootView, id);
      if (iMark == null) {
        break missingId;
      }

      id = R.id.imageContainer;
      // The view with this id must be a FrameLayout; a different class fails with a
      // ClassCastException on this assignment rather than producing the missing-view message.
      FrameLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.subtext;
      TextView subtext = ViewBindings.findChildViewById(rootView, id);
      if (subtext == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casting requires the root to be a ConstraintLayout.
      return new ContentrowAdFiveBinding((ConstraintLayout) rootView, adLabel, description, iMark,
          imageContainer, subtext, title);
    }
    // The id's full resource name, in package:type/entry form, becomes part of the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
