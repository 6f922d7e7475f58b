/*
 * Gives typed access to the tutorial activity layout: a back button, a skip text, a tab layout and
 * two inner constraint layouts under a ConstraintLayout root. inflate creates the layout and hands
 * the root to bind, and bind can also take a root inflated elsewhere. bind looks up five children
 * by id in a fixed order. It either returns a binding with every field set or throws, naming the
 * first absent id.
 */
package com.branodex.android.feature.tutorial_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.branodex.android.feature.tutorial_new.R;

public final class ActivityTutorialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton backButton;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ConstraintLayout pageLayout;

  @NonNull
  public final AppCompatTextView skipButton;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Refers to the root itself; bind fills it with the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout tutorialLayout;

  private ActivityTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton backButton, @NonNull ConstraintLayout bottomLayout,
      @NonNull ConstraintLayout pageLayout, @NonNull AppCompatTextView skipButton,
      @NonNull TabLayout tabLayout, @NonNull ConstraintLayout tutorialLayout) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bottomLayout = bottomLayout;
    this.pageLayout = pageLayout;
    this.skipButton = skipButton;
    this.tabLayout = tabLayout;
    this.tutorialLayout = tutorialLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout parameters from
    // it; attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTutorialBinding bind(@NonNull View rootView) {
    // Holds the id being searched at each step, so after a break it still names the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.backButton;
      AppCompatImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.pageLayout;
      ConstraintLayout pageLayout = ViewBindings.findChildViewById(rootView, id);
      if (pageLayout == null) {
        break missingId;
      }

      id = R.id.skipButton;
      AppCompatTextView skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The root cast comes after the child lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException only after all five children were found.
      ConstraintLayout tutorialLayout = (ConstraintLayout) rootView;

      return new ActivityTutorialBinding((ConstraintLayout) rootView, backButton, bottomLayout,
          pageLayout, skipButton, tabLayout, tutorialLayout);
    }
    // Example: if backButton and bottomLayout exist but pageLayout does not, id is R.id.pageLayout
    // here and its resource name ends the message; skipButton and tabLayout are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
