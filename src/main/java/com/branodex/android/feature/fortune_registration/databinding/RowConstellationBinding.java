/*
 * Gives typed access to the row_constellation layout, which holds one row. The root serves as
 * constellationLayout, while border is a separate ConstraintLayout found by id beneath it. bind
 * looks up border, casts the root, and then looks up the name text, period text and icon, throwing
 * a NullPointerException that names the first id it cannot find. inflate builds the row unattached
 * and then calls bind.
 */
package com.branodex.android.feature.fortune_registration.databinding;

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

import com.branodex.android.feature.fortune_registration.R;

public final class RowConstellationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id below the root, so it is a different view from constellationLayout and rootView.
   */
  @NonNull
  public final ConstraintLayout border;

  /**
   * The same object as rootView, obtained by casting the root rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout constellationLayout;

  @NonNull
  public final AppCompatTextView constellationName;

  @NonNull
  public final AppCompatTextView constellationPeriod;

  @NonNull
  public final AppCompatImageView icon;

  private RowConstellationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout border, @NonNull ConstraintLayout constellationLayout,
      @NonNull AppCompatTextView constellationName, @NonNull AppCompatTextView constellationPeriod,
      @NonNull AppCompatImageView icon) {
    this.rootView = rootView;
    this.border = border;
    this.constellationLayout = constellationLayout;
    this.constellationName = constellationName;
    this.constellationPeriod = constellationPeriod;
    this.icon = icon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowConstellationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowConstellationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent's layout params apply; when attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.row_constellation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowConstellationBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it naming the missing view. For example, if
    // constellationPeriod is absent the message names constellationPeriod, and icon is never
    // searched.
    missingId: {
      id = R.id.border;
      ConstraintLayout border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      // The cast runs only after border is found, so a row missing border reports that id even
      // when the root is not a ConstraintLayout; otherwise a wrong root type throws
      // ClassCastException here.
      ConstraintLayout constellationLayout = (ConstraintLayout) rootView;

      id = R.id.constellationName;
      AppCompatTextView constellationName = ViewBindings.findChildViewById(rootView, id);
      if (constellationName == null) {
        break missingId;
      }

      id = R.id.constellationPeriod;
      AppCompatTextView constellationPeriod = ViewBindings.findChildViewById(rootView, id);
      if (constellationPeriod == null) {
        break missingId;
      }

      id = R.id.icon;
      // The generic lookup casts to AppCompatImageView here, so a view with this id but another
      // class throws ClassCastException rather than the missing-view error.
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      return new RowConstellationBinding((ConstraintLayout) rootView, border, constellationLayout,
          constellationName, constellationPeriod, icon);
    }
    // Reached only through a break; it turns the id that failed into a resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
