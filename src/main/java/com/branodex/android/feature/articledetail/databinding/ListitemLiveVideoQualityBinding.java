/*
 * Binds the listitem_live_video_quality layout: a ConstraintLayout root with a label, a
 * qualityDescription text view and a radio button. Both inflate overloads end in bind, which looks
 * up label, qualityDescription and radio in that order. It throws a NullPointerException naming
 * the first missing one, so a returned binding holds all three.
 */
package com.branodex.android.feature.articledetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.articledetail.R;

public final class ListitemLiveVideoQualityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView qualityDescription;

  @NonNull
  public final RadioButton radio;

  private ListitemLiveVideoQualityBinding(@NonNull ConstraintLayout root, @NonNull TextView label,
      @NonNull TextView qualityDescription, @NonNull RadioButton radio) {
    this.root = root;
    this.label = label;
    this.qualityDescription = qualityDescription;
    this.radio = radio;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ListitemLiveVideoQualityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemLiveVideoQualityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching gives the row layout parameters matched to that
    // container. Attaching, when requested, happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.listitem_live_video_quality, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemLiveVideoQualityBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its ID so it can be reported.
    int id;
    // Each lookup writes its ID to id first. If label and qualityDescription exist but radio does
    // not, the break leaves id at R.id.radio for the message.
    missingId: {
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.qualityDescription;
      TextView qualityDescription = ViewBindings.findChildViewById(rootView, id);
      if (qualityDescription == null) {
        break missingId;
      }

      id = R.id.radio;
      RadioButton radio = ViewBindings.findChildViewById(rootView, id);
      if (radio == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a ConstraintLayout throws
      // ClassCastException only after all three children were found.
      return new ListitemLiveVideoQualityBinding((ConstraintLayout) rootView, label,
          qualityDescription, radio);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
