/*
 * Binds the content_article_footer layout: a ConstraintLayout root holding the favCounter and
 * report TextViews, the like ToggleButton and the likeBtn Button. inflate builds the view tree and
 * hands it to bind. bind resolves the four children in a fixed order and fails with a
 * NullPointerException naming the first id it cannot find.
 */
package com.branodex.android.feature.articledetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.articledetail.R;

public final class ContentArticleFooterBinding implements ViewBinding {
  private final ConstraintLayout root;

  @NonNull
  public final TextView favCounter;

  @NonNull
  public final ToggleButton like;

  @NonNull
  public final Button likeBtn;

  @NonNull
  public final TextView report;

  private ContentArticleFooterBinding(ConstraintLayout root, TextView favCounter,
      ToggleButton like, Button likeBtn, TextView report) {
    this.root = root;
    this.favCounter = favCounter;
    this.like = like;
    this.likeBtn = likeBtn;
    this.report = report;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ContentArticleFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentArticleFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so root is the layout's own root. The
    // parent still supplies layout params, and the explicit addView below requires parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.content_article_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentArticleFooterBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run favCounter, like, likeBtn, then report. The first null breaks out with id still
    // set, so a layout lacking both like and report reports only like.
    missingId: {
      id = R.id.favCounter;
      TextView favCounter = ViewBindings.findChildViewById(rootView, id);
      if (favCounter == null) {
        break missingId;
      }

      id = R.id.like;
      ToggleButton like = ViewBindings.findChildViewById(rootView, id);
      if (like == null) {
        break missingId;
      }

      id = R.id.likeBtn;
      Button likeBtn = ViewBindings.findChildViewById(rootView, id);
      if (likeBtn == null) {
        break missingId;
      }

      id = R.id.report;
      TextView report = ViewBindings.findChildViewById(rootView, id);
      if (report == null) {
        break missingId;
      }

      // The cast assumes the bound view is the ConstraintLayout root. A root of another type
      // raises ClassCastException rather than the missing-view error.
      return new ContentArticleFooterBinding((ConstraintLayout) rootView, favCounter, like, likeBtn,
          report);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
