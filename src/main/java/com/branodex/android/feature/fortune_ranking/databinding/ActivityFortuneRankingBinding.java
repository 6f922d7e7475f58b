/*
 * Inflates or wraps the fortune ranking activity layout and exposes its error ViewStub and its
 * RecyclerView as typed fields. inflate creates the view tree and passes it to bind, which looks
 * up both children under the root and throws a NullPointerException naming the first missing ID.
 */
package com.branodex.android.feature.fortune_ranking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.fortune_ranking.R;

public final class ActivityFortuneRankingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewStub errorStub;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public static ActivityFortuneRankingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFortuneRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to the inflater only to produce layout params; attachToParent true
    // requires a non-null parent, because the view is then added by hand.
    View root = inflater.inflate(R.layout.activity_fortune_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFortuneRankingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break reports the view that was absent: if recyclerView is
    // missing, id still holds R.id.recyclerView when the message is built.
    missingId: {
      id = R.id.errorStub;
      ViewStub errorStub = ViewBindings.findChildViewById(rootView, id);
      if (errorStub == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ActivityFortuneRankingBinding((ConstraintLayout) rootView, errorStub,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private ActivityFortuneRankingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewStub errorStub, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.errorStub = errorStub;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
