/*
 * Binds the listrow_menu_grid layout: a ConstraintLayout root holding an image view and a text
 * view, each laid out against its own Guideline. All four children are exposed as final fields, so
 * a caller can set the icon and title or move a guide. Both inflate overloads defer to bind, which
 * finds the children in a fixed order and builds the binding only if every one is found.
 */
package com.branodex.android.feature.menulist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.menulist.R;

public final class ListrowMenuGridBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline iconGuide;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final Guideline titleGuide;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public static ListrowMenuGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListrowMenuGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at this point; attaching happens through addView, so
    // attachToParent true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.listrow_menu_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListrowMenuGridBinding bind(@NonNull View rootView) {
    // id holds the child view being looked up, so a missing one can be named in the error.
    int id;
    // Children are checked in the order iconGuide, iconImage, titleGuide, titleText, and only the
    // first missing one is reported; if iconImage is absent, id stays at R.id.iconImage and
    // titleGuide and titleText are never searched.
    missingId: {
      id = R.id.iconGuide;
      Guideline iconGuide = ViewBindings.findChildViewById(rootView, id);
      if (iconGuide == null) {
        break missingId;
      }

      id = R.id.iconImage;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.titleGuide;
      Guideline titleGuide = ViewBindings.findChildViewById(rootView, id);
      if (titleGuide == null) {
        break missingId;
      }

      id = R.id.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only after all four lookups return non-null; the cast throws a ClassCastException
      // if the root is not a ConstraintLayout.
      return new ListrowMenuGridBinding((ConstraintLayout) rootView, iconGuide, iconImage,
          titleGuide, titleText);
    }
    // The resource's full name, not its number, goes into the message, so the failure names the
    // view by its layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private ListrowMenuGridBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline iconGuide,
      @NonNull AppCompatImageView iconImage, @NonNull Guideline titleGuide,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.iconGuide = iconGuide;
    this.iconImage = iconImage;
    this.titleGuide = titleGuide;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
