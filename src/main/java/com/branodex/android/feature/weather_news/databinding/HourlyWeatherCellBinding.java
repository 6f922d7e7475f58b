/*
 * Holds typed references to the ten child views of the hourly weather cell layout and its
 * FrameLayout root. Callers get an instance from inflate, which builds the tree from
 * R.layout.hourly_weather_cell and passes it on, or from bind on a tree they already have. bind
 * checks the ids one at a time in a fixed order and constructs the binding only when none is
 * absent, so every public field is non-null for the life of the instance. Unlike the daily cell,
 * it has a single temperature view and a precipitation scale view.
 */
package com.branodex.android.feature.weather_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.weather_news.R;

public final class HourlyWeatherCellBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Guideline centerGuideLine;

  @NonNull
  public final View weatherColorBar;

  @NonNull
  public final AppCompatImageView weatherImageLeft;

  @NonNull
  public final AppCompatImageView weatherImageMiddle;

  @NonNull
  public final AppCompatImageView weatherImageRight;

  @NonNull
  public final TextView weatherPrecipitation;

  @NonNull
  public final TextView weatherPrecipitationScale;

  @NonNull
  public final TextView weatherPrecipitationTitle;

  @NonNull
  public final TextView weatherTemperature;

  @NonNull
  public final TextView weatherTime;

  /**
   * Only bind calls this constructor. Five TextView arguments sit side by side, so their order
   * must match the call in bind exactly.
   */
  private HourlyWeatherCellBinding(@NonNull FrameLayout rootView,
      @NonNull Guideline centerGuideLine, @NonNull View weatherColorBar,
      @NonNull AppCompatImageView weatherImageLeft, @NonNull AppCompatImageView weatherImageMiddle,
      @NonNull AppCompatImageView weatherImageRight, @NonNull TextView weatherPrecipitation,
      @NonNull TextView weatherPrecipitationScale, @NonNull TextView weatherPrecipitationTitle,
      @NonNull TextView weatherTemperature, @NonNull TextView weatherTime) {
    this.rootView = rootView;
    this.centerGuideLine = centerGuideLine;
    this.weatherColorBar = weatherColorBar;
    this.weatherImageLeft = weatherImageLeft;
    this.weatherImageMiddle = weatherImageMiddle;
    this.weatherImageRight = weatherImageRight;
    this.weatherPrecipitation = weatherPrecipitation;
    this.weatherPrecipitationScale = weatherPrecipitationScale;
    this.weatherPrecipitationTitle = weatherPrecipitationTitle;
    this.weatherTemperature = weatherTemperature;
    this.weatherTime = weatherTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HourlyWeatherCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the returned root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HourlyWeatherCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached even when attachToParent is true; passing parent here only
    // lets the inflater derive the root's layout params.
    View root = inflater.inflate(R.layout.hourly_weather_cell, parent, false);
    if (attachToParent) {
      // Assumes parent is non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HourlyWeatherCellBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception.
    int id;
    // If several views are absent, the exception names only the first in this order. For example,
    // with weather_precipitation and weather_time both absent, id is R.id.weather_precipitation at
    // the break, and weather_time is never looked up.
    missingId: {
      id = R.id.center_guide_line;
      Guideline centerGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (centerGuideLine == null) {
        break missingId;
      }

      id = R.id.weather_color_bar;
      View weatherColorBar = ViewBindings.findChildViewById(rootView, id);
      if (weatherColorBar == null) {
        break missingId;
      }

      id = R.id.weather_image_left;
      AppCompatImageView weatherImageLeft = ViewBindings.findChildViewById(rootView, id);
      if (weatherImageLeft == null) {
        break missingId;
      }

      id = R.id.weather_image_middle;
      AppCompatImageView weatherImageMiddle = ViewBindings.findChildViewById(rootView, id);
      if (weatherImageMiddle == null) {
        break missingId;
      }

      id = R.id.weather_image_right;
      AppCompatImageView weatherImageRight = ViewBindings.findChildViewById(rootView, id);
      if (weatherImageRight == null) {
        break missingId;
      }

      id = R.id.weather_precipitation;
      TextView weatherPrecipitation = ViewBindings.findChildViewById(rootView, id);
      if (weatherPrecipitation == null) {
        break missingId;
      }

      id = R.id.weather_precipitation_scale;
      TextView weatherPrecipitationScale = ViewBindings.findChildViewById(rootView, id);
      if (weatherPrecipitationScale == null) {
        break missingId;
      }

      id = R.id.weather_precipitation_title;
      TextView weatherPrecipitationTitle = ViewBindings.findChildViewById(rootView, id);
      if (weatherPrecipitationTitle == null) {
        break missingId;
      }

      id = R.id.weather_temperature;
      TextView weatherTemperature = ViewBindings.findChildViewById(rootView, id);
      if (weatherTemperature == null) {
        break missingId;
      }

      id = R.id.weather_time;
      TextView weatherTime = ViewBindings.findChildViewById(rootView, id);
      if (weatherTime == null) {
        break missingId;
      }

      // The cast to FrameLayout happens after every lookup has passed, so a root of another type
      // fails with ClassCastException, not the missing view message.
      return new HourlyWeatherCellBinding((FrameLayout) rootView, centerGuideLine, weatherColorBar,
          weatherImageLeft, weatherImageMiddle, weatherImageRight, weatherPrecipitation,
          weatherPrecipitationScale, weatherPrecipitationTitle, weatherTemperature, weatherTime);
    }
    // Converts the numeric id to its resource name so the message names the layout id that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is thrown as NullPointerException, so code that calls bind on an unknown tree must
    // catch that type to recover.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
