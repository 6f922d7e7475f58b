/*
 * Binds a row with a progress bar and a text view named weatherPlaceButton inside a
 * ConstraintLayout root. Inflation routes through bind, which finds the two children by id,
 * progressBar first, and throws naming the first one absent. The root is exposed both by getRoot
 * and as weatherPlaceLayout.
 */
package com.branodex.android.feature.morning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.morning.R;

public final class RowMorningWeatherPlaceButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView weatherPlaceButton;

  @NonNull
  public final ConstraintLayout weatherPlaceLayout;

  private RowMorningWeatherPlaceButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull AppCompatTextView weatherPlaceButton,
      @NonNull ConstraintLayout weatherPlaceLayout) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.weatherPlaceButton = weatherPlaceButton;
    this.weatherPlaceLayout = weatherPlaceLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMorningWeatherPlaceButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMorningWeatherPlaceButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view afterwards returns the row root
    // rather than the parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.row_morning_weather_place_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMorningWeatherPlaceButtonBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block with id still set to that view's id. If both children
    // are absent, only progressBar is reported, because the weatherPlaceButton lookup never runs.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.weatherPlaceButton;
      AppCompatTextView weatherPlaceButton = ViewBindings.findChildViewById(rootView, id);
      if (weatherPlaceButton == null) {
        break missingId;
      }

      // Cast rather than searched for, because findChildViewById skips the root itself.
      ConstraintLayout weatherPlaceLayout = (ConstraintLayout) rootView;

      return new RowMorningWeatherPlaceButtonBinding((ConstraintLayout) rootView, progressBar,
          weatherPlaceButton, weatherPlaceLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
