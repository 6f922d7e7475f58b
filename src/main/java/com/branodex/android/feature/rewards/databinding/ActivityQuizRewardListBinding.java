/*
 * Binds the quiz reward list screen's layout to typed view references. inflate builds the view
 * tree from the layout resource, and bind looks up six required children under the root: an
 * empty-state icon, text and group, a progress bar, a list view and a toolbar. Once bind succeeds,
 * the fields hold those views for the life of the binding. If any lookup fails, bind throws
 * instead of returning a partial binding.
 */
package com.branodex.android.feature.rewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.rewards.R;
import com.branodex.android.presentation.view.custom.SafeRecyclerView;

public final class ActivityQuizRewardListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final Group emptyView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final SafeRecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  private ActivityQuizRewardListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView emptyIcon, @NonNull TextView emptyText, @NonNull Group emptyView,
      @NonNull ProgressBar progress, @NonNull SafeRecyclerView recyclerView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.emptyIcon = emptyIcon;
    this.emptyText = emptyText;
    this.emptyView = emptyView;
    this.progress = progress;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuizRewardListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent: the root is built without parent layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuizRewardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params without attaching the view. Attachment
    // happens on the next lines, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_quiz_reward_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuizRewardListBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before looking it up, so a break leaves id at the first missing
    // child in this order. For example, if emptyText is absent, emptyIcon passes and id stays
    // R.id.emptyText.
    missingId: {
      id = R.id.emptyIcon;
      ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.emptyView;
      Group emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      SafeRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityQuizRewardListBinding((ConstraintLayout) rootView, emptyIcon, emptyText,
          emptyView, progress, recyclerView, toolbar);
    }
    // Reached only through a break. The numeric ID is turned into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
