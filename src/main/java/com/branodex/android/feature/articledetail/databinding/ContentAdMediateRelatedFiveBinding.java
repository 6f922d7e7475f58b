/*
 * Gives typed access to the layout content_ad_mediate_related_five, a ConstraintLayout root with
 * four TextViews, one ImageView and a FrameLayout. The inflate overloads create the view tree and
 * pass it to bind, which can also take an existing view. bind resolves the six children in the
 * order adLabel, description, iMark, imageContainer, subtext, title. It either returns a binding
 * holding all of them or throws, naming the first one that is absent.
 */
package com.branodex.android.feature.articledetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.articledetail.R;

/**
 * A view binding class for the layout {@code R.layout.content_ad_mediate_related_five}.
 */
public final class ContentAdMediateRelatedFiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView adLabel;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView iMark;

  /**
   * Typed as FrameLayout: if a view of another type carries this id, bind throws
   * ClassCastException at the assignment, not the NullPointerException used for absent views.
   */
  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final TextView subtext;

  @NonNull
  public final TextView title;

  /**
   * Private; bind is the only caller, so each argument is a view already found under the root.
   */
  private ContentAdMediateRelatedFiveBinding(@NonNull ConstraintLayout root,
      @NonNull TextView adLabel, @NonNull TextView description, @NonNull ImageView iMark,
      @NonNull FrameLayout imageContainer, @NonNull TextView subtext, @NonNull TextView title) {
    this.root = root;
    this.adLabel = adLabel;
    this.description = description;
    this.iMark = iMark;
    this.imageContainer = imageContainer;
    this.subtext = subtext;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ContentAdMediateRelatedFiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving the root detached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAdMediateRelatedFiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. parent, when given, only shapes the root's layout params,
    // and the addView below runs only for attachToParent, where parent must be non-null.
    View root = inflater.inflate(R.layout.content_ad_mediate_related_five, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAdMediateRelatedFiveBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to report its id.
    int id;
    missingId: {
      id = R.id.adLabel;
      TextView adLabel = ViewBindings.findChildViewById(rootView, id);
      if (adLabel == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.iMark;
      ImageView iMark = ViewBindings.findChildViewById(rootView, id);
      if (iMark == null) {
        break missingId;
      }

      id = R.id.imageContainer;
      FrameLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.subtext;
      TextView subtext = ViewBindings.findChildViewById(rootView, id);
      if (subtext == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ContentAdMediateRelatedFiveBinding((ConstraintLayout) rootView, adLabel,
          description, iMark, imageContainer, subtext, title);
    }
    // With description and subtext both absent, id is R.id.description at this point. The first
    // failed check jumps here, so later ids are never assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
