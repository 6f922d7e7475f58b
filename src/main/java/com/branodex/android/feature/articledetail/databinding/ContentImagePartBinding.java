/*
 * Binds content_image_part, a LinearLayout root holding an ImageView image and a
 * SelectableTextView title. The root doubles as the container field, so only image and title are
 * looked up. bind returns the holder when both exist and otherwise throws a NullPointerException
 * naming the missing id. inflate always routes through bind.
 */
package com.branodex.android.feature.articledetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.articledetail.R;
import com.branodex.android.presentation.view.custom.SelectableTextView;

public final class ContentImagePartBinding implements ViewBinding {
  private final LinearLayout root;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView image;

  @NonNull
  public final SelectableTextView title;

  private ContentImagePartBinding(LinearLayout root, LinearLayout container, ImageView image,
      SelectableTextView title) {
    this.root = root;
    this.container = container;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ContentImagePartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentImagePartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding afterwards keeps root as the layout root
    // rather than the parent. Setting attachToParent to true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.content_image_part, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentImagePartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // container is the root view itself, cast before any lookup, so container and getRoot()
      // return the same LinearLayout. A root of another type fails here with ClassCastException.
      LinearLayout container = (LinearLayout) rootView;

      // image is checked before title, so when both are missing the message names image.
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      SelectableTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ContentImagePartBinding((LinearLayout) rootView, container, image, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
