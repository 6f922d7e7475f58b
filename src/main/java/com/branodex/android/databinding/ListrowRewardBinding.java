/*
 * Binds one reward list row to typed fields inside a card: a title, a date, a preparation text and
 * a navigation button. Both inflate() overloads build the listrow_reward layout and hand it to
 * bind(), which resolves the four children by id in a fixed order and rejects the layout if any is
 * absent. The root must be a MaterialCardView, because bind() casts it before building the
 * binding.
 */
package com.branodex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.branodex.android.R;

public final class ListrowRewardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView date;

  /**
   * Typed as AppCompatTextView, so the layout element must be that class or a subclass, or the
   * assignment in bind() fails with a ClassCastException.
   */
  @NonNull
  public final AppCompatTextView navigationButton;

  @NonNull
  public final TextView preparation;

  @NonNull
  public final TextView rewardTitle;

  private ListrowRewardBinding(@NonNull MaterialCardView rootView, @NonNull TextView date,
      @NonNull AppCompatTextView navigationButton, @NonNull TextView preparation,
      @NonNull TextView rewardTitle) {
    this.rootView = rootView;
    this.date = date;
    this.navigationButton = navigationButton;
    this.preparation = preparation;
    this.rewardTitle = rewardTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListrowRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached row that has no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListrowRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout parameters here. It must be non-null when attachToParent
    // is true, because addView is called on it.
    View root = inflater.inflate(R.layout.listrow_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListrowRewardBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.navigationButton;
      AppCompatTextView navigationButton = ViewBindings.findChildViewById(rootView, id);
      if (navigationButton == null) {
        break missingId;
      }

      id = R.id.preparation;
      TextView preparation = ViewBindings.findChildViewById(rootView, id);
      if (preparation == null) {
        break missingId;
      }

      id = R.id.rewardTitle;
      TextView rewardTitle = ViewBindings.findChildViewById(rootView, id);
      if (rewardTitle == null) {
        break missingId;
      }

      return new ListrowRewardBinding((MaterialCardView) rootView, date, navigationButton,
          preparation, rewardTitle);
    }
    // The lookup order is date, navigationButton, preparation, rewardTitle, so id holds the first
    // of these that was absent, and it is converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
