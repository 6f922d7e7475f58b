/*
 * Wraps the article error row: inflate builds R.layout.row_morning_article_error and bind collects
 * its description, image and title views, with the root, into a holder of final fields. Binding
 * succeeds only when all three children exist; otherwise it throws before any holder is built.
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

public final class RowMorningArticleErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same view as rootView.
   */
  @NonNull
  public final ConstraintLayout articleErrorLayout;

  @NonNull
  public final AppCompatTextView errorDescription;

  @NonNull
  public final AppCompatImageView errorImage;

  @NonNull
  public final AppCompatTextView errorTitle;

  private RowMorningArticleErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout articleErrorLayout, @NonNull AppCompatTextView errorDescription,
      @NonNull AppCompatImageView errorImage, @NonNull AppCompatTextView errorTitle) {
    this.rootView = rootView;
    this.articleErrorLayout = articleErrorLayout;
    this.errorDescription = errorDescription;
    this.errorImage = errorImage;
    this.errorTitle = errorTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMorningArticleErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are not applied against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMorningArticleErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while the parent still supplies layout
    // params. addView below attaches only on request and throws NullPointerException if the parent
    // is null.
    View root = inflater.inflate(R.layout.row_morning_article_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMorningArticleErrorBinding bind(@NonNull View rootView) {
    // When a child view is missing, id holds the resource that could not be found.
    int id;
    missingId: {
      // Unchecked cast ahead of the lookups: a root of another type throws ClassCastException.
      ConstraintLayout articleErrorLayout = (ConstraintLayout) rootView;

      // The three lookups are independent; their order decides only which id is reported when more
      // than one is missing.
      id = R.id.errorDescription;
      AppCompatTextView errorDescription = ViewBindings.findChildViewById(rootView, id);
      if (errorDescription == null) {
        break missingId;
      }

      id = R.id.errorImage;
      AppCompatImageView errorImage = ViewBindings.findChildViewById(rootView, id);
      if (errorImage == null) {
        break missingId;
      }

      id = R.id.errorTitle;
      AppCompatTextView errorTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      return new RowMorningArticleErrorBinding((ConstraintLayout) rootView, articleErrorLayout,
          errorDescription, errorImage, errorTitle);
    }
    // getResourceName returns the qualified package:id/entry form, so the message carries the full
    // resource name of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
