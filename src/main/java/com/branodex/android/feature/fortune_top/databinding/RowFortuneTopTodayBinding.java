/*
 * Gives typed, non-null access to the child views of the row_fortune_top_today layout, so callers
 * can reach them without repeated lookups. Both inflate overloads build the view tree and pass its
 * root to bind. bind looks up the thirteen child IDs one at a time. If every lookup succeeds, it
 * returns an instance that holds those views together with the ConstraintLayout root, and getRoot
 * returns that root. If any lookup fails, it throws an exception that names the first missing ID.
 */
package com.branodex.android.feature.fortune_top.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.fortune_top.R;

public final class RowFortuneTopTodayBinding implements ViewBinding {
  /**
   * The layout's top-level view, which is returned by getRoot; bind casts it to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView constellationImage;

  @NonNull
  public final TextView constellationName;

  @NonNull
  public final TextView date;

  @NonNull
  public final AppCompatTextView luckyColor;

  @NonNull
  public final View luckyColorCircle;

  @NonNull
  public final TextView luckyColorTitle;

  @NonNull
  public final TextView luckyItem;

  @NonNull
  public final TextView luckyItemTitle;

  @NonNull
  public final AppCompatButton settingButton;

  @NonNull
  public final TextView totalRankNumber;

  @NonNull
  public final TextView totalRankPrefix;

  @NonNull
  public final TextView totalRankSuffix;

  @NonNull
  public final View view;

  /**
   * The constructor is private, so bind is the only way to get an instance, and bind passes views
   * only after it has checked every one for null.
   */
  private RowFortuneTopTodayBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView constellationImage, @NonNull TextView constellationName,
      @NonNull TextView date, @NonNull AppCompatTextView luckyColor, @NonNull View luckyColorCircle,
      @NonNull TextView luckyColorTitle, @NonNull TextView luckyItem,
      @NonNull TextView luckyItemTitle, @NonNull AppCompatButton settingButton,
      @NonNull TextView totalRankNumber, @NonNull TextView totalRankPrefix,
      @NonNull TextView totalRankSuffix, @NonNull View view) {
    this.rootView = rootView;
    this.constellationImage = constellationImage;
    this.constellationName = constellationName;
    this.date = date;
    this.luckyColor = luckyColor;
    this.luckyColorCircle = luckyColorCircle;
    this.luckyColorTitle = luckyColorTitle;
    this.luckyItem = luckyItem;
    this.luckyItemTitle = luckyItemTitle;
    this.settingButton = settingButton;
    this.totalRankNumber = totalRankNumber;
    this.totalRankPrefix = totalRankPrefix;
    this.totalRankSuffix = totalRankSuffix;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowFortuneTopTodayBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full overload with a null parent and attachToParent false, so the row stays
    // detached. Because no parent is given, the inflater does not apply the root's layout params
    // from the XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowFortuneTopTodayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the root by hand afterwards. This way
    // inflate returns the row's own root rather than the parent, and that root is what bind
    // expects.
    View root = inflater.inflate(R.layout.row_fortune_top_today, parent, false);
    // If attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowFortuneTopTodayBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of this labeled block, which skips the return and falls through
    // to the exception code below.
    missingId: {
      id = R.id.constellationImage;
      // findChildViewById searches the views under rootView. It returns null when no view with
      // this ID exists there.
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
      AppCompatTextView luckyColor = ViewBindings.findChildViewById(rootView, id);
      if (luckyColor == null) {
        break missingId;
      }

      id = R.id.luckyColorCircle;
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
      TextView luckyItem = ViewBindings.findChildViewById(rootView, id);
      if (luckyItem == null) {
        break missingId;
      }

      id = R.id.luckyItemTitle;
      TextView luckyItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (luckyItemTitle == null) {
        break missingId;
      }

      id = R.id.settingButton;
      AppCompatButton settingButton = ViewBindings.findChildViewById(rootView, id);
      if (settingButton == null) {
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
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other type throws
      // ClassCastException here.
      return new RowFortuneTopTodayBinding((ConstraintLayout) rootView, constellationImage,
          constellationName, date, luckyColor, luckyColorCircle, luckyColorTitle, luckyItem,
          luckyItemTitle, settingButton, totalRankNumber, totalRankPrefix, totalRankSuffix, view);
    }
    // Lookups run in the order written, so only the first missing ID is reported. For example, if
    // both date and luckyItem are absent, id still holds R.id.date when the block is left, and the
    // message names date.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is a NullPointerException because each field is declared @NonNull and could
    // not be filled.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
