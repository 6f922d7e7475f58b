/*
 * Gives typed access to the layout content_ad_mediate_related, a ConstraintLayout root with one
 * AppCompatImageView and three AppCompatTextViews. Both inflate overloads end in bind, and bind
 * may also be called on a view inflated elsewhere. bind checks the four children by id in a fixed
 * order and throws on the first absent one, so a binding exists only when all four were found.
 */
package com.branodex.android.feature.articledetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.articledetail.R;

/**
 * A view binding class for the layout {@code R.layout.content_ad_mediate_related}.
 */
public final class ContentAdMediateRelatedBinding implements ViewBinding {
  /**
   * Only reachable through getRoot, whose return type is ConstraintLayout rather than plain View,
   * so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatTextView prSponsorText;

  @NonNull
  public final AppCompatTextView prTypeText;

  @NonNull
  public final AppCompatTextView titleText;

  private ContentAdMediateRelatedBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView imageView, @NonNull AppCompatTextView prSponsorText,
      @NonNull AppCompatTextView prTypeText, @NonNull AppCompatTextView titleText) {
    this.root = root;
    this.imageView = imageView;
    this.prSponsorText = prSponsorText;
    this.prTypeText = prTypeText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ContentAdMediateRelatedBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is left detached and has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAdMediateRelatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so parent only supplies layout params; the explicit addView below
    // does the attaching and needs parent to be non-null.
    View root = inflater.inflate(R.layout.content_ad_mediate_related, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAdMediateRelatedBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to report its id.
    int id;
    missingId: {
      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.prSponsorText;
      AppCompatTextView prSponsorText = ViewBindings.findChildViewById(rootView, id);
      if (prSponsorText == null) {
        break missingId;
      }

      id = R.id.prTypeText;
      AppCompatTextView prTypeText = ViewBindings.findChildViewById(rootView, id);
      if (prTypeText == null) {
        break missingId;
      }

      id = R.id.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Passes the views in the constructor's parameter order; the cast fails with
      // ClassCastException for a root of any other type.
      return new ContentAdMediateRelatedBinding((ConstraintLayout) rootView, imageView,
          prSponsorText, prTypeText, titleText);
    }
    // If only titleText is absent, the three earlier checks pass and id is R.id.titleText, so the
    // message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
