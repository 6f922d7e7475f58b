/*
 * Binds the footer row layout and exposes its button, channel, icon, many and title views as typed
 * fields. inflate builds the row and hands it to bind, which looks up the five children under the
 * root in that order and stops at the first one that is absent. A missing view raises a
 * NullPointerException whose message names the resource for the failing ID.
 */
package com.branodex.android.feature.fortune_ranking.databinding;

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

import com.branodex.android.feature.fortune_ranking.R;

public final class RowFortuneRankingFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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

  @NonNull
  public static RowFortuneRankingFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached row with no parent, for callers that attach it themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowFortuneRankingFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because the row is added with addView after
    // inflation.
    View root = inflater.inflate(R.layout.row_fortune_ranking_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowFortuneRankingFooterBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. If both icon and title were absent, only icon would be reported,
    // because the first break leaves the block.
    missingId: {
      id = R.id.button;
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
        break missingId;
      }

      // The root is cast to ConstraintLayout, so the top element of the layout must be one.
      return new RowFortuneRankingFooterBinding((ConstraintLayout) rootView, button, channel, icon,
          many, title);
    }
    // getResourceName turns the numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private RowFortuneRankingFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView button, @NonNull TextView channel, @NonNull ImageView icon,
      @NonNull TextView many, @NonNull TextView title) {
    this.rootView = rootView;
    this.button = button;
    this.channel = channel;
    this.icon = icon;
    this.many = many;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
