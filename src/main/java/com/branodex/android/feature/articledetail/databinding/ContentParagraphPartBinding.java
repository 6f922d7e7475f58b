/*
 * Wraps content_paragraph_part, whose only view is a SelectableTextView, so root and text refer to
 * one object. bind takes the given view as it is and casts it rather than searching for children.
 * inflate always ends in bind.
 */
package com.branodex.android.feature.articledetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branodex.android.feature.articledetail.R;
import com.branodex.android.presentation.view.custom.SelectableTextView;

public final class ContentParagraphPartBinding implements ViewBinding {
  private final SelectableTextView root;

  @NonNull
  public final SelectableTextView text;

  private ContentParagraphPartBinding(SelectableTextView root, SelectableTextView text) {
    this.root = root;
    this.text = text;
  }

  @Override
  @NonNull
  public SelectableTextView getRoot() {
    return root;
  }

  @NonNull
  public static ContentParagraphPartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentParagraphPartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and the view joins the parent solely through
    // addView. That call needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.content_paragraph_part, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentParagraphPartBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a SelectableTextView fails this cast with ClassCastException.
    SelectableTextView text = (SelectableTextView) rootView;

    return new ContentParagraphPartBinding((SelectableTextView) rootView, text);
  }
}
