/*
 * Wraps one article row: inflate builds R.layout.row_morning_article and bind resolves its date,
 * domain, icon and title views, returning a holder whose public fields a caller fills per item. A
 * layout lacking any of the four children fails at bind with a NullPointerException naming the
 * missing id, so the holder never carries a null view.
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

public final class RowMorningArticleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same view as rootView.
   */
  @NonNull
  public final ConstraintLayout articleLayout;

  @NonNull
  public final AppCompatTextView dateText;

  @NonNull
  public final AppCompatTextView domainText;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatTextView titleText;

  private RowMorningArticleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout articleLayout, @NonNull AppCompatTextView dateText,
      @NonNull AppCompatTextView domainText, @NonNull AppCompatImageView iconImage,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.articleLayout = articleLayout;
    this.dateText = dateText;
    this.domainText = domainText;
    this.iconImage = iconImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMorningArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMorningArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_morning_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMorningArticleBinding bind(@NonNull View rootView) {
    // When a child view is missing, id holds the resource that could not be found.
    int id;
    missingId: {
      // The cast comes first, so a root of the wrong type throws ClassCastException before any
      // child is looked up.
      ConstraintLayout articleLayout = (ConstraintLayout) rootView;

      id = R.id.dateText;
      // The search starts at rootView, so dateText, an id the header row also uses, resolves only
      // inside this row.
      AppCompatTextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.domainText;
      AppCompatTextView domainText = ViewBindings.findChildViewById(rootView, id);
      if (domainText == null) {
        break missingId;
      }

      id = R.id.iconImage;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new RowMorningArticleBinding((ConstraintLayout) rootView, articleLayout, dateText,
          domainText, iconImage, titleText);
    }
    // Checks run dateText, domainText, iconImage, titleText. With iconImage and titleText both
    // absent, id still holds iconImage when the block breaks, so that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
