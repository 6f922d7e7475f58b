/*
 * Holds typed references to the eleven child views of the daily weather cell layout and its
 * FrameLayout root. Inflation through either inflate method ends in bind. bind looks up each id in
 * a fixed order beneath the given root and builds an instance only when all eleven are found;
 * otherwise it throws, naming the first absent id. The three weather images are AppCompatImageView
 * here, and the center guide line is a Guideline, which is a View and so is found by the same
 * lookup as the rest.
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

public final class DailyWeatherCellBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The Guideline is bound like any other child, so it must carry the center_guide_line id in the
   * layout or bind fails.
   */
  @NonNull
  public final Guideline centerGuideLine;

  @NonNull
  public final TextView weatherChangeOfPrecipitation;

  @NonNull
  public final TextView weatherChangeOfPrecipitationTitle;

  /**
   * This is a plain View, like the color bar in the activity binding, so only View methods apply
   * to it without a cast.
   */
  @NonNull
  public final View weatherColorBar;

  @NonNull
  public final TextView weatherDate;

  @NonNull
  public final TextView weatherHighTemperature;

  @NonNull
  public final AppCompatImageView weatherImageLeft;

  @NonNull
  public final AppCompatImageView weatherImageMiddle;

  @NonNull
  public final AppCompatImageView weatherImageRight;

  @NonNull
  public final TextView weatherLowTemperature;

  @NonNull
  public final TextView weatherWeekDate;

  /**
   * Reached only through bind. Nine of the eleven child arguments are TextView or
   * AppCompatImageView, so a reordered call would still compile and swap fields without any error.
   */
  private DailyWeatherCellBinding(@NonNull FrameLayout rootView, @NonNull Guideline centerGuideLine,
      @NonNull TextView weatherChangeOfPrecipitation,
      @NonNull TextView weatherChangeOfPrecipitationTitle, @NonNull View weatherColorBar,
      @NonNull TextView weatherDate, @NonNull TextView weatherHighTemperature,
      @NonNull AppCompatImageView weatherImageLeft, @NonNull AppCompatImageView weatherImageMiddle,
      @NonNull AppCompatImageView weatherImageRight, @NonNull TextView weatherLowTemperature,
      @NonNull TextView weatherWeekDate) {
    this.rootView = rootView;
    this.centerGuideLine = centerGuideLine;
    this.weatherChangeOfPrecipitation = weatherChangeOfPrecipitation;
    this.weatherChangeOfPrecipitationTitle = weatherChangeOfPrecipitationTitle;
    this.weatherColorBar = weatherColorBar;
    this.weatherDate = weatherDate;
    this.weatherHighTemperature = weatherHighTemperature;
    this.weatherImageLeft = weatherImageLeft;
    this.weatherImageMiddle = weatherImageMiddle;
    this.weatherImageRight = weatherImageRight;
    this.weatherLowTemperature = weatherLowTemperature;
    this.weatherWeekDate = weatherWeekDate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyWeatherCellBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyWeatherCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation. When it is true, parent must be non-null,
    // or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.daily_weather_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyWeatherCellBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception.
    int id;
    // Lookups run under this cell's root only. Ids that the activity layout also uses, such as
    // weather_date and weather_color_bar, therefore resolve to this cell's own views when the cell
    // sits inside a larger tree.
    missingId: {
      id = R.id.center_guide_line;
      Guideline centerGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (centerGuideLine == null) {
        break missingId;
      }

      id = R.id.weather_change_of_precipitation;
      TextView weatherChangeOfPrecipitation = ViewBindings.findChildViewById(rootView, id);
      if (weatherChangeOfPrecipitation == null) {
        break missingId;
      }

      id = R.id.weather_change_of_precipitation_title;
      TextView weatherChangeOfPrecipitationTitle = ViewBindings.findChildViewById(rootView, id);
      if (weatherChangeOfPrecipitationTitle == null) {
        break missingId;
      }

      id = R.id.weather_color_bar;
      View weatherColorBar = ViewBindings.findChildViewById(rootView, id);
      if (weatherColorBar == null) {
        break missingId;
      }

      id = R.id.weather_date;
      TextView weatherDate = ViewBindings.findChildViewById(rootView, id);
      if (weatherDate == null) {
        break missingId;
      }

      id = R.id.weather_high_temperature;
      TextView weatherHighTemperature = ViewBindings.findChildViewById(rootView, id);
      if (weatherHighTemperature == null) {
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

      id = R.id.weather_low_temperature;
      TextView weatherLowTemperature = ViewBindings.findChildViewById(rootView, id);
      if (weatherLowTemperature == null) {
        break missingId;
      }

      id = R.id.weather_week_date;
      TextView weatherWeekDate = ViewBindings.findChildViewById(rootView, id);
      if (weatherWeekDate == null) {
        break missingId;
      }

      // The FrameLayout cast is checked only after all eleven lookups succeed, so a root of
      // another type throws ClassCastException here.
      return new DailyWeatherCellBinding((FrameLayout) rootView, centerGuideLine,
          weatherChangeOfPrecipitation, weatherChangeOfPrecipitationTitle, weatherColorBar,
          weatherDate, weatherHighTemperature, weatherImageLeft, weatherImageMiddle,
          weatherImageRight, weatherLowTemperature, weatherWeekDate);
    }
    // id still holds the last id tried, which is the one whose lookup returned null, and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
