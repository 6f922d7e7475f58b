/*
 * Inflates or wraps the tutorial activity layout and exposes its ConstraintLayout root along with
 * three required descendants as final fields. Both inflate overloads end in bind, which resolves
 * each child by ID in a fixed order and throws at the first one it cannot find, so a returned
 * binding never holds a null view. The root also serves as tutorialLayout, so that field and
 * getRoot() return the same object.
 */
package com.branodex.android.feature.tutorial_simplify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.branodex.android.feature.tutorial_simplify.R;

public final class ActivitySimplifyTutorialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ConstraintLayout pageLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ConstraintLayout tutorialLayout;

  private ActivitySimplifyTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomLayout, @NonNull ConstraintLayout pageLayout,
      @NonNull TabLayout tabLayout, @NonNull ConstraintLayout tutorialLayout) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.pageLayout = pageLayout;
    this.tabLayout = tabLayout;
    this.tutorialLayout = tutorialLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySimplifyTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySimplifyTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for the root while leaving
    // attachment to the branch below. When attachToParent is true, parent must be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_simplify_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySimplifyTutorialBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first miss, id holds the missing view's ID.
    int id;
    missingId: {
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

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // tutorialLayout is the root itself, not a looked-up child, so rootView must be a
      // ConstraintLayout or this cast throws ClassCastException.
      ConstraintLayout tutorialLayout = (ConstraintLayout) rootView;

      return new ActivitySimplifyTutorialBinding((ConstraintLayout) rootView, bottomLayout,
          pageLayout, tabLayout, tutorialLayout);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
