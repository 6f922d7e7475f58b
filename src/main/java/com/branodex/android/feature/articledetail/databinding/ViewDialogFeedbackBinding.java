/*
 * Wraps the view_dialog_feedback layout: a ConstraintLayout root holding one AppCompatEditText,
 * editTextDialog. Both inflate overloads funnel into bind. bind resolves that single child and
 * returns the holder, or throws a NullPointerException naming the child's resource if it is
 * absent.
 */
package com.branodex.android.feature.articledetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.articledetail.R;

/**
 * {@link ViewBinding} class representing {@link R.layout#view_dialog_feedback}.
 */
public final class ViewDialogFeedbackBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    /**
     * The feedback edit text.
     */
    @NonNull
    public final AppCompatEditText editTextDialog;

    @NonNull
    public static ViewDialogFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent to derive layout params from.
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ViewDialogFeedbackBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, so a given parent only shapes layout params. The
        // addView below needs parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.view_dialog_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewDialogFeedbackBinding bind(@NonNull View rootView) {
        // There is only one lookup, so whenever the break is taken, id is R.id.editTextDialog.
        int id;
        missingId: {
            id = R.id.editTextDialog;
            AppCompatEditText editTextDialog = ViewBindings.findChildViewById(rootView, id);
            if (editTextDialog == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            return new ViewDialogFeedbackBinding((ConstraintLayout) rootView, editTextDialog);
        }
        // Turns the numeric ID into its package:type/entry name for the exception text; an unknown
        // ID throws Resources.NotFoundException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private ViewDialogFeedbackBinding(@NonNull ConstraintLayout rootView,
        @NonNull AppCompatEditText editTextDialog) {
        this.root = rootView;
        this.editTextDialog = editTextDialog;
    }
}
