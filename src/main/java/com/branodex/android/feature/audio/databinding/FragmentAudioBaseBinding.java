/*
 * Binds the fragment_audio_base layout to its player container, top container and sliding panel.
 * The lookups run in a fixed order, and the instance is constructed only when all three are
 * present. Otherwise bind throws with the resource name of the first missing id.
 */
package com.branodex.android.feature.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.audio.R;
import com.branodex.android.feature.audio_base.AudioSlidingUpPanelLayout;

public final class FragmentAudioBaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout audioPlayerContainer;

  @NonNull
  public final ConstraintLayout audioTopContainer;

  /**
   * Typed as the custom panel class, so the view with this id must be an AudioSlidingUpPanelLayout
   * or a subclass; any other class fails the cast inside bind.
   */
  @NonNull
  public final AudioSlidingUpPanelLayout panelLayout;

  private FragmentAudioBaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout audioPlayerContainer,
      @NonNull ConstraintLayout audioTopContainer,
      @NonNull AudioSlidingUpPanelLayout panelLayout) {
    this.rootView = rootView;
    this.audioPlayerContainer = audioPlayerContainer;
    this.audioTopContainer = audioTopContainer;
    this.panelLayout = panelLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAudioBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAudioBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_audio_base, parent, false);
    // A non-null parent is required on this branch. Adding by hand after inflating with attach set
    // to false keeps the returned root equal to the layout's own root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAudioBaseBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported.
    int id;
    // Lookup order decides which id the exception names: if both containers are absent, id still
    // holds R.id.audioPlayerContainer when control breaks out.
    missingId: {
      id = R.id.audioPlayerContainer;
      ConstraintLayout audioPlayerContainer = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayerContainer == null) {
        break missingId;
      }

      id = R.id.audioTopContainer;
      ConstraintLayout audioTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (audioTopContainer == null) {
        break missingId;
      }

      id = R.id.panelLayout;
      AudioSlidingUpPanelLayout panelLayout = ViewBindings.findChildViewById(rootView, id);
      if (panelLayout == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new FragmentAudioBaseBinding((ConstraintLayout) rootView, audioPlayerContainer,
          audioTopContainer, panelLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
