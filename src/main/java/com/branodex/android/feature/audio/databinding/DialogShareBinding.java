/*
 * Binds the dialog_share layout to typed references for its fifteen required views: a cancel
 * button, a title, a divider layout, and a layout, image and text trio for each of four share
 * entries. Inflation produces the root, and bind walks the ids in a fixed order, stopping at the
 * first one that is absent. The instance has no state beyond the final references taken at
 * construction, so it stays valid only as long as the views it points to. Nothing here wires up
 * clicks or text; callers do that through the public fields.
 */
package com.branodex.android.feature.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.audio.R;

public final class DialogShareBinding implements ViewBinding {
  /**
   * This is the same object that getRoot returns; it stays private because the ViewBinding
   * interface already exposes it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The public fields are non-null on every constructed instance, since the constructor is called
   * only after all fifteen lookups succeed.
   */
  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final ConstraintLayout dividerLayout;

  @NonNull
  public final AppCompatImageView lineImage;

  @NonNull
  public final ConstraintLayout lineLayout;

  @NonNull
  public final AppCompatTextView lineText;

  @NonNull
  public final AppCompatImageView linkImage;

  @NonNull
  public final ConstraintLayout linkLayout;

  @NonNull
  public final AppCompatTextView linkText;

  @NonNull
  public final AppCompatImageView otherImage;

  @NonNull
  public final ConstraintLayout otherLayout;

  @NonNull
  public final AppCompatTextView otherText;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatImageView twitterImage;

  @NonNull
  public final ConstraintLayout twitterLayout;

  @NonNull
  public final AppCompatTextView twitterText;

  private DialogShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton cancelButton, @NonNull ConstraintLayout dividerLayout,
      @NonNull AppCompatImageView lineImage, @NonNull ConstraintLayout lineLayout,
      @NonNull AppCompatTextView lineText, @NonNull AppCompatImageView linkImage,
      @NonNull ConstraintLayout linkLayout, @NonNull AppCompatTextView linkText,
      @NonNull AppCompatImageView otherImage, @NonNull ConstraintLayout otherLayout,
      @NonNull AppCompatTextView otherText, @NonNull AppCompatTextView title,
      @NonNull AppCompatImageView twitterImage, @NonNull ConstraintLayout twitterLayout,
      @NonNull AppCompatTextView twitterText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.dividerLayout = dividerLayout;
    this.lineImage = lineImage;
    this.lineLayout = lineLayout;
    this.lineText = lineText;
    this.linkImage = linkImage;
    this.linkLayout = linkLayout;
    this.linkText = linkText;
    this.otherImage = otherImage;
    this.otherLayout = otherLayout;
    this.otherText = otherText;
    this.title = title;
    this.twitterImage = twitterImage;
    this.twitterLayout = twitterLayout;
    this.twitterText = twitterText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no container and its
    // XML layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so that the inflater returns the dialog's own root, which bind needs,
    // rather than the parent; the optional addView below does the attaching.
    View root = inflater.inflate(R.layout.dialog_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported.
    int id;
    // With fifteen lookups, a layout missing several ids still reports only the first one in this
    // order. For example, if both linkText and title are absent, id holds R.id.linkText when
    // control breaks out, and only linkText appears in the message.
    missingId: {
      id = R.id.cancelButton;
      // findChildViewById searches the descendants of rootView, not rootView itself. Its generic
      // result is cast to the declared type on assignment, so a view with this id but another
      // class throws ClassCastException here instead of taking the missing-id path.
      AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.dividerLayout;
      ConstraintLayout dividerLayout = ViewBindings.findChildViewById(rootView, id);
      if (dividerLayout == null) {
        break missingId;
      }

      id = R.id.lineImage;
      AppCompatImageView lineImage = ViewBindings.findChildViewById(rootView, id);
      if (lineImage == null) {
        break missingId;
      }

      id = R.id.lineLayout;
      ConstraintLayout lineLayout = ViewBindings.findChildViewById(rootView, id);
      if (lineLayout == null) {
        break missingId;
      }

      id = R.id.lineText;
      AppCompatTextView lineText = ViewBindings.findChildViewById(rootView, id);
      if (lineText == null) {
        break missingId;
      }

      id = R.id.linkImage;
      AppCompatImageView linkImage = ViewBindings.findChildViewById(rootView, id);
      if (linkImage == null) {
        break missingId;
      }

      id = R.id.linkLayout;
      ConstraintLayout linkLayout = ViewBindings.findChildViewById(rootView, id);
      if (linkLayout == null) {
        break missingId;
      }

      id = R.id.linkText;
      AppCompatTextView linkText = ViewBindings.findChildViewById(rootView, id);
      if (linkText == null) {
        break missingId;
      }

      id = R.id.otherImage;
      AppCompatImageView otherImage = ViewBindings.findChildViewById(rootView, id);
      if (otherImage == null) {
        break missingId;
      }

      id = R.id.otherLayout;
      ConstraintLayout otherLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherLayout == null) {
        break missingId;
      }

      id = R.id.otherText;
      AppCompatTextView otherText = ViewBindings.findChildViewById(rootView, id);
      if (otherText == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.twitterImage;
      AppCompatImageView twitterImage = ViewBindings.findChildViewById(rootView, id);
      if (twitterImage == null) {
        break missingId;
      }

      id = R.id.twitterLayout;
      ConstraintLayout twitterLayout = ViewBindings.findChildViewById(rootView, id);
      if (twitterLayout == null) {
        break missingId;
      }

      id = R.id.twitterText;
      AppCompatTextView twitterText = ViewBindings.findChildViewById(rootView, id);
      if (twitterText == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Five are ConstraintLayout and
      // five are AppCompatTextView, so swapping two of the same type would still compile but would
      // bind the wrong views to the fields.
      return new DialogShareBinding((ConstraintLayout) rootView, cancelButton, dividerLayout,
          lineImage, lineLayout, lineText, linkImage, linkLayout, linkText, otherImage, otherLayout,
          otherText, title, twitterImage, twitterLayout, twitterText);
    }
    // Reached only by a break, so id always holds a real id from the steps above when it is turned
    // into a resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
