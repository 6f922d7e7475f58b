/*
 * Wraps one inflated daily_point layout, a ConstraintLayout holding two TextViews and an
 * ImageView, and hands callers typed references to those children. Callers either inflate the
 * layout through an inflate overload or pass an already inflated view to bind. Both routes end in
 * bind, which looks up each child by id and throws as soon as one is absent, so a returned binding
 * always holds every view.
 */
package com.branodex.android.feature.fortune_top.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.fortune_top.R;

public final class DailyPointBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView day;

    @NonNull
    public final TextView dayOfWeek;

    @NonNull
    public final ImageView face;

    /**
     * Private, so instances only come from bind after every child lookup has succeeded.
     */
    private DailyPointBinding(@NonNull ConstraintLayout rootView, @NonNull TextView day,
            @NonNull TextView dayOfWeek, @NonNull ImageView face) {
        this.rootView = rootView;
        this.day = day;
        this.dayOfWeek = dayOfWeek;
        this.face = face;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root is left detached and gets no layout params derived from
     * a parent.
     */
    @NonNull
    public static DailyPointBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DailyPointBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToRoot false so the inflater can still build layout
        // params from it, while attaching happens separately below. A true attachToParent
        // therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.daily_point, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DailyPointBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.day;
            TextView day = ViewBindings.findChildViewById(rootView, id);
            if (day == null) {
                break missingId;
            }

            id = R.id.dayOfWeek;
            TextView dayOfWeek = ViewBindings.findChildViewById(rootView, id);
            if (dayOfWeek == null) {
                break missingId;
            }

            id = R.id.face;
            ImageView face = ViewBindings.findChildViewById(rootView, id);
            if (face == null) {
                break missingId;
            }

            // Reached only when all three lookups succeed. The cast requires the given root to be
            // a ConstraintLayout and otherwise throws ClassCastException.
            return new DailyPointBinding((ConstraintLayout) rootView, day, dayOfWeek, face);
        }
        // id still holds the lookup that failed. If dayOfWeek is absent, for example, it names
        // R.id.dayOfWeek, so the message reports that exact view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
