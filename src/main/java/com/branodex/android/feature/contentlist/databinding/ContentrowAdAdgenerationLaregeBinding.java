/*
 * View binding for the contentrow_ad_adgeneration_larege layout, whose root must be a
 * ConstraintLayout. inflate() builds the view tree and passes the root to bind(). bind() resolves
 * five required children by ID in a fixed order, one of them a FrameLayout container. The first
 * child that cannot be found stops binding with a NullPointerException carrying that ID's resource
 * name.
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

public final class ContentrowAdAdgenerationLaregeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView adLabel;

  @NonNull
  public final FrameLayout adgContainer;

  @NonNull
  public final ImageView iMark;

  @NonNull
  public final TextView subtext;

  @NonNull
  public final TextView title;

  private ContentrowAdAdgenerationLaregeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView adLabel, @NonNull FrameLayout adgContainer, @NonNull ImageView iMark,
      @NonNull TextView subtext, @NonNull TextView title) {
    this.rootView = rootView;
    this.adLabel = adLabel;
    this.adgContainer = adgContainer;
    this.iMark = iMark;
    this.subtext = subtext;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentrowAdAdgenerationLaregeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentrowAdAdgenerationLaregeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params. A true attachToParent adds the
    // root afterward through addView and therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.contentrow_ad_adgeneration_larege, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentrowAdAdgenerationLaregeBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup, so the message after a break names the first missing
    // child.
    int id;
    // A null result at any step breaks to the throw below. Only when all five lookups succeed is
    // the binding returned.
    missingId: {
      id = R.id.adLabel;
      TextView adLabel = ViewBindings.findChildViewById(rootView, id);
      if (adLabel == null) {
        break missingId;
      }

      // The lookup's result is assigned as FrameLayout, so a view of another type under this ID
      // fails with ClassCastException rather than the missing-view error.
      id = R.id.adgContainer;
      FrameLayout adgContainer = ViewBindings.findChildViewById(rootView, id);
      if (adgContainer == null) {
        break missingId;
      }

      id = R.id.iMark;
      ImageView iMark = ViewBindings.findChildViewById(rootView, id);
      if (iMark == null) {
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

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ContentrowAdAdgenerationLaregeBinding((ConstraintLayout) rootView, adLabel,
          adgContainer, iMark, subtext, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
