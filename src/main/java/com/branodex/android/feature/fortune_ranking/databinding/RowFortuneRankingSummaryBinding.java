/*
 * Binds the summary row layout and exposes six child views: the constellation, period, rank and
 * summary text views plus the forward and icon images. inflate builds the row and calls bind,
 * which finds each child under the root in a fixed order and throws a NullPointerException naming
 * the first ID it cannot find. The binding object holds only these references and keeps no other
 * state.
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

public final class RowFortuneRankingSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView constellation;

  @NonNull
  public final ImageView forward;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView period;

  @NonNull
  public final TextView rank;

  @NonNull
  public final TextView summary;

  @NonNull
  public static RowFortuneRankingSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowFortuneRankingSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the view can be added explicitly below; that path needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.row_fortune_ranking_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowFortuneRankingSummaryBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in this order: constellation, forward, icon, period, rank, summary. A row
    // missing only summary passes five lookups and then reports summary, since id is updated
    // before each find.
    missingId: {
      id = R.id.constellation;
      TextView constellation = ViewBindings.findChildViewById(rootView, id);
      if (constellation == null) {
        break missingId;
      }

      id = R.id.forward;
      // The typed lookup expects an ImageView under this ID; a view of another type would fail the
      // cast on assignment.
      ImageView forward = ViewBindings.findChildViewById(rootView, id);
      if (forward == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.period;
      TextView period = ViewBindings.findChildViewById(rootView, id);
      if (period == null) {
        break missingId;
      }

      id = R.id.rank;
      TextView rank = ViewBindings.findChildViewById(rootView, id);
      if (rank == null) {
        break missingId;
      }

      id = R.id.summary;
      TextView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, and the six found views are passed in the same order
      // as the fields.
      return new RowFortuneRankingSummaryBinding((ConstraintLayout) rootView, constellation, forward,
          icon, period, rank, summary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private RowFortuneRankingSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView constellation, @NonNull ImageView forward, @NonNull ImageView icon,
      @NonNull TextView period, @NonNull TextView rank, @NonNull TextView summary) {
    this.rootView = rootView;
    this.constellation = constellation;
    this.forward = forward;
    this.icon = icon;
    this.period = period;
    this.rank = rank;
    this.summary = summary;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
