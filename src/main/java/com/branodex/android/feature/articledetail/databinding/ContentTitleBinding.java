/*
 * Gives typed access to the content_title layout: a LinearLayout root holding a border view and
 * date, domain and title text views. Both inflate overloads build the tree and pass it to bind.
 * bind looks up each child by ID in a fixed order and throws on the first one it cannot find, so
 * any returned binding has all four views.
 */
package com.branodex.android.feature.articledetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.articledetail.R;

public final class ContentTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final View border;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView domain;

  @NonNull
  public final TextView title;

  private ContentTitleBinding(@NonNull LinearLayout root, @NonNull View border,
      @NonNull TextView date, @NonNull TextView domain, @NonNull TextView title) {
    this.root = root;
    this.border = border;
    this.date = date;
    this.domain = domain;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ContentTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the root take layout parameters from it
    // without being added yet. When attachToParent is true, the parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.content_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentTitleBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its ID so it can be reported.
    int id;
    // id is set before each lookup, so after a break it names the child that failed. For example,
    // with border found but date absent, the message carries the date resource name.
    missingId: {
      id = R.id.border;
      View border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.domain;
      TextView domain = ViewBindings.findChildViewById(rootView, id);
      if (domain == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ContentTitleBinding((LinearLayout) rootView, border, date, domain, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
