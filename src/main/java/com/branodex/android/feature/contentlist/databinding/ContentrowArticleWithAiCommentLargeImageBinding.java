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
import com.branodex.android.feature.contentlist.databinding.ArticleWithAiCommentBinding;

/**
 * Binds the four required views of contentrow_article_with_ai_comment_large_image. The layout root
 * must be a ConstraintLayout.
 */
public final class ContentrowArticleWithAiCommentLargeImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @Nullable
  public final ArticleWithAiCommentBinding aiCommentView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final TextView subText;

  @NonNull
  public final TextView title;

  @NonNull
  public static ContentrowArticleWithAiCommentLargeImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentrowArticleWithAiCommentLargeImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.contentrow_article_with_ai_comment_large_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentrowArticleWithAiCommentLargeImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.aiCommentView;
      View aiCommentView = ViewBindings.findChildViewById(rootView, id);
      ArticleWithAiCommentBinding binding_aiCommentView = aiCommentView != null ? ArticleWithAiCommentBinding.bind(aiCommentView) : null;

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.playIcon;
      ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.subText;
      TextView subText = ViewBindings.findChildViewById(rootView, id);
      if (subText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ContentrowArticleWithAiCommentLargeImageBinding((ConstraintLayout) rootView,
          binding_aiCommentView, image, playIcon, subText, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private ContentrowArticleWithAiCommentLargeImageBinding(@NonNull ConstraintLayout rootView,
      @Nullable ArticleWithAiCommentBinding aiCommentView, @NonNull ImageView image,
      @NonNull ImageView playIcon, @NonNull TextView subText, @NonNull TextView title) {
    this.rootView = rootView;
    this.aiCommentView = aiCommentView;
    this.image = image;
    this.playIcon = playIcon;
    this.subText = subText;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
