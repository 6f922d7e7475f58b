/*
 * Binds the article-detail layout's views to typed fields, so callers can reach the toolbar, the
 * footer controls, the like bubble, the progress container and the SwipeBackLayout root without
 * doing their own lookups. Either inflate method builds the tree from the layout resource and
 * passes it to bind, or a caller passes an existing tree straight to bind. bind looks up each
 * child by id in a fixed order and throws on the first one that is absent. Because the constructor
 * is private and only bind calls it, an instance exists only when every field is set.
 */
package com.branodex.android.feature.articledetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daasuu.bl.BubbleLayout;
import com.branodex.android.feature.articledetail.R;
import com.branodex.android.presentation.view.custom.SwipeBackLayout;

public final class ActivityArticleDetailFooterToolbarBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind fills it with the same object as swipeBackLayout, because the root
   * view itself fills both fields.
   */
  @NonNull
  private final SwipeBackLayout rootView;

  @NonNull
  public final ImageView fontZoomBtn;

  @NonNull
  public final ConstraintLayout footer;

  @NonNull
  public final ToggleButton like;

  @NonNull
  public final Button likeBtn;

  @NonNull
  public final BubbleLayout likeBubbleContainer;

  @NonNull
  public final TextView likeBubbleText;

  @NonNull
  public final ImageView more;

  @NonNull
  public final FrameLayout progressContainer;

  @NonNull
  public final ImageView snsShare;

  /**
   * Not looked up by id. bind casts the root view to fill it, so it is the very object that
   * getRoot returns.
   */
  @NonNull
  public final SwipeBackLayout swipeBackLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so bind is the only way to build an instance, and it calls this only after every
   * lookup has passed. The constructor just stores each view.
   */
  private ActivityArticleDetailFooterToolbarBinding(@NonNull SwipeBackLayout rootView,
      @NonNull ImageView fontZoomBtn, @NonNull ConstraintLayout footer,
      @NonNull ToggleButton like, @NonNull Button likeBtn,
      @NonNull BubbleLayout likeBubbleContainer, @NonNull TextView likeBubbleText,
      @NonNull ImageView more, @NonNull FrameLayout progressContainer,
      @NonNull ImageView snsShare, @NonNull SwipeBackLayout swipeBackLayout,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.fontZoomBtn = fontZoomBtn;
    this.footer = footer;
    this.like = like;
    this.likeBtn = likeBtn;
    this.likeBubbleContainer = likeBubbleContainer;
    this.likeBubbleText = likeBubbleText;
    this.more = more;
    this.progressContainer = progressContainer;
    this.snsShare = snsShare;
    this.swipeBackLayout = swipeBackLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public SwipeBackLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflated root gets no layout params from a container and is left
   * unattached.
   */
  @NonNull
  public static ActivityArticleDetailFooterToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because addView is called on it. When
   * false, the parent only supplies layout params for the root.
   */
  @NonNull
  public static ActivityArticleDetailFooterToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the call returns the layout's own root and not the parent.
    // bind needs that root to cast it, and attaching is done by hand below instead.
    View root = inflater.inflate(R.layout.activity_article_detail_footer_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a SwipeBackLayout, or the casts throw ClassCastException. Every child listed
   * below must be present under it.
   */
  @NonNull
  public static ActivityArticleDetailFooterToolbarBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are absent only the first is reported.
      // For example, with footer and more both gone, the break leaves id at R.id.footer.
      id = R.id.fontZoomBtn;
      ImageView fontZoomBtn = ViewBindings.findChildViewById(rootView, id);
      if (fontZoomBtn == null) {
        break missingId;
      }

      id = R.id.footer;
      ConstraintLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.like;
      ToggleButton like = ViewBindings.findChildViewById(rootView, id);
      if (like == null) {
        break missingId;
      }

      id = R.id.likeBtn;
      Button likeBtn = ViewBindings.findChildViewById(rootView, id);
      if (likeBtn == null) {
        break missingId;
      }

      id = R.id.likeBubbleContainer;
      BubbleLayout likeBubbleContainer = ViewBindings.findChildViewById(rootView, id);
      if (likeBubbleContainer == null) {
        break missingId;
      }

      id = R.id.likeBubbleText;
      TextView likeBubbleText = ViewBindings.findChildViewById(rootView, id);
      if (likeBubbleText == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.progressContainer;
      FrameLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.snsShare;
      ImageView snsShare = ViewBindings.findChildViewById(rootView, id);
      if (snsShare == null) {
        break missingId;
      }

      // The root stands in for swipeBackLayout, so no lookup happens here and id keeps
      // R.id.snsShare. Nothing can break out at this step.
      SwipeBackLayout swipeBackLayout = (SwipeBackLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityArticleDetailFooterToolbarBinding((SwipeBackLayout) rootView, fontZoomBtn,
          footer, like, likeBtn, likeBubbleContainer, likeBubbleText, more, progressContainer,
          snsShare, swipeBackLayout, toolbar);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message names
    // the view instead of showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
