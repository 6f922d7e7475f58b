/*
 * Gives typed access to the layout content_ai_comment, a ConstraintLayout root with eighteen
 * required descendants: image buttons, image views, text views, two nested ConstraintLayouts, a
 * LinearLayout and five Space views. Both inflate overloads create the tree and pass it to bind,
 * which can also wrap a view built elsewhere. bind looks the descendants up one by one, in the
 * same order as the constructor's parameters, and builds the binding only if all eighteen exist.
 * The first absent id ends the search and is reported in a NullPointerException.
 */
package com.branodex.android.feature.articledetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.articledetail.R;

/**
 * A view binding class for the layout {@code R.layout.content_ai_comment}.
 */
public final class ContentAiCommentBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to ConstraintLayout; getRoot returns it with that type.
   */
  @NonNull
  private final ConstraintLayout root;

  /**
   * aiCommentBad and aiCommentGood share the type AppCompatImageButton, so the compiler cannot
   * catch them being swapped in the constructor call; only the argument order in bind keeps each
   * field on its own view.
   */
  @NonNull
  public final AppCompatImageButton aiCommentBad;

  @NonNull
  public final ImageView aiCommentCharacterIcon;

  @NonNull
  public final AppCompatTextView aiCommentCharacterName;

  @NonNull
  public final TextView aiCommentCharacterPosition;

  /**
   * aiCommentCollapseActionView and aiCommentContainer have the same type as root. Each field is
   * found by its own id somewhere below the root, not by its position in the tree.
   */
  @NonNull
  public final ConstraintLayout aiCommentCollapseActionView;

  @NonNull
  public final LinearLayout aiCommentCollapseButton;

  @NonNull
  public final ConstraintLayout aiCommentContainer;

  @NonNull
  public final AppCompatImageButton aiCommentGood;

  @NonNull
  public final AppCompatImageView aiCommentMoreReadIcon;

  @NonNull
  public final AppCompatTextView aiCommentMoreReadText;

  @NonNull
  public final TextView aiCommentShare;

  /**
   * The five Space fields are bound like the other views, so bind fails if any of them is removed
   * from the layout, even though a Space draws nothing.
   */
  @NonNull
  public final Space aiCommentSpaceBottom;

  @NonNull
  public final Space aiCommentSpaceLike;

  @NonNull
  public final Space aiCommentSpaceMiddle;

  @NonNull
  public final Space aiCommentSpaceShare;

  @NonNull
  public final TextView aiCommentText;

  @NonNull
  public final Space commentOutSideBottomSpace;

  @NonNull
  public final ImageView xShareButton;

  /**
   * Takes the eighteen views in alphabetical order of their ids, which is also the order in which
   * bind looks them up and passes them. Many parameters share a type (five Space, three TextView),
   * so a reordering still compiles but binds the wrong views.
   */
  private ContentAiCommentBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageButton aiCommentBad, @NonNull ImageView aiCommentCharacterIcon,
      @NonNull AppCompatTextView aiCommentCharacterName,
      @NonNull TextView aiCommentCharacterPosition,
      @NonNull ConstraintLayout aiCommentCollapseActionView,
      @NonNull LinearLayout aiCommentCollapseButton,
      @NonNull ConstraintLayout aiCommentContainer, @NonNull AppCompatImageButton aiCommentGood,
      @NonNull AppCompatImageView aiCommentMoreReadIcon,
      @NonNull AppCompatTextView aiCommentMoreReadText, @NonNull TextView aiCommentShare,
      @NonNull Space aiCommentSpaceBottom, @NonNull Space aiCommentSpaceLike,
      @NonNull Space aiCommentSpaceMiddle, @NonNull Space aiCommentSpaceShare,
      @NonNull TextView aiCommentText, @NonNull Space commentOutSideBottomSpace,
      @NonNull ImageView xShareButton) {
    this.root = root;
    this.aiCommentBad = aiCommentBad;
    this.aiCommentCharacterIcon = aiCommentCharacterIcon;
    this.aiCommentCharacterName = aiCommentCharacterName;
    this.aiCommentCharacterPosition = aiCommentCharacterPosition;
    this.aiCommentCollapseActionView = aiCommentCollapseActionView;
    this.aiCommentCollapseButton = aiCommentCollapseButton;
    this.aiCommentContainer = aiCommentContainer;
    this.aiCommentGood = aiCommentGood;
    this.aiCommentMoreReadIcon = aiCommentMoreReadIcon;
    this.aiCommentMoreReadText = aiCommentMoreReadText;
    this.aiCommentShare = aiCommentShare;
    this.aiCommentSpaceBottom = aiCommentSpaceBottom;
    this.aiCommentSpaceLike = aiCommentSpaceLike;
    this.aiCommentSpaceMiddle = aiCommentSpaceMiddle;
    this.aiCommentSpaceShare = aiCommentSpaceShare;
    this.aiCommentText = aiCommentText;
    this.commentOutSideBottomSpace = commentOutSideBottomSpace;
    this.xShareButton = xShareButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ContentAiCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the root is left detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAiCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent, if given, only sets the root's layout params. With
    // attachToParent true, the addView below needs parent to be non-null or it throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.content_ai_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAiCommentBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to report its id.
    int id;
    missingId: {
      id = R.id.aiCommentBad;
      // id is written before each search, which lets the shared error path below know which lookup
      // failed without any separate flag.
      AppCompatImageButton aiCommentBad = ViewBindings.findChildViewById(rootView, id);
      if (aiCommentBad == null) {
        break missingId;
      }

      id = R.id.aiCommentCharacterIcon;
      ImageView aiCommentCharacterIcon = ViewBindings.findChildViewById(rootView, id);
      if (aiCommentCharacterIcon == null) {
        break missingId;
      }

      id = R.id.aiCommentCharacterName;
      AppCompatTextView aiCommentCharacterName = ViewBindings.findChildViewById(rootView, id);
      if (aiCommentCharacterName == null) {
        break missingId;
      }

      id = R.id.aiCommentCharacterPosition;
      TextView aiCommentCharacterPosition = ViewBindings.findChildViewById(rootView, id);
      if (aiCommentCharacterPosition == null) {
        break missingId;
      }

      id = R.id.aiCommentCollapseActionView;
      // Every lookup starts from rootView, so views nested inside this or the other container
      // views are found the same way as direct children.
      ConstraintLayout aiCommentCollapseActionView = ViewBindings.findChildViewById(rootView, id);
      if (aiCommentCollapseActionView == null) {
        break missingId;
      }

      id = R.id.aiCommentCollapseButton;
      LinearLayout aiCommentCollapseButton = ViewBindings.findChildViewById(rootView, id);
      if (aiCommentCollapseButton == null) {
        break missingId;
      }

      id = R.id.aiCommentContainer;
      ConstraintLayout aiCommentContainer = ViewBindings.findChildViewById(rootView, id);
      if (aiCommentContainer == null) {
        break missingId;
      }

      id = R.id.aiCommentGood;
      AppCompatImageButton aiCommentGood = ViewBindings.findChildViewById(rootView, id);
      if (aiCommentGood == null) {
        break missingId;
      }

      id = R.id.aiCommentMoreReadIcon;
      AppCompatImageView aiCommentMoreReadIcon = ViewBindings.findChildViewById(rootView, id);
      if (aiCommentMoreReadIcon == null) {
        break missingId;
      }

      id = R.id.aiCommentMoreReadText;
      AppCompatTextView aiCommentMoreReadText = ViewBindings.findChildViewById(rootView, id);
      if (aiCommentMoreReadText == null) {
        break missingId;
      }

      id = R.id.aiCommentShare;
      TextView aiCommentShare = ViewBindings.findChildViewById(rootView, id);
      if (aiCommentShare == null) {
        break missingId;
      }

      id = R.id.aiCommentSpaceBottom;
      Space aiCommentSpaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (aiCommentSpaceBottom == null) {
        break missingId;
      }

      id = R.id.aiCommentSpaceLike;
      Space aiCommentSpaceLike = ViewBindings.findChildViewById(rootView, id);
      if (aiCommentSpaceLike == null) {
        break missingId;
      }

      id = R.id.aiCommentSpaceMiddle;
      Space aiCommentSpaceMiddle = ViewBindings.findChildViewById(rootView, id);
      if (aiCommentSpaceMiddle == null) {
        break missingId;
      }

      id = R.id.aiCommentSpaceShare;
      Space aiCommentSpaceShare = ViewBindings.findChildViewById(rootView, id);
      if (aiCommentSpaceShare == null) {
        break missingId;
      }

      id = R.id.aiCommentText;
      TextView aiCommentText = ViewBindings.findChildViewById(rootView, id);
      if (aiCommentText == null) {
        break missingId;
      }

      id = R.id.commentOutSideBottomSpace;
      Space commentOutSideBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (commentOutSideBottomSpace == null) {
        break missingId;
      }

      id = R.id.xShareButton;
      ImageView xShareButton = ViewBindings.findChildViewById(rootView, id);
      if (xShareButton == null) {
        break missingId;
      }

      // Runs only after all eighteen lookups succeed; a root of any type other than
      // ConstraintLayout makes the cast throw ClassCastException.
      return new ContentAiCommentBinding((ConstraintLayout) rootView, aiCommentBad,
          aiCommentCharacterIcon, aiCommentCharacterName, aiCommentCharacterPosition,
          aiCommentCollapseActionView, aiCommentCollapseButton, aiCommentContainer, aiCommentGood,
          aiCommentMoreReadIcon, aiCommentMoreReadText, aiCommentShare, aiCommentSpaceBottom,
          aiCommentSpaceLike, aiCommentSpaceMiddle, aiCommentSpaceShare, aiCommentText,
          commentOutSideBottomSpace, xShareButton);
    }
    // If aiCommentText and xShareButton are both missing, the first fifteen checks pass and id is
    // R.id.aiCommentText when the break happens, so the message names that id and never
    // xShareButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
