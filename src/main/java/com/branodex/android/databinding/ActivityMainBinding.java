/*
 * Binds the activity_main layout, exposing the tab buttons, content containers, a coordinator,
 * layout guides and an error view from its ConstraintLayout root. The inflate methods inflate the
 * layout detached, optionally add it to a parent, and hand the root to bind. bind resolves every
 * child by ID in declaration order and stops at the first missing one, throwing a
 * NullPointerException with that ID's resource name. drawerLayout is the root itself rather than a
 * looked-up child. mainErrorView is not a plain view: it is wrapped in its own nested binding for
 * the included layout.
 */
package com.branodex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final View channelNavigationBackground;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final TextView couponBtn;

  /**
   * Refers to the same object as rootView, since bind assigns the cast root to it.
   */
  @NonNull
  public final ConstraintLayout drawerLayout;

  @NonNull
  public final TextView fortuneBtn;

  /**
   * Holds a nested binding, so views of the included error layout are reached through this object
   * rather than through a View field.
   */
  @NonNull
  public final IncludeLoadingCharacterErrorViewBinding mainErrorView;

  @NonNull
  public final TextView menuBtn;

  @NonNull
  public final Guideline newCenterGuide;

  @NonNull
  public final AppCompatImageView newImage;

  @NonNull
  public final TextView newsBtn;

  @NonNull
  public final ConstraintLayout tabContainer;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomDivider,
      @NonNull View channelNavigationBackground, @NonNull ConstraintLayout container,
      @NonNull FrameLayout contentContainer, @NonNull CoordinatorLayout coordinator,
      @NonNull TextView couponBtn, @NonNull ConstraintLayout drawerLayout,
      @NonNull TextView fortuneBtn, @NonNull IncludeLoadingCharacterErrorViewBinding mainErrorView,
      @NonNull TextView menuBtn, @NonNull Guideline newCenterGuide,
      @NonNull AppCompatImageView newImage, @NonNull TextView newsBtn,
      @NonNull ConstraintLayout tabContainer) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.channelNavigationBackground = channelNavigationBackground;
    this.container = container;
    this.contentContainer = contentContainer;
    this.coordinator = coordinator;
    this.couponBtn = couponBtn;
    this.drawerLayout = drawerLayout;
    this.fortuneBtn = fortuneBtn;
    this.mainErrorView = mainErrorView;
    this.menuBtn = menuBtn;
    this.newCenterGuide = newCenterGuide;
    this.newImage = newImage;
    this.newsBtn = newsBtn;
    this.tabContainer = tabContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root instead of the parent, so bind
    // always receives this layout's own root.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup so that, after a break, it names the view that could not be
    // found.
    missingId: {
      id = R.id.bottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.channelNavigationBackground;
      View channelNavigationBackground = ViewBindings.findChildViewById(rootView, id);
      if (channelNavigationBackground == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.couponBtn;
      TextView couponBtn = ViewBindings.findChildViewById(rootView, id);
      if (couponBtn == null) {
        break missingId;
      }

      // No ID lookup happens here and id is not updated, so a root that is not a ConstraintLayout
      // fails with a ClassCastException rather than the missing-view error.
      ConstraintLayout drawerLayout = (ConstraintLayout) rootView;

      id = R.id.fortuneBtn;
      TextView fortuneBtn = ViewBindings.findChildViewById(rootView, id);
      if (fortuneBtn == null) {
        break missingId;
      }

      id = R.id.mainErrorView;
      // The included layout is first found as a plain View, and only then wrapped in its binding.
      View mainErrorView = ViewBindings.findChildViewById(rootView, id);
      if (mainErrorView == null) {
        break missingId;
      }
      // The nested bind performs its own checks, so a problem inside the included layout surfaces
      // as an exception from that class, not through the missingId path here.
      IncludeLoadingCharacterErrorViewBinding binding_mainErrorView = IncludeLoadingCharacterErrorViewBinding.bind(mainErrorView);

      id = R.id.menuBtn;
      TextView menuBtn = ViewBindings.findChildViewById(rootView, id);
      if (menuBtn == null) {
        break missingId;
      }

      // The Guideline is bound and required like the other views, so removing it from the layout
      // makes bind throw.
      id = R.id.newCenterGuide;
      Guideline newCenterGuide = ViewBindings.findChildViewById(rootView, id);
      if (newCenterGuide == null) {
        break missingId;
      }

      id = R.id.newImage;
      AppCompatImageView newImage = ViewBindings.findChildViewById(rootView, id);
      if (newImage == null) {
        break missingId;
      }

      id = R.id.newsBtn;
      TextView newsBtn = ViewBindings.findChildViewById(rootView, id);
      if (newsBtn == null) {
        break missingId;
      }

      id = R.id.tabContainer;
      ConstraintLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order; several share a type, such as
      // TextView and ConstraintLayout, so a swap would still compile.
      return new ActivityMainBinding((ConstraintLayout) rootView, bottomDivider,
          channelNavigationBackground, container, contentContainer, coordinator, couponBtn,
          drawerLayout, fortuneBtn, binding_mainErrorView, menuBtn, newCenterGuide, newImage,
          newsBtn, tabContainer);
    }
    // Only reached after a break, when id holds the ID of the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
