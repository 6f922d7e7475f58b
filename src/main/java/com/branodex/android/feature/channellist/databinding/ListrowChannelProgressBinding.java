/*
 * Wraps the channel progress row layout: inflate loads the layout and hands its root to bind. bind
 * looks up the progress bar by id and returns a holder exposing the root ConstraintLayout and that
 * bar. If the bar is absent, bind throws an exception naming the id.
 */
package com.branodex.android.feature.channellist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.channellist.R;

public final class ListrowChannelProgressBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ProgressBar progressBar;

    private ListrowChannelProgressBinding(@NonNull ConstraintLayout rootView,
            @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListrowChannelProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListrowChannelProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while not attaching lets the inflater size the root from the parent's
        // layout params. Attaching is done by hand next, so attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.listrow_channel_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListrowChannelProgressBinding bind(@NonNull View rootView) {
        
        int id;
        // Labeled block: a missing view breaks out to the error path below, with id still holding
        // the id that was searched for.
        missingId: {
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            return new ListrowChannelProgressBinding((ConstraintLayout) rootView, progressBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
