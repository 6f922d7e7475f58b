/*
 * Gathers the interest screen's views from the fragment_interest layout into one object. Besides
 * plain widgets such as a RecyclerView, two separate ProgressBars, buttons and an overlay image,
 * it nests a ViewLoadingErrorBinding for the view found under errorLayout. inflate builds the tree
 * from the layout resource and passes its top view to bind. bind resolves every required id, wraps
 * the error view in its own binding, and either returns a complete instance or throws naming the
 * first missing id. The top ConstraintLayout doubles as interestLayout and as the root returned by
 * getRoot.
 */
package com.branodex.android.feature.tutorial_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.databinding.ViewLoadingErrorBinding;
import com.branodex.android.feature.tutorial_new.R;

public final class FragmentInterestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomView;

  @NonNull
  public final ProgressBar buttonProgress;

  @NonNull
  public final AppCompatButton disableButton;

  /**
   * Holds a nested binding rather than a view, so the error view's children are reached through
   * this field's own members instead of through this class.
   */
  @NonNull
  public final ViewLoadingErrorBinding errorLayout;

  /**
   * Not found by id; bind assigns the root view itself, so this equals getRoot().
   */
  @NonNull
  public final ConstraintLayout interestLayout;

  @NonNull
  public final RecyclerView interestRecycler;

  @NonNull
  public final AppCompatButton nextButton;

  @NonNull
  public final AppCompatImageView overlayView;

  /**
   * A separate view from buttonProgress; each has its own id and is checked on its own.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Guideline titleGuide;

  @NonNull
  public final AppCompatTextView titleText;

  private FragmentInterestBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomView,
      @NonNull ProgressBar buttonProgress, @NonNull AppCompatButton disableButton,
      @NonNull ViewLoadingErrorBinding errorLayout, @NonNull ConstraintLayout interestLayout,
      @NonNull RecyclerView interestRecycler, @NonNull AppCompatButton nextButton,
      @NonNull AppCompatImageView overlayView, @NonNull ProgressBar progressBar,
      @NonNull Guideline titleGuide, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.buttonProgress = buttonProgress;
    this.disableButton = disableButton;
    this.errorLayout = errorLayout;
    this.interestLayout = interestLayout;
    this.interestRecycler = interestRecycler;
    this.nextButton = nextButton;
    this.overlayView = overlayView;
    this.progressBar = progressBar;
    this.titleGuide = titleGuide;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInterestBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, leaving it to the caller to place getRoot in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInterestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that inflate returns the layout's own root rather than the parent, which
    // bind needs in order to cast it to ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_interest, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInterestBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bottomView;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.buttonProgress;
      ProgressBar buttonProgress = ViewBindings.findChildViewById(rootView, id);
      if (buttonProgress == null) {
        break missingId;
      }

      id = R.id.disableButton;
      AppCompatButton disableButton = ViewBindings.findChildViewById(rootView, id);
      if (disableButton == null) {
        break missingId;
      }

      id = R.id.errorLayout;
      // Typed as a plain View because only its presence is checked here; its typed access comes
      // from the nested binding built next.
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so the nested binding is created even when a later id
      // turns out to be missing and the whole bind then throws.
      ViewLoadingErrorBinding binding_errorLayout = ViewLoadingErrorBinding.bind(errorLayout);

      // Cast before the later lookups, so a root that is not a ConstraintLayout fails here with
      // ClassCastException even if later ids would also be missing.
      ConstraintLayout interestLayout = (ConstraintLayout) rootView;

      id = R.id.interestRecycler;
      RecyclerView interestRecycler = ViewBindings.findChildViewById(rootView, id);
      if (interestRecycler == null) {
        break missingId;
      }

      id = R.id.nextButton;
      AppCompatButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.overlayView;
      AppCompatImageView overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.titleGuide;
      Guideline titleGuide = ViewBindings.findChildViewById(rootView, id);
      if (titleGuide == null) {
        break missingId;
      }

      id = R.id.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Receives the nested binding, not the raw errorLayout view, and the root cast once more for
      // rootView.
      return new FragmentInterestBinding((ConstraintLayout) rootView, bottomView, buttonProgress,
          disableButton, binding_errorLayout, interestLayout, interestRecycler, nextButton,
          overlayView, progressBar, titleGuide, titleText);
    }
    // For example, if only progressBar is missing, every check up to titleGuide's predecessor
    // passes and the break leaves id at R.id.progressBar, so the message names progressBar, not
    // buttonProgress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
