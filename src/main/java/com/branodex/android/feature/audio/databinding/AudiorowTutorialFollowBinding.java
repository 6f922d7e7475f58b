/*
 * Binds the audiorow_tutorial_follow layout to typed references for its five required child views,
 * so callers read fields instead of searching the hierarchy themselves. Both inflate overloads
 * create the layout's root and pass it to bind. bind looks each child up by id in a fixed order
 * and builds the object only if every lookup succeeds; otherwise it throws, naming the first id
 * that was not found.
 */
package com.branodex.android.feature.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.audio.R;

public final class AudiorowTutorialFollowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView checkImage;

  @NonNull
  public final AppCompatTextView performerText;

  @NonNull
  public final AppCompatImageView thumbnailImage;

  @NonNull
  public final ConstraintLayout thumbnailLayout;

  @NonNull
  public final AppCompatTextView titleText;

  private AudiorowTutorialFollowBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView checkImage, @NonNull AppCompatTextView performerText,
      @NonNull AppCompatImageView thumbnailImage, @NonNull ConstraintLayout thumbnailLayout,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.checkImage = checkImage;
    this.performerText = performerText;
    this.thumbnailImage = thumbnailImage;
    this.thumbnailLayout = thumbnailLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudiorowTutorialFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudiorowTutorialFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params suited to
    // parent while still returning the layout's own root, not the parent. Attaching is then done
    // by hand below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.audiorow_tutorial_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudiorowTutorialFollowBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the view that was
    // absent. For example, if checkImage and performerText exist but thumbnailImage does not,
    // control leaves the block with id equal to R.id.thumbnailImage, and the message names that
    // view.
    missingId: {
      id = R.id.checkImage;
      AppCompatImageView checkImage = ViewBindings.findChildViewById(rootView, id);
      if (checkImage == null) {
        break missingId;
      }

      id = R.id.performerText;
      AppCompatTextView performerText = ViewBindings.findChildViewById(rootView, id);
      if (performerText == null) {
        break missingId;
      }

      id = R.id.thumbnailImage;
      AppCompatImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      id = R.id.thumbnailLayout;
      ConstraintLayout thumbnailLayout = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailLayout == null) {
        break missingId;
      }

      id = R.id.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new AudiorowTutorialFollowBinding((ConstraintLayout) rootView, checkImage,
          performerText, thumbnailImage, thumbnailLayout, titleText);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
