/*
 * Binds the greeting fragment layout and exposes its ConstraintLayout root as welcomeLayout, plus
 * eight required descendants such as the next button, the terms and privacy-policy text views and
 * a FrameLayout container. inflate builds the view tree and hands it to bind. bind resolves the
 * eight IDs in declaration order and constructs the binding only once all are found; otherwise it
 * throws, naming the first missing ID. getRoot() and welcomeLayout return the same view.
 */
package com.branodex.android.feature.tutorial_simplify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.tutorial_simplify.R;

public final class FragmentSimplifyGreetingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space bottomTextSpace;

  @NonNull
  public final View bottomView;

  @NonNull
  public final AppCompatTextView commaText;

  @NonNull
  public final AppCompatTextView endText;

  @NonNull
  public final FrameLayout mainContainer;

  @NonNull
  public final AppCompatButton nextButton;

  @NonNull
  public final AppCompatTextView privacyPolicyText;

  @NonNull
  public final AppCompatTextView termsText;

  @NonNull
  public final ConstraintLayout welcomeLayout;

  /**
   * Receives views already resolved by bind. Four parameters are AppCompatTextViews (commaText,
   * endText, privacyPolicyText, termsText), so reordering them here or in bind still compiles but
   * binds the wrong text views.
   */
  private FragmentSimplifyGreetingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space bottomTextSpace, @NonNull View bottomView, @NonNull AppCompatTextView commaText,
      @NonNull AppCompatTextView endText, @NonNull FrameLayout mainContainer,
      @NonNull AppCompatButton nextButton, @NonNull AppCompatTextView privacyPolicyText,
      @NonNull AppCompatTextView termsText, @NonNull ConstraintLayout welcomeLayout) {
    this.rootView = rootView;
    this.bottomTextSpace = bottomTextSpace;
    this.bottomView = bottomView;
    this.commaText = commaText;
    this.endText = endText;
    this.mainContainer = mainContainer;
    this.nextButton = nextButton;
    this.privacyPolicyText = privacyPolicyText;
    this.termsText = termsText;
    this.welcomeLayout = welcomeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSimplifyGreetingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root has no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSimplifyGreetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attachment happens below and requires parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_simplify_greeting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSimplifyGreetingBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first miss, id holds the missing view's ID.
    int id;
    missingId: {
      id = R.id.bottomTextSpace;
      Space bottomTextSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomTextSpace == null) {
        break missingId;
      }

      id = R.id.bottomView;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.commaText;
      AppCompatTextView commaText = ViewBindings.findChildViewById(rootView, id);
      if (commaText == null) {
        break missingId;
      }

      id = R.id.endText;
      AppCompatTextView endText = ViewBindings.findChildViewById(rootView, id);
      if (endText == null) {
        break missingId;
      }

      id = R.id.mainContainer;
      // The target type is inferred as FrameLayout, so a view with this ID of another class throws
      // ClassCastException rather than reaching the missing-view path.
      FrameLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.nextButton;
      AppCompatButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.privacyPolicyText;
      AppCompatTextView privacyPolicyText = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyText == null) {
        break missingId;
      }

      id = R.id.termsText;
      AppCompatTextView termsText = ViewBindings.findChildViewById(rootView, id);
      if (termsText == null) {
        break missingId;
      }

      // welcomeLayout is not looked up. It is the root cast to ConstraintLayout, which throws
      // ClassCastException for any other root type.
      ConstraintLayout welcomeLayout = (ConstraintLayout) rootView;

      return new FragmentSimplifyGreetingBinding((ConstraintLayout) rootView, bottomTextSpace,
          bottomView, commaText, endText, mainContainer, nextButton, privacyPolicyText, termsText,
          welcomeLayout);
    }
    // The resource name gives the readable package:type/entry form of the first ID that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
