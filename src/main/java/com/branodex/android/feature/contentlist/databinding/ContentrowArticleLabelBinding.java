package com.branodex.android.feature.contentlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.contentlist.R;

/**
 * Binds the six required views of contentrow_article_label. The layout root must be a
 * ConstraintLayout.
 */
public final class ContentrowArticleLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconLabel;

  @NonNull
  public final ImageView image;

  @NonNull
  public final Group labelGroup;

  @NonNull
  public final TextView subtext;

  @NonNull
  public final TextView textLabel;

  @NonNull
  public final TextView title;

  @NonNull
  public static ContentrowArticleLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentrowArticleLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.contentrow_article_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentrowArticleLabelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iconLabel;
      ImageView iconLabel = ViewBindings.findChildViewById(rootView, id);
      if (iconLabel == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.labelGroup;
      Group labelGroup = ViewBindings.findChildViewById(rootView, id);
      if (labelGroup == null) {
        break missingId;
      }

      id = R.id.subtext;
      TextView subtext = ViewBindings.findChildViewById(rootView, id);
      if (subtext == null) {
        break missingId;
      }

      id = R.id.textLabel;
      TextView textLabel = ViewBindings.findChildViewById(rootView, id);
      if (textLabel == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ContentrowArticleLabelBinding((ConstraintLayout) rootView, iconLabel, image,
          labelGroup, subtext, textLabel, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private ContentrowArticleLabelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconLabel, @NonNull ImageView image, @NonNull Group labelGroup,
      @NonNull TextView subtext, @NonNull TextView textLabel, @NonNull TextView title) {
    this.rootView = rootView;
    this.iconLabel = iconLabel;
    this.image = image;
    this.labelGroup = labelGroup;
    this.subtext = subtext;
    this.textLabel = textLabel;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
