/*
 * Binds the channel row that has a follow button: inflate loads the layout under an optional
 * parent and passes its root to bind. bind resolves each child view by id and builds a holder of
 * typed references. The root itself must be a MaterialCardView and doubles as the cardView field,
 * so it is cast rather than looked up. Callers reach the root through getRoot and the children
 * through the public final fields, all fixed at construction.
 */
package com.branodex.android.feature.channellist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.branodex.android.feature.channellist.R;

public final class ListrowChannelWithFollowButtonBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final TextView button;

    /**
     * Same object as rootView: bind casts the root instead of searching for a child with the
     * cardView id.
     */
    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final TextView description;

    @NonNull
    public final ImageView image;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final TextView title;

    private ListrowChannelWithFollowButtonBinding(@NonNull MaterialCardView rootView,
            @NonNull TextView button, @NonNull MaterialCardView cardView,
            @NonNull ConstraintLayout constraintLayout, @NonNull TextView description,
            @NonNull ImageView image, @NonNull ImageView logo, @NonNull ProgressBar progress,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.button = button;
        this.cardView = cardView;
        this.constraintLayout = constraintLayout;
        this.description = description;
        this.image = image;
        this.logo = logo;
        this.progress = progress;
        this.title = title;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ListrowChannelWithFollowButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListrowChannelWithFollowButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only supplies layout params here. Attaching happens on the next
        // lines, so attachToParent true with a null parent cannot be used.
        View root = inflater.inflate(R.layout.listrow_channel_with_follow_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListrowChannelWithFollowButtonBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id to report it.
        int id;
        missingId: {
            // Lookups run in the order button, constraintLayout, description, image, logo,
            // progress, title, so when several views are absent the error names the earliest one.
            // For example, if both logo and title are missing, the message reports logo.
            id = R.id.button;
            TextView button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            // Cast without a lookup: a root of another type throws ClassCastException here, after
            // button has already been found.
            MaterialCardView cardView = (MaterialCardView) rootView;

            id = R.id.constraintLayout;
            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }

            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.logo;
            ImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new ListrowChannelWithFollowButtonBinding((MaterialCardView) rootView, button,
                    cardView, constraintLayout, description, image, logo, progress, title);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message,
        // and the failure surfaces as a NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
