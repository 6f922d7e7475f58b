/*
 * Binds the listrow_menu_title layout: a ConstraintLayout root holding one AppCompatTextView,
 * titleView, exposed for a caller to set. Both inflate overloads end in bind, which finds that
 * child within this root and throws a NullPointerException naming its id if it is absent.
 */
package com.branodex.android.feature.menulist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.menulist.R;

public final class ListrowMenuTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public static ListrowMenuTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListrowMenuTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach stays false; addView below attaches it when
    // asked, so parent must not be null then.
    View root = inflater.inflate(R.layout.listrow_menu_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListrowMenuTitleBinding bind(@NonNull View rootView) {
    // id holds the child view being looked up, so a missing one can be named in the error.
    int id;
    // A missing titleView breaks out of this block past the return, and id still holds
    // R.id.titleView for the error text.
    missingId: {
      id = R.id.titleView;
      AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast throws a ClassCastException unless the layout's root is a ConstraintLayout.
      return new ListrowMenuTitleBinding((ConstraintLayout) rootView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private ListrowMenuTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView titleView) {
    this.rootView = rootView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
