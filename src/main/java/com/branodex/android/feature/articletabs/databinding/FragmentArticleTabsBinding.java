/*
 * Holds typed references to the views of the article tabs fragment layout. inflate creates the
 * layout and passes its root to bind, which looks up every required child by ID and binds the
 * included error view as its own nested binding. The object is built only when all seven children
 * are present; otherwise bind throws, naming the first absent ID. The views are looked up once, so
 * callers read the fields instead of searching the hierarchy again.
 */
package com.branodex.android.feature.articletabs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.branodex.android.databinding.IncludeLoadingCharacterErrorViewBinding;
import com.branodex.android.feature.articletabs.R;
import com.branodex.android.presentation.modules.tabs.view.TabPager;
import com.branodex.android.ui.LockableViewPager;

public final class FragmentArticleTabsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose declared type is the layout's ConstraintLayout
   * root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a nested binding rather than a View because this entry is an included layout; its own
   * views are reached through this object.
   */
  @NonNull
  public final IncludeLoadingCharacterErrorViewBinding articleTabsErrorView;

  @NonNull
  public final FloatingActionButton channelNavigationButton;

  @NonNull
  public final Space negativeMargin;

  @NonNull
  public final ImageView newLabel;

  @NonNull
  public final TabPager tabPager;

  @NonNull
  public final ProgressBar tabsProgress;

  @NonNull
  public final LockableViewPager viewPager;

  private FragmentArticleTabsBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeLoadingCharacterErrorViewBinding articleTabsErrorView,
      @NonNull FloatingActionButton channelNavigationButton, @NonNull Space negativeMargin,
      @NonNull ImageView newLabel, @NonNull TabPager tabPager, @NonNull ProgressBar tabsProgress,
      @NonNull LockableViewPager viewPager) {
    this.rootView = rootView;
    this.articleTabsErrorView = articleTabsErrorView;
    this.channelNavigationButton = channelNavigationButton;
    this.negativeMargin = negativeMargin;
    this.newLabel = newLabel;
    this.tabPager = tabPager;
    this.tabsProgress = tabsProgress;
    this.viewPager = viewPager;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static FragmentArticleTabsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static FragmentArticleTabsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the root rather than the parent is returned,
    // and attaching is done by hand afterwards. parent must therefore be non-null when
    // attachToParent is true, or addView throws NullPointerException. Passing parent still lets
    // the inflater build matching layout params.
    View root = inflater.inflate(R.layout.fragment_article_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static FragmentArticleTabsBinding bind(@androidx.annotation.NonNull View rootView) {
    // id always holds the ID currently being looked up, so after a break it names the view that
    // was missing.
    int id;
    // Lookups run in field order, and the first absent view breaks out of the block. For example,
    // if only tabPager is missing, the four earlier lookups succeed, id is left at R.id.tabPager,
    // and the exception message ends with that resource's name.
    missingId: {
      id = R.id.articleTabsErrorView;
      View articleTabsErrorView = ViewBindings.findChildViewById(rootView, id);
      if (articleTabsErrorView == null) {
        break missingId;
      }
      // Binds the included layout's root into a nested binding before continuing with the
      // remaining lookups.
      IncludeLoadingCharacterErrorViewBinding binding_articleTabsErrorView = IncludeLoadingCharacterErrorViewBinding.bind(articleTabsErrorView);
      id = R.id.channelNavigationButton;
      FloatingActionButton channelNavigationButton = ViewBindings.findChildViewById(rootView, id);
      if (channelNavigationButton == null) {
        break missingId;
      }
      id = R.id.negativeMargin;
      Space negativeMargin = ViewBindings.findChildViewById(rootView, id);
      if (negativeMargin == null) {
        break missingId;
      }
      id = R.id.newLabel;
      ImageView newLabel = ViewBindings.findChildViewById(rootView, id);
      if (newLabel == null) {
        break missingId;
      }
      id = R.id.tabPager;
      TabPager tabPager = ViewBindings.findChildViewById(rootView, id);
      if (tabPager == null) {
        break missingId;
      }
      id = R.id.tabsProgress;
      ProgressBar tabsProgress = ViewBindings.findChildViewById(rootView, id);
      if (tabsProgress == null) {
        break missingId;
      }
      id = R.id.viewPager;
      LockableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      // The cast requires the root passed to bind to be a ConstraintLayout; any other root type
      // throws ClassCastException here, after all the children were found.
      return new FragmentArticleTabsBinding((ConstraintLayout) rootView,
          binding_articleTabsErrorView, channelNavigationButton, negativeMargin, newLabel, tabPager,
          tabsProgress, viewPager);
    }
    // getResourceName turns the numeric ID into its readable resource name for the message, and
    // throws Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
