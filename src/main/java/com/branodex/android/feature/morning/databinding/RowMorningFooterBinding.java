/*
 * Wraps the footer row: inflate builds R.layout.row_morning_footer and bind resolves the back text
 * and footer image under the root. It then pairs them with the root in a holder of final fields.
 */
package com.branodex.android.feature.morning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.morning.R;

public final class RowMorningFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView backText;

  @NonNull
  public final AppCompatImageView footerImage;

  /**
   * Same view as rootView.
   */
  @NonNull
  public final ConstraintLayout footerLayout;

  private RowMorningFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView backText, @NonNull AppCompatImageView footerImage,
      @NonNull ConstraintLayout footerLayout) {
    this.rootView = rootView;
    this.backText = backText;
    this.footerImage = footerImage;
    this.footerLayout = footerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMorningFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMorningFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching happens below only when asked, and a null parent with
    // a true flag throws NullPointerException.
    View root = inflater.inflate(R.layout.row_morning_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMorningFooterBinding bind(@NonNull View rootView) {
    // When a child view is missing, id holds the resource that could not be found.
    int id;
    missingId: {
      id = R.id.backText;
      AppCompatTextView backText = ViewBindings.findChildViewById(rootView, id);
      if (backText == null) {
        break missingId;
      }

      id = R.id.footerImage;
      AppCompatImageView footerImage = ViewBindings.findChildViewById(rootView, id);
      if (footerImage == null) {
        break missingId;
      }

      // The cast comes after both lookups, so a wrong-typed root throws ClassCastException only
      // once both children were found.
      ConstraintLayout footerLayout = (ConstraintLayout) rootView;

      return new RowMorningFooterBinding((ConstraintLayout) rootView, backText, footerImage,
          footerLayout);
    }
    // The first missing id in check order is reported: if backText and footerImage are both
    // absent, the message names backText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
