/*
 * Wraps the horoscope row: inflate builds R.layout.row_morning_horoscope and bind resolves seven
 * children under the root, two images and five text views. It then passes them, with the root, to
 * the private constructor. The holder keeps only final references, so a caller sets the text and
 * images on the fields after each bind. A missing child stops bind at the first failing lookup
 * with a NullPointerException naming it.
 */
package com.branodex.android.feature.morning.databinding;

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

import com.branodex.android.feature.morning.R;

public final class RowMorningHoroscopeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backgroundImage;

  @NonNull
  public final AppCompatImageView constellationImage;

  @NonNull
  public final AppCompatTextView constellationText;

  /**
   * Same view as rootView.
   */
  @NonNull
  public final ConstraintLayout horoscopeLayout;

  @NonNull
  public final AppCompatTextView luckyColorText;

  @NonNull
  public final AppCompatTextView numberText;

  @NonNull
  public final AppCompatTextView rankText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Parameters follow the fields' alphabetical order. Five share the AppCompatTextView type, so a
   * swapped argument still compiles and would bind text to the wrong view.
   */
  private RowMorningHoroscopeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backgroundImage, @NonNull AppCompatImageView constellationImage,
      @NonNull AppCompatTextView constellationText, @NonNull ConstraintLayout horoscopeLayout,
      @NonNull AppCompatTextView luckyColorText, @NonNull AppCompatTextView numberText,
      @NonNull AppCompatTextView rankText, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.constellationImage = constellationImage;
    this.constellationText = constellationText;
    this.horoscopeLayout = horoscopeLayout;
    this.luckyColorText = luckyColorText;
    this.numberText = numberText;
    this.rankText = rankText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMorningHoroscopeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMorningHoroscopeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below attaches only on request and throws
    // NullPointerException when the parent is null.
    View root = inflater.inflate(R.layout.row_morning_horoscope, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMorningHoroscopeBinding bind(@NonNull View rootView) {
    // When a child view is missing, id holds the resource that could not be found.
    int id;
    missingId: {
      id = R.id.backgroundImage;
      AppCompatImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.constellationImage;
      AppCompatImageView constellationImage = ViewBindings.findChildViewById(rootView, id);
      if (constellationImage == null) {
        break missingId;
      }

      id = R.id.constellationText;
      AppCompatTextView constellationText = ViewBindings.findChildViewById(rootView, id);
      if (constellationText == null) {
        break missingId;
      }

      // The cast sits after the first three lookups, so a wrong-typed root missing one of those
      // views reports the missing view, not ClassCastException.
      ConstraintLayout horoscopeLayout = (ConstraintLayout) rootView;

      id = R.id.luckyColorText;
      AppCompatTextView luckyColorText = ViewBindings.findChildViewById(rootView, id);
      if (luckyColorText == null) {
        break missingId;
      }

      id = R.id.numberText;
      AppCompatTextView numberText = ViewBindings.findChildViewById(rootView, id);
      if (numberText == null) {
        break missingId;
      }

      id = R.id.rankText;
      AppCompatTextView rankText = ViewBindings.findChildViewById(rootView, id);
      if (rankText == null) {
        break missingId;
      }

      // titleText is also used in the article row; the lookup is bounded by this root, so the ids
      // do not collide.
      id = R.id.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new RowMorningHoroscopeBinding((ConstraintLayout) rootView, backgroundImage,
          constellationImage, constellationText, horoscopeLayout, luckyColorText, numberText,
          rankText, titleText);
    }
    // Lookups run in field order. With luckyColorText and rankText both absent, the block breaks
    // at luckyColorText and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
