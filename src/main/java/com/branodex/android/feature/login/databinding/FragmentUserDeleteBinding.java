/*
 * Binds the fragment_user_delete layout, whose root is a ScrollView, to final fields for its seven
 * text views and one button. Callers get an instance from inflate, which inflates and then calls
 * bind, or from bind on a view they inflated themselves. bind checks the eight children in a fixed
 * order and throws a NullPointerException with the resource name of the first one it cannot find.
 * The cast of the root to ScrollView happens only after all eight are found.
 */
package com.branodex.android.feature.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.login.R;

public final class FragmentUserDeleteBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatTextView aboutDescriptionText;

  @NonNull
  public final AppCompatTextView aboutTitleText;

  @NonNull
  public final AppCompatTextView dataText;

  @NonNull
  public final AppCompatButton deleteButton;

  @NonNull
  public final AppCompatTextView recoveryDescriptionText;

  @NonNull
  public final AppCompatTextView recoveryTitleText;

  @NonNull
  public final AppCompatTextView resultDescriptionText;

  @NonNull
  public final AppCompatTextView resultTitleText;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked that
   * none of these arguments is null.
   */
  private FragmentUserDeleteBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatTextView aboutDescriptionText, @NonNull AppCompatTextView aboutTitleText,
      @NonNull AppCompatTextView dataText, @NonNull AppCompatButton deleteButton,
      @NonNull AppCompatTextView recoveryDescriptionText,
      @NonNull AppCompatTextView recoveryTitleText,
      @NonNull AppCompatTextView resultDescriptionText, @NonNull AppCompatTextView resultTitleText) {
    this.rootView = rootView;
    this.aboutDescriptionText = aboutDescriptionText;
    this.aboutTitleText = aboutTitleText;
    this.dataText = dataText;
    this.deleteButton = deleteButton;
    this.recoveryDescriptionText = recoveryDescriptionText;
    this.recoveryTitleText = recoveryTitleText;
    this.resultDescriptionText = resultDescriptionText;
    this.resultTitleText = resultTitleText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use parent for the root's layout parameters
    // without adding the view. The addView below does the attaching only when asked, and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_user_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserDeleteBinding bind(@NonNull View rootView) {
    // id always holds the last id tried. When all eight views are present the block returns and id
    // goes unused; otherwise it is the id of the missing view.
    int id;
    missingId: {
      id = R.id.aboutDescriptionText;
      AppCompatTextView aboutDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (aboutDescriptionText == null) {
        break missingId;
      }

      id = R.id.aboutTitleText;
      AppCompatTextView aboutTitleText = ViewBindings.findChildViewById(rootView, id);
      if (aboutTitleText == null) {
        break missingId;
      }

      id = R.id.dataText;
      AppCompatTextView dataText = ViewBindings.findChildViewById(rootView, id);
      if (dataText == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      AppCompatButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.recoveryDescriptionText;
      AppCompatTextView recoveryDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (recoveryDescriptionText == null) {
        break missingId;
      }

      id = R.id.recoveryTitleText;
      AppCompatTextView recoveryTitleText = ViewBindings.findChildViewById(rootView, id);
      if (recoveryTitleText == null) {
        break missingId;
      }

      id = R.id.resultDescriptionText;
      AppCompatTextView resultDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (resultDescriptionText == null) {
        break missingId;
      }

      id = R.id.resultTitleText;
      AppCompatTextView resultTitleText = ViewBindings.findChildViewById(rootView, id);
      if (resultTitleText == null) {
        break missingId;
      }

      // The ScrollView cast comes last, so a wrong root type is detected only after every child
      // was found. It raises ClassCastException instead of the missing-view exception.
      return new FragmentUserDeleteBinding((ScrollView) rootView, aboutDescriptionText,
          aboutTitleText, dataText, deleteButton, recoveryDescriptionText, recoveryTitleText,
          resultDescriptionText, resultTitleText);
    }
    // id here is always one of the R.id constants assigned above, so getResourceName receives a
    // resource id from this module's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
