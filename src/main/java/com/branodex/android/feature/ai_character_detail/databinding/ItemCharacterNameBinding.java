/*
 * Binds the item_character_name layout to two text views, one for the name and one for the
 * position. inflate inflates the root and attaches it if asked, then bind looks up both children
 * in order. It returns a binding only when both are found, and otherwise throws naming the first
 * id that was missing.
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

public final class ItemCharacterNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView characterName;

  @NonNull
  public final AppCompatTextView characterPosition;

  private ItemCharacterNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView characterName, @NonNull AppCompatTextView characterPosition) {
    this.rootView = rootView;
    this.characterName = characterName;
    this.characterPosition = characterPosition;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCharacterNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCharacterNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating with false, so a parent must be given whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_character_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCharacterNameBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first miss: with both children absent the error names characterName,
    // because id is reassigned only after that lookup succeeds.
    missingId: {
      id = R.id.characterName;
      AppCompatTextView characterName = ViewBindings.findChildViewById(rootView, id);
      if (characterName == null) {
        break missingId;
      }

      id = R.id.characterPosition;
      // Reached only when characterName was found, so a failure here always names
      // characterPosition.
      AppCompatTextView characterPosition = ViewBindings.findChildViewById(rootView, id);
      if (characterPosition == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, which throws ClassCastException for any other root
      // type.
      return new ItemCharacterNameBinding((ConstraintLayout) rootView, characterName,
          characterPosition);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
