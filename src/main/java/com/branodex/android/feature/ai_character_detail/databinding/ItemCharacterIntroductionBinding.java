/*
 * Binds the item_character_introduction layout to its description text view. inflate inflates and
 * optionally attaches the root, then bind looks up characterDescription and returns a binding, or
 * throws a NullPointerException naming the id when it is absent.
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

public final class ItemCharacterIntroductionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView characterDescription;

  private ItemCharacterIntroductionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView characterDescription) {
    this.rootView = rootView;
    this.characterDescription = characterDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCharacterIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCharacterIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with false so no attach happens inside inflate; the branch below adds the root only
    // when requested, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.item_character_introduction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCharacterIntroductionBinding bind(@NonNull View rootView) {
    int id;
    // A miss leaves the block with id set to characterDescription, the single required child here.
    missingId: {
      id = R.id.characterDescription;
      AppCompatTextView characterDescription = ViewBindings.findChildViewById(rootView, id);
      if (characterDescription == null) {
        break missingId;
      }

      // The cast ties this binding to a layout whose root is a ConstraintLayout; any other root
      // type throws ClassCastException.
      return new ItemCharacterIntroductionBinding((ConstraintLayout) rootView, characterDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
