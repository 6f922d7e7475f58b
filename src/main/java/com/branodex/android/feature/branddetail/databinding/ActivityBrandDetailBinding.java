/*
 * Binds the brand detail screen's layout to typed fields. inflate builds the view tree from the
 * layout resource and hands its root to bind. bind looks up six required child views by id and
 * either returns a binding holding all of them or throws, naming the first one it could not find.
 * The fields are final and set once in the private constructor, so a binding only exists when
 * every view was found.
 */
package com.branodex.android.feature.branddetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.branddetail.R;

public final class ActivityBrandDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View brandBackground;

  @NonNull
  public final ImageView brandIcon;

  @NonNull
  public final TextView brandName;

  @NonNull
  public final View footerBackground;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView searchStore;

  private ActivityBrandDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull View brandBackground, @NonNull ImageView brandIcon, @NonNull TextView brandName,
      @NonNull View footerBackground, @NonNull RecyclerView list, @NonNull TextView searchStore) {
    this.rootView = rootView;
    this.brandBackground = brandBackground;
    this.brandIcon = brandIcon;
    this.brandName = brandName;
    this.footerBackground = footerBackground;
    this.list = list;
    this.searchStore = searchStore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBrandDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrandDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater take layout params from parent
    // while the add itself happens below; when attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.activity_brand_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrandDetailBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id so the error can name the resource.
    int id;
    missingId: {
      // Each id is stored before its lookup, so after a break id still holds the view that was not
      // found.
      id = R.id.brandBackground;
      View brandBackground = ViewBindings.findChildViewById(rootView, id);
      if (brandBackground == null) {
        break missingId;
      }

      id = R.id.brandIcon;
      ImageView brandIcon = ViewBindings.findChildViewById(rootView, id);
      if (brandIcon == null) {
        break missingId;
      }

      id = R.id.brandName;
      TextView brandName = ViewBindings.findChildViewById(rootView, id);
      if (brandName == null) {
        break missingId;
      }

      id = R.id.footerBackground;
      View footerBackground = ViewBindings.findChildViewById(rootView, id);
      if (footerBackground == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.searchStore;
      TextView searchStore = ViewBindings.findChildViewById(rootView, id);
      if (searchStore == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ActivityBrandDetailBinding((ConstraintLayout) rootView, brandBackground, brandIcon,
          brandName, footerBackground, list, searchStore);
    }
    // For example, if brandIcon is absent, the break leaves id at R.id.brandIcon, so the message
    // ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
