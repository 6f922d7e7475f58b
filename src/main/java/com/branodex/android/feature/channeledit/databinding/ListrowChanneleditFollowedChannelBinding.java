/*
 * Binds one followed-channel list row. inflate loads the row layout, adds it to a parent if asked,
 * and passes the root to bind. bind looks up the card, logo, name, spacer and unfollow button
 * under the root by id, in that order. The first null stops the search, so the exception names
 * only the earliest missing view. Unlike the activity binding, the root is kept only as rootView
 * and not as a separate public field.
 */
package com.branodex.android.feature.channeledit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.branodex.android.feature.channeledit.R;

public final class ListrowChanneleditFollowedChannelBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final TextView name;

    @NonNull
    public final Space negativeMargin;

    @NonNull
    public final ImageButton unfollowButton;

    private ListrowChanneleditFollowedChannelBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView cardView, @NonNull ImageView logo, @NonNull TextView name, @NonNull Space negativeMargin, @NonNull ImageButton unfollowButton) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.logo = logo;
        this.name = name;
        this.negativeMargin = negativeMargin;
        this.unfollowButton = unfollowButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ListrowChanneleditFollowedChannelBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and no attach, so the row's layout parameters are not
        // resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListrowChanneleditFollowedChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The row is inflated unattached and added afterward, so bind always receives the row root
        // itself. Passing attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.listrow_channeledit_followed_channel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListrowChanneleditFollowedChannelBinding bind(@NonNull View rootView) {
        // The first missing child view breaks out with its id for the error message.
        int id;
        missingId: {
            id = R.id.cardView;
            MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.logo;
            ImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.negativeMargin;
            Space negativeMargin = ViewBindings.findChildViewById(rootView, id);
            if (negativeMargin == null) {
                break missingId;
            }

            id = R.id.unfollowButton;
            ImageButton unfollowButton = ViewBindings.findChildViewById(rootView, id);
            if (unfollowButton == null) {
                break missingId;
            }

            // The cast comes only after every child is found. A root of the wrong type whose
            // children are all present therefore throws ClassCastException here, not the
            // missing-view exception.
            return new ListrowChanneleditFollowedChannelBinding((ConstraintLayout) rootView, cardView, logo, name,
                    negativeMargin, unfollowButton);
        }
        // For example, if cardView and logo are found but name is absent, id holds R.id.name, and
        // its resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
