/*
 * Binds the views of the morning weather widget row layout to typed, non-null fields, so callers
 * reach each child view without repeated lookups. A caller either inflates the layout through
 * inflate, or hands an already inflated root to bind. Both paths end in bind, which looks up every
 * required child by ID and casts it to its field type. If any child is missing, bind stops at the
 * first absent ID and throws. Otherwise it passes every view to the private constructor in one
 * call. The resulting object only holds references and keeps no other state.
 */
package com.branodex.android.feature.morning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.morning.R;

/**
 * Instances exist only through bind, so a reader can rely on every public view field being set and
 * non-null once an instance is returned.
 */
public final class RowMorningWeatherWidgetBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which is what the ViewBinding interface requires; it
   * is the same object as weatherWidgetLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout dateLayout;

  @NonNull
  public final AppCompatTextView dateText;

  @NonNull
  public final AppCompatTextView dayText;

  @NonNull
  public final AppCompatTextView highestCelsiusText;

  @NonNull
  public final AppCompatTextView highestTemperatureText;

  @NonNull
  public final ConstraintLayout imageLayout;

  @NonNull
  public final ConstraintLayout imageLayoutBottom;

  @NonNull
  public final ConstraintLayout imageLayoutTop;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final AppCompatTextView lowestCelsiusText;

  @NonNull
  public final AppCompatTextView lowestTemperatureText;

  /**
   * Declared as a plain TextView while the other labels are AppCompatTextView, so the cast in bind
   * follows whatever view class the layout declares for this ID.
   */
  @NonNull
  public final TextView placeAreaText;

  @NonNull
  public final ImageView placeIcon;

  @NonNull
  public final ConstraintLayout placeLayout;

  @NonNull
  public final AppCompatTextView placeText;

  @NonNull
  public final AppCompatImageButton rainCloudRadarButton;

  @NonNull
  public final ConstraintLayout rainCloudRadarLayout;

  @NonNull
  public final ConstraintLayout rainLayout;

  @NonNull
  public final AppCompatTextView rainNumberText;

  @NonNull
  public final AppCompatTextView rainPercentageText;

  @NonNull
  public final AppCompatTextView rainTitleText;

  @NonNull
  public final ConstraintLayout timeLayout;

  @NonNull
  public final AppCompatTextView timeText;

  @NonNull
  public final ConstraintLayout unknownImageContainer;

  @NonNull
  public final AppCompatImageView weatherAmImage;

  @NonNull
  public final AppCompatImageView weatherMiddleImage;

  @NonNull
  public final AppCompatImageView weatherPmImage;

  /**
   * Never looked up by ID: bind fills it with the root view itself, so it duplicates rootView
   * under a public name.
   */
  @NonNull
  public final ConstraintLayout weatherWidgetLayout;

  /**
   * Private, so bind is the single place that checks the views before they reach here; the
   * parameter order must match the call in bind exactly.
   */
  private RowMorningWeatherWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dateLayout, @NonNull AppCompatTextView dateText,
      @NonNull AppCompatTextView dayText, @NonNull AppCompatTextView highestCelsiusText,
      @NonNull AppCompatTextView highestTemperatureText, @NonNull ConstraintLayout imageLayout,
      @NonNull ConstraintLayout imageLayoutBottom, @NonNull ConstraintLayout imageLayoutTop,
      @NonNull ProgressBar loadingIndicator, @NonNull AppCompatTextView lowestCelsiusText,
      @NonNull AppCompatTextView lowestTemperatureText, @NonNull TextView placeAreaText,
      @NonNull ImageView placeIcon, @NonNull ConstraintLayout placeLayout,
      @NonNull AppCompatTextView placeText, @NonNull AppCompatImageButton rainCloudRadarButton,
      @NonNull ConstraintLayout rainCloudRadarLayout, @NonNull ConstraintLayout rainLayout,
      @NonNull AppCompatTextView rainNumberText, @NonNull AppCompatTextView rainPercentageText,
      @NonNull AppCompatTextView rainTitleText, @NonNull ConstraintLayout timeLayout,
      @NonNull AppCompatTextView timeText, @NonNull ConstraintLayout unknownImageContainer,
      @NonNull AppCompatImageView weatherAmImage, @NonNull AppCompatImageView weatherMiddleImage,
      @NonNull AppCompatImageView weatherPmImage, @NonNull ConstraintLayout weatherWidgetLayout) {
    this.rootView = rootView;
    this.dateLayout = dateLayout;
    this.dateText = dateText;
    this.dayText = dayText;
    this.highestCelsiusText = highestCelsiusText;
    this.highestTemperatureText = highestTemperatureText;
    this.imageLayout = imageLayout;
    this.imageLayoutBottom = imageLayoutBottom;
    this.imageLayoutTop = imageLayoutTop;
    this.loadingIndicator = loadingIndicator;
    this.lowestCelsiusText = lowestCelsiusText;
    this.lowestTemperatureText = lowestTemperatureText;
    this.placeAreaText = placeAreaText;
    this.placeIcon = placeIcon;
    this.placeLayout = placeLayout;
    this.placeText = placeText;
    this.rainCloudRadarButton = rainCloudRadarButton;
    this.rainCloudRadarLayout = rainCloudRadarLayout;
    this.rainLayout = rainLayout;
    this.rainNumberText = rainNumberText;
    this.rainPercentageText = rainPercentageText;
    this.rainTitleText = rainTitleText;
    this.timeLayout = timeLayout;
    this.timeText = timeText;
    this.unknownImageContainer = unknownImageContainer;
    this.weatherAmImage = weatherAmImage;
    this.weatherMiddleImage = weatherMiddleImage;
    this.weatherPmImage = weatherPmImage;
    // Receives the same root object as rootView, so changes made through either field affect one
    // and the same view.
    this.weatherWidgetLayout = weatherWidgetLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the top of the inflated hierarchy, which callers add to a parent or return as an
    // item view.
    return rootView;
  }

  @NonNull
  public static RowMorningWeatherWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout attributes cannot be resolved against a container,
    // so this form suits cases where the caller sets layout params later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMorningWeatherWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when attachToParent is true, so that this
    // method can attach the view itself below. The parent is still passed so the inflater can
    // build layout params for the root.
    View root = inflater.inflate(R.layout.row_morning_weather_widget, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; with a null parent this call throws a
      // NullPointerException, so that flag requires a non-null parent.
      parent.addView(root);
    }
    // The freshly inflated root goes through the same checks as any other caller's view.
    return bind(root);
  }

  @NonNull
  public static RowMorningWeatherWidgetBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up at each step, so after a failed lookup it still names the view
    // that was missing.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and landing on the
    // throw below.
    missingId: {
      id = R.id.dateLayout;
      // findChildViewById searches rootView's descendants, and the result is cast to the declared
      // variable type. A view of another class under this ID fails with a ClassCastException
      // instead of the missing-view error.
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

      id = R.id.imageLayoutBottom;
      ConstraintLayout imageLayoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (imageLayoutBottom == null) {
        break missingId;
      }

      id = R.id.imageLayoutTop;
      ConstraintLayout imageLayoutTop = ViewBindings.findChildViewById(rootView, id);
      if (imageLayoutTop == null) {
        break missingId;
      }

      id = R.id.loadingIndicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of the ID names, and only the first missing one is
      // reported. For example, if both lowestCelsiusText and placeIcon were absent, the error
      // names lowestCelsiusText alone.
      id = R.id.lowestCelsiusText;
      AppCompatTextView lowestCelsiusText = ViewBindings.findChildViewById(rootView, id);
      if (lowestCelsiusText == null) {
        break missingId;
      }

      id = R.id.lowestTemperatureText;
      AppCompatTextView lowestTemperatureText = ViewBindings.findChildViewById(rootView, id);
      if (lowestTemperatureText == null) {
        break missingId;
      }

      id = R.id.placeAreaText;
      TextView placeAreaText = ViewBindings.findChildViewById(rootView, id);
      if (placeAreaText == null) {
        break missingId;
      }

      id = R.id.placeIcon;
      ImageView placeIcon = ViewBindings.findChildViewById(rootView, id);
      if (placeIcon == null) {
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

      id = R.id.rainCloudRadarButton;
      AppCompatImageButton rainCloudRadarButton = ViewBindings.findChildViewById(rootView, id);
      if (rainCloudRadarButton == null) {
        break missingId;
      }

      id = R.id.rainCloudRadarLayout;
      ConstraintLayout rainCloudRadarLayout = ViewBindings.findChildViewById(rootView, id);
      if (rainCloudRadarLayout == null) {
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

      // Like every other ID here, it is required: if absent, the whole bind fails.
      id = R.id.unknownImageContainer;
      ConstraintLayout unknownImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (unknownImageContainer == null) {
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

      // The root view itself serves as this field, so the layout's top element must be a
      // ConstraintLayout or this cast throws.
      ConstraintLayout weatherWidgetLayout = (ConstraintLayout) rootView;

      // Many arguments share a type, so swapping two of them would still compile but bind the
      // wrong views. The order must follow the constructor parameters one for one.
      return new RowMorningWeatherWidgetBinding((ConstraintLayout) rootView, dateLayout, dateText,
          dayText, highestCelsiusText, highestTemperatureText, imageLayout, imageLayoutBottom,
          imageLayoutTop, loadingIndicator, lowestCelsiusText, lowestTemperatureText,
          placeAreaText, placeIcon, placeLayout, placeText, rainCloudRadarButton,
          rainCloudRadarLayout, rainLayout, rainNumberText, rainPercentageText, rainTitleText,
          timeLayout, timeText, unknownImageContainer, weatherAmImage, weatherMiddleImage,
          weatherPmImage, weatherWidgetLayout);
    }
    // getResourceName turns the numeric ID into a readable package:id/name string. It throws
    // Resources.NotFoundException if the ID is not known to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a layout that lacks a required child with a NullPointerException naming that
    // resource, for example one ending in id/placeIcon when placeIcon is not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
