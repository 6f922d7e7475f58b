/*
 * Binds content_original_article_v1: a ConstraintLayout root with an ImageView arrow, the
 * dividerTop and dividerBottom views typed as plain View, and a TextView text. inflate builds the
 * tree and delegates to bind. bind checks the four children one by one and either returns a full
 * holder or throws a NullPointerException naming the resource of the first one absent.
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

public final class ContentOriginalArticleV1Binding implements ViewBinding {
  private final ConstraintLayout root;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final TextView text;

  private ContentOriginalArticleV1Binding(ConstraintLayout root, ImageView arrow,
      View dividerBottom, View dividerTop, TextView text) {
    this.root = root;
    this.arrow = arrow;
    this.dividerBottom = dividerBottom;
    this.dividerTop = dividerTop;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ContentOriginalArticleV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentOriginalArticleV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the inflated layout root, while parent still
    // shapes its layout params. When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.content_original_article_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentOriginalArticleV1Binding bind(@NonNull View rootView) {
    int id;
    // The lookup order is arrow, dividerBottom, dividerTop, then text. If only dividerTop and text
    // are missing, id is left at dividerTop when the break fires, so the message names dividerTop.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.dividerBottom;
      // The dividers are looked up as plain View, so a widget of any type with that id satisfies
      // the lookup.
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.dividerTop;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ContentOriginalArticleV1Binding((ConstraintLayout) rootView, arrow, dividerBottom,
          dividerTop, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
