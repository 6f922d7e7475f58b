/*
 * Binds the seven child views of the activity_video_setting layout into final typed fields: a
 * toolbar, two texts, a radio group and three radio buttons. The inflate overloads load the layout
 * and pass its root to bind. bind checks each required ID in order and either returns a complete
 * binding or throws, naming the first ID it could not find.
 */
package com.branodex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.R;

public final class ActivityVideoSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatRadioButton videoAutoButton;

  @NonNull
  public final AppCompatRadioButton videoNoneButton;

  @NonNull
  public final RadioGroup videoRadio;

  @NonNull
  public final AppCompatTextView videoText;

  @NonNull
  public final AppCompatRadioButton videoWifiButton;

  /**
   * Private, so instances come only from bind, after each argument has been found in the view
   * tree.
   */
  private ActivityVideoSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descriptionText, @NonNull Toolbar toolbar,
      @NonNull AppCompatRadioButton videoAutoButton, @NonNull AppCompatRadioButton videoNoneButton,
      @NonNull RadioGroup videoRadio, @NonNull AppCompatTextView videoText,
      @NonNull AppCompatRadioButton videoWifiButton) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.toolbar = toolbar;
    this.videoAutoButton = videoAutoButton;
    this.videoNoneButton = videoNoneButton;
    this.videoRadio = videoRadio;
    this.videoText = videoText;
    this.videoWifiButton = videoWifiButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams only. Attaching is done by addView below, and a true
    // attachToParent with a null parent fails there with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_video_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoSettingBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported by name.
    int id;
    // Each null lookup breaks to the code after this block with id left at the ID just tried. For
    // example, a missing videoText leaves id equal to R.id.videoText, and videoWifiButton is never
    // searched.
    missingId: {
      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.videoAutoButton;
      AppCompatRadioButton videoAutoButton = ViewBindings.findChildViewById(rootView, id);
      if (videoAutoButton == null) {
        break missingId;
      }

      id = R.id.videoNoneButton;
      AppCompatRadioButton videoNoneButton = ViewBindings.findChildViewById(rootView, id);
      if (videoNoneButton == null) {
        break missingId;
      }

      id = R.id.videoRadio;
      RadioGroup videoRadio = ViewBindings.findChildViewById(rootView, id);
      if (videoRadio == null) {
        break missingId;
      }

      id = R.id.videoText;
      AppCompatTextView videoText = ViewBindings.findChildViewById(rootView, id);
      if (videoText == null) {
        break missingId;
      }

      id = R.id.videoWifiButton;
      AppCompatRadioButton videoWifiButton = ViewBindings.findChildViewById(rootView, id);
      if (videoWifiButton == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a ConstraintLayout; any other type
      // throws a ClassCastException here.
      return new ActivityVideoSettingBinding((ConstraintLayout) rootView, descriptionText, toolbar,
          videoAutoButton, videoNoneButton, videoRadio, videoText, videoWifiButton);
    }
    // The numeric ID is converted to its resource name, so the exception message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
