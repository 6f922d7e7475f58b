/*
 * Inflates the licenses fragment layout and binds the recycler view inside its FrameLayout root.
 * Both inflate overloads go through bind, which throws if the recycler view is absent.
 */
package com.branodex.android.feature.licenses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.licenses.R;

public final class FragmentLicensesBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView licensesRecyclerView;

    @NonNull
    public static FragmentLicensesBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Same as calling the three-argument overload with a null parent and z false.
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLicensesBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // A given parent only supplies layout params here; attaching happens below when z is true
        // and needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.fragment_licenses, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static FragmentLicensesBinding bind(@NonNull View view) {
        int i = R.id.licensesRecyclerView;
        // The lookup searches the view's children by ID; a null result means the layout lacks
        // licensesRecyclerView, which leads to the exception below.
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
        if (recyclerView != null) {
            return new FragmentLicensesBinding((FrameLayout) view, recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    private FragmentLicensesBinding(@NonNull FrameLayout frameLayout, @NonNull RecyclerView recyclerView) {
        this.rootView = frameLayout;
        this.licensesRecyclerView = recyclerView;
    }
}
