/*
 * Binds the listrow_menu_version layout: a ConstraintLayout root holding one AppCompatTextView,
 * exposed as titleView. The lookup runs only inside this binding's own root, so sharing the id
 * name titleView with the title row does not mix the two up. Both inflate overloads end in bind,
 * which throws a NullPointerException naming the id if the view is absent.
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

public final class ListrowMenuVersionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public static ListrowMenuVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListrowMenuVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the parent only lends layout params; attaching is done by addView, which
    // fails on a null parent.
    View root = inflater.inflate(R.layout.listrow_menu_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListrowMenuVersionBinding bind(@NonNull View rootView) {
    // id holds the child view being looked up, so a missing one can be named in the error.
    int id;
    // If titleView is not found, the break skips construction and id remains R.id.titleView for
    // the message below.
    missingId: {
      id = R.id.titleView;
      AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the layout's root is not a ConstraintLayout.
      return new ListrowMenuVersionBinding((ConstraintLayout) rootView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private ListrowMenuVersionBinding(@NonNull ConstraintLayout rootView,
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
