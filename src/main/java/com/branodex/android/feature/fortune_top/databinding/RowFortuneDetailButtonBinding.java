/*
 * Binds the row_fortune_detail_button layout, a ConstraintLayout wrapping a single TextView named
 * detailButton. inflate builds the view and passes it to bind, which fetches that TextView by id
 * and throws with its resource name when it is absent.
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

public final class RowFortuneDetailButtonBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView detailButton;

    private RowFortuneDetailButtonBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView detailButton) {
        this.rootView = rootView;
        this.detailButton = detailButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowFortuneDetailButtonBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation, with no parent and nothing attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowFortuneDetailButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the inflater returns the row's own root. Attachment is
        // then a separate addView that needs a non-null parent.
        View root = inflater.inflate(R.layout.row_fortune_detail_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowFortuneDetailButtonBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.detailButton;
            // The generic lookup result is cast to TextView, so a detailButton element of another
            // view type fails with ClassCastException.
            TextView detailButton = ViewBindings.findChildViewById(rootView, id);
            if (detailButton == null) {
                break missingId;
            }

            // Only reached when detailButton was found. The root must be a ConstraintLayout for
            // the cast to succeed.
            return new RowFortuneDetailButtonBinding((ConstraintLayout) rootView, detailButton);
        }
        // With a single lookup, the failing id can only be R.id.detailButton.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
