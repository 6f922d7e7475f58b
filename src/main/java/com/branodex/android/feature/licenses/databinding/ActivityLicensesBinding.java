/*
 * Inflates the licenses activity layout and binds its toolbar and page container under a
 * ConstraintLayout root. Both inflate overloads end in bind, which checks the two required
 * children in order and throws if either is missing.
 */
package com.branodex.android.feature.licenses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.licenses.R;

public final class ActivityLicensesBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout pageLayout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public static ActivityLicensesBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLicensesBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflates detached and attaches below only when z is true, which then requires viewGroup
        // to be non-null.
        View inflate = layoutInflater.inflate(R.layout.activity_licenses, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ActivityLicensesBinding bind(@NonNull View view) {
        // i is reassigned before each lookup, so on failure it holds the missing ID. If pageLayout
        // is present and toolbar is absent, the exception names toolbar; if pageLayout is absent,
        // toolbar is never checked.
        int i = R.id.pageLayout;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
        if (frameLayout != null) {
            i = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, i);
            if (toolbar != null) {
                // The root view must be a ConstraintLayout or this cast throws.
                return new ActivityLicensesBinding((ConstraintLayout) view, frameLayout, toolbar);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    private ActivityLicensesBinding(@NonNull ConstraintLayout constraintLayout, @NonNull FrameLayout frameLayout, @NonNull Toolbar toolbar2) {
        this.rootView = constraintLayout;
        this.pageLayout = frameLayout;
        this.toolbar = toolbar2;
    }
}
