/*
 * Binds the row_fortune_detail_detail layout: a root ConstraintLayout holding two TextViews plus a
 * block that gets its own binding, nested here as the stars field. The inflate overloads build the
 * view tree and pass it to bind, which resolves stars, text and title in that order and throws at
 * the first one absent.
 */
package com.branodex.android.feature.fortune_detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.fortune_detail.R;
import com.branodex.android.feature.fortune_top.databinding.FortunePointWithStarsBinding;

public final class RowFortuneDetailDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A binding of the type from the fortune_top package, built over the child view whose id is
   * stars rather than over this row's root.
   */
  @NonNull
  public final FortunePointWithStarsBinding stars;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  private RowFortuneDetailDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull FortunePointWithStarsBinding stars, @NonNull TextView text, @NonNull TextView title) {
    this.rootView = rootView;
    this.stars = stars;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowFortuneDetailDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowFortuneDetailDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params here; attaching, if asked for, is done by addView
    // below.
    View root = inflater.inflate(R.layout.row_fortune_detail_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowFortuneDetailDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.stars;
      // Looked up as a plain View because it is only handed to the nested binding's bind, not kept
      // as a field.
      View stars = ViewBindings.findChildViewById(rootView, id);
      if (stars == null) {
        break missingId;
      }
      // Runs before text and title are checked, so the nested bind still happens when one of those
      // later turns out to be missing.
      FortunePointWithStarsBinding binding_stars = FortunePointWithStarsBinding.bind(stars);

      id = R.id.text;
      // findChildViewById is generic, so the cast happens at this assignment; a view with this id
      // that is not a TextView throws ClassCastException instead of reaching the missing-view
      // path.
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new RowFortuneDetailDetailBinding((ConstraintLayout) rootView, binding_stars, text,
          title);
    }
    // id still holds the last id tried, which is the missing one; a layout without title, for
    // example, arrives here with id equal to R.id.title, so the message ends with that id's name
    // in package:id/title form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
