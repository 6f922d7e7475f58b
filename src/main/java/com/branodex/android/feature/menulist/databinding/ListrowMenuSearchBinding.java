/*
 * Binds the listrow_menu_search layout, whose root is a LinearLayout rather than a
 * ConstraintLayout and holds one TextView, searchbar. Both inflate overloads pass the tree to
 * bind, which finds searchbar and builds the binding, or throws a NullPointerException naming the
 * id when it is absent.
 */
package com.branodex.android.feature.menulist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.menulist.R;

public final class ListrowMenuSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView searchbar;

  @NonNull
  public static ListrowMenuSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListrowMenuSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the parent only supplies layout params; addView does the attaching, so it
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.listrow_menu_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListrowMenuSearchBinding bind(@NonNull View rootView) {
    // id holds the child view being looked up, so a missing one can be named in the error.
    int id;
    // If searchbar is not found, the break skips the return and id is left at R.id.searchbar for
    // the message.
    missingId: {
      id = R.id.searchbar;
      TextView searchbar = ViewBindings.findChildViewById(rootView, id);
      if (searchbar == null) {
        break missingId;
      }

      // Because this cast is to LinearLayout, a layout whose root is a different type fails here
      // with a ClassCastException.
      return new ListrowMenuSearchBinding((LinearLayout) rootView, searchbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private ListrowMenuSearchBinding(@NonNull LinearLayout rootView, @NonNull TextView searchbar) {
    this.rootView = rootView;
    this.searchbar = searchbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The return type is LinearLayout, matching the cast in bind, so callers get the root without
    // casting.
    return rootView;
  }
}
