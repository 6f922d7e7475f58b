/*
 * Gives typed access to the fragment_birthday layout. It holds six required children: three
 * TextViews, a button, a progress bar and another TextView. inflate builds the views unattached
 * and then calls bind. bind looks the children up in a fixed order and stops at the first one it
 * cannot find, throwing a NullPointerException named after that resource. The root is cast to
 * ConstraintLayout only after every child has been found.
 */
package com.branodex.android.feature.fortune_registration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.fortune_registration.R;

public final class FragmentBirthdayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView attention;

  @NonNull
  public final AppCompatButton registrationButton;

  @NonNull
  public final ProgressBar registrationProgress;

  @NonNull
  public final TextView selectBirthday;

  @NonNull
  public final TextView selectButton;

  @NonNull
  public final TextView twelveConstellation;

  /**
   * Private, so instances come only from bind, which guarantees that every field is non-null.
   */
  private FragmentBirthdayBinding(@NonNull ConstraintLayout rootView, @NonNull TextView attention,
      @NonNull AppCompatButton registrationButton,
      @NonNull ProgressBar registrationProgress, @NonNull TextView selectBirthday,
      @NonNull TextView selectButton, @NonNull TextView twelveConstellation) {
    this.rootView = rootView;
    this.attention = attention;
    this.registrationButton = registrationButton;
    this.registrationProgress = registrationProgress;
    this.selectBirthday = selectBirthday;
    this.selectButton = selectButton;
    this.twelveConstellation = twelveConstellation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBirthdayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still applies the parent's layout params. The view is
    // attached separately below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_birthday, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBirthdayBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups decides which id is reported. For example, if selectBirthday is absent,
    // id equals R.id.selectBirthday at the break, and selectButton and twelveConstellation are
    // never searched.
    missingId: {
      id = R.id.attention;
      TextView attention = ViewBindings.findChildViewById(rootView, id);
      if (attention == null) {
        break missingId;
      }

      id = R.id.registrationButton;
      // findChildViewById is generic, so a view with this id but of another class fails with
      // ClassCastException at this assignment rather than returning null.
      AppCompatButton registrationButton = ViewBindings.findChildViewById(rootView, id);
      if (registrationButton == null) {
        break missingId;
      }

      id = R.id.registrationProgress;
      ProgressBar registrationProgress = ViewBindings.findChildViewById(rootView, id);
      if (registrationProgress == null) {
        break missingId;
      }

      id = R.id.selectBirthday;
      TextView selectBirthday = ViewBindings.findChildViewById(rootView, id);
      if (selectBirthday == null) {
        break missingId;
      }

      id = R.id.selectButton;
      TextView selectButton = ViewBindings.findChildViewById(rootView, id);
      if (selectButton == null) {
        break missingId;
      }

      id = R.id.twelveConstellation;
      TextView twelveConstellation = ViewBindings.findChildViewById(rootView, id);
      if (twelveConstellation == null) {
        break missingId;
      }

      // This cast is reached only when all six children exist; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new FragmentBirthdayBinding((ConstraintLayout) rootView, attention,
          registrationButton, registrationProgress, selectBirthday, selectButton,
          twelveConstellation);
    }
    // Runs only after a break, turning the id that failed into a readable name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
