/*
 * Wraps content_link_part, a layout made of one TextView, so root and text hold the same view.
 * inflate creates it and optionally adds it to a parent, and bind casts it without searching
 * children.
 */
package com.branodex.android.feature.articledetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branodex.android.feature.articledetail.R;

public final class ContentLinkPartBinding implements ViewBinding {
  private final TextView root;

  @NonNull
  public final TextView text;

  private ContentLinkPartBinding(TextView root, TextView text) {
    this.root = root;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

  @NonNull
  public static ContentLinkPartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentLinkPartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView attaches the view only when asked, so a null parent is allowed only while
    // attachToParent is false.
    View root = inflater.inflate(R.layout.content_link_part, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentLinkPartBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // text is the root itself, and a root that is not a TextView raises ClassCastException.
    TextView text = (TextView) rootView;

    return new ContentLinkPartBinding((TextView) rootView, text);
  }
}
