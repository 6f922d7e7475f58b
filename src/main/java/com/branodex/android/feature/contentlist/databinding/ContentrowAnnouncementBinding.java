/*
 * Binds an announcement row made of a bell animation, a mark image and a message text, with two
 * guidelines that position them. Callers inflate the row through inflate, which hands the root to
 * bind, or call bind on a root they already have. bind fetches each child by id in a fixed order
 * and throws, naming the first one missing, so a returned instance holds all five references.
 */
package com.branodex.android.feature.contentlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.branodex.android.feature.contentlist.R;

/**
 * Every field is final and set once in the private constructor, which only bind calls, and only
 * after all lookups succeed.
 */
public final class ContentrowAnnouncementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The layout must use a LottieAnimationView under R.id.bellLottie, or the typed assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final LottieAnimationView bellLottie;

  /**
   * The guidelines carry no content but are still required; a layout without guideLineBottom or
   * guideLineTop fails in bind.
   */
  @NonNull
  public final Guideline guideLineBottom;

  @NonNull
  public final Guideline guideLineTop;

  @NonNull
  public final AppCompatImageView markImage;

  @NonNull
  public final AppCompatTextView messageText;

  private ContentrowAnnouncementBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView bellLottie, @NonNull Guideline guideLineBottom,
      @NonNull Guideline guideLineTop, @NonNull AppCompatImageView markImage,
      @NonNull AppCompatTextView messageText) {
    this.rootView = rootView;
    this.bellLottie = bellLottie;
    this.guideLineBottom = guideLineBottom;
    this.guideLineTop = guideLineTop;
    this.markImage = markImage;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentrowAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentrowAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the row root; the parent, if present, only
    // shapes its LayoutParams.
    View root = inflater.inflate(R.layout.contentrow_announcement, parent, false);
    // attachToParent true with a null parent fails at addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is bell, bottom guideline, top guideline, mark, message; if both markImage and
   * messageText are missing, only markImage is reported.
   */
  @NonNull
  public static ContentrowAnnouncementBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.bellLottie;
      LottieAnimationView bellLottie = ViewBindings.findChildViewById(rootView, id);
      if (bellLottie == null) {
        break missingId;
      }

      id = R.id.guideLineBottom;
      Guideline guideLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guideLineBottom == null) {
        break missingId;
      }

      id = R.id.guideLineTop;
      Guideline guideLineTop = ViewBindings.findChildViewById(rootView, id);
      if (guideLineTop == null) {
        break missingId;
      }

      id = R.id.markImage;
      AppCompatImageView markImage = ViewBindings.findChildViewById(rootView, id);
      if (markImage == null) {
        break missingId;
      }

      id = R.id.messageText;
      AppCompatTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The root cast runs last and needs a ConstraintLayout root, or it throws
      // ClassCastException.
      return new ContentrowAnnouncementBinding((ConstraintLayout) rootView, bellLottie,
          guideLineBottom, guideLineTop, markImage, messageText);
    }
    // Resolves the id left by the failing lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
