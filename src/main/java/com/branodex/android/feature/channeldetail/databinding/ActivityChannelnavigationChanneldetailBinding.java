/*
 * Holds typed references to the views of the channel detail layout. inflate creates the layout
 * from its resource and hands the root to bind. bind looks up each required view by ID beneath the
 * root and fails with the name of the first ID it cannot find. When every view is found, it
 * returns a binding in which the root and the channel detail container are the same view.
 */
package com.branodex.android.feature.channeldetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.branodex.android.feature.channeldetail.R;

public final class ActivityChannelnavigationChanneldetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AppCompatImageView banner;

  @NonNull
  public final ConstraintLayout bottomButtonLayout;

  /**
   * Refers to the root view itself rather than a child, because bind casts the root for this
   * field.
   */
  @NonNull
  public final ConstraintLayout channelDetailContainer;

  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final TextView description;

  @NonNull
  public final Button followButton;

  @NonNull
  public final ProgressBar followingProgress;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView titleLogo;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final Button unfollowButton;

  private ActivityChannelnavigationChanneldetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull AppCompatImageView banner,
      @NonNull ConstraintLayout bottomButtonLayout,
      @NonNull ConstraintLayout channelDetailContainer, @NonNull CoordinatorLayout container,
      @NonNull TextView description, @NonNull Button followButton,
      @NonNull ProgressBar followingProgress, @NonNull RecyclerView list,
      @NonNull ProgressBar progressBar, @NonNull ImageView titleLogo, @NonNull TextView titleText,
      @NonNull Toolbar toolbar, @NonNull CollapsingToolbarLayout toolbarLayout,
      @NonNull Button unfollowButton) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.banner = banner;
    this.bottomButtonLayout = bottomButtonLayout;
    this.channelDetailContainer = channelDetailContainer;
    this.container = container;
    this.description = description;
    this.followButton = followButton;
    this.followingProgress = followingProgress;
    this.list = list;
    this.progressBar = progressBar;
    this.titleLogo = titleLogo;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.unfollowButton = unfollowButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that bind received, not a wrapper.
    return rootView;
  }

  @NonNull
  public static ActivityChannelnavigationChanneldetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout parameters on the layout's root element are not applied
    // and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChannelnavigationChanneldetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the parent can still supply layout parameters
    // while the add is done explicitly below.
    View root = inflater.inflate(R.layout.activity_channelnavigation_channeldetail, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; with a null parent this line
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChannelnavigationChanneldetailBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id first and then breaks out of this labeled block on a null result, so
    // after the block id still names the view that was not found; for example, if titleLogo is
    // absent, the nine earlier lookups pass and id holds R.id.titleLogo.
    missingId: {
      id = R.id.appBarLayout;
      // Lookups run in a fixed order, so when several views are missing, only the first one in
      // this order is reported.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.banner;
      AppCompatImageView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.bottomButtonLayout;
      ConstraintLayout bottomButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonLayout == null) {
        break missingId;
      }

      // Casts the root itself with no lookup; a root that is not a ConstraintLayout fails here
      // with a ClassCastException instead of the missing-view error.
      ConstraintLayout channelDetailContainer = (ConstraintLayout) rootView;

      id = R.id.container;
      CoordinatorLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.followButton;
      Button followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.followingProgress;
      ProgressBar followingProgress = ViewBindings.findChildViewById(rootView, id);
      if (followingProgress == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.titleLogo;
      ImageView titleLogo = ViewBindings.findChildViewById(rootView, id);
      if (titleLogo == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.unfollowButton;
      Button unfollowButton = ViewBindings.findChildViewById(rootView, id);
      if (unfollowButton == null) {
        break missingId;
      }

      // Reached only when all fourteen child lookups succeeded; the root is passed twice, as
      // rootView and as channelDetailContainer.
      return new ActivityChannelnavigationChanneldetailBinding((ConstraintLayout) rootView,
          appBarLayout, banner, bottomButtonLayout, channelDetailContainer, container, description,
          followButton, followingProgress, list, progressBar, titleLogo, titleText, toolbar,
          toolbarLayout, unfollowButton);
    }
    // Resolves the last assigned ID to its full resource name so the message identifies which view
    // in the layout is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Leaves bind before any binding exists, so a partly filled binding is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
