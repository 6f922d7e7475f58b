/*
 * Gives typed access to the large ad row layout: a ConstraintLayout root with an image and three
 * text views. Either inflate overload inflates contentrow_ad_branodex_large and passes the root to
 * bind, and bind can also take a view inflated elsewhere. bind resolves image, prText, subText and
 * title in that order. It either builds the binding through the private constructor or throws for
 * the first id it could not find.
 */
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

/**
 * Holds the views of R.layout.contentrow_ad_branodex_large. The field is subText with a capital T,
 * unlike subtext in the other row bindings.
 */
public final class ContentrowAdBranodexLargeBinding implements ViewBinding {
  /**
   * Returned as-is by getRoot, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView prText;

  @NonNull
  public final TextView subText;

  @NonNull
  public final TextView title;

  private ContentrowAdBranodexLargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView image, @NonNull TextView prText, @NonNull TextView subText,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.prText = prText;
    this.subText = subText;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentrowAdBranodexLargeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false attach yield a detached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentrowAdBranodexLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching keeps its layout params while returning the
    // row root. The addView that follows needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.contentrow_ad_branodex_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ContentrowAdBranodexLargeBinding.bind(root);
  }

  @NonNull
  public static ContentrowAdBranodexLargeBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // All four lookups must succeed to reach the return. If image and prText are found but subText
    // is missing, id is R.id.subText at the break and the exception names subText.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.prText;
      TextView prText = ViewBindings.findChildViewById(rootView, id);
      if (prText == null) {
        break missingId;
      }

      // The id is R.id.subText, with a capital T, matching the field name.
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

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // before a binding exists.
      return new ContentrowAdBranodexLargeBinding((ConstraintLayout) rootView, image, prText, subText,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
