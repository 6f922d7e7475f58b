/*
 * Binds the row_fortune_week layout: a title and a period text view, plus seven included layouts
 * named first through seventh. Each included layout is wrapped in its own DailyPointBinding
 * instead of being exposed as a raw view. inflate builds the tree and calls bind. bind finds each
 * child in turn, wraps the included roots through DailyPointBinding.bind, and either builds the
 * instance or throws an exception naming the first ID it could not find.
 */
package com.branodex.android.feature.fortune_top.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.fortune_top.R;

public final class RowFortuneWeekBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot; bind casts it to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The seven DailyPointBinding fields are declared, constructed and looked up in alphabetical
   * order (fifth, first, fourth, second, seventh, sixth, third), not in first-to-seventh order.
   */
  @NonNull
  public final DailyPointBinding fifth;

  @NonNull
  public final DailyPointBinding first;

  @NonNull
  public final DailyPointBinding fourth;

  @NonNull
  public final TextView period;

  @NonNull
  public final DailyPointBinding second;

  @NonNull
  public final DailyPointBinding seventh;

  @NonNull
  public final DailyPointBinding sixth;

  @NonNull
  public final DailyPointBinding third;

  @NonNull
  public final TextView title;

  private RowFortuneWeekBinding(@NonNull ConstraintLayout rootView, @NonNull DailyPointBinding fifth,
      @NonNull DailyPointBinding first, @NonNull DailyPointBinding fourth, @NonNull TextView period,
      @NonNull DailyPointBinding second, @NonNull DailyPointBinding seventh,
      @NonNull DailyPointBinding sixth, @NonNull DailyPointBinding third,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.fifth = fifth;
    this.first = first;
    this.fourth = fourth;
    this.period = period;
    this.second = second;
    this.seventh = seventh;
    this.sixth = sixth;
    this.third = third;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowFortuneWeekBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and attachToParent false, so the row is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowFortuneWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the row's root. When attachToParent
    // is true, it adds that root itself, which means parent must then be non-null.
    View root = inflater.inflate(R.layout.row_fortune_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowFortuneWeekBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    // A null lookup breaks out of this labeled block to the exception code below, skipping the
    // return.
    missingId: {
      id = R.id.fifth;
      View fifth = ViewBindings.findChildViewById(rootView, id);
      if (fifth == null) {
        break missingId;
      }
      // Only the included layout's root is found here. Binding its inner views is left to
      // DailyPointBinding.bind, and the resulting binding is what the field holds.
      DailyPointBinding binding_fifth = DailyPointBinding.bind(fifth);

      id = R.id.first;
      View first = ViewBindings.findChildViewById(rootView, id);
      if (first == null) {
        break missingId;
      }
      DailyPointBinding binding_first = DailyPointBinding.bind(first);

      id = R.id.fourth;
      View fourth = ViewBindings.findChildViewById(rootView, id);
      if (fourth == null) {
        break missingId;
      }
      DailyPointBinding binding_fourth = DailyPointBinding.bind(fourth);

      // Lookups follow the alphabetical field order, so the error names the first missing ID in
      // that order. For example, if both first and fifth are missing, the message names fifth.
      id = R.id.period;
      TextView period = ViewBindings.findChildViewById(rootView, id);
      if (period == null) {
        break missingId;
      }

      id = R.id.second;
      View second = ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }
      DailyPointBinding binding_second = DailyPointBinding.bind(second);

      id = R.id.seventh;
      View seventh = ViewBindings.findChildViewById(rootView, id);
      if (seventh == null) {
        break missingId;
      }
      DailyPointBinding binding_seventh = DailyPointBinding.bind(seventh);

      id = R.id.sixth;
      View sixth = ViewBindings.findChildViewById(rootView, id);
      if (sixth == null) {
        break missingId;
      }
      DailyPointBinding binding_sixth = DailyPointBinding.bind(sixth);

      id = R.id.third;
      View third = ViewBindings.findChildViewById(rootView, id);
      if (third == null) {
        break missingId;
      }
      DailyPointBinding binding_third = DailyPointBinding.bind(third);

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new RowFortuneWeekBinding((ConstraintLayout) rootView, binding_fifth, binding_first,
          binding_fourth, period, binding_second, binding_seventh, binding_sixth, binding_third,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException because every field is @NonNull and at least one required
    // view was absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
