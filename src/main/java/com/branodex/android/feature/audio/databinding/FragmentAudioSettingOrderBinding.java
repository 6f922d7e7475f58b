/*
 * Binds the sort-order settings layout. The layout pairs an ascending row and a descending row,
 * each with a container, a label and a check button, under a toolbar. Callers either inflate it or
 * bind an existing view, and both paths run bind. bind finds the seven children in turn and stops
 * at the first absent one with a NullPointerException carrying its resource name. Once built, the
 * binding only hands out the same final view references and the root.
 */
package com.branodex.android.feature.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.audio.R;

public final class FragmentAudioSettingOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton ascendingCheckImage;

  @NonNull
  public final ConstraintLayout ascendingLayout;

  @NonNull
  public final AppCompatTextView ascendingText;

  @NonNull
  public final AppCompatImageButton descendingCheckImage;

  @NonNull
  public final ConstraintLayout descendingLayout;

  @NonNull
  public final AppCompatTextView descendingText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Reached only from bind after all seven lookups succeed. rootView is the cast root, not a
   * looked-up child.
   */
  private FragmentAudioSettingOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton ascendingCheckImage, @NonNull ConstraintLayout ascendingLayout,
      @NonNull AppCompatTextView ascendingText,
      @NonNull AppCompatImageButton descendingCheckImage,
      @NonNull ConstraintLayout descendingLayout, @NonNull AppCompatTextView descendingText,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.ascendingCheckImage = ascendingCheckImage;
    this.ascendingLayout = ascendingLayout;
    this.ascendingText = ascendingText;
    this.descendingCheckImage = descendingCheckImage;
    this.descendingLayout = descendingLayout;
    this.descendingText = descendingText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAudioSettingOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: nothing is attached, and the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAudioSettingOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so bind receives the layout's own root. Attaching,
    // when requested, is a separate addView.
    View root = inflater.inflate(R.layout.fragment_audio_setting_order, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAudioSettingOrderBinding bind(@NonNull View rootView) {
    // Any view that is not found breaks out with its id, which is reported below.
    int id;
    // Lookups check the ascending row first, then the descending row, then the toolbar. For
    // example, with both descendingText and toolbar absent, id ends as R.id.descendingText, and
    // only that name is reported.
    missingId: {
      id = R.id.ascendingCheckImage;
      AppCompatImageButton ascendingCheckImage = ViewBindings.findChildViewById(rootView, id);
      if (ascendingCheckImage == null) {
        break missingId;
      }

      id = R.id.ascendingLayout;
      ConstraintLayout ascendingLayout = ViewBindings.findChildViewById(rootView, id);
      if (ascendingLayout == null) {
        break missingId;
      }

      id = R.id.ascendingText;
      AppCompatTextView ascendingText = ViewBindings.findChildViewById(rootView, id);
      if (ascendingText == null) {
        break missingId;
      }

      id = R.id.descendingCheckImage;
      AppCompatImageButton descendingCheckImage = ViewBindings.findChildViewById(rootView, id);
      if (descendingCheckImage == null) {
        break missingId;
      }

      id = R.id.descendingLayout;
      ConstraintLayout descendingLayout = ViewBindings.findChildViewById(rootView, id);
      if (descendingLayout == null) {
        break missingId;
      }

      id = R.id.descendingText;
      AppCompatTextView descendingText = ViewBindings.findChildViewById(rootView, id);
      if (descendingText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast assumes a ConstraintLayout; any other root type throws ClassCastException
      // here.
      return new FragmentAudioSettingOrderBinding((ConstraintLayout) rootView, ascendingCheckImage,
          ascendingLayout, ascendingText, descendingCheckImage, descendingLayout, descendingText,
          toolbar);
    }
    // This is reached only after a break, so id always holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
