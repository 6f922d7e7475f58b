/*
 * Binds the row_fortune_summary layout, a ConstraintLayout wrapping one TextView named summary.
 * inflate creates the view and passes it to bind, which looks up that TextView by id and throws
 * with its resource name when it is absent.
 */
package com.branodex.android.feature.fortune_top.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.fortune_top.R;

public final class RowFortuneSummaryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView summary;

    private RowFortuneSummaryBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView summary) {
        this.rootView = rootView;
        this.summary = summary;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowFortuneSummaryBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation with a null parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowFortuneSummaryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the row root itself. Attaching below needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.row_fortune_summary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowFortuneSummaryBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.summary;
            // The result is cast to TextView, so a summary element of another type throws
            // ClassCastException.
            TextView summary = ViewBindings.findChildViewById(rootView, id);
            if (summary == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout.
            return new RowFortuneSummaryBinding((ConstraintLayout) rootView, summary);
        }
        // Only R.id.summary can reach this point as the failing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
