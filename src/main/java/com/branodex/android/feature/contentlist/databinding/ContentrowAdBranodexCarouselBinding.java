/*
 * Gives typed access to the carousel ad card layout: its MaterialCardView root, two nested
 * container layouts, an image and a title. Both inflate overloads inflate the layout and hand the
 * result to bind, which also accepts a view inflated elsewhere. bind looks up container, image,
 * innerContainer and title in that order. It either returns a binding with every field set or
 * throws, naming the first id it could not find.
 */
package com.branodex.android.feature.contentlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.branodex.android.feature.contentlist.R;

/**
 * Holds the views of R.layout.contentrow_ad_branodex_carousel. The root is a MaterialCardView, and
 * getRoot returns it with that type.
 */
public final class ContentrowAdBranodexCarouselBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ConstraintLayout innerContainer;

  /**
   * Typed as AppCompatTextView, unlike the TextView titles of the other rows, so the view with
   * this id must be that class or a subclass.
   */
  @NonNull
  public final AppCompatTextView title;

  private ContentrowAdBranodexCarouselBinding(@NonNull MaterialCardView rootView,
      @NonNull LinearLayout container, @NonNull ImageView image,
      @NonNull ConstraintLayout innerContainer, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.container = container;
    this.image = image;
    this.innerContainer = innerContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentrowAdBranodexCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the card is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentrowAdBranodexCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params while attach stays false; the card is
    // then added by hand, which fails if parent is null.
    View root = inflater.inflate(R.layout.contentrow_ad_branodex_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ContentrowAdBranodexCarouselBinding.bind(root);
  }

  @NonNull
  public static ContentrowAdBranodexCarouselBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Breaking out skips the return below and lands on the exception. A layout lacking only
    // innerContainer fails on the third lookup, and title is never searched.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.innerContainer;
      ConstraintLayout innerContainer = ViewBindings.findChildViewById(rootView, id);
      if (innerContainer == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must really be a MaterialCardView for this cast to succeed; a different root type
      // throws ClassCastException here.
      return new ContentrowAdBranodexCarouselBinding((MaterialCardView) rootView, container, image,
          innerContainer, title);
    }
    // getResourceName gives the full package:type/entry name of the id that failed, which is
    // appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
