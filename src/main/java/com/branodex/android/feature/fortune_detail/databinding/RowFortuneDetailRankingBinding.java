/*
 * Binds row_fortune_detail_ranking: a root ConstraintLayout with a LinearLayout named
 * constellationRank and a TextView named rankingButton. inflate creates the tree and delegates to
 * bind, which resolves constellationRank and then rankingButton and throws a NullPointerException
 * naming the first one missing.
 */
package com.branodex.android.feature.fortune_detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.fortune_detail.R;

public final class RowFortuneDetailRankingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final LinearLayout constellationRank;

  @NonNull
  public final TextView rankingButton;

  private RowFortuneDetailRankingBinding(@NonNull ConstraintLayout root,
      @NonNull LinearLayout constellationRank, @NonNull TextView rankingButton) {
    this.root = root;
    this.constellationRank = constellationRank;
    this.rankingButton = rankingButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RowFortuneDetailRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowFortuneDetailRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachToParent decides separately whether
    // addView runs.
    View root = inflater.inflate(R.layout.row_fortune_detail_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowFortuneDetailRankingBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.constellationRank;
      // The view with this id must be a LinearLayout or subclass; otherwise the assignment throws
      // ClassCastException rather than reaching the missing-view path.
      LinearLayout constellationRank = ViewBindings.findChildViewById(rootView, id);
      if (constellationRank == null) {
        break missingId;
      }

      id = R.id.rankingButton;
      // Checked second, so when both ids are absent the error names constellationRank.
      TextView rankingButton = ViewBindings.findChildViewById(rootView, id);
      if (rankingButton == null) {
        break missingId;
      }

      // The root has to be a ConstraintLayout for this cast to succeed.
      return new RowFortuneDetailRankingBinding((ConstraintLayout) rootView, constellationRank,
          rankingButton);
    }
    // Example: a layout that has constellationRank but no rankingButton leaves id at
    // R.id.rankingButton, so the message ends with the rankingButton id's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
