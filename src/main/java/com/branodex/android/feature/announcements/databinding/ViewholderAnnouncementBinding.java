/*
 * Binds the announcement row layout to typed fields for its message and published-at text views.
 * Both inflate overloads end in bind, which checks each child id in turn and returns a binding or
 * throws for the first one not found.
 */
package com.branodex.android.feature.announcements.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.announcements.R;

public final class ViewholderAnnouncementBinding implements ViewBinding {
  @NonNull
  public final TextView announcementCellMessage;

  @NonNull
  public final TextView announcementCellPublishedAt;

  @NonNull
  private final RelativeLayout rootView;

  private ViewholderAnnouncementBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView announcementCellMessage, @NonNull TextView announcementCellPublishedAt) {
    this.rootView = rootView;
    this.announcementCellMessage = announcementCellMessage;
    this.announcementCellPublishedAt = announcementCellPublishedAt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflated root, not the parent, is what bind sees. With
    // attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.viewholder_announcement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderAnnouncementBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup so the error path reports the view that was absent, such
    // as the published-at id when only the message view is found.
    int id;
    missingId: {
      id = R.id.announcementCell_message;
      TextView announcementCellMessage = ViewBindings.findChildViewById(rootView, id);
      if (announcementCellMessage == null) {
        break missingId;
      }

      id = R.id.announcementCell_publishedAt;
      TextView announcementCellPublishedAt = ViewBindings.findChildViewById(rootView, id);
      if (announcementCellPublishedAt == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a layout whose root is another type fails here with
      // ClassCastException even when both children exist.
      return new ViewholderAnnouncementBinding((RelativeLayout) rootView, announcementCellMessage,
          announcementCellPublishedAt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
