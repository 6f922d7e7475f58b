/*
 * Binds the views of the dialog_notification_permission layout under a ConstraintLayout root: a
 * card view, a container layout, title and description texts, a permission image, alarm, bell and
 * thunder image-and-text pairs, and a next button. Both inflate overloads load the layout and pass
 * the root to bind. bind resolves each required child by ID in alphabetical order and creates the
 * binding only if every lookup succeeds. The first missing view aborts the lookups with an
 * exception naming its ID. The root is exposed twice, through getRoot and through the public
 * dialogLayout field.
 */
package com.branodex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.R;

/**
 * Instances come only from bind through the private constructor, and all fields are final and
 * non-null once built.
 */
public final class DialogNotificationPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView alarmImage;

  @NonNull
  public final AppCompatTextView alarmText;

  @NonNull
  public final AppCompatImageView bellImage;

  @NonNull
  public final AppCompatTextView bellText;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final AppCompatTextView descriptionText;

  /**
   * Same object as rootView; bind takes it from the root instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout dialogLayout;

  @NonNull
  public final AppCompatButton nextButton;

  @NonNull
  public final AppCompatImageView permissionImage;

  @NonNull
  public final AppCompatImageView thunderImage;

  @NonNull
  public final AppCompatTextView thunderText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Argument order must match the call in bind, since several parameters share a type and a swap
   * would compile but bind the wrong view.
   */
  private DialogNotificationPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView alarmImage, @NonNull AppCompatTextView alarmText,
      @NonNull AppCompatImageView bellImage, @NonNull AppCompatTextView bellText,
      @NonNull CardView cardView, @NonNull ConstraintLayout containerLayout,
      @NonNull AppCompatTextView descriptionText, @NonNull ConstraintLayout dialogLayout,
      @NonNull AppCompatButton nextButton, @NonNull AppCompatImageView permissionImage,
      @NonNull AppCompatImageView thunderImage, @NonNull AppCompatTextView thunderText,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.alarmImage = alarmImage;
    this.alarmText = alarmText;
    this.bellImage = bellImage;
    this.bellText = bellText;
    this.cardView = cardView;
    this.containerLayout = containerLayout;
    this.descriptionText = descriptionText;
    this.dialogLayout = dialogLayout;
    this.nextButton = nextButton;
    this.permissionImage = permissionImage;
    this.thunderImage = thunderImage;
    this.thunderText = thunderText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNotificationPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout attributes are not turned into LayoutParams, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotificationPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for LayoutParams here. addView below does the attaching and needs parent
    // to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_notification_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotificationPermissionBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported by name.
    int id;
    // Lookups follow the alphabetical order of the IDs and stop at the first null, so only the
    // earliest missing view is reported. If both bellText and titleText were absent, the message
    // would name bellText.
    missingId: {
      id = R.id.alarmImage;
      AppCompatImageView alarmImage = ViewBindings.findChildViewById(rootView, id);
      if (alarmImage == null) {
        break missingId;
      }

      id = R.id.alarmText;
      AppCompatTextView alarmText = ViewBindings.findChildViewById(rootView, id);
      if (alarmText == null) {
        break missingId;
      }

      id = R.id.bellImage;
      AppCompatImageView bellImage = ViewBindings.findChildViewById(rootView, id);
      if (bellImage == null) {
        break missingId;
      }

      id = R.id.bellText;
      AppCompatTextView bellText = ViewBindings.findChildViewById(rootView, id);
      if (bellText == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.containerLayout;
      ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      AppCompatTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // The root is the dialog layout itself, and findChildViewById checks only descendants, so it
      // is cast from rootView rather than looked up. id is left unchanged because this step cannot
      // fail on a null.
      ConstraintLayout dialogLayout = (ConstraintLayout) rootView;

      id = R.id.nextButton;
      AppCompatButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.permissionImage;
      AppCompatImageView permissionImage = ViewBindings.findChildViewById(rootView, id);
      if (permissionImage == null) {
        break missingId;
      }

      id = R.id.thunderImage;
      AppCompatImageView thunderImage = ViewBindings.findChildViewById(rootView, id);
      if (thunderImage == null) {
        break missingId;
      }

      id = R.id.thunderText;
      AppCompatTextView thunderText = ViewBindings.findChildViewById(rootView, id);
      if (thunderText == null) {
        break missingId;
      }

      id = R.id.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // This cast cannot fail, since the same cast at the dialogLayout step has already passed.
      return new DialogNotificationPermissionBinding((ConstraintLayout) rootView, alarmImage,
          alarmText, bellImage, bellText, cardView, containerLayout, descriptionText, dialogLayout,
          nextButton, permissionImage, thunderImage, thunderText, titleText);
    }
    // Turns the numeric ID into its resource name, so the message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
