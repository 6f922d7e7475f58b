/*
 * Binds the customize layout, whose ConstraintLayout root, also exposed as customizeLayout, holds
 * two ViewStubs, completeStub and progressStub. bind finds both stubs by id and returns the
 * binding, or throws NullPointerException naming the first stub it cannot find. The inflate
 * overloads create fragment_customize and always go through bind.
 */
package com.branodex.android.feature.tutorial_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.tutorial_new.R;

public final class FragmentCustomizeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the stub object itself. A ViewStub replaces itself in its parent when inflated, so
   * after that this field no longer refers to a view inside the layout; the same holds for
   * progressStub.
   */
  @NonNull
  public final ViewStub completeStub;

  @NonNull
  public final ConstraintLayout customizeLayout;

  @NonNull
  public final ViewStub progressStub;

  private FragmentCustomizeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewStub completeStub, @NonNull ConstraintLayout customizeLayout,
      @NonNull ViewStub progressStub) {
    this.rootView = rootView;
    this.completeStub = completeStub;
    this.customizeLayout = customizeLayout;
    this.progressStub = progressStub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout parameters; attachToParent true needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.fragment_customize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomizeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.completeStub;
      ViewStub completeStub = ViewBindings.findChildViewById(rootView, id);
      if (completeStub == null) {
        break missingId;
      }

      // The root cast sits between the two lookups. A root that is not a ConstraintLayout throws
      // ClassCastException after completeStub was found and before progressStub is searched.
      ConstraintLayout customizeLayout = (ConstraintLayout) rootView;

      id = R.id.progressStub;
      ViewStub progressStub = ViewBindings.findChildViewById(rootView, id);
      if (progressStub == null) {
        break missingId;
      }

      return new FragmentCustomizeBinding((ConstraintLayout) rootView, completeStub,
          customizeLayout, progressStub);
    }
    // id is R.id.completeStub or R.id.progressStub, whichever lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
