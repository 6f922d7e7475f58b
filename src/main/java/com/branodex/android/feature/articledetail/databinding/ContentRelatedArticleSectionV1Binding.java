/*
 * Binds content_related_article_section_v1, a ConstraintLayout root containing a TextView title.
 * Both inflate overloads finish in bind. bind finds title among the children of rootView and
 * constructs the holder, or throws a NullPointerException with the resource name of title if that
 * child is not present.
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

public final class ContentRelatedArticleSectionV1Binding implements ViewBinding {
  private final ConstraintLayout root;

  @NonNull
  public final TextView title;

  private ContentRelatedArticleSectionV1Binding(ConstraintLayout root, TextView title) {
    this.root = root;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ContentRelatedArticleSectionV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentRelatedArticleSectionV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only for layout params, and attaching is left to the addView
    // call. A null parent therefore works only when attachToParent is false.
    View root = inflater.inflate(R.layout.content_related_article_section_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentRelatedArticleSectionV1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout after title is found. A root of another type passes
      // the lookup and then fails here with ClassCastException.
      return new ContentRelatedArticleSectionV1Binding((ConstraintLayout) rootView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
