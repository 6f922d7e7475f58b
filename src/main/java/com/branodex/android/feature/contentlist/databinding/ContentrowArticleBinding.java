/*
 * Binds an article row with an image, a title, a subtext and a published-at text inside a
 * ConstraintLayout root. inflate creates the row and passes the root to bind. bind finds the four
 * children by id in a fixed order and throws, naming the first absent one, so every instance it
 * returns has all of them.
 */
package com.branodex.android.feature.contentlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.contentlist.R;

public final class ContentrowArticleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Plain platform ImageView and TextView types are used for all four children, so AppCompat
   * subclasses in the layout also satisfy these fields.
   */
  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView publishedAt;

  @NonNull
  public final TextView subtext;

  @NonNull
  public final TextView title;

  private ContentrowArticleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull TextView publishedAt, @NonNull TextView subtext, @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.publishedAt = publishedAt;
    this.subtext = subtext;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and without a parent.
   */
  @NonNull
  public static ContentrowArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentrowArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the row as the returned view; the addView below does
    // the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.contentrow_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For example, a row that has image and publishedAt but no subtext breaks with id holding
   * R.id.subtext, and title is never looked up.
   */
  @NonNull
  public static ContentrowArticleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.publishedAt;
      TextView publishedAt = ViewBindings.findChildViewById(rootView, id);
      if (publishedAt == null) {
        break missingId;
      }

      id = R.id.subtext;
      TextView subtext = ViewBindings.findChildViewById(rootView, id);
      if (subtext == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast last; a root that is not a ConstraintLayout throws ClassCastException
      // here.
      return new ContentrowArticleBinding((ConstraintLayout) rootView, image, publishedAt, subtext,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
