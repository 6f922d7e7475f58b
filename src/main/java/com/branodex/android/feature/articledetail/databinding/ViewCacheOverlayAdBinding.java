/*
 * Wraps the view_cache_overlay_ad layout: a ConstraintLayout root with adLabel, subtext and title
 * TextViews, an image ImageView, and a border typed as plain View. The inflate overloads build the
 * root and hand it to bind. bind checks the five children in declaration order, and the first
 * absent one aborts with a NullPointerException carrying its resource name. Only a complete set
 * reaches the private constructor.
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
 * {@link ViewBinding} class representing {@link R.layout#view_cache_overlay_ad}.
 */
public final class ViewCacheOverlayAdBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    /**
     * The ad label.
     */
    @NonNull
    public final TextView adLabel;

    /**
     * The ad content border.
     */
    @NonNull
    public final View border;

    /**
     * The ad image.
     */
    @NonNull
    public final ImageView image;

    /**
     * The ad description.
     */
    @NonNull
    public final TextView subtext;

    /**
     * The ad title.
     */
    @NonNull
    public final TextView title;

    @NonNull
    public static ViewCacheOverlayAdBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation; with no parent, no layout params are derived from one.
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ViewCacheOverlayAdBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach. A given parent only shapes layout params, and the
        // addView below requires it to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.view_cache_overlay_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCacheOverlayAdBinding bind(@NonNull View rootView) {
        // The order is adLabel, border, image, subtext, title. If the first three resolve and
        // subtext does not, id stays at R.id.subtext and the title lookup never runs.
        int id;
        missingId: {
            id = R.id.adLabel;
            TextView adLabel = ViewBindings.findChildViewById(rootView, id);
            if (adLabel == null) {
                break missingId;
            }

            id = R.id.border;
            // Typed as View, so any widget carrying this ID satisfies the lookup.
            View border = ViewBindings.findChildViewById(rootView, id);
            if (border == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.subtext;
            TextView subtext = ViewBindings.findChildViewById(rootView, id);
            if (subtext == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout; otherwise it throws
            // ClassCastException.
            return new ViewCacheOverlayAdBinding((ConstraintLayout) rootView, adLabel, border, image,
                subtext, title);
        }
        // Turns the missing numeric ID into its resource name; an unknown ID throws
        // Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private ViewCacheOverlayAdBinding(@NonNull ConstraintLayout rootView, @NonNull TextView adLabel,
        @NonNull View border, @NonNull ImageView image, @NonNull TextView subtext,
        @NonNull TextView title) {
        this.root = rootView;
        this.adLabel = adLabel;
        this.border = border;
        this.image = image;
        this.subtext = subtext;
        this.title = title;
    }
}
