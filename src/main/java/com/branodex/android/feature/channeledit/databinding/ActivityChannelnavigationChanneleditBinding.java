/*
 * Binds the channel edit activity layout to typed fields. inflate loads the layout, adds it to a
 * parent if asked, and passes the root to bind, which looks up each required child by id. The root
 * also serves as the channelEditLayout field, so getRoot and channelEditLayout return the same
 * ConstraintLayout. All five children (the two buttons, the recycler view, the title text and the
 * toolbar) must be present, or bind throws and names the first one missing.
 */
package com.branodex.android.feature.channeledit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.channeledit.R;

public final class ActivityChannelnavigationChanneleditBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout channelEditLayout;

    @NonNull
    public final Button negativeButton;

    @NonNull
    public final Button positiveButton;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final Toolbar toolbar;

    private ActivityChannelnavigationChanneleditBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout channelEditLayout, @NonNull Button negativeButton, @NonNull Button positiveButton, @NonNull RecyclerView recyclerView, @NonNull TextView titleText, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.channelEditLayout = channelEditLayout;
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityChannelnavigationChanneleditBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and no attach, so no container's layout parameters are
        // applied to the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChannelnavigationChanneleditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false even when attaching, then adds the root with addView
        // below, so bind always receives the layout root and not the parent. Passing
        // attachToParent true with a null parent throws at the addView call.
        View root = inflater.inflate(R.layout.activity_channelnavigation_channeledit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChannelnavigationChanneleditBinding bind(@NonNull View rootView) {
        // The first missing child view breaks out with its id for the error message.
        int id;
        missingId: {
            // The root is cast without a check, so a root that is not a ConstraintLayout throws
            // ClassCastException before any child lookup.
            ConstraintLayout channelEditLayout = (ConstraintLayout) rootView;

            id = R.id.negativeButton;
            Button negativeButton = ViewBindings.findChildViewById(rootView, id);
            if (negativeButton == null) {
                break missingId;
            }

            id = R.id.positiveButton;
            Button positiveButton = ViewBindings.findChildViewById(rootView, id);
            if (positiveButton == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new ActivityChannelnavigationChanneleditBinding((ConstraintLayout) rootView, channelEditLayout,
                    negativeButton, positiveButton, recyclerView, titleText, toolbar);
        }
        // Turns the last id set before the break into its resource name. For example, if
        // positiveButton is absent, id still holds R.id.positiveButton and the message names that
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
