/*
 * Binds the row_fortune_top_header layout, which exposes no child views, so the binding carries
 * only the root ConstraintLayout. inflate and bind follow the same path as the other row bindings,
 * minus any id lookups.
 */
package com.branodex.android.feature.fortune_top.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branodex.android.feature.fortune_top.R;

public final class RowFortuneTopHeaderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private RowFortuneTopHeaderBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowFortuneTopHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation with a null parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowFortuneTopHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the header root itself. A true attachToParent needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.row_fortune_top_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowFortuneTopHeaderBinding bind(@NonNull View rootView) {
        // With no child lookups, this explicit null check and the cast below are the only
        // validation bind performs.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a ConstraintLayout throws ClassCastException here.
        return new RowFortuneTopHeaderBinding((ConstraintLayout) rootView);
    }
}
