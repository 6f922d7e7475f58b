/*
 * Binds the item_character_header layout to a title text view and a divider. inflate inflates and
 * optionally attaches the root, then bind looks up both children by id. It returns a binding only
 * when both exist, and otherwise throws a NullPointerException naming the first missing id.
 */
package com.branodex.android.feature.ai_character_detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.ai_character_detail.R;

public final class ItemCharacterHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView characterTitle;

  @NonNull
  public final View divider;

  private ItemCharacterHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView characterTitle, @NonNull View divider) {
    this.rootView = rootView;
    this.characterTitle = characterTitle;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCharacterHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCharacterHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated without attaching, so a given parent only supplies layout params; attaching
    // happens below and needs that parent to be non-null.
    View root = inflater.inflate(R.layout.item_character_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCharacterHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first miss: if characterTitle and divider are
    // both absent, the error names characterTitle, since id still holds it.
    missingId: {
      id = R.id.characterTitle;
      AppCompatTextView characterTitle = ViewBindings.findChildViewById(rootView, id);
      if (characterTitle == null) {
        break missingId;
      }

      id = R.id.divider;
      // divider is looked up as a plain View, so a view of any type with that id satisfies it.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Casting the root means a layout whose root is not a ConstraintLayout throws
      // ClassCastException here.
      return new ItemCharacterHeaderBinding((ConstraintLayout) rootView, characterTitle, divider);
    }
    // getResourceName turns the int id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
