/*
 * Binds a carousel ad row: a RecyclerView for the ad items, a call-to-action text, a title and
 * subtext, and four guidelines that position them. inflate builds the row from its layout and
 * passes the root to bind, and bind can also be called on a root inflated elsewhere. Lookups
 * follow a fixed order and stop at the first absent id, which is named in the thrown exception.
 * The binding only holds references; it assigns no adapter or items to the RecyclerView.
 */
package com.branodex.android.feature.contentlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.contentlist.R;

/**
 * Binds R.layout.contentrow_ads_branodex_carouse. The four Guideline fields are bound as well, so
 * the layout must keep them even though they draw nothing.
 */
public final class ContentrowAdsBranodexCarouseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The list that carries the carousel items; this class sets neither its adapter nor its layout
   * manager.
   */
  @NonNull
  public final RecyclerView adRecyclerView;

  /**
   * Typed as the platform TextView, unlike title and subtext, so any TextView subclass under
   * R.id.cta satisfies bind.
   */
  @NonNull
  public final TextView cta;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final AppCompatTextView subtext;

  @NonNull
  public final AppCompatTextView title;

  private ContentrowAdsBranodexCarouseBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView adRecyclerView, @NonNull TextView cta,
      @NonNull Guideline guidelineBottom, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull Guideline guidelineTop,
      @NonNull AppCompatTextView subtext, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.adRecyclerView = adRecyclerView;
    this.cta = cta;
    this.guidelineBottom = guidelineBottom;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.guidelineTop = guidelineTop;
    this.subtext = subtext;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching.
   */
  @NonNull
  public static ContentrowAdsBranodexCarouseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentrowAdsBranodexCarouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies LayoutParams here; attaching is done separately so the
    // returned view is the inflated row.
    View root = inflater.inflate(R.layout.contentrow_ads_branodex_carouse, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Eight lookups run in field order: list, cta, the four guidelines, subtext, title. For example,
   * if guideline_end is missing, adRecyclerView, cta and guideline_bottom are found first, then
   * the break leaves id at R.id.guideline_end and the message names that id.
   */
  @NonNull
  public static ContentrowAdsBranodexCarouseBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.adRecyclerView;
      RecyclerView adRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (adRecyclerView == null) {
        break missingId;
      }

      id = R.id.cta;
      TextView cta = ViewBindings.findChildViewById(rootView, id);
      if (cta == null) {
        break missingId;
      }

      // The guideline ids are written with underscores, such as guideline_bottom, while the fields
      // use camel case.
      id = R.id.guideline_bottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.guideline_top;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.subtext;
      AppCompatTextView subtext = ViewBindings.findChildViewById(rootView, id);
      if (subtext == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast requires the root to be a
      // ConstraintLayout or throws ClassCastException.
      return new ContentrowAdsBranodexCarouseBinding((ConstraintLayout) rootView, adRecyclerView, cta,
          guidelineBottom, guidelineEnd, guidelineStart, guidelineTop, subtext, title);
    }
    // The message carries the resource name rather than the raw integer, so the absent view can be
    // matched to its layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
