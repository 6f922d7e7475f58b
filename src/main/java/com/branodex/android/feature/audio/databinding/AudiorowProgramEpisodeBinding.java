/*
 * Binds the audiorow_program_episode layout, exposing three text views (number, subtext, title)
 * and an image view named playBtn under a ConstraintLayout root. Both inflate overloads build the
 * view tree and delegate to bind. bind looks the four ids up in the order number, playBtn,
 * subtext, title, stops at the first that is missing and names it in the thrown exception;
 * otherwise it returns a binding whose fields are all non-null.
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

public final class AudiorowProgramEpisodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView number;

  @NonNull
  public final AppCompatImageView playBtn;

  @NonNull
  public final AppCompatTextView subtext;

  @NonNull
  public final AppCompatTextView title;

  private AudiorowProgramEpisodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView number, @NonNull AppCompatImageView playBtn,
      @NonNull AppCompatTextView subtext, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.number = number;
    this.playBtn = playBtn;
    this.subtext = subtext;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudiorowProgramEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudiorowProgramEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; addView then attaches it when requested, and that step needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.audiorow_program_episode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudiorowProgramEpisodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.number;
      AppCompatTextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      // Example: if number resolves but playBtn does not, id is R.id.playBtn at the break, so
      // subtext and title are skipped and the message names playBtn.
      id = R.id.playBtn;
      AppCompatImageView playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.subtext;
      AppCompatTextView subtext = ViewBindings.findChildViewById(rootView, id);
      if (subtext == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new AudiorowProgramEpisodeBinding((ConstraintLayout) rootView, number, playBtn,
          subtext, title);
    }
    // The resource name of the failing id, in package:type/entry form, becomes the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
