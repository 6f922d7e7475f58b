/*
 * Gives typed access to the audiorow_section_header layout, a ConstraintLayout root with two text
 * views, genreButton and title. Callers inflate through either overload or bind an existing view.
 * bind must find both children before the private constructor runs, so neither field is ever null
 * on a returned instance.
 */
package com.branodex.android.feature.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.audio.R;

public final class AudiorowSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView genreButton;

  @NonNull
  public final AppCompatTextView title;

  private AudiorowSectionHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView genreButton, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.genreButton = genreButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudiorowSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout_ attributes are not turned into LayoutParams until
    // the caller adds the root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudiorowSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns this layout's root; attaching is left to the
    // check below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.audiorow_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudiorowSectionHeaderBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its ID.
    int id;
    missingId: {
      // genreButton is looked up first; if it and title are both absent, only genreButton is named
      // in the error.
      id = R.id.genreButton;
      AppCompatTextView genreButton = ViewBindings.findChildViewById(rootView, id);
      if (genreButton == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new AudiorowSectionHeaderBinding((ConstraintLayout) rootView, genreButton, title);
    }
    // id still holds the ID of the lookup that broke out, which getResourceName turns into a name
    // like package:id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
