/*
 * Binds a header row whose whole layout is a single text view, so the root and titleText are the
 * same object and no child lookup is needed.
 */
package com.branodex.android.feature.morning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.branodex.android.feature.morning.R;

public final class RowMorningSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView titleText;

  private RowMorningSectionHeaderBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMorningSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMorningSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then adding the view keeps root as the row itself;
    // with attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.row_morning_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMorningSectionHeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting the root fills both fields; a root that is not an AppCompatTextView throws
    // ClassCastException.
    AppCompatTextView titleText = (AppCompatTextView) rootView;
   return new RowMorningSectionHeaderBinding(titleText,titleText);
  }
}
