/*
 * Gives typed access to the views of the audiorow_program_with_episode layout. Its
 * ConstraintLayout root holds a divider, two matching sets of background, title, description,
 * episode text and image inside a FrameLayout container, and a Group named secondGroup. Both
 * inflate overloads end in bind, and bind can also be called on a view that was inflated
 * elsewhere. bind looks up all fourteen children before the private constructor runs, so any
 * instance it returns holds only non-null views. getRoot hands back the root for placing in a
 * parent.
 */
package com.branodex.android.feature.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.audio.R;

public final class AudiorowProgramWithEpisodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final View firstBackground;

  @NonNull
  public final AppCompatTextView firstDescription;

  @NonNull
  public final AppCompatTextView firstEpisode;

  @NonNull
  public final AppCompatImageView firstImage;

  @NonNull
  public final FrameLayout firstImageContainer;

  @NonNull
  public final AppCompatTextView firstTitle;

  @NonNull
  public final View secondBackground;

  @NonNull
  public final AppCompatTextView secondDescription;

  @NonNull
  public final AppCompatTextView secondEpisode;

  /**
   * A ConstraintLayout Group draws nothing itself; changing its visibility changes the visibility
   * of every view the layout lists as its members.
   */
  @NonNull
  public final Group secondGroup;

  @NonNull
  public final AppCompatImageView secondImage;

  @NonNull
  public final FrameLayout secondImageContainer;

  @NonNull
  public final AppCompatTextView secondTitle;

  /**
   * Reached only from bind, after every lookup has succeeded, so each argument is a view found
   * under the root.
   */
  private AudiorowProgramWithEpisodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull View firstBackground, @NonNull AppCompatTextView firstDescription,
      @NonNull AppCompatTextView firstEpisode, @NonNull AppCompatImageView firstImage,
      @NonNull FrameLayout firstImageContainer, @NonNull AppCompatTextView firstTitle,
      @NonNull View secondBackground, @NonNull AppCompatTextView secondDescription,
      @NonNull AppCompatTextView secondEpisode, @NonNull Group secondGroup,
      @NonNull AppCompatImageView secondImage, @NonNull FrameLayout secondImageContainer,
      @NonNull AppCompatTextView secondTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.firstBackground = firstBackground;
    this.firstDescription = firstDescription;
    this.firstEpisode = firstEpisode;
    this.firstImage = firstImage;
    this.firstImageContainer = firstImageContainer;
    this.firstTitle = firstTitle;
    this.secondBackground = secondBackground;
    this.secondDescription = secondDescription;
    this.secondEpisode = secondEpisode;
    this.secondGroup = secondGroup;
    this.secondImage = secondImage;
    this.secondImageContainer = secondImageContainer;
    this.secondTitle = secondTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudiorowProgramWithEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes have no parent to build
    // LayoutParams from; the caller attaches and sizes the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudiorowProgramWithEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // parent; parent, when given, still supplies the LayoutParams type for the root's layout_
    // attributes.
    View root = inflater.inflate(R.layout.audiorow_program_with_episode, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudiorowProgramWithEpisodeBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its ID.
    int id;
    // Each step sets id before its lookup, so breaking out of this block leaves id holding the
    // resource ID that was not found.
    missingId: {
      // Lookups run in alphabetical order of ID and stop at the first miss; if firstImage and
      // secondTitle were both absent, only firstImage is reported.
      id = R.id.divider;
      // findChildViewById returns null when no view with this ID is under rootView, and the check
      // below turns that into a break.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.firstBackground;
      View firstBackground = ViewBindings.findChildViewById(rootView, id);
      if (firstBackground == null) {
        break missingId;
      }

      id = R.id.firstDescription;
      AppCompatTextView firstDescription = ViewBindings.findChildViewById(rootView, id);
      if (firstDescription == null) {
        break missingId;
      }

      id = R.id.firstEpisode;
      AppCompatTextView firstEpisode = ViewBindings.findChildViewById(rootView, id);
      if (firstEpisode == null) {
        break missingId;
      }

      id = R.id.firstImage;
      AppCompatImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.firstImageContainer;
      FrameLayout firstImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (firstImageContainer == null) {
        break missingId;
      }

      id = R.id.firstTitle;
      AppCompatTextView firstTitle = ViewBindings.findChildViewById(rootView, id);
      if (firstTitle == null) {
        break missingId;
      }

      id = R.id.secondBackground;
      View secondBackground = ViewBindings.findChildViewById(rootView, id);
      if (secondBackground == null) {
        break missingId;
      }

      id = R.id.secondDescription;
      AppCompatTextView secondDescription = ViewBindings.findChildViewById(rootView, id);
      if (secondDescription == null) {
        break missingId;
      }

      id = R.id.secondEpisode;
      AppCompatTextView secondEpisode = ViewBindings.findChildViewById(rootView, id);
      if (secondEpisode == null) {
        break missingId;
      }

      id = R.id.secondGroup;
      Group secondGroup = ViewBindings.findChildViewById(rootView, id);
      if (secondGroup == null) {
        break missingId;
      }

      id = R.id.secondImage;
      AppCompatImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.secondImageContainer;
      FrameLayout secondImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondImageContainer == null) {
        break missingId;
      }

      id = R.id.secondTitle;
      AppCompatTextView secondTitle = ViewBindings.findChildViewById(rootView, id);
      if (secondTitle == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast requires the inflated root to
      // be a ConstraintLayout, otherwise a ClassCastException is thrown, and the arguments follow
      // the constructor's parameter order.
      return new AudiorowProgramWithEpisodeBinding((ConstraintLayout) rootView, divider,
          firstBackground, firstDescription, firstEpisode, firstImage, firstImageContainer,
          firstTitle, secondBackground, secondDescription, secondEpisode, secondGroup, secondImage,
          secondImageContainer, secondTitle);
    }
    // Turns the numeric ID into its full resource name, in the form package:id/entry, so a missing
    // secondGroup yields a message ending in id/secondGroup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
