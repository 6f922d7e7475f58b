/*
 * Binds content_related_article_no_image_v1, a ConstraintLayout root with one TextView title.
 * inflate builds the tree and passes it to bind. bind searches for title and throws a
 * NullPointerException carrying the id's resource name when it is absent, so no holder ever has a
 * null title.
 */
package com.branodex.android.feature.articledetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.articledetail.R;

public final class ContentRelatedArticleNoImageV1Binding implements ViewBinding {
  private final ConstraintLayout root;

  @NonNull
  public final TextView title;

  private ContentRelatedArticleNoImageV1Binding(ConstraintLayout root, TextView title) {
    this.root = root;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ContentRelatedArticleNoImageV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentRelatedArticleNoImageV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout root as the returned view. Attaching happens only through
    // addView, which fails with a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.content_related_article_no_image_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentRelatedArticleNoImageV1Binding bind(@NonNull View rootView) {
    int id;
    // There is a single lookup, so id is always R.id.title when the break runs and the error can
    // only name title.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ContentRelatedArticleNoImageV1Binding((ConstraintLayout) rootView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
