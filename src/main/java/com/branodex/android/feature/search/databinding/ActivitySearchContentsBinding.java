/*
 * Wraps an inflated search-screen layout whose root is a ConstraintLayout, exposing typed
 * references to its toolbar, query field, clear button, suggestion view, result list,
 * swipe-refresh wrapper and not-found group. Callers use one of the two inflate methods or bind an
 * existing view. Inflation always funnels into bind, which looks up every required child by ID and
 * builds the instance only when all of them exist. getRoot returns the layout root.
 */
package com.branodex.android.feature.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.search.R;
import com.branodex.android.presentation.modules.search.suggestion.SearchSuggestionView;

public final class ActivitySearchContentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView clearBtn;

  /**
   * Same object as rootView, because bind casts the root itself rather than looking up a child.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Group notFound;

  @NonNull
  public final ImageView notFoundIcon;

  @NonNull
  public final TextView notFoundText;

  @NonNull
  public final EditText queryEdit;

  @NonNull
  public final RecyclerView searchResultView;

  @NonNull
  public final SearchSuggestionView suggestionView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  private ActivitySearchContentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView clearBtn, @NonNull ConstraintLayout container, @NonNull Group notFound,
      @NonNull ImageView notFoundIcon, @NonNull TextView notFoundText,
      @NonNull EditText queryEdit, @NonNull RecyclerView searchResultView,
      @NonNull SearchSuggestionView suggestionView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.clearBtn = clearBtn;
    this.container = container;
    this.notFound = notFound;
    this.notFoundIcon = notFoundIcon;
    this.notFoundText = notFoundText;
    this.queryEdit = queryEdit;
    this.searchResultView = searchResultView;
    this.suggestionView = suggestionView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchContentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, since parent.addView is called on it directly.
   */
  @NonNull
  public static ActivitySearchContentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout params; the view is
    // added by hand afterwards, and only when asked.
    View root = inflater.inflate(R.layout.activity_search_contents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchContentsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break out of this labeled block
    // leaves id naming the first view that was not found, and later lookups are skipped.
    missingId: {
      id = R.id.clearBtn;
      ImageView clearBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearBtn == null) {
        break missingId;
      }

      // Assumes the root is a ConstraintLayout; any other root type throws ClassCastException here
      // rather than the missing-ID error.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.notFound;
      Group notFound = ViewBindings.findChildViewById(rootView, id);
      if (notFound == null) {
        break missingId;
      }

      id = R.id.notFoundIcon;
      ImageView notFoundIcon = ViewBindings.findChildViewById(rootView, id);
      if (notFoundIcon == null) {
        break missingId;
      }

      id = R.id.notFoundText;
      TextView notFoundText = ViewBindings.findChildViewById(rootView, id);
      if (notFoundText == null) {
        break missingId;
      }

      id = R.id.queryEdit;
      EditText queryEdit = ViewBindings.findChildViewById(rootView, id);
      if (queryEdit == null) {
        break missingId;
      }

      id = R.id.searchResultView;
      RecyclerView searchResultView = ViewBindings.findChildViewById(rootView, id);
      if (searchResultView == null) {
        break missingId;
      }

      id = R.id.suggestionView;
      SearchSuggestionView suggestionView = ViewBindings.findChildViewById(rootView, id);
      if (suggestionView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all nine child lookups returned non-null.
      return new ActivitySearchContentsBinding((ConstraintLayout) rootView, clearBtn, container,
          notFound, notFoundIcon, notFoundText, queryEdit, searchResultView, suggestionView,
          swipeRefreshLayout, toolbar);
    }
    // Only reached through a break; the numeric ID is turned into its resource name so the
    // exception message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
