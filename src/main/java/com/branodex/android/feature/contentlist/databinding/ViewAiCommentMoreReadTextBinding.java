/*
 * Gives typed access to the three text views of the view_ai_comment_more_read_text layout under a
 * ConstraintLayout root. Callers either inflate the layout here or bind an existing view. Both
 * paths end in bind, which looks the three views up by ID and fails on the first one absent.
 */
package com.branodex.android.feature.contentlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.contentlist.R;

public final class ViewAiCommentMoreReadTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView aiCommentFirstLine;

  @NonNull
  public final TextView aiCommentMoreRead;

  @NonNull
  public final TextView aiCommentSecondLine;

  /**
   * Private, so instances come only from bind, after every field has been checked non-null.
   */
  private ViewAiCommentMoreReadTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView aiCommentFirstLine, @NonNull TextView aiCommentMoreRead,
      @NonNull TextView aiCommentSecondLine) {
    this.rootView = rootView;
    this.aiCommentFirstLine = aiCommentFirstLine;
    this.aiCommentMoreRead = aiCommentMoreRead;
    this.aiCommentSecondLine = aiCommentSecondLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAiCommentMoreReadTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAiCommentMoreReadTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets the root pick up the parent's layout params
    // without inflate returning the parent instead of the root.
    View root = inflater.inflate(R.layout.view_ai_comment_more_read_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAiCommentMoreReadTextBinding bind(@NonNull View rootView) {
    int id;
    // Checked in the order aiCommentFirstLine, aiCommentMoreRead, aiCommentSecondLine; the first
    // missing one decides the error.
    missingId: {
      id = R.id.aiCommentFirstLine;
      TextView aiCommentFirstLine = ViewBindings.findChildViewById(rootView, id);
      if (aiCommentFirstLine == null) {
        break missingId;
      }

      id = R.id.aiCommentMoreRead;
      TextView aiCommentMoreRead = ViewBindings.findChildViewById(rootView, id);
      if (aiCommentMoreRead == null) {
        break missingId;
      }

      id = R.id.aiCommentSecondLine;
      TextView aiCommentSecondLine = ViewBindings.findChildViewById(rootView, id);
      if (aiCommentSecondLine == null) {
        break missingId;
      }

      return new ViewAiCommentMoreReadTextBinding((ConstraintLayout) rootView, aiCommentFirstLine,
          aiCommentMoreRead, aiCommentSecondLine);
    }
    // id still holds the ID of the lookup that failed, and its resource name makes the message
    // identify the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
