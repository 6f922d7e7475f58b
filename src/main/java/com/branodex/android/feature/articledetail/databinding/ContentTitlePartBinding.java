/*
 * Wraps the content_title_part layout, whose root view is itself a SelectableTextView, so the
 * binding has no child lookups and can never report a missing ID. inflate builds the view and
 * hands it to bind, which just casts the root.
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

public final class ContentTitlePartBinding implements ViewBinding {
  @NonNull
  private final SelectableTextView root;

  @NonNull
  public final SelectableTextView text;

  private ContentTitlePartBinding(@NonNull SelectableTextView root, @NonNull SelectableTextView text) {
    this.root = root;
    this.text = text;
  }

  @Override
  @NonNull
  public SelectableTextView getRoot() {
    return root;
  }

  @NonNull
  public static ContentTitlePartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentTitlePartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_title_part, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentTitlePartBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException naming rootView, because casting null would
    // otherwise pass null through silently.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // root and text are the same object. A root of any other type throws ClassCastException here.
    SelectableTextView text = (SelectableTextView) rootView;

    return new ContentTitlePartBinding((SelectableTextView) rootView, text);
  }
}
