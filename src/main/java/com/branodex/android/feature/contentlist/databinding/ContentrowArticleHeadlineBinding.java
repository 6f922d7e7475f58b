/*
 * Binds a headline article row: an image, a label image, title and time texts, plus an AI comment
 * block made of a LinearLayout, a character icon view and a label text. inflate builds the row and
 * hands its root to bind, which can also wrap a root inflated elsewhere. bind looks up the seven
 * children by id in a fixed order and throws, naming the first one absent. The AI comment views
 * must therefore be in the layout of every row that is bound, whether or not they are shown.
 */
package com.branodex.android.feature.contentlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.contentlist.R;
import com.branodex.android.feature.contentlist.view.with_ai_comment.AiCharactersImageView;

public final class ContentrowArticleHeadlineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * aiCommentIcon and aiCommentLabel are bound by their own ids rather than reached through this
   * container.
   */
  @NonNull
  public final LinearLayout aiComment;

  /**
   * A project view class; whatever view carries R.id.aiCommentIcon must be an
   * AiCharactersImageView, or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AiCharactersImageView aiCommentIcon;

  @NonNull
  public final TextView aiCommentLabel;

  @NonNull
  public final AppCompatImageView image;

  /**
   * Typed as an image view, so it holds a drawable rather than text.
   */
  @NonNull
  public final AppCompatImageView label;

  @NonNull
  public final AppCompatTextView time;

  @NonNull
  public final AppCompatTextView title;

  private ContentrowArticleHeadlineBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout aiComment, @NonNull AiCharactersImageView aiCommentIcon,
      @NonNull TextView aiCommentLabel, @NonNull AppCompatImageView image,
      @NonNull AppCompatImageView label, @NonNull AppCompatTextView time,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.aiComment = aiComment;
    this.aiCommentIcon = aiCommentIcon;
    this.aiCommentLabel = aiCommentLabel;
    this.image = image;
    this.label = label;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentrowArticleHeadlineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentrowArticleHeadlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the row root; the parent only supplies
    // LayoutParams, and addView below needs it non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.contentrow_article_headline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order aiComment, aiCommentIcon, aiCommentLabel, image, label, time, title;
   * for example, a layout missing only label is rejected with the label id after the first four
   * views are found.
   */
  @NonNull
  public static ContentrowArticleHeadlineBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.aiComment;
      LinearLayout aiComment = ViewBindings.findChildViewById(rootView, id);
      if (aiComment == null) {
        break missingId;
      }

      id = R.id.aiCommentIcon;
      AiCharactersImageView aiCommentIcon = ViewBindings.findChildViewById(rootView, id);
      if (aiCommentIcon == null) {
        break missingId;
      }

      id = R.id.aiCommentLabel;
      TextView aiCommentLabel = ViewBindings.findChildViewById(rootView, id);
      if (aiCommentLabel == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.label;
      AppCompatImageView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.time;
      AppCompatTextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after all seven children are found; a root that is not a
      // ConstraintLayout throws ClassCastException.
      return new ContentrowArticleHeadlineBinding((ConstraintLayout) rootView, aiComment,
          aiCommentIcon, aiCommentLabel, image, label, time, title);
    }
    // The numeric id from the failing lookup becomes a package:type/name string so the message
    // points at the missing layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
