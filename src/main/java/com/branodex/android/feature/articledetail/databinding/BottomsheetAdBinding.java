/*
 * Binds the four text rows of the ad bottom sheet, which sit inside a LinearLayout root, to typed
 * fields. inflate builds the tree from the layout and hands it to bind. bind looks up each row by
 * id and throws a NullPointerException naming the first one missing, so any instance has all four
 * rows set.
 */
package com.branodex.android.feature.articledetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.articledetail.R;

public final class BottomsheetAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView adCancel;

  @NonNull
  public final TextView displeasure;

  @NonNull
  public final TextView repeated;

  @NonNull
  public final TextView unrelated;

  private BottomsheetAdBinding(@NonNull LinearLayout rootView, @NonNull TextView adCancel,
      @NonNull TextView displeasure, @NonNull TextView repeated, @NonNull TextView unrelated) {
    this.rootView = rootView;
    this.adCancel = adCancel;
    this.displeasure = displeasure;
    this.repeated = repeated;
    this.unrelated = unrelated;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   * Otherwise the parent only lends layout params to the root.
   */
  @NonNull
  public static BottomsheetAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned View is the LinearLayout itself, which bind
    // later casts.
    View root = inflater.inflate(R.layout.bottomsheet_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetAdBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Rows are checked in the order adCancel, displeasure, repeated, unrelated. If displeasure
      // and unrelated are both missing, the break leaves id at R.id.displeasure and only that one
      // is named.
      id = R.id.adCancel;
      TextView adCancel = ViewBindings.findChildViewById(rootView, id);
      if (adCancel == null) {
        break missingId;
      }

      id = R.id.displeasure;
      TextView displeasure = ViewBindings.findChildViewById(rootView, id);
      if (displeasure == null) {
        break missingId;
      }

      id = R.id.repeated;
      TextView repeated = ViewBindings.findChildViewById(rootView, id);
      if (repeated == null) {
        break missingId;
      }

      id = R.id.unrelated;
      TextView unrelated = ViewBindings.findChildViewById(rootView, id);
      if (unrelated == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new BottomsheetAdBinding((LinearLayout) rootView, adCancel, displeasure, repeated,
          unrelated);
    }
    // The int id is turned back into its resource name, so the message shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
