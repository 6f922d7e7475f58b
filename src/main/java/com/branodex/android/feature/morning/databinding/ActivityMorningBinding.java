/*
 * Wraps the morning screen's view tree: inflate builds R.layout.activity_morning and hands the
 * root to bind. bind finds the error stub, progress bar and recycler view beneath that root and
 * stores them, with the root, in final fields. Nothing is cached between calls, so every inflate
 * or bind yields a new holder over its own views.
 */
package com.branodex.android.feature.morning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.morning.R;

public final class ActivityMorningBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as found at bind time. A ViewStub leaves the hierarchy once it is inflated, so binding
   * after that point fails the lookup and throws.
   */
  @NonNull
  public final ViewStub errorStub;

  /**
   * The same object as rootView, cast from it in bind.
   */
  @NonNull
  public final ConstraintLayout morningLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityMorningBinding(@NonNull ConstraintLayout rootView, @NonNull ViewStub errorStub,
      @NonNull ConstraintLayout morningLayout, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.errorStub = errorStub;
    this.morningLayout = morningLayout;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMorningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMorningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false, so the parent only supplies layout params. Attaching happens next,
    // and a true flag with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.activity_morning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMorningBinding bind(@NonNull View rootView) {
    // When a child view is missing, id holds the resource that could not be found.
    int id;
    missingId: {
      id = R.id.errorStub;
      ViewStub errorStub = ViewBindings.findChildViewById(rootView, id);
      if (errorStub == null) {
        break missingId;
      }

      ConstraintLayout morningLayout = (ConstraintLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivityMorningBinding((ConstraintLayout) rootView, errorStub, morningLayout,
          progressBar, recyclerView);
    }
    // Only the first absent view is named: with progressBar and recyclerView both gone, the block
    // breaks at progressBar and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
