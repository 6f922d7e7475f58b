/*
 * Wraps a footer row whose ConstraintLayout root holds one text view, so callers get typed
 * references instead of repeated findViewById calls. Both inflate overloads funnel into bind,
 * which either builds the binding or throws naming the missing view.
 */
package com.branodex.android.feature.morning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.morning.R;

public final class RowMorningSectionFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout sectionFooterLayout;

  @NonNull
  public final AppCompatTextView titleText;

  private RowMorningSectionFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout sectionFooterLayout, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.sectionFooterLayout = sectionFooterLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMorningSectionFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMorningSectionFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent applies its layout params, and false keeps LayoutInflater returning the row
    // rather than the parent, which bind needs; parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.row_morning_section_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMorningSectionFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as sectionFooterLayout and is cast, not looked up, because
      // findChildViewById searches only below the root; a root that is not a ConstraintLayout
      // throws ClassCastException here, before any id check.
      ConstraintLayout sectionFooterLayout = (ConstraintLayout) rootView;

      id = R.id.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new RowMorningSectionFooterBinding((ConstraintLayout) rootView, sectionFooterLayout,
          titleText);
    }
    // id still holds the id whose lookup failed, so the message gives that view's
    // package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
