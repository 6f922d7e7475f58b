/*
 * Binds the announcements screen layout to typed fields for its recycler and empty-text view. Both
 * inflate overloads end in bind, which looks up each child by id. It either returns a binding
 * holding the root and both views or throws naming the first id not found.
 */
package com.branodex.android.feature.announcements.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.announcements.R;

public final class ActivityAnnouncementsBinding implements ViewBinding {
  @NonNull
  public final RecyclerView announcementsRecycler;

  @NonNull
  public final AppCompatTextView emptyText;

  @NonNull
  private final ConstraintLayout rootView;

  private ActivityAnnouncementsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView announcementsRecycler, @NonNull AppCompatTextView emptyText) {
    this.rootView = rootView;
    this.announcementsRecycler = announcementsRecycler;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnnouncementsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnnouncementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so bind always receives the layout root itself. When
    // attachToParent is true the root is added explicitly, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_announcements, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnnouncementsBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, so breaking out of the labeled block leaves it naming the
    // missing view. For example, if the recycler is found but emptyText is not, the message names
    // the emptyText resource.
    int id;
    missingId: {
      id = R.id.announcementsRecycler;
      RecyclerView announcementsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (announcementsRecycler == null) {
        break missingId;
      }

      id = R.id.emptyText;
      AppCompatTextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      return new ActivityAnnouncementsBinding((ConstraintLayout) rootView, announcementsRecycler,
          emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
