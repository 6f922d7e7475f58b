/*
 * Binds the fragment_demographic_edit layout for the edit screen. It holds the age picker
 * (AgeRecyclerView and its text), the gender buttons and text, the back and save buttons, a
 * progress bar, two Guidelines and the title views. inflate creates the root and hands it to bind.
 * bind uses the root as ageLayout and then looks up each of the other fourteen child views in a
 * fixed order. The first view not found ends the binding with a NullPointerException naming its
 * ID. No partly filled binding is ever returned.
 */
package com.branodex.android.feature.demographic_settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.demographic_settings.R;
import com.branodex.android.feature.demographic_settings.view.edit.AgeRecyclerView;

public final class FragmentDemographicEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * This is the root view itself, not a separate child; bind assigns the root to this field.
   */
  @NonNull
  public final ConstraintLayout ageLayout;

  /**
   * The custom AgeRecyclerView type, so the layout must use that class for this ID, or the typed
   * lookup fails.
   */
  @NonNull
  public final AgeRecyclerView ageRecycler;

  @NonNull
  public final AppCompatTextView ageText;

  @NonNull
  public final AppCompatTextView backButton;

  /**
   * Guidelines are layout-only helpers. They are still required, so removing one from the XML
   * breaks bind.
   */
  @NonNull
  public final Guideline bottomGuide;

  /**
   * A required ProgressBar. Code that toggles it can rely on it being present once a binding
   * exists.
   */
  @NonNull
  public final ProgressBar buttonProgress;

  @NonNull
  public final ConstraintLayout centerContainer;

  @NonNull
  public final View centerView;

  @NonNull
  public final AppCompatButton femaleButton;

  @NonNull
  public final AppCompatTextView genderText;

  @NonNull
  public final AppCompatButton maleButton;

  @NonNull
  public final AppCompatButton otherButton;

  @NonNull
  public final AppCompatButton saveButton;

  /**
   * A plain TextView, unlike the other texts, which are AppCompatTextView. The lookup type must
   * match what the layout declares.
   */
  @NonNull
  public final TextView title;

  @NonNull
  public final Guideline titleGuide;

  @NonNull
  public final AppCompatTextView titleText;

  private FragmentDemographicEditBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout ageLayout, @NonNull AgeRecyclerView ageRecycler,
      @NonNull AppCompatTextView ageText, @NonNull AppCompatTextView backButton,
      @NonNull Guideline bottomGuide, @NonNull ProgressBar buttonProgress,
      @NonNull ConstraintLayout centerContainer, @NonNull View centerView,
      @NonNull AppCompatButton femaleButton, @NonNull AppCompatTextView genderText,
      @NonNull AppCompatButton maleButton, @NonNull AppCompatButton otherButton,
      @NonNull AppCompatButton saveButton, @NonNull TextView title, @NonNull Guideline titleGuide,
      @NonNull AppCompatTextView titleText) {
    this.root = root;
    this.ageLayout = ageLayout;
    this.ageRecycler = ageRecycler;
    this.ageText = ageText;
    this.backButton = backButton;
    this.bottomGuide = bottomGuide;
    this.buttonProgress = buttonProgress;
    this.centerContainer = centerContainer;
    this.centerView = centerView;
    this.femaleButton = femaleButton;
    this.genderText = genderText;
    this.maleButton = maleButton;
    this.otherButton = otherButton;
    this.saveButton = saveButton;
    this.title = title;
    this.titleGuide = titleGuide;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentDemographicEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDemographicEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_demographic_edit, parent, false);
    // When attachToParent is true, parent must be non-null. Inflating with attach set to false
    // first means bind always receives the layout's own root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDemographicEditBinding bind(@NonNull View rootView) {
    // Records the ID being searched, so that after a break the error names the exact view that was
    // missing.
    int id;
    // Labeled block: any lookup returning null breaks out before the constructor runs and skips
    // the remaining checks.
    missingId: {
      // The root is cast and reused as ageLayout. A root that is not a ConstraintLayout throws
      // ClassCastException before any lookup.
      ConstraintLayout ageLayout = (ConstraintLayout) rootView;

      // Lookups run in this fixed order, so when several views are missing, only the first one in
      // this sequence is reported.
      id = R.id.ageRecycler;
      AgeRecyclerView ageRecycler = ViewBindings.findChildViewById(rootView, id);
      if (ageRecycler == null) {
        break missingId;
      }

      id = R.id.ageText;
      AppCompatTextView ageText = ViewBindings.findChildViewById(rootView, id);
      if (ageText == null) {
        break missingId;
      }

      id = R.id.backButton;
      AppCompatTextView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bottomGuide;
      Guideline bottomGuide = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuide == null) {
        break missingId;
      }

      id = R.id.buttonProgress;
      ProgressBar buttonProgress = ViewBindings.findChildViewById(rootView, id);
      if (buttonProgress == null) {
        break missingId;
      }

      id = R.id.centerContainer;
      ConstraintLayout centerContainer = ViewBindings.findChildViewById(rootView, id);
      if (centerContainer == null) {
        break missingId;
      }

      id = R.id.centerView;
      View centerView = ViewBindings.findChildViewById(rootView, id);
      if (centerView == null) {
        break missingId;
      }

      id = R.id.femaleButton;
      AppCompatButton femaleButton = ViewBindings.findChildViewById(rootView, id);
      if (femaleButton == null) {
        break missingId;
      }

      id = R.id.genderText;
      AppCompatTextView genderText = ViewBindings.findChildViewById(rootView, id);
      if (genderText == null) {
        break missingId;
      }

      id = R.id.maleButton;
      AppCompatButton maleButton = ViewBindings.findChildViewById(rootView, id);
      if (maleButton == null) {
        break missingId;
      }

      id = R.id.otherButton;
      AppCompatButton otherButton = ViewBindings.findChildViewById(rootView, id);
      if (otherButton == null) {
        break missingId;
      }

      id = R.id.saveButton;
      AppCompatButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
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

      // Reached only when all fourteen lookups succeeded. The root is passed twice, as root and as
      // ageLayout.
      return new FragmentDemographicEditBinding((ConstraintLayout) rootView, ageLayout, ageRecycler,
          ageText, backButton, bottomGuide, buttonProgress, centerContainer, centerView,
          femaleButton, genderText, maleButton, otherButton, saveButton, title, titleGuide,
          titleText);
    }
    // Converts the failing ID to its resource name. For example, if saveButton is absent, the
    // message ends with that ID's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
