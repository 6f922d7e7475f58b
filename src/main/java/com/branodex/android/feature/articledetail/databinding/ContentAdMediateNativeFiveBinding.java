/*
 * Wraps a native ad layout with a FrameLayout root and exposes its text views, an image view, a
 * FrameLayout media container, and the root itself again as adView. Both inflate methods inflate
 * the layout and then call bind. bind checks each required child by id in a fixed order and throws
 * on the first missing one, so every public field of a finished binding is non-null.
 */
package com.branodex.android.feature.articledetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.articledetail.R;

public final class ContentAdMediateNativeFiveBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView adTextView;

  /**
   * This is the same object as the root. bind takes it from the cast root and does not look it up
   * by id.
   */
  @NonNull
  public final FrameLayout adView;

  @NonNull
  public final TextView advertiserName;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView iMark;

  /**
   * This is a child found by its own id, unlike adView, which is the root.
   */
  @NonNull
  public final FrameLayout mediaView;

  @NonNull
  public final TextView nativeActionButton;

  @NonNull
  public final TextView title;

  private ContentAdMediateNativeFiveBinding(@NonNull FrameLayout rootView,
      @NonNull TextView adTextView, @NonNull FrameLayout adView,
      @NonNull TextView advertiserName, @NonNull TextView description,
      @NonNull ImageView iMark, @NonNull FrameLayout mediaView,
      @NonNull TextView nativeActionButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.adTextView = adTextView;
    this.adView = adView;
    this.advertiserName = advertiserName;
    this.description = description;
    this.iMark = iMark;
    this.mediaView = mediaView;
    this.nativeActionButton = nativeActionButton;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentAdMediateNativeFiveBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the view is inflated without parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAdMediateNativeFiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here. addView performs the attach, so
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.content_ad_mediate_native_five, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAdMediateNativeFiveBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // A null lookup jumps past the return, with id still set to the view that could not be found.
    // If description is absent, id holds R.id.description, and iMark, mediaView,
    // nativeActionButton and title are never checked.
    missingId: {
      id = R.id.adTextView;
      TextView adTextView = ViewBindings.findChildViewById(rootView, id);
      if (adTextView == null) {
        break missingId;
      }

      // The root doubles as adView, and this cast throws ClassCastException if the root is not a
      // FrameLayout.
      FrameLayout adView = (FrameLayout) rootView;

      id = R.id.advertiserName;
      TextView advertiserName = ViewBindings.findChildViewById(rootView, id);
      if (advertiserName == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.iMark;
      ImageView iMark = ViewBindings.findChildViewById(rootView, id);
      if (iMark == null) {
        break missingId;
      }

      id = R.id.mediaView;
      // The lookup's result is cast to FrameLayout on assignment, so a view with this id but of
      // another type throws ClassCastException rather than breaking out.
      FrameLayout mediaView = ViewBindings.findChildViewById(rootView, id);
      if (mediaView == null) {
        break missingId;
      }

      id = R.id.nativeActionButton;
      TextView nativeActionButton = ViewBindings.findChildViewById(rootView, id);
      if (nativeActionButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ContentAdMediateNativeFiveBinding((FrameLayout) rootView, adTextView, adView,
          advertiserName, description, iMark, mediaView, nativeActionButton, title);
    }
    // The reported name is the full package:id/name resource name of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
