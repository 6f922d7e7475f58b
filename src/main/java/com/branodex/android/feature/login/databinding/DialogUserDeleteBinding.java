/*
 * Gives typed access to the views of the dialog_user_delete layout: two buttons, a progress bar,
 * two text views and the root itself. inflate creates the view tree and hands it to bind. bind
 * looks up each child by id and either returns a fully populated binding or throws a
 * NullPointerException naming the first missing id. Fields are final and set once in the private
 * constructor, so a binding never changes which views it refers to.
 */
package com.branodex.android.feature.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.login.R;

public final class DialogUserDeleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final AppCompatButton confirmButton;

  @NonNull
  public final ProgressBar confirmProgress;

  @NonNull
  public final AppCompatTextView deleteConfirmTitle;

  @NonNull
  public final AppCompatTextView deleteDescriptionTitle;

  @NonNull
  public final ConstraintLayout dialogLayout;

  private DialogUserDeleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton cancelButton, @NonNull AppCompatButton confirmButton,
      @NonNull ProgressBar confirmProgress, @NonNull AppCompatTextView deleteConfirmTitle,
      @NonNull AppCompatTextView deleteDescriptionTitle, @NonNull ConstraintLayout dialogLayout) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.confirmProgress = confirmProgress;
    this.deleteConfirmTitle = deleteConfirmTitle;
    this.deleteDescriptionTitle = deleteDescriptionTitle;
    this.dialogLayout = dialogLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. When attachToParent is true, the root is added
    // to parent afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_user_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserDeleteBinding bind(@NonNull View rootView) {
    // id is updated before every lookup, so the message after the labeled block names the view
    // that failed. For example, if cancelButton, confirmButton and confirmProgress exist but
    // deleteConfirmTitle does not, deleteConfirmTitle is reported.
    int id;
    missingId: {
      id = R.id.cancelButton;
      AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      AppCompatButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.confirmProgress;
      ProgressBar confirmProgress = ViewBindings.findChildViewById(rootView, id);
      if (confirmProgress == null) {
        break missingId;
      }

      id = R.id.deleteConfirmTitle;
      AppCompatTextView deleteConfirmTitle = ViewBindings.findChildViewById(rootView, id);
      if (deleteConfirmTitle == null) {
        break missingId;
      }

      id = R.id.deleteDescriptionTitle;
      AppCompatTextView deleteDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (deleteDescriptionTitle == null) {
        break missingId;
      }

      // dialogLayout and rootView are the same object, so getRoot and dialogLayout return one
      // view. The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      ConstraintLayout dialogLayout = (ConstraintLayout) rootView;

      return new DialogUserDeleteBinding((ConstraintLayout) rootView, cancelButton, confirmButton,
          confirmProgress, deleteConfirmTitle, deleteDescriptionTitle, dialogLayout);
    }
    // When several views are absent, only the first one checked in the order above is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
