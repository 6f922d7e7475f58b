/*
 * Binds the fragment_fortune_top screen layout. It exposes a ViewStub for an error view, a
 * RecyclerView for the list, and the root ConstraintLayout under a second name. inflate builds the
 * hierarchy and delegates to bind, which resolves the two child views by id and throws with the
 * name of the first one absent.
 */
package com.branodex.android.feature.fortune_top.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.fortune_top.R;

public final class FragmentFortuneTopBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A ViewStub is removed from the hierarchy once it is inflated, so this reference points at a
     * live placeholder only until then.
     */
    @NonNull
    public final ViewStub errorStub;

    /**
     * Same object as rootView, because bind assigns the root itself here.
     */
    @NonNull
    public final ConstraintLayout fortuneTopLayout;

    @NonNull
    public final RecyclerView recyclerview;

    private FragmentFortuneTopBinding(@NonNull ConstraintLayout rootView,
            @NonNull ViewStub errorStub, @NonNull ConstraintLayout fortuneTopLayout,
            @NonNull RecyclerView recyclerview) {
        this.rootView = rootView;
        this.errorStub = errorStub;
        this.fortuneTopLayout = fortuneTopLayout;
        this.recyclerview = recyclerview;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFortuneTopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFortuneTopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params while attachToRoot stays false. Attaching happens
        // below only when asked, and then a non-null parent is required.
        View root = inflater.inflate(R.layout.fragment_fortune_top, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFortuneTopBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.errorStub;
            ViewStub errorStub = ViewBindings.findChildViewById(rootView, id);
            if (errorStub == null) {
                break missingId;
            }

            // The root itself is this layout, so it is cast rather than searched for among the
            // children. No id check runs for it, and a root that is not a ConstraintLayout throws
            // ClassCastException here.
            ConstraintLayout fortuneTopLayout = (ConstraintLayout) rootView;

            id = R.id.recyclerview;
            RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
            if (recyclerview == null) {
                break missingId;
            }

            return new FragmentFortuneTopBinding((ConstraintLayout) rootView, errorStub,
                    fortuneTopLayout, recyclerview);
        }
        // id still names whichever of errorStub or recyclerview failed, in that lookup order.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
