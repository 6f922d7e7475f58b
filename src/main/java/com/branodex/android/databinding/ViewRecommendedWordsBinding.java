/*
 * Wraps the recommended-words layout, whose LinearLayout root holds one required TextView,
 * searchbar. inflate builds R.layout.view_recommended_words and delegates to bind, which returns
 * the binding or throws with the missing ID's name.
 */
package com.branodex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.R;

public final class ViewRecommendedWordsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView searchbar;

  private ViewRecommendedWordsBinding(@NonNull LinearLayout rootView, @NonNull TextView searchbar) {
    this.rootView = rootView;
    this.searchbar = searchbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecommendedWordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecommendedWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_recommended_words, parent, false);
    if (attachToParent) {
      // The view is attached here rather than by the inflater, so parent must be non-null whenever
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecommendedWordsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.searchbar;
      // A null result means no view under rootView carries this ID, which sends control straight
      // to the exception below.
      TextView searchbar = ViewBindings.findChildViewById(rootView, id);
      if (searchbar == null) {
        break missingId;
      }

      return new ViewRecommendedWordsBinding((LinearLayout) rootView, searchbar);
    }
    // getResourceName turns the ID saved before the failed lookup into a package:type/name string
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
