package com.branodex.android.feature.area_settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.databinding.IncludeLoadingCharacterErrorViewBinding;
import com.branodex.android.feature.area_settings.R;

/**
 * Binds the nine required views of activity_area_settings. The layout root must be a
 * ConstraintLayout.
 */
public final class ActivityAreaSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView annotationText;

  @NonNull
  public final FrameLayout areaButton;

  @NonNull
  public final TextView areaButtonText;

  @NonNull
  public final ProgressBar areaProgress;

  @NonNull
  public final TextView areaText;

  @NonNull
  public final FrameLayout baseLayout;

  @NonNull
  public final IncludeLoadingCharacterErrorViewBinding errorLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public static ActivityAreaSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAreaSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_area_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAreaSettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.annotationText;
      TextView annotationText = ViewBindings.findChildViewById(rootView, id);
      if (annotationText == null) {
        break missingId;
      }

      id = R.id.areaButton;
      FrameLayout areaButton = ViewBindings.findChildViewById(rootView, id);
      if (areaButton == null) {
        break missingId;
      }

      id = R.id.areaButtonText;
      TextView areaButtonText = ViewBindings.findChildViewById(rootView, id);
      if (areaButtonText == null) {
        break missingId;
      }

      id = R.id.areaProgress;
      ProgressBar areaProgress = ViewBindings.findChildViewById(rootView, id);
      if (areaProgress == null) {
        break missingId;
      }

      id = R.id.areaText;
      TextView areaText = ViewBindings.findChildViewById(rootView, id);
      if (areaText == null) {
        break missingId;
      }

      id = R.id.baseLayout;
      FrameLayout baseLayout = ViewBindings.findChildViewById(rootView, id);
      if (baseLayout == null) {
        break missingId;
      }

      id = R.id.errorLayout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      IncludeLoadingCharacterErrorViewBinding binding_errorLayout =
          IncludeLoadingCharacterErrorViewBinding.bind(errorLayout);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityAreaSettingsBinding((ConstraintLayout) rootView, annotationText,
          areaButton, areaButtonText, areaProgress, areaText, baseLayout, binding_errorLayout,
          recyclerView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private ActivityAreaSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView annotationText, @NonNull FrameLayout areaButton,
      @NonNull TextView areaButtonText, @NonNull ProgressBar areaProgress,
      @NonNull TextView areaText, @NonNull FrameLayout baseLayout,
      @NonNull IncludeLoadingCharacterErrorViewBinding errorLayout,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.annotationText = annotationText;
    this.areaButton = areaButton;
    this.areaButtonText = areaButtonText;
    this.areaProgress = areaProgress;
    this.areaText = areaText;
    this.baseLayout = baseLayout;
    this.errorLayout = errorLayout;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
