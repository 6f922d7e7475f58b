/*
 * Binds the fortune_point_with_stars layout, a ConstraintLayout with five ImageViews named
 * onePoint through fivePoints. It can be inflated on its own, and RowFortuneStarsBinding also
 * calls bind on four subtrees of this shape, one per category it shows. bind resolves the images
 * in a fixed sequence and throws on the first one it cannot find, so callers never receive a
 * partially filled binding.
 */
package com.branodex.android.feature.fortune_top.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.fortune_top.R;

public final class FortunePointWithStarsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Fields are final and set once in the constructor, so each binding keeps pointing at the
     * views found when bind ran.
     */
    @NonNull
    public final ImageView fivePoints;

    @NonNull
    public final ImageView fourPoints;

    @NonNull
    public final ImageView onePoint;

    @NonNull
    public final ImageView threePoints;

    @NonNull
    public final ImageView twoPoints;

    private FortunePointWithStarsBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView fivePoints, @NonNull ImageView fourPoints,
            @NonNull ImageView onePoint, @NonNull ImageView threePoints,
            @NonNull ImageView twoPoints) {
        this.rootView = rootView;
        this.fivePoints = fivePoints;
        this.fourPoints = fourPoints;
        this.onePoint = onePoint;
        this.threePoints = threePoints;
        this.twoPoints = twoPoints;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FortunePointWithStarsBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating detached, with a null parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FortunePointWithStarsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root rather than the parent,
        // which bind needs as its starting point. A true attachToParent needs a non-null parent
        // for addView.
        View root = inflater.inflate(R.layout.fortune_point_with_stars, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FortunePointWithStarsBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        // Lookups run in declared order (fivePoints, fourPoints, onePoint, threePoints, twoPoints)
        // rather than numeric order. When several images are missing, the error names the first in
        // that sequence: with fourPoints and twoPoints both absent, it reports fourPoints.
        missingId: {
            id = R.id.fivePoints;
            ImageView fivePoints = ViewBindings.findChildViewById(rootView, id);
            if (fivePoints == null) {
                break missingId;
            }

            id = R.id.fourPoints;
            ImageView fourPoints = ViewBindings.findChildViewById(rootView, id);
            if (fourPoints == null) {
                break missingId;
            }

            id = R.id.onePoint;
            ImageView onePoint = ViewBindings.findChildViewById(rootView, id);
            if (onePoint == null) {
                break missingId;
            }

            id = R.id.threePoints;
            ImageView threePoints = ViewBindings.findChildViewById(rootView, id);
            if (threePoints == null) {
                break missingId;
            }

            id = R.id.twoPoints;
            ImageView twoPoints = ViewBindings.findChildViewById(rootView, id);
            if (twoPoints == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the view passed in, including a nested
            // stars subtree, is not a ConstraintLayout.
            return new FortunePointWithStarsBinding((ConstraintLayout) rootView, fivePoints,
                    fourPoints, onePoint, threePoints, twoPoints);
        }
        // getResourceName turns the failing id back into its resource name, so the exception text
        // identifies the view by name instead of by number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
