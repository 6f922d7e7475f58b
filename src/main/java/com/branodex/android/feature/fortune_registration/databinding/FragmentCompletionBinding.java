/*
 * Gives typed access to the fragment_completion layout. The binding exposes seven required
 * children: birthTitle, birthday, changeButton, constellationImage, constellationName, period and
 * topButton. inflate builds the views unattached and then delegates to bind. bind searches beneath
 * the root for each id in that order and throws a NullPointerException naming the first one that
 * is missing. Only when all seven are found is the root cast to ConstraintLayout and the binding
 * built.
 */
package com.branodex.android.feature.fortune_registration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.fortune_registration.R;

public final class FragmentCompletionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView birthTitle;

  @NonNull
  public final TextView birthday;

  /**
   * Typed as Button, while topButton is typed as TextView; bind checks each view against its own
   * declared type.
   */
  @NonNull
  public final Button changeButton;

  @NonNull
  public final ImageView constellationImage;

  @NonNull
  public final TextView constellationName;

  @NonNull
  public final TextView period;

  /**
   * Exposed as a TextView, so code using it sees only TextView members without an explicit cast.
   */
  @NonNull
  public final TextView topButton;

  /**
   * Private; bind is the only caller, so every field is guaranteed non-null.
   */
  private FragmentCompletionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView birthTitle, @NonNull TextView birthday, @NonNull Button changeButton,
      @NonNull ImageView constellationImage, @NonNull TextView constellationName,
      @NonNull TextView period, @NonNull TextView topButton) {
    this.rootView = rootView;
    this.birthTitle = birthTitle;
    this.birthday = birthday;
    this.changeButton = changeButton;
    this.constellationImage = constellationImage;
    this.constellationName = constellationName;
    this.period = period;
    this.topButton = topButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompletionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompletionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the view itself when attachToParent is true; a null
    // parent in that case fails at addView.
    View root = inflater.inflate(R.layout.fragment_completion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompletionBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search, so after a break it names the view that was missing.
    // For example, with constellationImage absent the message names constellationImage, and
    // constellationName, period and topButton are never looked up.
    missingId: {
      id = R.id.birthTitle;
      TextView birthTitle = ViewBindings.findChildViewById(rootView, id);
      if (birthTitle == null) {
        break missingId;
      }

      id = R.id.birthday;
      TextView birthday = ViewBindings.findChildViewById(rootView, id);
      if (birthday == null) {
        break missingId;
      }

      id = R.id.changeButton;
      // A view with this id that is not a Button causes a ClassCastException at this assignment
      // instead of the missing-view error.
      Button changeButton = ViewBindings.findChildViewById(rootView, id);
      if (changeButton == null) {
        break missingId;
      }

      id = R.id.constellationImage;
      ImageView constellationImage = ViewBindings.findChildViewById(rootView, id);
      if (constellationImage == null) {
        break missingId;
      }

      id = R.id.constellationName;
      TextView constellationName = ViewBindings.findChildViewById(rootView, id);
      if (constellationName == null) {
        break missingId;
      }

      id = R.id.period;
      TextView period = ViewBindings.findChildViewById(rootView, id);
      if (period == null) {
        break missingId;
      }

      id = R.id.topButton;
      TextView topButton = ViewBindings.findChildViewById(rootView, id);
      if (topButton == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all the
      // lookups have passed.
      return new FragmentCompletionBinding((ConstraintLayout) rootView, birthTitle, birthday,
          changeButton, constellationImage, constellationName, period, topButton);
    }
    // Reached only through a break; it converts the failed id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
