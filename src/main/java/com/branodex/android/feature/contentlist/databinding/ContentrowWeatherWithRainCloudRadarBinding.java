/*
 * Binds a weather row layout that has a rain cloud radar button. The row is a ConstraintLayout
 * root holding nested ConstraintLayout sections, text views for date, time, place, temperatures
 * and rain figures, three weather images, a radar image button and a progress bar. Callers get an
 * instance from either inflate overload, which inflates the layout and hands its root to bind, or
 * by calling bind directly on an existing root. bind looks up all twenty-seven children in a fixed
 * order and constructs the binding only after every one is found. Otherwise it throws with the
 * resource name of the first id that is missing.
 */
package com.branodex.android.feature.contentlist.databinding;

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

import com.branodex.android.feature.contentlist.R;

public final class ContentrowWeatherWithRainCloudRadarBinding implements ViewBinding {
	@NonNull
	private final ConstraintLayout rootView;

	/**
	 * Several fields are ConstraintLayouts nested inside the root; setting visibility on one of
	 * them also hides or shows everything inside it.
	 */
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

	/**
	 * Every field is required, loadingIndicator included: binding fails if any of the twenty-seven
	 * ids is absent from the layout.
	 */
	@NonNull
	public final ProgressBar loadingIndicator;

	@NonNull
	public final AppCompatTextView lowestCelsiusText;

	@NonNull
	public final AppCompatTextView lowestTemperatureText;

	/**
	 * placeAreaText and placeIcon are declared as plain TextView and ImageView, while most
	 * neighbours use AppCompat types. bind casts each lookup to the declared type, so these two
	 * accept any TextView or ImageView. The AppCompat-typed fields need the inflated view to be
	 * that AppCompat class or a subclass of it.
	 */
	@NonNull
	public final TextView placeAreaText;

	@NonNull
	public final ImageView placeIcon;

	@NonNull
	public final ConstraintLayout placeLayout;

	@NonNull
	public final AppCompatTextView placeText;

	/**
	 * The declared AppCompatImageButton type means a view with this id that is not an
	 * AppCompatImageButton or a subclass fails the cast in bind.
	 */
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
	 * Only stores references. It is private so that bind, which checks each view first, is the
	 * sole way to obtain an instance.
	 */
	private ContentrowWeatherWithRainCloudRadarBinding(@NonNull ConstraintLayout rootView,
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
			@NonNull AppCompatImageView weatherPmImage) {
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
	}

	/**
	 * Returns the same view bind received, already cast to ConstraintLayout.
	 */
	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	/**
	 * Passes no parent, so the root's layout attributes produce no LayoutParams until the root is
	 * later added to a parent.
	 */
	@NonNull
	public static ContentrowWeatherWithRainCloudRadarBinding inflate(
			@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ContentrowWeatherWithRainCloudRadarBinding inflate(
			@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// The parent is given only for LayoutParams; attachToRoot is false so that the returned
		// view is the row root itself and not the parent.
		View root = inflater.inflate(R.layout.contentrow_weather_with_rain_cloud_radar, parent,
				false);
		// A true attachToParent requires a non-null parent, because the root is added to it
		// directly here.
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ContentrowWeatherWithRainCloudRadarBinding bind(@NonNull View rootView) {
		// Each lookup records its id so that a missing view can be reported by name.
		int id;
		// Each lookup runs inside this labeled block. The first lookup that returns null breaks
		// out with id still set to that view's id, so the code after the block can name it. Only a
		// run in which all twenty-seven lookups succeed reaches the return.
		missingId: {
			id = R.id.dateLayout;
			// findChildViewById searches below the root at any depth. That is why a child nested
			// in a section such as dateText can be found straight from the root, independent of
			// the dateLayout lookup.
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

			// The root is cast only after all lookups succeed; a root that is not a
			// ConstraintLayout throws ClassCastException here instead of the missing-view error.
			return new ContentrowWeatherWithRainCloudRadarBinding((ConstraintLayout) rootView,
					dateLayout, dateText, dayText, highestCelsiusText, highestTemperatureText,
					imageLayout, imageLayoutBottom, imageLayoutTop, loadingIndicator,
					lowestCelsiusText, lowestTemperatureText, placeAreaText, placeIcon, placeLayout,
					placeText, rainCloudRadarButton, rainCloudRadarLayout, rainLayout,
					rainNumberText, rainPercentageText, rainTitleText, timeLayout, timeText,
					unknownImageContainer, weatherAmImage, weatherMiddleImage, weatherPmImage);
		}
		// Example: if rainLayout is missing, the first seventeen lookups succeed, the eighteenth
		// breaks out, and id holds R.id.rainLayout. If timeLayout is also missing, only rainLayout
		// is reported, because it is checked earlier in the sequence.
		String missingId = rootView.getResources().getResourceName(id);
		// The message joins a fixed prefix with the full resource name from getResourceName, so
		// the exception text identifies the exact missing id.
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
