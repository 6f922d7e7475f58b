/*
 * Wraps the program-detail layout in an object whose final fields hold its required views, so
 * callers reach them without repeated id lookups. Both inflate overloads end in bind, and bind is
 * the only caller of the private constructor, so every instance has passed the presence check for
 * each looked-up view. bind looks the views up one at a time, stops at the first one that is
 * missing, and turns its id into a resource name for the exception. The error panel is held as its
 * own nested binding. The root is held twice, once as rootView and once as programLayout.
 */
package com.branodex.android.feature.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.branodex.android.databinding.ViewLoadingErrorBinding;
import com.branodex.android.feature.audio.R;
import com.branodex.android.feature.audio_setting_follow.AudioFollowButton;

public final class FragmentAudioProgramDetailBinding implements ViewBinding {
  /**
   * This is the same object as programLayout; it stays private and is exposed only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatImageButton backButton;

  @NonNull
  public final CollapsingToolbarLayout collapsingLayout;

  /**
   * This is a binding rather than a View. The error panel's own child views are reached through
   * it, and its root is the view found under R.id.errorView.
   */
  @NonNull
  public final ViewLoadingErrorBinding errorView;

  @NonNull
  public final AudioFollowButton followButton;

  @NonNull
  public final CardView imageCard;

  @NonNull
  public final ConstraintLayout imageLayout;

  @NonNull
  public final AppCompatTextView performerText;

  /**
   * This is not a separate child: bind fills it with the root view, so it is the same instance
   * that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout programLayout;

  @NonNull
  public final AppCompatImageView pushImage;

  @NonNull
  public final ConstraintLayout pushLayout;

  @NonNull
  public final ProgressBar pushProgressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final AppCompatImageView thumbnailImage;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView toolBarText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this, after every looked-up argument has passed its null check, which is what
   * lets each field be marked non-null.
   */
  private FragmentAudioProgramDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull AppCompatImageButton backButton,
      @NonNull CollapsingToolbarLayout collapsingLayout, @NonNull ViewLoadingErrorBinding errorView,
      @NonNull AudioFollowButton followButton, @NonNull CardView imageCard,
      @NonNull ConstraintLayout imageLayout, @NonNull AppCompatTextView performerText,
      @NonNull ConstraintLayout programLayout, @NonNull AppCompatImageView pushImage,
      @NonNull ConstraintLayout pushLayout, @NonNull ProgressBar pushProgressBar,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull AppCompatImageView thumbnailImage, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView toolBarText, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.backButton = backButton;
    this.collapsingLayout = collapsingLayout;
    this.errorView = errorView;
    this.followButton = followButton;
    this.imageCard = imageCard;
    this.imageLayout = imageLayout;
    this.performerText = performerText;
    this.programLayout = programLayout;
    this.pushImage = pushImage;
    this.pushLayout = pushLayout;
    this.pushProgressBar = pushProgressBar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.thumbnailImage = thumbnailImage;
    this.titleText = titleText;
    this.toolBarText = toolBarText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAudioProgramDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is attached nowhere and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAudioProgramDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params for the root. The
    // false here keeps the returned View as the layout's own root, and attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.fragment_audio_program_detail, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws NullPointerException if the inflated layout lacks a required view, so the
    // failure surfaces at inflation rather than on first use of a field.
    return bind(root);
  }

  @NonNull
  public static FragmentAudioProgramDetailBinding bind(@NonNull View rootView) {
    // Any view that is not found breaks out with its id, which is reported below.
    int id;
    // Each lookup assigns id before searching, so at any break id names the view that was missing.
    // Lookups run in field order, and only the first missing view is reported.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.backButton;
      AppCompatImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.collapsingLayout;
      CollapsingToolbarLayout collapsingLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingLayout == null) {
        break missingId;
      }

      // The panel is found as a plain View and then wrapped, which hands the lookups inside it to
      // ViewLoadingErrorBinding.bind before the remaining views here are searched.
      id = R.id.errorView;
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      ViewLoadingErrorBinding binding_errorView = ViewLoadingErrorBinding.bind(errorView);

      id = R.id.followButton;
      AudioFollowButton followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.imageCard;
      CardView imageCard = ViewBindings.findChildViewById(rootView, id);
      if (imageCard == null) {
        break missingId;
      }

      id = R.id.imageLayout;
      ConstraintLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.performerText;
      AppCompatTextView performerText = ViewBindings.findChildViewById(rootView, id);
      if (performerText == null) {
        break missingId;
      }

      // The root is cast rather than searched for because it is programLayout itself. A root that
      // is not a ConstraintLayout fails here with ClassCastException, before any later lookup
      // runs.
      ConstraintLayout programLayout = (ConstraintLayout) rootView;

      id = R.id.pushImage;
      AppCompatImageView pushImage = ViewBindings.findChildViewById(rootView, id);
      if (pushImage == null) {
        break missingId;
      }

      id = R.id.pushLayout;
      ConstraintLayout pushLayout = ViewBindings.findChildViewById(rootView, id);
      if (pushLayout == null) {
        break missingId;
      }

      id = R.id.pushProgressBar;
      ProgressBar pushProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (pushProgressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.thumbnailImage;
      AppCompatImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      id = R.id.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toolBarText;
      AppCompatTextView toolBarText = ViewBindings.findChildViewById(rootView, id);
      if (toolBarText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when no lookup broke out. The root is cast again for the private rootView
      // field.
      return new FragmentAudioProgramDetailBinding((ConstraintLayout) rootView, appBar, backButton,
          collapsingLayout, binding_errorView, followButton, imageCard, imageLayout, performerText,
          programLayout, pushImage, pushLayout, pushProgressBar, recyclerView, refreshLayout,
          thumbnailImage, titleText, toolBarText, toolbar);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
