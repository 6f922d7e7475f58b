/*
 * Binds the layout_player_bottom layout, the bottom player area that FragmentPlayerBinding also
 * binds through its bottomPlayerLayout field. The inflate overloads build the tree and pass its
 * root to bind. bind checks eleven children in declaration order and passes them to the private
 * constructor, or throws a NullPointerException naming the first missing one. Because
 * FragmentPlayerBinding.bind calls this bind on its own child view, a failure here shows up while
 * binding the whole player fragment.
 */
package com.branodex.android.feature.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.branodex.android.feature.audio.R;

public final class LayoutPlayerBottomBinding implements ViewBinding {
  /**
   * No other field aliases this root, since every other field comes from a lookup below it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView bottomEpisodeTitleText;

  @NonNull
  public final CardView bottomImageCard;

  @NonNull
  public final AppCompatImageView bottomImageView;

  @NonNull
  public final AppCompatImageView bottomPlaybackImage;

  @NonNull
  public final ConstraintLayout bottomPlaybackLayout;

  @NonNull
  public final AppCompatTextView bottomProgramTitleText;

  @NonNull
  public final ConstraintLayout closeLayout;

  @NonNull
  public final ConstraintLayout expandLayout;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final ConstraintLayout lottieLayout;

  @NonNull
  public final ConstraintLayout progressLayout;

  /**
   * Reachable only through bind, which has already checked each argument for null.
   */
  private LayoutPlayerBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView bottomEpisodeTitleText, @NonNull CardView bottomImageCard,
      @NonNull AppCompatImageView bottomImageView, @NonNull AppCompatImageView bottomPlaybackImage,
      @NonNull ConstraintLayout bottomPlaybackLayout,
      @NonNull AppCompatTextView bottomProgramTitleText, @NonNull ConstraintLayout closeLayout,
      @NonNull ConstraintLayout expandLayout, @NonNull LottieAnimationView lottie,
      @NonNull ConstraintLayout lottieLayout, @NonNull ConstraintLayout progressLayout) {
    this.rootView = rootView;
    this.bottomEpisodeTitleText = bottomEpisodeTitleText;
    this.bottomImageCard = bottomImageCard;
    this.bottomImageView = bottomImageView;
    this.bottomPlaybackImage = bottomPlaybackImage;
    this.bottomPlaybackLayout = bottomPlaybackLayout;
    this.bottomProgramTitleText = bottomProgramTitleText;
    this.closeLayout = closeLayout;
    this.expandLayout = expandLayout;
    this.lottie = lottie;
    this.lottieLayout = lottieLayout;
    this.progressLayout = progressLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent, and the caller adds getRoot to a container. When this layout
   * is part of fragment_player this overload is not used, because that binding calls bind on the
   * child it has already inflated.
   */
  @NonNull
  public static LayoutPlayerBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayerBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The explicit addView below is the single place where the root joins parent; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_player_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches only below rootView. The first null result jumps out of the labelled
   * block with id still set, so the code after the block runs only on failure.
   */
  @NonNull
  public static LayoutPlayerBottomBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first child view that is missing.
    int id;
    missingId: {
      // Checks start here, so if both this view and lottie are missing, the message names
      // bottomEpisodeTitleText.
      id = R.id.bottomEpisodeTitleText;
      AppCompatTextView bottomEpisodeTitleText = ViewBindings.findChildViewById(rootView, id);
      if (bottomEpisodeTitleText == null) {
        break missingId;
      }

      id = R.id.bottomImageCard;
      CardView bottomImageCard = ViewBindings.findChildViewById(rootView, id);
      if (bottomImageCard == null) {
        break missingId;
      }

      id = R.id.bottomImageView;
      AppCompatImageView bottomImageView = ViewBindings.findChildViewById(rootView, id);
      if (bottomImageView == null) {
        break missingId;
      }

      id = R.id.bottomPlaybackImage;
      AppCompatImageView bottomPlaybackImage = ViewBindings.findChildViewById(rootView, id);
      if (bottomPlaybackImage == null) {
        break missingId;
      }

      id = R.id.bottomPlaybackLayout;
      ConstraintLayout bottomPlaybackLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomPlaybackLayout == null) {
        break missingId;
      }

      id = R.id.bottomProgramTitleText;
      AppCompatTextView bottomProgramTitleText = ViewBindings.findChildViewById(rootView, id);
      if (bottomProgramTitleText == null) {
        break missingId;
      }

      id = R.id.closeLayout;
      ConstraintLayout closeLayout = ViewBindings.findChildViewById(rootView, id);
      if (closeLayout == null) {
        break missingId;
      }

      id = R.id.expandLayout;
      ConstraintLayout expandLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandLayout == null) {
        break missingId;
      }

      id = R.id.lottie;
      // The generic lookup takes its target type from the variable, so a view with this id but of
      // another type fails with ClassCastException rather than the missing-view exception.
      LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      id = R.id.lottieLayout;
      ConstraintLayout lottieLayout = ViewBindings.findChildViewById(rootView, id);
      if (lottieLayout == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      ConstraintLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      // This cast is the only type check on the root; a root that is not a ConstraintLayout throws
      // ClassCastException after all eleven lookups succeed.
      return new LayoutPlayerBottomBinding((ConstraintLayout) rootView, bottomEpisodeTitleText,
          bottomImageCard, bottomImageView, bottomPlaybackImage, bottomPlaybackLayout,
          bottomProgramTitleText, closeLayout, expandLayout, lottie, lottieLayout, progressLayout);
    }
    // For a missing closeLayout, id equals R.id.closeLayout and the message ends with its resource
    // name in the form package:id/closeLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
