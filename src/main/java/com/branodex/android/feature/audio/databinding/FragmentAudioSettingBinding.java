/*
 * Binds the audio settings layout. Inflation leads to bind, which finds each required child view
 * by id and hands them to the private constructor, so every public field refers to a view that
 * existed in the layout. A missing view stops bind at the first failed lookup and raises
 * NullPointerException naming that view's resource. The fields are final and set once, the binding
 * keeps no other state, and the root is reachable only through getRoot.
 */
package com.branodex.android.feature.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.audio.R;

public final class FragmentAudioSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView basicSettingText;

  @NonNull
  public final AppCompatTextView currentOrderText;

  @NonNull
  public final ConstraintLayout followLayout;

  @NonNull
  public final AppCompatTextView followText;

  @NonNull
  public final AppCompatTextView followTitleText;

  @NonNull
  public final AppCompatImageView orderArrowImage;

  @NonNull
  public final ConstraintLayout orderLayout;

  @NonNull
  public final AppCompatTextView orderText;

  @NonNull
  public final ConstraintLayout pushLayout;

  @NonNull
  public final AppCompatTextView pushText;

  @NonNull
  public final AppCompatTextView pushTitleText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Called only from bind, which passes each view after its null check.
   */
  private FragmentAudioSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView basicSettingText, @NonNull AppCompatTextView currentOrderText,
      @NonNull ConstraintLayout followLayout, @NonNull AppCompatTextView followText,
      @NonNull AppCompatTextView followTitleText, @NonNull AppCompatImageView orderArrowImage,
      @NonNull ConstraintLayout orderLayout, @NonNull AppCompatTextView orderText,
      @NonNull ConstraintLayout pushLayout, @NonNull AppCompatTextView pushText,
      @NonNull AppCompatTextView pushTitleText, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.basicSettingText = basicSettingText;
    this.currentOrderText = currentOrderText;
    this.followLayout = followLayout;
    this.followText = followText;
    this.followTitleText = followTitleText;
    this.orderArrowImage = orderArrowImage;
    this.orderLayout = orderLayout;
    this.orderText = orderText;
    this.pushLayout = pushLayout;
    this.pushText = pushText;
    this.pushTitleText = pushTitleText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAudioSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment, so the root receives no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAudioSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the inflater returns the layout's own root rather
    // than the parent. When a parent is given, it still supplies layout params for that root.
    View root = inflater.inflate(R.layout.fragment_audio_setting, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAudioSettingBinding bind(@NonNull View rootView) {
    // Any view that is not found breaks out with its id, which is reported below.
    int id;
    // id is reassigned before every search, so after a break it holds the id of the first missing
    // view. Checks run in the order the fields are declared.
    missingId: {
      id = R.id.basicSettingText;
      AppCompatTextView basicSettingText = ViewBindings.findChildViewById(rootView, id);
      if (basicSettingText == null) {
        break missingId;
      }

      id = R.id.currentOrderText;
      AppCompatTextView currentOrderText = ViewBindings.findChildViewById(rootView, id);
      if (currentOrderText == null) {
        break missingId;
      }

      id = R.id.followLayout;
      ConstraintLayout followLayout = ViewBindings.findChildViewById(rootView, id);
      if (followLayout == null) {
        break missingId;
      }

      id = R.id.followText;
      AppCompatTextView followText = ViewBindings.findChildViewById(rootView, id);
      if (followText == null) {
        break missingId;
      }

      id = R.id.followTitleText;
      AppCompatTextView followTitleText = ViewBindings.findChildViewById(rootView, id);
      if (followTitleText == null) {
        break missingId;
      }

      id = R.id.orderArrowImage;
      AppCompatImageView orderArrowImage = ViewBindings.findChildViewById(rootView, id);
      if (orderArrowImage == null) {
        break missingId;
      }

      id = R.id.orderLayout;
      ConstraintLayout orderLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderLayout == null) {
        break missingId;
      }

      id = R.id.orderText;
      AppCompatTextView orderText = ViewBindings.findChildViewById(rootView, id);
      if (orderText == null) {
        break missingId;
      }

      id = R.id.pushLayout;
      ConstraintLayout pushLayout = ViewBindings.findChildViewById(rootView, id);
      if (pushLayout == null) {
        break missingId;
      }

      id = R.id.pushText;
      AppCompatTextView pushText = ViewBindings.findChildViewById(rootView, id);
      if (pushText == null) {
        break missingId;
      }

      id = R.id.pushTitleText;
      AppCompatTextView pushTitleText = ViewBindings.findChildViewById(rootView, id);
      if (pushTitleText == null) {
        break missingId;
      }

      // The toolbar is checked last. For example, if both orderText and toolbar were absent, the
      // message would name orderText, because its check runs first and ends the block.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast assumes the layout's top view is a ConstraintLayout. Otherwise
      // ClassCastException is thrown here instead of the missing-view error.
      return new FragmentAudioSettingBinding((ConstraintLayout) rootView, basicSettingText,
          currentOrderText, followLayout, followText, followTitleText, orderArrowImage, orderLayout,
          orderText, pushLayout, pushText, pushTitleText, toolbar);
    }
    // This is reached only through a break, so id always holds an id assigned just before a failed
    // search. The resulting message has the form "Missing required view with ID:
    // package:id/followText".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
