/*
 * Binds the four text rows of the article bottom sheet to typed fields under a LinearLayout root.
 * Either inflate method builds the tree from the layout and passes it to bind, and bind may also
 * be called on a tree that already exists. bind looks up each row by id and throws on the first
 * one absent, so no instance ever holds a missing view.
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

public final class BottomsheetArticleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView decreaseMediaArticles;

  @NonNull
  public final TextView decreaseSimilarArticles;

  @NonNull
  public final TextView other;

  /**
   * Private, so instances only come from bind after all four lookups have passed.
   */
  private BottomsheetArticleBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull TextView decreaseMediaArticles, @NonNull TextView decreaseSimilarArticles,
      @NonNull TextView other) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.decreaseMediaArticles = decreaseMediaArticles;
    this.decreaseSimilarArticles = decreaseSimilarArticles;
    this.other = other;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root is created detached and gets no layout params from a container.
   */
  @NonNull
  public static BottomsheetArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so this returns the layout root, and a true attachToParent is
    // handled by the addView call below. That call needs a non-null parent.
    View root = inflater.inflate(R.layout.bottomsheet_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetArticleBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Order matters only for the error. If cancel is present but both decreaseMediaArticles and
      // other are absent, id is R.id.decreaseMediaArticles when the block breaks, so that name is
      // reported.
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.decreaseMediaArticles;
      TextView decreaseMediaArticles = ViewBindings.findChildViewById(rootView, id);
      if (decreaseMediaArticles == null) {
        break missingId;
      }

      id = R.id.decreaseSimilarArticles;
      TextView decreaseSimilarArticles = ViewBindings.findChildViewById(rootView, id);
      if (decreaseSimilarArticles == null) {
        break missingId;
      }

      id = R.id.other;
      TextView other = ViewBindings.findChildViewById(rootView, id);
      if (other == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view. A root that is not a LinearLayout makes
      // this cast throw ClassCastException.
      return new BottomsheetArticleBinding((LinearLayout) rootView, cancel,
          decreaseMediaArticles, decreaseSimilarArticles, other);
    }
    // getResourceName gives the full package:type/entry name for the id that was last assigned,
    // which is the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
