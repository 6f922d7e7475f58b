/*
 * Gives typed access to the fragment_constellation layout. Its required children are three
 * AppCompatTextViews, a RecyclerView, an AppCompatButton and a ProgressBar. inflate creates the
 * views without attaching them and then calls bind. bind looks up each id in declaration order and
 * throws a NullPointerException naming the first one it cannot find. The root must be a
 * ConstraintLayout, but that cast happens only after all six children are found.
 */
package com.branodex.android.feature.fortune_registration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.fortune_registration.R;

public final class FragmentConstellationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView birthdayText;

  /**
   * The list view for this screen; the binding only holds it, and its adapter and layout manager
   * must be set elsewhere.
   */
  @NonNull
  public final RecyclerView constellationRecycler;

  @NonNull
  public final AppCompatTextView descriptionText;

  @NonNull
  public final AppCompatButton registrationButton;

  @NonNull
  public final ProgressBar registrationProgress;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Private, so bind is the sole way to obtain an instance, and it passes only non-null views.
   */
  private FragmentConstellationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView birthdayText, @NonNull RecyclerView constellationRecycler,
      @NonNull AppCompatTextView descriptionText, @NonNull AppCompatButton registrationButton,
      @NonNull ProgressBar registrationProgress, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.birthdayText = birthdayText;
    this.constellationRecycler = constellationRecycler;
    this.descriptionText = descriptionText;
    this.registrationButton = registrationButton;
    this.registrationProgress = registrationProgress;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConstellationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConstellationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; when attachToParent is true, parent must be non-null for the addView
    // below.
    View root = inflater.inflate(R.layout.fragment_constellation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConstellationBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any missing view breaks out with id set to that view's resource id. For
    // example, if registrationButton is missing, the message names registrationButton, and
    // registrationProgress and titleText are never searched.
    missingId: {
      id = R.id.birthdayText;
      AppCompatTextView birthdayText = ViewBindings.findChildViewById(rootView, id);
      if (birthdayText == null) {
        break missingId;
      }

      id = R.id.constellationRecycler;
      // The generic lookup casts to RecyclerView at this assignment, so a view of another class
      // with this id throws ClassCastException.
      RecyclerView constellationRecycler = ViewBindings.findChildViewById(rootView, id);
      if (constellationRecycler == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      AppCompatTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.registrationButton;
      AppCompatButton registrationButton = ViewBindings.findChildViewById(rootView, id);
      if (registrationButton == null) {
        break missingId;
      }

      id = R.id.registrationProgress;
      ProgressBar registrationProgress = ViewBindings.findChildViewById(rootView, id);
      if (registrationProgress == null) {
        break missingId;
      }

      id = R.id.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all six children exist; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new FragmentConstellationBinding((ConstraintLayout) rootView, birthdayText,
          constellationRecycler, descriptionText, registrationButton, registrationProgress,
          titleText);
    }
    // Converts the id that failed into a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
