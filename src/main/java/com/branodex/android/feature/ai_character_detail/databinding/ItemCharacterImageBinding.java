/*
 * Binds the item_character_image layout to its image view. inflate inflates the layout and
 * attaches it if asked, then bind finds the characterImage child and either wraps it with the root
 * or throws naming the missing id.
 */
package com.branodex.android.feature.ai_character_detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.ai_character_detail.R;

public final class ItemCharacterImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView characterImage;

  private ItemCharacterImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView characterImage) {
    this.rootView = rootView;
    this.characterImage = characterImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCharacterImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCharacterImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflating with false; passing true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.item_character_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCharacterImageBinding bind(@NonNull View rootView) {
    int id;
    // Only one lookup, so on failure id always holds characterImage when the block is left.
    missingId: {
      id = R.id.characterImage;
      AppCompatImageView characterImage = ViewBindings.findChildViewById(rootView, id);
      if (characterImage == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout and the child an AppCompatImageView, or the casts
      // throw ClassCastException.
      return new ItemCharacterImageBinding((ConstraintLayout) rootView, characterImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
