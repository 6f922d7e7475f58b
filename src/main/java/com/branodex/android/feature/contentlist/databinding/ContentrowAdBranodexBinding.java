/*
 * Gives typed access to the root and four child views of the contentrow_ad_branodex layout.
 * Callers either inflate the layout with one of the two inflate methods or pass an already
 * inflated view to bind. Both paths end in bind, which finds each child and builds the object
 * through the private constructor. The object holds only these view references, so each inflated
 * row needs its own binding.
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
 * Holds the views of R.layout.contentrow_ad_branodex. Every field is non-null once bind succeeds.
 */
public final class ContentrowAdBranodexBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as a ConstraintLayout rather than a
   * plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView adLabel;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView subtext;

  @NonNull
  public final TextView title;

  private ContentrowAdBranodexBinding(@NonNull ConstraintLayout rootView, @NonNull TextView adLabel,
      @NonNull ImageView image, @NonNull TextView subtext, @NonNull TextView title) {
    this.rootView = rootView;
    this.adLabel = adLabel;
    this.image = image;
    this.subtext = subtext;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentrowAdBranodexBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as a null parent with no attach, so the row comes back detached and without layout
    // params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentrowAdBranodexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout params from
    // it but still return the layout root itself. The view is then added by hand, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.contentrow_ad_branodex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ContentrowAdBranodexBinding.bind(root);
  }

  @NonNull
  public static ContentrowAdBranodexBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block to the error path below, and the return inside
    // runs only when all four views are found. For example, if adLabel and image exist but subtext
    // does not, id still holds R.id.subtext at the break, title is never searched, and the message
    // names subtext.
    missingId: {
      id = R.id.adLabel;
      TextView adLabel = ViewBindings.findChildViewById(rootView, id);
      if (adLabel == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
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

      // The cast needs the layout root to be a ConstraintLayout; any other root type fails here
      // with a ClassCastException.
      return new ContentrowAdBranodexBinding((ConstraintLayout) rootView, adLabel, image, subtext,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
