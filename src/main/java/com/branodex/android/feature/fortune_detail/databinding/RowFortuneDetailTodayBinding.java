/*
 * Binds row_fortune_detail_today: a root ConstraintLayout with thirteen child views, namely one
 * image, ten text views (name, date, summary, lucky color and item with their titles, three rank
 * parts) and two plain Views. inflate creates the tree and delegates to bind, which looks up the
 * thirteen ids in alphabetical order, matching the constructor's parameters, and throws at the
 * first one absent. Each field's declared type is the type bind casts the found view to.
 */
package com.branodex.android.feature.fortune_detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.fortune_detail.R;

public final class RowFortuneDetailTodayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Declared as AppCompatImageView, so the view with this id must be that class or a subclass; a
   * plain ImageView would fail the cast in bind.
   */
  @NonNull
  public final AppCompatImageView constellationImage;

  @NonNull
  public final TextView constellationName;

  @NonNull
  public final TextView date;

  /**
   * Narrower than TextView, so bind's assignment accepts only an AppCompatTextView or subclass
   * under this id.
   */
  @NonNull
  public final AppCompatTextView luckyColor;

  /**
   * Typed only as View, so any view class under this id binds.
   */
  @NonNull
  public final View luckyColorCircle;

  @NonNull
  public final TextView luckyColorTitle;

  @NonNull
  public final AppCompatTextView luckyItem;

  @NonNull
  public final TextView luckyItemTitle;

  @NonNull
  public final TextView summary;

  @NonNull
  public final TextView totalRankNumber;

  @NonNull
  public final TextView totalRankPrefix;

  @NonNull
  public final TextView totalRankSuffix;

  /**
   * Also a plain View, so bind places no type requirement on it.
   */
  @NonNull
  public final View view;

  /**
   * Parameters follow the same alphabetical order as the lookups in bind; adding or removing a
   * view means changing the fields, this constructor and bind together.
   */
  private RowFortuneDetailTodayBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView constellationImage, @NonNull TextView constellationName,
      @NonNull TextView date, @NonNull AppCompatTextView luckyColor,
      @NonNull View luckyColorCircle, @NonNull TextView luckyColorTitle,
      @NonNull AppCompatTextView luckyItem, @NonNull TextView luckyItemTitle,
      @NonNull TextView summary, @NonNull TextView totalRankNumber,
      @NonNull TextView totalRankPrefix, @NonNull TextView totalRankSuffix, @NonNull View view) {
    this.root = root;
    this.constellationImage = constellationImage;
    this.constellationName = constellationName;
    this.date = date;
    this.luckyColor = luckyColor;
    this.luckyColorCircle = luckyColorCircle;
    this.luckyColorTitle = luckyColorTitle;
    this.luckyItem = luckyItem;
    this.luckyItemTitle = luckyItemTitle;
    this.summary = summary;
    this.totalRankNumber = totalRankNumber;
    this.totalRankPrefix = totalRankPrefix;
    this.totalRankSuffix = totalRankSuffix;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RowFortuneDetailTodayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowFortuneDetailTodayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so attaching is done only by addView, while parent still supplies
    // layout params.
    View root = inflater.inflate(R.layout.row_fortune_detail_today, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowFortuneDetailTodayBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.constellationImage;
      // The assignment casts, so a view with this id of an unrelated class throws
      // ClassCastException instead of being reported as missing.
      AppCompatImageView constellationImage = ViewBindings.findChildViewById(rootView, id);
      if (constellationImage == null) {
        break missingId;
      }

      id = R.id.constellationName;
      TextView constellationName = ViewBindings.findChildViewById(rootView, id);
      if (constellationName == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.luckyColor;
      // Requires an AppCompatTextView here, not just any TextView.
      AppCompatTextView luckyColor = ViewBindings.findChildViewById(rootView, id);
      if (luckyColor == null) {
        break missingId;
      }

      id = R.id.luckyColorCircle;
      // As a plain View lookup, this one can fail only by being absent.
      View luckyColorCircle = ViewBindings.findChildViewById(rootView, id);
      if (luckyColorCircle == null) {
        break missingId;
      }

      id = R.id.luckyColorTitle;
      TextView luckyColorTitle = ViewBindings.findChildViewById(rootView, id);
      if (luckyColorTitle == null) {
        break missingId;
      }

      id = R.id.luckyItem;
      AppCompatTextView luckyItem = ViewBindings.findChildViewById(rootView, id);
      if (luckyItem == null) {
        break missingId;
      }

      id = R.id.luckyItemTitle;
      TextView luckyItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (luckyItemTitle == null) {
        break missingId;
      }

      id = R.id.summary;
      TextView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      id = R.id.totalRankNumber;
      TextView totalRankNumber = ViewBindings.findChildViewById(rootView, id);
      if (totalRankNumber == null) {
        break missingId;
      }

      id = R.id.totalRankPrefix;
      TextView totalRankPrefix = ViewBindings.findChildViewById(rootView, id);
      if (totalRankPrefix == null) {
        break missingId;
      }

      id = R.id.totalRankSuffix;
      TextView totalRankSuffix = ViewBindings.findChildViewById(rootView, id);
      if (totalRankSuffix == null) {
        break missingId;
      }

      id = R.id.view;
      // The thirteenth and last lookup; getting past it means every child was found.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new RowFortuneDetailTodayBinding((ConstraintLayout) rootView, constellationImage,
          constellationName, date, luckyColor, luckyColorCircle, luckyColorTitle, luckyItem,
          luckyItemTitle, summary, totalRankNumber, totalRankPrefix, totalRankSuffix, view);
    }
    // Example: if luckyColorCircle and summary are both absent, the fifth lookup breaks first, so
    // id is R.id.luckyColorCircle and only that id's name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
