/*
 * Binds the include_loading_character_error_view layout to typed fields: an icon, a title, a
 * message, a top guideline and a reload button under a ConstraintLayout root. inflate builds the
 * tree and passes it to bind, which resolves each child by id in a fixed order and throws for the
 * first missing one. The root is exposed twice, as rootView and as errorCharacterContainer, and
 * both refer to the same instance.
 */
package com.branodex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.R;

public final class IncludeLoadingCharacterErrorViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView. bind takes it by casting the root, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout errorCharacterContainer;

  @NonNull
  public final ImageView errorCharacterIcon;

  @NonNull
  public final TextView errorCharacterTitle;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final Guideline guideTop;

  @NonNull
  public final Button reloadCharacterButton;

  private IncludeLoadingCharacterErrorViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout errorCharacterContainer, @NonNull ImageView errorCharacterIcon,
      @NonNull TextView errorCharacterTitle, @NonNull TextView errorMessage,
      @NonNull Guideline guideTop, @NonNull Button reloadCharacterButton) {
    this.rootView = rootView;
    this.errorCharacterContainer = errorCharacterContainer;
    this.errorCharacterIcon = errorCharacterIcon;
    this.errorCharacterTitle = errorCharacterTitle;
    this.errorMessage = errorMessage;
    this.guideTop = guideTop;
    this.reloadCharacterButton = reloadCharacterButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLoadingCharacterErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLoadingCharacterErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for LayoutParams. Attaching is done separately by addView so that
    // bind receives the inflated root, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.include_loading_character_error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLoadingCharacterErrorViewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first child view that is missing.
    int id;
    missingId: {
      // The cast runs before any lookup. A root that is not a ConstraintLayout therefore fails
      // with ClassCastException before any child is checked.
      ConstraintLayout errorCharacterContainer = (ConstraintLayout) rootView;

      // The order of checks decides which id is reported. For example, if the icon and title exist
      // but errorMessage does not, id is R.id.errorMessage when the block exits.
      id = R.id.errorCharacterIcon;
      ImageView errorCharacterIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorCharacterIcon == null) {
        break missingId;
      }

      id = R.id.errorCharacterTitle;
      TextView errorCharacterTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorCharacterTitle == null) {
        break missingId;
      }

      id = R.id.errorMessage;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.guideTop;
      // The Guideline is a real child view in the tree, so it is found by id like the others.
      Guideline guideTop = ViewBindings.findChildViewById(rootView, id);
      if (guideTop == null) {
        break missingId;
      }

      id = R.id.reloadCharacterButton;
      Button reloadCharacterButton = ViewBindings.findChildViewById(rootView, id);
      if (reloadCharacterButton == null) {
        break missingId;
      }

      return new IncludeLoadingCharacterErrorViewBinding((ConstraintLayout) rootView,
          errorCharacterContainer, errorCharacterIcon, errorCharacterTitle, errorMessage, guideTop,
          reloadCharacterButton);
    }
    // The exception carries the resource name of the first missing view in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
