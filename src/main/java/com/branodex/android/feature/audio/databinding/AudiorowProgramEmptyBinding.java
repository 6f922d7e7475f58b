/*
 * Wraps the audiorow_program_empty layout, whose binding holds only the root ConstraintLayout
 * because no child views are looked up. inflate builds the tree and hands it to bind, which only
 * checks and casts the root.
 */
package com.branodex.android.feature.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branodex.android.feature.audio.R;

public final class AudiorowProgramEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private AudiorowProgramEmptyBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudiorowProgramEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudiorowProgramEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.audiorow_program_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudiorowProgramEmptyBinding bind(@NonNull View rootView) {
    // With no ids to look up, a null root is the one failure checked here; it throws
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException for any root other than a ConstraintLayout.
    return new AudiorowProgramEmptyBinding((ConstraintLayout) rootView);
  }
}
