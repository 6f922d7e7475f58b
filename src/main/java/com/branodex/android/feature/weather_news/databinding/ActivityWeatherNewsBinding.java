/*
 * Holds typed references to the seventeen child views of the weather news activity layout plus its
 * RelativeLayout root, so callers reach them without repeated id lookups. Both inflate methods
 * build the view tree from R.layout.activity_weather_news and hand it to bind, and bind can also
 * be called directly on a tree inflated elsewhere. bind resolves every id beneath the root and
 * calls the private constructor only when all are found, so an instance never holds a null view.
 * Each field is assigned once in the constructor and never changed afterwards.
 */
package com.branodex.android.feature.weather_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.weather_news.R;

public final class ActivityWeatherNewsBinding implements ViewBinding {
  /**
   * Private so the root is reached only through getRoot, which returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The public fields are final and non-null because bind builds an instance only after every
   * lookup has returned a view.
   */
  @NonNull
  public final AppCompatImageButton btnRainCloudRadar;

  @NonNull
  public final HorizontalScrollView dailyWeatherScrollView;

  @NonNull
  public final LinearLayout dailyWeatherView;

  @NonNull
  public final LinearLayout hourlyWeatherView;

  @NonNull
  public final FrameLayout overlayAdContainer;

  @NonNull
  public final TextView precipitationTextView;

  /**
   * Typed as plain View, so only View methods such as setBackgroundColor are available here
   * without a cast.
   */
  @NonNull
  public final View weatherColorBar;

  @NonNull
  public final LinearLayout weatherContent;

  @NonNull
  public final TextView weatherDate;

  @NonNull
  public final TextView weatherHighTemperature;

  @NonNull
  public final ImageView weatherImageLeft;

  @NonNull
  public final ImageView weatherImageMiddle;

  @NonNull
  public final ImageView weatherImageRight;

  @NonNull
  public final LinearLayout weatherImages;

  @NonNull
  public final TextView weatherLowTemperature;

  @NonNull
  public final TextView weatherName;

  @NonNull
  public final TextView weatherPlaceName;

  /**
   * Called only from bind. The argument order must match the call at the return in bind, because
   * several neighbouring parameters share a type and a swapped pair would still compile.
   */
  private ActivityWeatherNewsBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageButton btnRainCloudRadar,
      @NonNull HorizontalScrollView dailyWeatherScrollView, @NonNull LinearLayout dailyWeatherView,
      @NonNull LinearLayout hourlyWeatherView, @NonNull FrameLayout overlayAdContainer,
      @NonNull TextView precipitationTextView, @NonNull View weatherColorBar,
      @NonNull LinearLayout weatherContent, @NonNull TextView weatherDate,
      @NonNull TextView weatherHighTemperature, @NonNull ImageView weatherImageLeft,
      @NonNull ImageView weatherImageMiddle, @NonNull ImageView weatherImageRight,
      @NonNull LinearLayout weatherImages, @NonNull TextView weatherLowTemperature,
      @NonNull TextView weatherName, @NonNull TextView weatherPlaceName) {
    this.rootView = rootView;
    this.btnRainCloudRadar = btnRainCloudRadar;
    this.dailyWeatherScrollView = dailyWeatherScrollView;
    this.dailyWeatherView = dailyWeatherView;
    this.hourlyWeatherView = hourlyWeatherView;
    this.overlayAdContainer = overlayAdContainer;
    this.precipitationTextView = precipitationTextView;
    this.weatherColorBar = weatherColorBar;
    this.weatherContent = weatherContent;
    this.weatherDate = weatherDate;
    this.weatherHighTemperature = weatherHighTemperature;
    this.weatherImageLeft = weatherImageLeft;
    this.weatherImageMiddle = weatherImageMiddle;
    this.weatherImageRight = weatherImageRight;
    this.weatherImages = weatherImages;
    this.weatherLowTemperature = weatherLowTemperature;
    this.weatherName = weatherName;
    this.weatherPlaceName = weatherPlaceName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout attributes on the root that depend on a parent are not
   * applied, and the root is left detached.
   */
  @NonNull
  public static ActivityWeatherNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeatherNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout params for
    // the root from it while the tree stays detached. Attaching is then done by hand below.
    View root = inflater.inflate(R.layout.activity_weather_news, parent, false);
    // When attachToParent is true, parent must be non-null; otherwise addView is called on null
    // and throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeatherNewsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the one that failed. For
    // example, if btnRainCloudRadar is found but dailyWeatherScrollView is not, id equals
    // R.id.dailyWeatherScrollView at the break, and the fifteen later lookups never run.
    missingId: {
      id = R.id.btnRainCloudRadar;
      AppCompatImageButton btnRainCloudRadar = ViewBindings.findChildViewById(rootView, id);
      if (btnRainCloudRadar == null) {
        break missingId;
      }

      id = R.id.dailyWeatherScrollView;
      HorizontalScrollView dailyWeatherScrollView = ViewBindings.findChildViewById(rootView, id);
      if (dailyWeatherScrollView == null) {
        break missingId;
      }

      id = R.id.daily_weather_view;
      LinearLayout dailyWeatherView = ViewBindings.findChildViewById(rootView, id);
      if (dailyWeatherView == null) {
        break missingId;
      }

      id = R.id.hourly_weather_view;
      LinearLayout hourlyWeatherView = ViewBindings.findChildViewById(rootView, id);
      if (hourlyWeatherView == null) {
        break missingId;
      }

      id = R.id.overlayAdContainer;
      FrameLayout overlayAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (overlayAdContainer == null) {
        break missingId;
      }

      id = R.id.precipitation_text_view;
      TextView precipitationTextView = ViewBindings.findChildViewById(rootView, id);
      if (precipitationTextView == null) {
        break missingId;
      }

      id = R.id.weather_color_bar;
      View weatherColorBar = ViewBindings.findChildViewById(rootView, id);
      if (weatherColorBar == null) {
        break missingId;
      }

      id = R.id.weather_content;
      LinearLayout weatherContent = ViewBindings.findChildViewById(rootView, id);
      if (weatherContent == null) {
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
      ImageView weatherImageLeft = ViewBindings.findChildViewById(rootView, id);
      if (weatherImageLeft == null) {
        break missingId;
      }

      id = R.id.weather_image_middle;
      ImageView weatherImageMiddle = ViewBindings.findChildViewById(rootView, id);
      if (weatherImageMiddle == null) {
        break missingId;
      }

      id = R.id.weather_image_right;
      ImageView weatherImageRight = ViewBindings.findChildViewById(rootView, id);
      if (weatherImageRight == null) {
        break missingId;
      }

      id = R.id.weather_images;
      LinearLayout weatherImages = ViewBindings.findChildViewById(rootView, id);
      if (weatherImages == null) {
        break missingId;
      }

      id = R.id.weather_low_temperature;
      TextView weatherLowTemperature = ViewBindings.findChildViewById(rootView, id);
      if (weatherLowTemperature == null) {
        break missingId;
      }

      id = R.id.weather_name;
      TextView weatherName = ViewBindings.findChildViewById(rootView, id);
      if (weatherName == null) {
        break missingId;
      }

      id = R.id.weather_place_name;
      TextView weatherPlaceName = ViewBindings.findChildViewById(rootView, id);
      if (weatherPlaceName == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded. A root that is not a RelativeLayout
      // fails here with a ClassCastException rather than the missing view message.
      return new ActivityWeatherNewsBinding((RelativeLayout) rootView, btnRainCloudRadar,
          dailyWeatherScrollView, dailyWeatherView, hourlyWeatherView, overlayAdContainer,
          precipitationTextView, weatherColorBar, weatherContent, weatherDate, weatherHighTemperature,
          weatherImageLeft, weatherImageMiddle, weatherImageRight, weatherImages,
          weatherLowTemperature, weatherName, weatherPlaceName);
    }
    // getResourceName returns a name of the form package:type/entry, so the message shows the id
    // by name rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing NullPointerException, never by returning null, so
    // callers that want to recover must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
