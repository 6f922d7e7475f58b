/*
 * Binds the row_fortune_ranking_button layout, a ConstraintLayout with a LinearLayout named
 * constellationRank and a TextView named rankingButton. inflate creates the view and hands it to
 * bind. bind looks up both children by id and throws with the first missing id's resource name, so
 * a returned binding always holds both views.
 */
package com.branodex.android.feature.fortune_top.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.fortune_top.R;

public final class RowFortuneRankingButtonBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Held as a LinearLayout, so the constellationRank element must be a LinearLayout or subclass.
     * The lookup's generic result is cast implicitly and fails with ClassCastException otherwise.
     */
    @NonNull
    public final LinearLayout constellationRank;

    @NonNull
    public final TextView rankingButton;

    private RowFortuneRankingButtonBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout constellationRank, @NonNull TextView rankingButton) {
        this.rootView = rootView;
        this.constellationRank = constellationRank;
        this.rankingButton = rankingButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowFortuneRankingButtonBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation with a null parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowFortuneRankingButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the row root is returned, and attachment happens below only
        // on request, needing a non-null parent.
        View root = inflater.inflate(R.layout.row_fortune_ranking_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowFortuneRankingButtonBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        // constellationRank is checked before rankingButton, so when both are missing the error
        // names constellationRank.
        missingId: {
            id = R.id.constellationRank;
            LinearLayout constellationRank = ViewBindings.findChildViewById(rootView, id);
            if (constellationRank == null) {
                break missingId;
            }

            id = R.id.rankingButton;
            TextView rankingButton = ViewBindings.findChildViewById(rootView, id);
            if (rankingButton == null) {
                break missingId;
            }

            // Both lookups passed; the root must be a ConstraintLayout for the cast.
            return new RowFortuneRankingButtonBinding((ConstraintLayout) rootView, constellationRank,
                    rankingButton);
        }
        // Resolves the failing id to its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
