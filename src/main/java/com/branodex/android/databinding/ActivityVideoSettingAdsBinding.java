/*
 * Holds direct references to the views of the activity_video_setting_ads layout, so callers reach
 * them through typed final fields instead of repeated lookups. Either inflate overload loads the
 * layout and then hands its root to bind, and a caller with an already-inflated root can call bind
 * directly. bind looks up each required child by ID in a fixed order and builds the object only
 * when all are found; otherwise it throws an exception naming the first missing ID. The root stays
 * private behind getRoot, while the toolbar, texts, two radio groups and their buttons are public.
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

/**
 * Only bind can create instances because the constructor is private, and every field is final, so
 * a binding stays tied to the one view tree it was built from.
 */
public final class ActivityVideoSettingAdsBinding implements ViewBinding {
  /**
   * Private so the root is reached only through getRoot, which returns it typed as a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatRadioButton videoAdAutoButton;

  @NonNull
  public final AppCompatRadioButton videoAdNoneButton;

  @NonNull
  public final RadioGroup videoAdRadio;

  @NonNull
  public final AppCompatTextView videoAdText;

  @NonNull
  public final AppCompatRadioButton videoAdWifiButton;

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
   * Stores what bind passed in and checks nothing itself; the non-null guarantees on the fields
   * rest on bind having found each view.
   */
  private ActivityVideoSettingAdsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descriptionText, @NonNull Toolbar toolbar,
      @NonNull AppCompatRadioButton videoAdAutoButton,
      @NonNull AppCompatRadioButton videoAdNoneButton, @NonNull RadioGroup videoAdRadio,
      @NonNull AppCompatTextView videoAdText, @NonNull AppCompatRadioButton videoAdWifiButton,
      @NonNull AppCompatRadioButton videoAutoButton, @NonNull AppCompatRadioButton videoNoneButton,
      @NonNull RadioGroup videoRadio, @NonNull AppCompatTextView videoText,
      @NonNull AppCompatRadioButton videoWifiButton) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.toolbar = toolbar;
    this.videoAdAutoButton = videoAdAutoButton;
    this.videoAdNoneButton = videoAdNoneButton;
    this.videoAdRadio = videoAdRadio;
    this.videoAdText = videoAdText;
    this.videoAdWifiButton = videoAdWifiButton;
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
  public static ActivityVideoSettingAdsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent to build LayoutParams for the root, so its
    // layout attributes are dropped and the root stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoSettingAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root LayoutParams from its layout
    // attributes, while leaving attachment to the step below.
    View root = inflater.inflate(R.layout.activity_video_setting_ads, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoSettingAdsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block to the reporting code after it, so the
    // return is reached only when all twelve views exist. For example, if videoRadio is absent, id
    // still holds R.id.videoRadio when the break happens, and that is the name reported.
    missingId: {
      id = R.id.descriptionText;
      // findChildViewById searches the root's descendants, not the root itself.
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.videoAdAutoButton;
      AppCompatRadioButton videoAdAutoButton = ViewBindings.findChildViewById(rootView, id);
      if (videoAdAutoButton == null) {
        break missingId;
      }

      id = R.id.videoAdNoneButton;
      AppCompatRadioButton videoAdNoneButton = ViewBindings.findChildViewById(rootView, id);
      if (videoAdNoneButton == null) {
        break missingId;
      }

      id = R.id.videoAdRadio;
      RadioGroup videoAdRadio = ViewBindings.findChildViewById(rootView, id);
      if (videoAdRadio == null) {
        break missingId;
      }

      id = R.id.videoAdText;
      AppCompatTextView videoAdText = ViewBindings.findChildViewById(rootView, id);
      if (videoAdText == null) {
        break missingId;
      }

      id = R.id.videoAdWifiButton;
      AppCompatRadioButton videoAdWifiButton = ViewBindings.findChildViewById(rootView, id);
      if (videoAdWifiButton == null) {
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

      // A layout with a root of any type other than ConstraintLayout fails this cast with a
      // ClassCastException, even after every lookup has succeeded.
      return new ActivityVideoSettingAdsBinding((ConstraintLayout) rootView, descriptionText,
          toolbar, videoAdAutoButton, videoAdNoneButton, videoAdRadio, videoAdText,
          videoAdWifiButton, videoAutoButton, videoNoneButton, videoRadio, videoText,
          videoWifiButton);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
