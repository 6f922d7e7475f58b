/*
 * Binds content_related_article_v1, a ConstraintLayout root holding TextViews domain and title and
 * an ImageView image. inflate creates the views and calls bind. bind resolves domain, image and
 * title in that order and returns a holder only when all three are found; otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package com.branodex.android.feature.articledetail.databinding;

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

import com.branodex.android.feature.articledetail.R;

public final class ContentRelatedArticleV1Binding implements ViewBinding {
  private final ConstraintLayout root;

  @NonNull
  public final TextView domain;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  private ContentRelatedArticleV1Binding(ConstraintLayout root, TextView domain, ImageView image,
      TextView title) {
    this.root = root;
    this.domain = domain;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ContentRelatedArticleV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentRelatedArticleV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but is not attached here, so the returned root is the
    // layout root. The addView call below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.content_related_article_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentRelatedArticleV1Binding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it on the failing child. A layout with
    // domain and image but no title produces a message naming title.
    missingId: {
      id = R.id.domain;
      TextView domain = ViewBindings.findChildViewById(rootView, id);
      if (domain == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ContentRelatedArticleV1Binding((ConstraintLayout) rootView, domain, image, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
