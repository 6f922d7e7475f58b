/*
 * Binds the views of the fragment_player layout into typed final fields, so callers can reach each
 * child without doing their own lookups. Either inflate overload builds the view tree and passes
 * its root to bind. bind finds each required child by id in a fixed order and hands all of them to
 * the private constructor. The bottom player area is bound through the nested
 * LayoutPlayerBottomBinding, so its own children are checked within the same bind call. A missing
 * child stops binding with a NullPointerException that names its id, so a returned instance has
 * every field set.
 */
package com.branodex.android.feature.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.audio.R;

public final class FragmentPlayerBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the value getRoot returns; it is the same object as
   * playerLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding rather than a View, so the bottom player's children are reached through
   * that binding's own fields, for example bottomPlayerLayout.lottie.
   */
  @NonNull
  public final LayoutPlayerBottomBinding bottomPlayerLayout;

  @NonNull
  public final Guideline buttonLine;

  @NonNull
  public final AppCompatImageButton collapseButton;

  @NonNull
  public final Guideline durationLine;

  @NonNull
  public final AppCompatTextView durationText;

  @NonNull
  public final FrameLayout episodeTitleLayout;

  @NonNull
  public final AppCompatTextView episodeTitleText;

  @NonNull
  public final ConstraintLayout fastForwardLayout;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatImageView playbackImage;

  @NonNull
  public final ConstraintLayout playbackLayout;

  /**
   * Holds the root view itself, not a child found by id.
   */
  @NonNull
  public final ConstraintLayout playerLayout;

  @NonNull
  public final Guideline positionLine;

  @NonNull
  public final AppCompatTextView positionText;

  @NonNull
  public final FrameLayout programTitleLayout;

  @NonNull
  public final AppCompatTextView programTitleText;

  @NonNull
  public final ConstraintLayout rewindLayout;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final Guideline seekLine;

  @NonNull
  public final AppCompatImageButton shareButton;

  @NonNull
  public final AppCompatButton speedButton;

  @NonNull
  public final Guideline textLine;

  @NonNull
  public final Guideline timeLine;

  @NonNull
  public final ConstraintLayout toolbarLayout;

  /**
   * Only bind calls this, and only after every argument has passed its null check, which is what
   * lets each field carry NonNull.
   */
  private FragmentPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutPlayerBottomBinding bottomPlayerLayout, @NonNull Guideline buttonLine,
      @NonNull AppCompatImageButton collapseButton, @NonNull Guideline durationLine,
      @NonNull AppCompatTextView durationText, @NonNull FrameLayout episodeTitleLayout,
      @NonNull AppCompatTextView episodeTitleText, @NonNull ConstraintLayout fastForwardLayout,
      @NonNull AppCompatImageView imageView, @NonNull AppCompatImageView playbackImage,
      @NonNull ConstraintLayout playbackLayout, @NonNull ConstraintLayout playerLayout,
      @NonNull Guideline positionLine, @NonNull AppCompatTextView positionText,
      @NonNull FrameLayout programTitleLayout, @NonNull AppCompatTextView programTitleText,
      @NonNull ConstraintLayout rewindLayout, @NonNull SeekBar seekBar, @NonNull Guideline seekLine,
      @NonNull AppCompatImageButton shareButton, @NonNull AppCompatButton speedButton,
      @NonNull Guideline textLine, @NonNull Guideline timeLine,
      @NonNull ConstraintLayout toolbarLayout) {
    this.rootView = rootView;
    this.bottomPlayerLayout = bottomPlayerLayout;
    this.buttonLine = buttonLine;
    this.collapseButton = collapseButton;
    this.durationLine = durationLine;
    this.durationText = durationText;
    this.episodeTitleLayout = episodeTitleLayout;
    this.episodeTitleText = episodeTitleText;
    this.fastForwardLayout = fastForwardLayout;
    this.imageView = imageView;
    this.playbackImage = playbackImage;
    this.playbackLayout = playbackLayout;
    this.playerLayout = playerLayout;
    this.positionLine = positionLine;
    this.positionText = positionText;
    this.programTitleLayout = programTitleLayout;
    this.programTitleText = programTitleText;
    this.rewindLayout = rewindLayout;
    this.seekBar = seekBar;
    this.seekLine = seekLine;
    this.shareButton = shareButton;
    this.speedButton = speedButton;
    this.textLine = textLine;
    this.timeLine = timeLine;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes are not resolved against a container
   * and the root is not attached; the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout attributes be resolved against it, but the tree is
    // always inflated detached; attaching happens through the explicit addView below, so bind
    // receives the same root either way.
    View root = inflater.inflate(R.layout.fragment_player, parent, false);
    // With attachToParent true, parent must be non-null here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child under rootView and returns a binding, or throws. The lookups run
   * in field order and the first missing id ends the search, so when both seekBar and
   * toolbarLayout are absent only seekBar is reported.
   */
  @NonNull
  public static FragmentPlayerBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first child view that is missing.
    int id;
    missingId: {
      id = R.id.bottomPlayerLayout;
      // findChildViewById searches the children of rootView and their descendants, but never
      // rootView itself, and returns null when nothing matches; every null here is treated as a
      // missing required view.
      View bottomPlayerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomPlayerLayout == null) {
        break missingId;
      }
      // Binding the nested layout here means a child missing from the bottom player throws from
      // LayoutPlayerBottomBinding.bind with that child's id, before any of the lookups below run.
      LayoutPlayerBottomBinding bindingBottomPlayerLayout = LayoutPlayerBottomBinding.bind(bottomPlayerLayout);

      id = R.id.buttonLine;
      Guideline buttonLine = ViewBindings.findChildViewById(rootView, id);
      if (buttonLine == null) {
        break missingId;
      }

      id = R.id.collapseButton;
      AppCompatImageButton collapseButton = ViewBindings.findChildViewById(rootView, id);
      if (collapseButton == null) {
        break missingId;
      }

      id = R.id.durationLine;
      Guideline durationLine = ViewBindings.findChildViewById(rootView, id);
      if (durationLine == null) {
        break missingId;
      }

      id = R.id.durationText;
      AppCompatTextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.episodeTitleLayout;
      FrameLayout episodeTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (episodeTitleLayout == null) {
        break missingId;
      }

      id = R.id.episodeTitleText;
      AppCompatTextView episodeTitleText = ViewBindings.findChildViewById(rootView, id);
      if (episodeTitleText == null) {
        break missingId;
      }

      id = R.id.fastForwardLayout;
      ConstraintLayout fastForwardLayout = ViewBindings.findChildViewById(rootView, id);
      if (fastForwardLayout == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.playbackImage;
      AppCompatImageView playbackImage = ViewBindings.findChildViewById(rootView, id);
      if (playbackImage == null) {
        break missingId;
      }

      id = R.id.playbackLayout;
      ConstraintLayout playbackLayout = ViewBindings.findChildViewById(rootView, id);
      if (playbackLayout == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because the child lookup never matches the root
      // itself; a root that is not a ConstraintLayout throws ClassCastException, but only after
      // the ten lookups above have succeeded.
      ConstraintLayout playerLayout = (ConstraintLayout) rootView;

      id = R.id.positionLine;
      Guideline positionLine = ViewBindings.findChildViewById(rootView, id);
      if (positionLine == null) {
        break missingId;
      }

      id = R.id.positionText;
      AppCompatTextView positionText = ViewBindings.findChildViewById(rootView, id);
      if (positionText == null) {
        break missingId;
      }

      id = R.id.programTitleLayout;
      FrameLayout programTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (programTitleLayout == null) {
        break missingId;
      }

      id = R.id.programTitleText;
      AppCompatTextView programTitleText = ViewBindings.findChildViewById(rootView, id);
      if (programTitleText == null) {
        break missingId;
      }

      id = R.id.rewindLayout;
      ConstraintLayout rewindLayout = ViewBindings.findChildViewById(rootView, id);
      if (rewindLayout == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.seekLine;
      Guideline seekLine = ViewBindings.findChildViewById(rootView, id);
      if (seekLine == null) {
        break missingId;
      }

      id = R.id.shareButton;
      AppCompatImageButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.speedButton;
      AppCompatButton speedButton = ViewBindings.findChildViewById(rootView, id);
      if (speedButton == null) {
        break missingId;
      }

      id = R.id.textLine;
      Guideline textLine = ViewBindings.findChildViewById(rootView, id);
      if (textLine == null) {
        break missingId;
      }

      id = R.id.timeLine;
      Guideline timeLine = ViewBindings.findChildViewById(rootView, id);
      if (timeLine == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      ConstraintLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // Casts rootView again for the private root field, so rootView and playerLayout end up as
      // one object.
      return new FragmentPlayerBinding((ConstraintLayout) rootView, bindingBottomPlayerLayout,
          buttonLine, collapseButton, durationLine, durationText, episodeTitleLayout,
          episodeTitleText, fastForwardLayout, imageView, playbackImage, playbackLayout,
          playerLayout, positionLine, positionText, programTitleLayout, programTitleText,
          rewindLayout, seekBar, seekLine, shareButton, speedButton, textLine, timeLine,
          toolbarLayout);
    }
    // id still holds the constant set just before the failing lookup, so for a missing speedButton
    // getResourceName returns a name of the form package:id/speedButton, which then becomes the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
