/*
 * Binds the viewholder_age layout used for one age row. The root ConstraintLayout serves both as
 * root and as ageLayout, and ageText is the only child looked up. inflate either adds the view to
 * a parent or leaves it detached, and then hands it to bind. bind throws, naming the ID, if
 * ageText is absent.
 */
package com.branodex.android.feature.demographic_settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.demographic_settings.R;

public final class ViewholderAgeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout ageLayout;

  @NonNull
  public final AppCompatTextView ageText;

  private ViewholderAgeBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout ageLayout, @NonNull AppCompatTextView ageText) {
    this.root = root;
    this.ageLayout = ageLayout;
    this.ageText = ageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewholderAgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderAgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.viewholder_age, parent, false);
    // When attachToParent is true, parent must be non-null, because the view is added here rather
    // than by the inflater.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderAgeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself becomes ageLayout, and the cast throws if the row's root is not a
      // ConstraintLayout.
      ConstraintLayout ageLayout = (ConstraintLayout) rootView;

      // The only child lookup. If ageText is absent, the labeled block is exited and the error
      // path runs.
      id = R.id.ageText;
      AppCompatTextView ageText = ViewBindings.findChildViewById(rootView, id);
      if (ageText == null) {
        break missingId;
      }

      return new ViewholderAgeBinding((ConstraintLayout) rootView, ageLayout, ageText);
    }
    // Resolves the ID recorded before the break into its resource name, so the message names
    // ageText rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
