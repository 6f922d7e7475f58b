/*
 * Inflates one licenses content row and binds its menu text view under a ConstraintLayout root;
 * each inflate path ends in bind, which requires that text view to be present.
 */
package com.branodex.android.feature.licenses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.licenses.R;

public final class ContentrowLicensesBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView licenseMenu;

    @NonNull
    public static ContentrowLicensesBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passes no parent and does not attach, so the row is built without parent layout params
        // and is not added anywhere.
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentrowLicensesBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflation never attaches; when z is true the row is added by hand, which requires
        // viewGroup to be non-null.
        View inflate = layoutInflater.inflate(R.layout.contentrow_licenses, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ContentrowLicensesBinding bind(@NonNull View view) {
        int i = R.id.license_menu;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            return new ContentrowLicensesBinding((ConstraintLayout) view, textView);
        }
        // Reached only when license_menu is not found among the view's children; the message
        // includes that ID's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    private ContentrowLicensesBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView) {
        this.rootView = constraintLayout;
        this.licenseMenu = textView;
    }
}
