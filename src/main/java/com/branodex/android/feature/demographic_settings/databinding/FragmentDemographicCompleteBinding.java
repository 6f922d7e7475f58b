/*
 * Binds the fragment_demographic_complete layout. It either inflates and then binds, or binds an
 * existing root. bind looks up the bottom view, the Lottie animation, the start button and the
 * title text by ID beneath the root. The root view also serves as completeLayout. If any lookup
 * fails, no binding is returned and the missing ID is reported by name.
 */
package com.branodex.android.feature.demographic_settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.branodex.android.feature.demographic_settings.R;

public final class FragmentDemographicCompleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final View bottomView;

  @NonNull
  public final ConstraintLayout completeLayout;

  @NonNull
  public final LottieAnimationView completeLottie;

  @NonNull
  public final AppCompatButton startButton;

  @NonNull
  public final AppCompatTextView titleText;

  private FragmentDemographicCompleteBinding(@NonNull ConstraintLayout root,
      @NonNull View bottomView, @NonNull ConstraintLayout completeLayout,
      @NonNull LottieAnimationView completeLottie, @NonNull AppCompatButton startButton,
      @NonNull AppCompatTextView titleText) {
    this.root = root;
    this.bottomView = bottomView;
    this.completeLayout = completeLayout;
    this.completeLottie = completeLottie;
    this.startButton = startButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentDemographicCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDemographicCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_demographic_complete, parent, false);
    // When attachToParent is true, parent must be non-null, because the view is added here rather
    // than by the inflater.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDemographicCompleteBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so the failure path after the block knows which view
    // was missing.
    int id;
    // Labeled block: each failed lookup breaks out past the return, which skips the remaining
    // lookups and goes straight to the error.
    missingId: {
      id = R.id.bottomView;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      // The root is used directly as completeLayout without a lookup, and the cast throws if the
      // root is not a ConstraintLayout.
      ConstraintLayout completeLayout = (ConstraintLayout) rootView;

      // The lookup expects a LottieAnimationView with this ID. A view of another type under the
      // same ID would fail the assignment at run time.
      id = R.id.completeLottie;
      LottieAnimationView completeLottie = ViewBindings.findChildViewById(rootView, id);
      if (completeLottie == null) {
        break missingId;
      }

      id = R.id.startButton;
      AppCompatButton startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new FragmentDemographicCompleteBinding((ConstraintLayout) rootView, bottomView,
          completeLayout, completeLottie, startButton, titleText);
    }
    // Turns the numeric ID into its resource name for the message. For example, a layout lacking
    // startButton fails with that ID's name, not a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
