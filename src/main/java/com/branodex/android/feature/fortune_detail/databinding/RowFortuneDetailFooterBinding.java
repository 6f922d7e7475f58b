/*
 * Binds row_fortune_detail_footer: a root ConstraintLayout with four TextViews (button, channel,
 * many, title) and an ImageView named icon. inflate builds the tree and delegates to bind. bind
 * resolves the five children in alphabetical order, the same order as the constructor's
 * parameters, and throws a NullPointerException naming the first one absent.
 */
package com.branodex.android.feature.fortune_detail.databinding;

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

import com.branodex.android.feature.fortune_detail.R;

public final class RowFortuneDetailFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView button;

  @NonNull
  public final TextView channel;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView many;

  @NonNull
  public final TextView title;

  /**
   * Parameter order matches the lookup order in bind, so a new view has to be added to both in
   * step.
   */
  private RowFortuneDetailFooterBinding(@NonNull ConstraintLayout root, @NonNull TextView button,
      @NonNull TextView channel, @NonNull ImageView icon, @NonNull TextView many,
      @NonNull TextView title) {
    this.root = root;
    this.button = button;
    this.channel = channel;
    this.icon = icon;
    this.many = many;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RowFortuneDetailFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowFortuneDetailFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the optional attach happens only through addView, while parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.row_fortune_detail_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowFortuneDetailFooterBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.button;
      // The assignment casts the found view, so a view with this id that is not a TextView or
      // subclass throws ClassCastException.
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.channel;
      TextView channel = ViewBindings.findChildViewById(rootView, id);
      if (channel == null) {
        break missingId;
      }

      id = R.id.icon;
      // icon must be an ImageView or one of its subclasses for this assignment to succeed.
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.many;
      TextView many = ViewBindings.findChildViewById(rootView, id);
      if (many == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        // Reaching past this check means all five lookups succeeded.
        break missingId;
      }

      return new RowFortuneDetailFooterBinding((ConstraintLayout) rootView, button, channel, icon,
          many, title);
    }
    // Example: if both channel and many are missing, only channel is reported, because the lookups
    // stop at the first gap and id is left at R.id.channel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
