/*
 * Binds the views of the dialog_image_preview layout, whose root is a ViewPagerVerticalSwipeLayout
 * holding a back arrow, a page label and a SafeViewPager. The inflate overloads load the layout
 * and defer to bind. bind finds each required child by ID and throws, naming the ID, on the first
 * one missing.
 */
package com.branodex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.R;
import com.branodex.android.presentation.view.custom.SafeViewPager;
import com.branodex.android.presentation.view.custom.ViewPagerVerticalSwipeLayout;

public final class DialogImagePreviewBinding implements ViewBinding {
  @NonNull
  private final ViewPagerVerticalSwipeLayout rootView;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final TextView pageDisplay;

  /**
   * Refers to the same object as rootView, since bind takes it from the root rather than from a
   * child lookup.
   */
  @NonNull
  public final ViewPagerVerticalSwipeLayout swipeLayout;

  @NonNull
  public final SafeViewPager viewPager;

  private DialogImagePreviewBinding(@NonNull ViewPagerVerticalSwipeLayout rootView,
      @NonNull ImageView backArrow, @NonNull TextView pageDisplay,
      @NonNull ViewPagerVerticalSwipeLayout swipeLayout, @NonNull SafeViewPager viewPager) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.pageDisplay = pageDisplay;
    this.swipeLayout = swipeLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ViewPagerVerticalSwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent shapes the root's LayoutParams, and attachment is left to addView below. addView
    // fails with a NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.dialog_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImagePreviewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.backArrow;
      ImageView backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.pageDisplay;
      TextView pageDisplay = ViewBindings.findChildViewById(rootView, id);
      if (pageDisplay == null) {
        break missingId;
      }

      // The root itself is the swipe layout, so it is cast instead of looked up; findChildViewById
      // searches only descendants and would not match the root. No id is set for this step, so it
      // can never be the one reported.
      ViewPagerVerticalSwipeLayout swipeLayout = (ViewPagerVerticalSwipeLayout) rootView;

      id = R.id.viewPager;
      SafeViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast at the swipe-layout step has already confirmed the root's type, so this cast
      // cannot fail.
      return new DialogImagePreviewBinding((ViewPagerVerticalSwipeLayout) rootView, backArrow,
          pageDisplay, swipeLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
