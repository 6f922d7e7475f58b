/*
 * Gives typed access to the layout content_ai_comment_section_footer, a ConstraintLayout root with
 * a single TextView, footerAttention. Both inflate overloads go through bind, which throws a
 * NullPointerException naming footerAttention's id when that view is absent.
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

/**
 * A view binding class for the layout {@code R.layout.content_ai_comment_section_footer}.
 */
public final class ContentAiCommentSectionFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView footerAttention;

  private ContentAiCommentSectionFooterBinding(@NonNull ConstraintLayout root,
      @NonNull TextView footerAttention) {
    this.root = root;
    this.footerAttention = footerAttention;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ContentAiCommentSectionFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is unattached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAiCommentSectionFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the addView below requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.content_ai_comment_section_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAiCommentSectionFooterBinding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing, breaks out to report its id.
    int id;
    missingId: {
      id = R.id.footerAttention;
      TextView footerAttention = ViewBindings.findChildViewById(rootView, id);
      if (footerAttention == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless rootView is a ConstraintLayout.
      return new ContentAiCommentSectionFooterBinding((ConstraintLayout) rootView, footerAttention);
    }
    // With only one lookup, id can only be R.id.footerAttention when control reaches this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
