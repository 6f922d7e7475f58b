/*
 * Binds content_share_button, a LinearLayout root holding two Buttons, shareBtnFb and shareBtnTw.
 * inflate builds the tree and delegates to bind. bind looks up both buttons and either returns the
 * holder or throws a NullPointerException naming the missing id.
 */
package com.branodex.android.feature.articledetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.articledetail.R;

public final class ContentShareButtonBinding implements ViewBinding {
  private final LinearLayout root;

  @NonNull
  public final Button shareBtnFb;

  @NonNull
  public final Button shareBtnTw;

  private ContentShareButtonBinding(LinearLayout root, Button shareBtnFb, Button shareBtnTw) {
    this.root = root;
    this.shareBtnFb = shareBtnFb;
    this.shareBtnTw = shareBtnTw;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ContentShareButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentShareButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through addView instead of through the inflater keeps the returned view the layout
    // root. parent may be null only while attachToParent is false.
    View root = inflater.inflate(R.layout.content_share_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentShareButtonBinding bind(@NonNull View rootView) {
    int id;
    // shareBtnFb is checked first, so if both buttons are missing only shareBtnFb appears in the
    // message.
    missingId: {
      id = R.id.shareBtnFb;
      Button shareBtnFb = ViewBindings.findChildViewById(rootView, id);
      if (shareBtnFb == null) {
        break missingId;
      }

      id = R.id.shareBtnTw;
      Button shareBtnTw = ViewBindings.findChildViewById(rootView, id);
      if (shareBtnTw == null) {
        break missingId;
      }

      // The LinearLayout cast of the root comes after both lookups succeed. A root of a different
      // type fails here with ClassCastException.
      return new ContentShareButtonBinding((LinearLayout) rootView, shareBtnFb, shareBtnTw);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
