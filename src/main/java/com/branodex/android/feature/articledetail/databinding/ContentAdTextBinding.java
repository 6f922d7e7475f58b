/*
 * Binds the text ad layout: a RelativeLayout root containing a LinearLayout border and two text
 * views, prText and title. Inflation always goes through bind, which resolves each child by id in
 * turn and throws naming the first one it cannot find.
 */
package com.branodex.android.feature.articledetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.articledetail.R;

public final class ContentAdTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout border;

  @NonNull
  public final TextView prText;

  @NonNull
  public final TextView title;

  private ContentAdTextBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout border,
      @NonNull TextView prText, @NonNull TextView title) {
    this.rootView = rootView;
    this.border = border;
    this.prText = prText;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentAdTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAdTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_ad_text, parent, false);
    if (attachToParent) {
      // Attaching is done here rather than by the inflater, so a null parent is only allowed when
      // attachToParent is false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAdTextBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run border, prText, title; a break leaves id on the failed lookup and skips the
    // block's return.
    missingId: {
      id = R.id.border;
      LinearLayout border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = R.id.prText;
      TextView prText = ViewBindings.findChildViewById(rootView, id);
      if (prText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a RelativeLayout throws
      // ClassCastException.
      return new ContentAdTextBinding((RelativeLayout) rootView, border, prText, title);
    }
    // Reached only via break; the resource name of id makes the message identify the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
