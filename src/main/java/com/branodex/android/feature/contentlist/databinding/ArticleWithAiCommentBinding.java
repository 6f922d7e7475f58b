/*
 * View binding for the article_with_ai_comment layout. inflate() creates the view tree, and bind()
 * resolves its children into final fields. bind() looks up each required child by ID in a fixed
 * order, stops at the first one not found, and throws NullPointerException naming that ID's
 * resource. The root must be a ConstraintLayout and also serves as aiCommentBubbleView.
 */
package com.branodex.android.feature.contentlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.contentlist.R;
import com.branodex.android.feature.contentlist.view.with_ai_comment.AiCommentMoreReadTextLayout;

public final class ArticleWithAiCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View aiCommentBubbleTriangle;

  /**
   * Same object as rootView: bind() assigns the root here instead of looking up a child.
   */
  @NonNull
  public final ConstraintLayout aiCommentBubbleView;

  @NonNull
  public final ImageView aiCommentCharaIcon;

  @NonNull
  public final AppCompatTextView aiCommentCharaName;

  @NonNull
  public final ConstraintLayout aiCommentRect;

  @NonNull
  public final AiCommentMoreReadTextLayout aiCommentText;

  private ArticleWithAiCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull View aiCommentBubbleTriangle, @NonNull ConstraintLayout aiCommentBubbleView,
      @NonNull ImageView aiCommentCharaIcon, @NonNull AppCompatTextView aiCommentCharaName,
      @NonNull ConstraintLayout aiCommentRect,
      @NonNull AiCommentMoreReadTextLayout aiCommentText) {
    this.rootView = rootView;
    this.aiCommentBubbleTriangle = aiCommentBubbleTriangle;
    this.aiCommentBubbleView = aiCommentBubbleView;
    this.aiCommentCharaIcon = aiCommentCharaIcon;
    this.aiCommentCharaName = aiCommentCharaName;
    this.aiCommentRect = aiCommentRect;
    this.aiCommentText = aiCommentText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleWithAiCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleWithAiCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params. Attaching, when requested,
    // happens through addView below, and then parent must be non-null.
    View root = inflater.inflate(R.layout.article_with_ai_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleWithAiCommentBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a break it names the view that was missing.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw. Reaching the return means
    // all five looked-up children were found.
    missingId: {
      id = R.id.aiCommentBubbleTriangle;
      View aiCommentBubbleTriangle = ViewBindings.findChildViewById(rootView, id);
      if (aiCommentBubbleTriangle == null) {
        break missingId;
      }

      // No lookup or missing-ID check applies to the bubble view. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout aiCommentBubbleView = (ConstraintLayout) rootView;

      id = R.id.aiCommentCharaIcon;
      ImageView aiCommentCharaIcon = ViewBindings.findChildViewById(rootView, id);
      if (aiCommentCharaIcon == null) {
        break missingId;
      }

      id = R.id.aiCommentCharaName;
      AppCompatTextView aiCommentCharaName = ViewBindings.findChildViewById(rootView, id);
      if (aiCommentCharaName == null) {
        break missingId;
      }

      id = R.id.aiCommentRect;
      ConstraintLayout aiCommentRect = ViewBindings.findChildViewById(rootView, id);
      if (aiCommentRect == null) {
        break missingId;
      }

      id = R.id.aiCommentText;
      AiCommentMoreReadTextLayout aiCommentText = ViewBindings.findChildViewById(rootView, id);
      if (aiCommentText == null) {
        break missingId;
      }

      return new ArticleWithAiCommentBinding((ConstraintLayout) rootView, aiCommentBubbleTriangle,
          aiCommentBubbleView, aiCommentCharaIcon, aiCommentCharaName, aiCommentRect,
          aiCommentText);
    }
    // Example: if aiCommentCharaName is absent, id still holds R.id.aiCommentCharaName, so the
    // message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
