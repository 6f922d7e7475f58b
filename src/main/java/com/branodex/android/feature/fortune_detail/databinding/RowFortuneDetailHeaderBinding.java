/*
 * Binds row_fortune_detail_header and exposes only its root ConstraintLayout. bind looks up no
 * children, so it cannot fail on a missing view, only on a null root or one that is not a
 * ConstraintLayout.
 */
package com.branodex.android.feature.fortune_detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branodex.android.feature.fortune_detail.R;

public final class RowFortuneDetailHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private RowFortuneDetailHeaderBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowFortuneDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowFortuneDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here keeps attaching to the explicit addView call while parent still shapes the layout
    // params.
    View root = inflater.inflate(R.layout.row_fortune_detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowFortuneDetailHeaderBinding bind(@NonNull View rootView) {
    // Casting null would succeed and store a null root, so null is rejected here explicitly, with
    // the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a ConstraintLayout makes this cast throw ClassCastException.
    return new RowFortuneDetailHeaderBinding((ConstraintLayout) rootView);
  }
}
