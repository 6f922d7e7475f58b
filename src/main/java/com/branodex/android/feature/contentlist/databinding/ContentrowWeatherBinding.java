/*
 * Holds typed references to the 25 views inside the contentrow_weather layout, grouped into date,
 * day and time, place, highest and lowest temperature, rain and an unknown section, plus three
 * weather images and a loading indicator. inflate builds the tree from that layout and hands it to
 * bind, and bind can also wrap an existing tree. bind searches the tree once per ID and builds the
 * instance only if every view exists, so fields are never null and callers can set texts, images
 * and visibility directly.
 */
package com.branodex.android.feature.contentlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.contentlist.R;

public final class ContentrowWeatherBinding implements ViewBinding {
  /**
   * The outermost ConstraintLayout. The nine ConstraintLayout fields below are different views:
   * each is found by its own ID somewhere beneath this root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each field ending in Layout is a container with its own ID; setting it to GONE or INVISIBLE
   * also hides every view nested inside it in the layout.
   */
  @NonNull
  public final ConstraintLayout dateLayout;

  @NonNull
  public final AppCompatTextView dateText;

  @NonNull
  public final AppCompatTextView dayText;

  /**
   * highestCelsiusText and highestTemperatureText are two separate TextViews, as are the matching
   * lowest pair, so writing to one never changes the other.
   */
  @NonNull
  public final AppCompatTextView highestCelsiusText;

  @NonNull
  public final ConstraintLayout highestTemperatureLayout;

  @NonNull
  public final AppCompatTextView highestTemperatureText;

  @NonNull
  public final ConstraintLayout imageLayout;

  /**
   * The only ProgressBar here. bind requires it like every other child, so removing it from the
   * layout makes bind throw.
   */
  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final AppCompatTextView lowestCelsiusText;

  @NonNull
  public final ConstraintLayout lowestTemperatureLayout;

  @NonNull
  public final AppCompatTextView lowestTemperatureText;

  @NonNull
  public final ConstraintLayout placeLayout;

  @NonNull
  public final AppCompatTextView placeText;

  @NonNull
  public final ConstraintLayout rainLayout;

  /**
   * rainNumberText, rainPercentageText and rainTitleText are three distinct TextViews under
   * separate IDs; bind checks them one after another because their names sort next to each other.
   */
  @NonNull
  public final AppCompatTextView rainNumberText;

  @NonNull
  public final AppCompatTextView rainPercentageText;

  @NonNull
  public final AppCompatTextView rainTitleText;

  @NonNull
  public final ConstraintLayout temperatureLayout;

  @NonNull
  public final ConstraintLayout timeLayout;

  @NonNull
  public final AppCompatTextView timeText;

  @NonNull
  public final ConstraintLayout unknownLayout;

  @NonNull
  public final AppCompatTextView unknownText;

  /**
   * The three weather images share the type AppCompatImageView and differ only by ID, so the order
   * of arguments in bind is what keeps each field on its own view.
   */
  @NonNull
  public final AppCompatImageView weatherAmImage;

  @NonNull
  public final AppCompatImageView weatherMiddleImage;

  @NonNull
  public final AppCompatImageView weatherPmImage;

  /**
   * Takes 26 views: twelve AppCompatTextView and nine ConstraintLayout among them. Two swapped
   * arguments of one type compile without error and leave a field pointing at another view, so any
   * reordering here needs the same change in the call at the end of bind.
   */
  private ContentrowWeatherBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dateLayout, @NonNull AppCompatTextView dateText,
      @NonNull AppCompatTextView dayText, @NonNull AppCompatTextView highestCelsiusText,
      @NonNull ConstraintLayout highestTemperatureLayout,
      @NonNull AppCompatTextView highestTemperatureText, @NonNull ConstraintLayout imageLayout,
      @NonNull ProgressBar loadingIndicator, @NonNull AppCompatTextView lowestCelsiusText,
      @NonNull ConstraintLayout lowestTemperatureLayout,
      @NonNull AppCompatTextView lowestTemperatureText, @NonNull ConstraintLayout placeLayout,
      @NonNull AppCompatTextView placeText, @NonNull ConstraintLayout rainLayout,
      @NonNull AppCompatTextView rainNumberText, @NonNull AppCompatTextView rainPercentageText,
      @NonNull AppCompatTextView rainTitleText, @NonNull ConstraintLayout temperatureLayout,
      @NonNull ConstraintLayout timeLayout, @NonNull AppCompatTextView timeText,
      @NonNull ConstraintLayout unknownLayout, @NonNull AppCompatTextView unknownText,
      @NonNull AppCompatImageView weatherAmImage, @NonNull AppCompatImageView weatherMiddleImage,
      @NonNull AppCompatImageView weatherPmImage) {
    this.rootView = rootView;
    this.dateLayout = dateLayout;
    this.dateText = dateText;
    this.dayText = dayText;
    this.highestCelsiusText = highestCelsiusText;
    this.highestTemperatureLayout = highestTemperatureLayout;
    this.highestTemperatureText = highestTemperatureText;
    this.imageLayout = imageLayout;
    this.loadingIndicator = loadingIndicator;
    this.lowestCelsiusText = lowestCelsiusText;
    this.lowestTemperatureLayout = lowestTemperatureLayout;
    this.lowestTemperatureText = lowestTemperatureText;
    this.placeLayout = placeLayout;
    this.placeText = placeText;
    this.rainLayout = rainLayout;
    this.rainNumberText = rainNumberText;
    this.rainPercentageText = rainPercentageText;
    this.rainTitleText = rainTitleText;
    this.temperatureLayout = temperatureLayout;
    this.timeLayout = timeLayout;
    this.timeText = timeText;
    this.unknownLayout = unknownLayout;
    this.unknownText = unknownText;
    this.weatherAmImage = weatherAmImage;
    this.weatherMiddleImage = weatherMiddleImage;
    this.weatherPmImage = weatherPmImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentrowWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated with parent so its layout parameters come from that parent, yet it is not
   * attached by the inflater. addView attaches it only if attachToParent is true, and a null
   * parent then causes a NullPointerException.
   */
  @NonNull
  public static ContentrowWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.contentrow_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Performs 25 lookups in alphabetical order of the ID names, dateLayout first and weatherPmImage
   * last, and leaves the labeled block at the first null. Example: if rainLayout and timeText are
   * both absent, the check at rainLayout breaks out, id holds R.id.rainLayout, and timeText is
   * never looked up. A view with the right ID but another class throws ClassCastException at its
   * assignment.
   */
  @NonNull
  public static ContentrowWeatherBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with id holding that view's ID.
    int id;
    missingId: {
      id = R.id.dateLayout;
      ConstraintLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.dateText;
      AppCompatTextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.dayText;
      AppCompatTextView dayText = ViewBindings.findChildViewById(rootView, id);
      if (dayText == null) {
        break missingId;
      }

      id = R.id.highestCelsiusText;
      AppCompatTextView highestCelsiusText = ViewBindings.findChildViewById(rootView, id);
      if (highestCelsiusText == null) {
        break missingId;
      }

      // Section layouts are searched like leaf views: findChildViewById looks through all
      // descendants of rootView, so a view's depth inside these layouts does not matter, only its
      // ID. If two views share an ID, the first match in the traversal is bound.
      id = R.id.highestTemperatureLayout;
      ConstraintLayout highestTemperatureLayout = ViewBindings.findChildViewById(rootView, id);
      if (highestTemperatureLayout == null) {
        break missingId;
      }

      id = R.id.highestTemperatureText;
      AppCompatTextView highestTemperatureText = ViewBindings.findChildViewById(rootView, id);
      if (highestTemperatureText == null) {
        break missingId;
      }

      id = R.id.imageLayout;
      ConstraintLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.loadingIndicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.lowestCelsiusText;
      AppCompatTextView lowestCelsiusText = ViewBindings.findChildViewById(rootView, id);
      if (lowestCelsiusText == null) {
        break missingId;
      }

      id = R.id.lowestTemperatureLayout;
      ConstraintLayout lowestTemperatureLayout = ViewBindings.findChildViewById(rootView, id);
      if (lowestTemperatureLayout == null) {
        break missingId;
      }

      id = R.id.lowestTemperatureText;
      AppCompatTextView lowestTemperatureText = ViewBindings.findChildViewById(rootView, id);
      if (lowestTemperatureText == null) {
        break missingId;
      }

      id = R.id.placeLayout;
      ConstraintLayout placeLayout = ViewBindings.findChildViewById(rootView, id);
      if (placeLayout == null) {
        break missingId;
      }

      id = R.id.placeText;
      AppCompatTextView placeText = ViewBindings.findChildViewById(rootView, id);
      if (placeText == null) {
        break missingId;
      }

      id = R.id.rainLayout;
      ConstraintLayout rainLayout = ViewBindings.findChildViewById(rootView, id);
      if (rainLayout == null) {
        break missingId;
      }

      id = R.id.rainNumberText;
      AppCompatTextView rainNumberText = ViewBindings.findChildViewById(rootView, id);
      if (rainNumberText == null) {
        break missingId;
      }

      id = R.id.rainPercentageText;
      AppCompatTextView rainPercentageText = ViewBindings.findChildViewById(rootView, id);
      if (rainPercentageText == null) {
        break missingId;
      }

      id = R.id.rainTitleText;
      AppCompatTextView rainTitleText = ViewBindings.findChildViewById(rootView, id);
      if (rainTitleText == null) {
        break missingId;
      }

      id = R.id.temperatureLayout;
      ConstraintLayout temperatureLayout = ViewBindings.findChildViewById(rootView, id);
      if (temperatureLayout == null) {
        break missingId;
      }

      id = R.id.timeLayout;
      ConstraintLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.timeText;
      AppCompatTextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.unknownLayout;
      ConstraintLayout unknownLayout = ViewBindings.findChildViewById(rootView, id);
      if (unknownLayout == null) {
        break missingId;
      }

      id = R.id.unknownText;
      AppCompatTextView unknownText = ViewBindings.findChildViewById(rootView, id);
      if (unknownText == null) {
        break missingId;
      }

      id = R.id.weatherAmImage;
      AppCompatImageView weatherAmImage = ViewBindings.findChildViewById(rootView, id);
      if (weatherAmImage == null) {
        break missingId;
      }

      id = R.id.weatherMiddleImage;
      AppCompatImageView weatherMiddleImage = ViewBindings.findChildViewById(rootView, id);
      if (weatherMiddleImage == null) {
        break missingId;
      }

      id = R.id.weatherPmImage;
      AppCompatImageView weatherPmImage = ViewBindings.findChildViewById(rootView, id);
      if (weatherPmImage == null) {
        break missingId;
      }

      // Reached only after all 25 lookups succeeded. The cast of rootView is the last check, so a
      // root that is not a ConstraintLayout throws ClassCastException here.
      return new ContentrowWeatherBinding((ConstraintLayout) rootView, dateLayout, dateText, dayText,
          highestCelsiusText, highestTemperatureLayout, highestTemperatureText, imageLayout,
          loadingIndicator, lowestCelsiusText, lowestTemperatureLayout, lowestTemperatureText,
          placeLayout, placeText, rainLayout, rainNumberText, rainPercentageText, rainTitleText,
          temperatureLayout, timeLayout, timeText, unknownLayout, unknownText, weatherAmImage,
          weatherMiddleImage, weatherPmImage);
    }
    // getResourceName converts the saved integer ID into its full resource name of the form
    // package:id/entry, so the exception text names the view, for example ending in id/rainLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
