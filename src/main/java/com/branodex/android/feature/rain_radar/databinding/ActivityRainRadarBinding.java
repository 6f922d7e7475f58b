/*
 * Gives typed access to the views of the rain radar screen layout. inflate builds the view tree
 * from the layout resource and hands it to bind. bind looks up each required child by id and stops
 * at the first one it cannot find; otherwise it stores every view in a final field of a new
 * instance. The root must be a CoordinatorLayout. It is held privately for getRoot and also
 * exposed as rainRadarLayout, so both refer to the same view.
 */
package com.branodex.android.feature.rain_radar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.branodex.android.feature.rain_radar.R;
import com.branodex.android.feature.rain_radar.view.TimelineView;

public final class ActivityRainRadarBinding implements ViewBinding {
  /**
   * Same object as rainRadarLayout, because bind passes the one cast root view for both
   * constructor arguments.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatButton areaSettingButton;

  @NonNull
  public final AppCompatTextView blueRainText;

  @NonNull
  public final LinearLayout bottomSheetLayout;

  @NonNull
  public final View draggerView;

  @NonNull
  public final AppCompatTextView forecastText;

  @NonNull
  public final AppCompatImageView googleImage;

  @NonNull
  public final AppCompatTextView grayRainText;

  @NonNull
  public final AppCompatTextView lightBlueRainText;

  @NonNull
  public final AppCompatImageView markerImage;

  @NonNull
  public final FloatingActionButton navigationButton;

  @NonNull
  public final AppCompatTextView orangeRainText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout rainColorLayout;

  /**
   * Unlike the other fields, this is not found by id: bind takes it from the root view itself.
   */
  @NonNull
  public final CoordinatorLayout rainRadarLayout;

  @NonNull
  public final AppCompatTextView redRainText;

  @NonNull
  public final FloatingActionButton reloadButton;

  @NonNull
  public final AppCompatSeekBar timeSeekBar;

  @NonNull
  public final AppCompatTextView timeText;

  /**
   * The view at this id must be a TimelineView, because bind assigns the lookup result to this
   * type and a different class fails with a ClassCastException.
   */
  @NonNull
  public final TimelineView timelineView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind. It stores each argument without checks, relying on
   * bind having already found every view.
   */
  private ActivityRainRadarBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatButton areaSettingButton, @NonNull AppCompatTextView blueRainText,
      @NonNull LinearLayout bottomSheetLayout, @NonNull View draggerView,
      @NonNull AppCompatTextView forecastText, @NonNull AppCompatImageView googleImage,
      @NonNull AppCompatTextView grayRainText, @NonNull AppCompatTextView lightBlueRainText,
      @NonNull AppCompatImageView markerImage, @NonNull FloatingActionButton navigationButton,
      @NonNull AppCompatTextView orangeRainText, @NonNull ProgressBar progressBar,
      @NonNull ConstraintLayout rainColorLayout, @NonNull CoordinatorLayout rainRadarLayout,
      @NonNull AppCompatTextView redRainText, @NonNull FloatingActionButton reloadButton,
      @NonNull AppCompatSeekBar timeSeekBar, @NonNull AppCompatTextView timeText,
      @NonNull TimelineView timelineView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.areaSettingButton = areaSettingButton;
    this.blueRainText = blueRainText;
    this.bottomSheetLayout = bottomSheetLayout;
    this.draggerView = draggerView;
    this.forecastText = forecastText;
    this.googleImage = googleImage;
    this.grayRainText = grayRainText;
    this.lightBlueRainText = lightBlueRainText;
    this.markerImage = markerImage;
    this.navigationButton = navigationButton;
    this.orangeRainText = orangeRainText;
    this.progressBar = progressBar;
    this.rainColorLayout = rainColorLayout;
    this.rainRadarLayout = rainRadarLayout;
    this.redRainText = redRainText;
    this.reloadButton = reloadButton;
    this.timeSeekBar = timeSeekBar;
    this.timeText = timeText;
    this.timelineView = timelineView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityRainRadarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only to create the root's layout params; attaching is done by hand
   * afterwards. When attachToParent is true, parent must be non-null because addView is called on
   * it.
   */
  @NonNull
  public static ActivityRainRadarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than the parent,
    // which is the view bind needs.
    View root = inflater.inflate(R.layout.activity_rain_radar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts an already built view tree whose root must be a CoordinatorLayout. With any other root
   * class, the cast throws ClassCastException unless an earlier lookup has already failed.
   */
  @NonNull
  public static ActivityRainRadarBinding bind(@NonNull View rootView) {
    // Leaves the labelled block holding the id of the first view that is missing.
    int id;
    // Each id is assigned before its lookup, so a break leaves id naming exactly the view that
    // failed. The return at the end of the block is the only exit that does not throw.
    missingId: {
      id = R.id.areaSettingButton;
      // findChildViewById searches below rootView and returns null, rather than throwing, when no
      // view has the id.
      AppCompatButton areaSettingButton = ViewBindings.findChildViewById(rootView, id);
      if (areaSettingButton == null) {
        break missingId;
      }

      id = R.id.blueRainText;
      AppCompatTextView blueRainText = ViewBindings.findChildViewById(rootView, id);
      if (blueRainText == null) {
        break missingId;
      }

      id = R.id.bottomSheetLayout;
      LinearLayout bottomSheetLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetLayout == null) {
        break missingId;
      }

      id = R.id.draggerView;
      View draggerView = ViewBindings.findChildViewById(rootView, id);
      if (draggerView == null) {
        break missingId;
      }

      id = R.id.forecastText;
      AppCompatTextView forecastText = ViewBindings.findChildViewById(rootView, id);
      if (forecastText == null) {
        break missingId;
      }

      id = R.id.googleImage;
      AppCompatImageView googleImage = ViewBindings.findChildViewById(rootView, id);
      if (googleImage == null) {
        break missingId;
      }

      id = R.id.grayRainText;
      AppCompatTextView grayRainText = ViewBindings.findChildViewById(rootView, id);
      if (grayRainText == null) {
        break missingId;
      }

      id = R.id.lightBlueRainText;
      AppCompatTextView lightBlueRainText = ViewBindings.findChildViewById(rootView, id);
      if (lightBlueRainText == null) {
        break missingId;
      }

      id = R.id.markerImage;
      AppCompatImageView markerImage = ViewBindings.findChildViewById(rootView, id);
      if (markerImage == null) {
        break missingId;
      }

      id = R.id.navigationButton;
      FloatingActionButton navigationButton = ViewBindings.findChildViewById(rootView, id);
      if (navigationButton == null) {
        break missingId;
      }

      id = R.id.orangeRainText;
      AppCompatTextView orangeRainText = ViewBindings.findChildViewById(rootView, id);
      if (orangeRainText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rainColorLayout;
      ConstraintLayout rainColorLayout = ViewBindings.findChildViewById(rootView, id);
      if (rainColorLayout == null) {
        break missingId;
      }

      // The root view is this view, so there is nothing to look up and no id to record.
      CoordinatorLayout rainRadarLayout = (CoordinatorLayout) rootView;

      id = R.id.redRainText;
      AppCompatTextView redRainText = ViewBindings.findChildViewById(rootView, id);
      if (redRainText == null) {
        break missingId;
      }

      id = R.id.reloadButton;
      FloatingActionButton reloadButton = ViewBindings.findChildViewById(rootView, id);
      if (reloadButton == null) {
        break missingId;
      }

      id = R.id.timeSeekBar;
      AppCompatSeekBar timeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (timeSeekBar == null) {
        break missingId;
      }

      id = R.id.timeText;
      AppCompatTextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.timelineView;
      TimelineView timelineView = ViewBindings.findChildViewById(rootView, id);
      if (timelineView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded. Lookups run in field-name order, so if
      // both timeText and toolbar were absent, the error would have named timeText.
      return new ActivityRainRadarBinding((CoordinatorLayout) rootView, areaSettingButton,
          blueRainText, bottomSheetLayout, draggerView, forecastText, googleImage, grayRainText,
          lightBlueRainText, markerImage, navigationButton, orangeRainText, progressBar,
          rainColorLayout, rainRadarLayout, redRainText, reloadButton, timeSeekBar, timeText,
          timelineView, toolbar);
    }
    // Turns the numeric id into its full resource name so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
