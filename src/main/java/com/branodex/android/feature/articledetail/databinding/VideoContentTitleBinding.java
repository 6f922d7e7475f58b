/*
 * Wraps the video_content_title layout: a ConstraintLayout root holding an expandBtn ImageView
 * plus stat and title TextViews. Either inflate overload ends in bind. bind resolves expandBtn,
 * stat and title in that order and builds the holder only when all three exist. Otherwise it
 * throws a NullPointerException naming the first missing ID.
 */
package com.branodex.android.feature.articledetail.databinding;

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

import com.branodex.android.feature.articledetail.R;

/**
 * {@link ViewBinding} class representing {@link R.layout#video_content_title}.
 */
public final class VideoContentTitleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    /**
     * The expand button.
     */
    @NonNull
    public final ImageView expandBtn;

    /**
     * The detail information.
     */
    @NonNull
    public final TextView stat;

    /**
     * The video title.
     */
    @NonNull
    public final TextView title;

    @NonNull
    public static VideoContentTitleBinding inflate(@NonNull LayoutInflater inflater) {
        // Parentless inflation: the root is detached and gets no layout params derived from a
        // parent.
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static VideoContentTitleBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag keeps the inflater from attaching. parent only provides layout params,
        // and the optional addView that follows needs a non-null parent.
        View root = inflater.inflate(R.layout.video_content_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoContentTitleBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress. For example, if expandBtn is present but stat is
        // absent, the break leaves id at R.id.stat and the title lookup never runs.
        int id;
        missingId: {
            id = R.id.expandBtn;
            ImageView expandBtn = ViewBindings.findChildViewById(rootView, id);
            if (expandBtn == null) {
                break missingId;
            }

            id = R.id.stat;
            TextView stat = ViewBindings.findChildViewById(rootView, id);
            if (stat == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the root is not a ConstraintLayout.
            return new VideoContentTitleBinding((ConstraintLayout) rootView, expandBtn, stat, title);
        }
        // Converts the missing numeric ID to its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private VideoContentTitleBinding(@NonNull ConstraintLayout rootView,
        @NonNull ImageView expandBtn, @NonNull TextView stat, @NonNull TextView title) {
        this.root = rootView;
        this.expandBtn = expandBtn;
        this.stat = stat;
        this.title = title;
    }
}
