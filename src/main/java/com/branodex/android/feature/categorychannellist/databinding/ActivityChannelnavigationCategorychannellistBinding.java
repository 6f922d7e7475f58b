/*
 * Binds the category channel list screen's layout to typed fields. inflate turns the layout
 * resource into a view tree and passes its root to bind. bind resolves five required children by
 * id and returns a binding, or throws with the resource name of the first child not found. The
 * content container is not looked up; it is the root itself, so it and getRoot refer to the same
 * view.
 */
package com.branodex.android.feature.categorychannellist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.categorychannellist.R;

public final class ActivityChannelnavigationCategorychannellistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView channelsCount;

  /**
   * This is the same object as rootView, set from the cast root in bind.
   */
  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView name;

  @NonNull
  public final Toolbar toolbar;

  private ActivityChannelnavigationCategorychannellistBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView channelsCount, @NonNull ConstraintLayout contentContainer,
      @NonNull ImageView icon, @NonNull RecyclerView list, @NonNull TextView name,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.channelsCount = channelsCount;
    this.contentContainer = contentContainer;
    this.icon = icon;
    this.list = list;
    this.name = name;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChannelnavigationCategorychannellistBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChannelnavigationCategorychannellistBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching so layout params still come from parent;
    // attachToParent true requires a non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.activity_channelnavigation_categorychannellist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChannelnavigationCategorychannellistBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id so the error can name the resource.
    int id;
    missingId: {
      id = R.id.channelsCount;
      TextView channelsCount = ViewBindings.findChildViewById(rootView, id);
      if (channelsCount == null) {
        break missingId;
      }

      // No id is set for this step, so a root that is not a ConstraintLayout fails here with a
      // ClassCastException rather than the missing-view message.
      ConstraintLayout contentContainer = (ConstraintLayout) rootView;

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // For example, a layout without a toolbar leaves id at R.id.toolbar, and the thrown message
      // ends with that id's resource name.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is passed twice, once as the root and once as contentContainer.
      return new ActivityChannelnavigationCategorychannellistBinding((ConstraintLayout) rootView,
          channelsCount, contentContainer, icon, list, name, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
