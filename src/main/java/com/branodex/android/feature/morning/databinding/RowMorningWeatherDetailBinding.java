/*
 * Binds a weather detail row: a ConstraintLayout root holding texts for place, name, temperatures,
 * rain chance and percentage, three images, a HorizontalScrollView and a second ConstraintLayout.
 * Callers inflate through either overload or bind an existing view. bind resolves each child by id
 * in a fixed order and builds the binding only when all eleven are found. The root is exposed
 * twice, through getRoot and as weatherDetailLayout.
 */
package com.branodex.android.feature.morning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.morning.R;

public final class RowMorningWeatherDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView chanceOfRainText;

  @NonNull
  public final AppCompatTextView highestTemperatureText;

  @NonNull
  public final AppCompatImageView leftImage;

  @NonNull
  public final AppCompatTextView lowestTemperatureText;

  @NonNull
  public final AppCompatImageView middleImage;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView percentageText;

  @NonNull
  public final AppCompatTextView placeText;

  @NonNull
  public final AppCompatImageView rightImage;

  @NonNull
  public final ConstraintLayout scrollLayout;

  @NonNull
  public final HorizontalScrollView scrollView;

  /**
   * Same object as rootView, filled in bind by casting the root.
   */
  @NonNull
  public final ConstraintLayout weatherDetailLayout;

  private RowMorningWeatherDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView chanceOfRainText,
      @NonNull AppCompatTextView highestTemperatureText, @NonNull AppCompatImageView leftImage,
      @NonNull AppCompatTextView lowestTemperatureText, @NonNull AppCompatImageView middleImage,
      @NonNull AppCompatTextView nameText, @NonNull AppCompatTextView percentageText,
      @NonNull AppCompatTextView placeText, @NonNull AppCompatImageView rightImage,
      @NonNull ConstraintLayout scrollLayout, @NonNull HorizontalScrollView scrollView,
      @NonNull ConstraintLayout weatherDetailLayout) {
    this.rootView = rootView;
    this.chanceOfRainText = chanceOfRainText;
    this.highestTemperatureText = highestTemperatureText;
    this.leftImage = leftImage;
    this.lowestTemperatureText = lowestTemperatureText;
    this.middleImage = middleImage;
    this.nameText = nameText;
    this.percentageText = percentageText;
    this.placeText = placeText;
    this.rightImage = rightImage;
    this.scrollLayout = scrollLayout;
    this.scrollView = scrollView;
    this.weatherDetailLayout = weatherDetailLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMorningWeatherDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMorningWeatherDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater use its layout params, and false keeps the returned view
    // the row root, which bind needs; callers asking to attach must supply a non-null parent.
    View root = inflater.inflate(R.layout.row_morning_weather_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMorningWeatherDetailBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; after a break it identifies the first missing view.
    int id;
    // Each failed lookup breaks out of this labeled block to the exception below and skips the
    // constructor, so a binding never holds a null view.
    missingId: {
      id = R.id.chanceOfRainText;
      AppCompatTextView chanceOfRainText = ViewBindings.findChildViewById(rootView, id);
      if (chanceOfRainText == null) {
        break missingId;
      }

      id = R.id.highestTemperatureText;
      AppCompatTextView highestTemperatureText = ViewBindings.findChildViewById(rootView, id);
      if (highestTemperatureText == null) {
        break missingId;
      }

      // Example: if the layout lacks leftImage, the two text lookups above succeed, id becomes
      // R.id.leftImage, this lookup returns null and the exception names leftImage; the views
      // after it are never searched.
      id = R.id.leftImage;
      AppCompatImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.lowestTemperatureText;
      AppCompatTextView lowestTemperatureText = ViewBindings.findChildViewById(rootView, id);
      if (lowestTemperatureText == null) {
        break missingId;
      }

      id = R.id.middleImage;
      AppCompatImageView middleImage = ViewBindings.findChildViewById(rootView, id);
      if (middleImage == null) {
        break missingId;
      }

      id = R.id.nameText;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.percentageText;
      AppCompatTextView percentageText = ViewBindings.findChildViewById(rootView, id);
      if (percentageText == null) {
        break missingId;
      }

      id = R.id.placeText;
      AppCompatTextView placeText = ViewBindings.findChildViewById(rootView, id);
      if (placeText == null) {
        break missingId;
      }

      id = R.id.rightImage;
      AppCompatImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = R.id.scrollLayout;
      ConstraintLayout scrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The root is cast rather than searched for, since findChildViewById looks only below the
      // root; a root that is not a ConstraintLayout throws ClassCastException here, after all
      // eleven child lookups have passed.
      ConstraintLayout weatherDetailLayout = (ConstraintLayout) rootView;

      return new RowMorningWeatherDetailBinding((ConstraintLayout) rootView, chanceOfRainText,
          highestTemperatureText, leftImage, lowestTemperatureText, middleImage, nameText,
          percentageText, placeText, rightImage, scrollLayout, scrollView, weatherDetailLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
