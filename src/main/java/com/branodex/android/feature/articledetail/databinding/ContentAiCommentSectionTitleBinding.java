/*
 * Binds the content_ai_comment_section_title layout, whose root is a ConstraintLayout, to typed
 * references for its LinearLayout aboutAiComment and its TextView aiCommentTitle. Both inflate
 * overloads end in bind. bind looks up each child by id and builds the holder only when all of
 * them are found, so callers get either a complete binding or an exception.
 */
package com.branodex.android.feature.articledetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.articledetail.R;

public final class ContentAiCommentSectionTitleBinding implements ViewBinding {
  private final ConstraintLayout root;

  @NonNull
  public final LinearLayout aboutAiComment;

  @NonNull
  public final TextView aiCommentTitle;

  private ContentAiCommentSectionTitleBinding(ConstraintLayout root, LinearLayout aboutAiComment,
      TextView aiCommentTitle) {
    this.root = root;
    this.aboutAiComment = aboutAiComment;
    this.aiCommentTitle = aiCommentTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ContentAiCommentSectionTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAiCommentSectionTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater use the parent's layout params
    // while the returned view stays the layout root. Attaching is then done by addView, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.content_ai_comment_section_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAiCommentSectionTitleBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so a break names the first missing child. For example, if
    // aboutAiComment is found but aiCommentTitle is not, the exception names aiCommentTitle.
    missingId: {
      id = R.id.aboutAiComment;
      LinearLayout aboutAiComment = ViewBindings.findChildViewById(rootView, id);
      if (aboutAiComment == null) {
        break missingId;
      }

      id = R.id.aiCommentTitle;
      TextView aiCommentTitle = ViewBindings.findChildViewById(rootView, id);
      if (aiCommentTitle == null) {
        break missingId;
      }

      return new ContentAiCommentSectionTitleBinding((ConstraintLayout) rootView, aboutAiComment,
          aiCommentTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
