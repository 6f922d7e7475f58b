/*
 * Wraps the view_cache_overlay_large_ad layout: a ConstraintLayout root with adLabel, subtext and
 * title TextViews, closeButton and image ImageViews, and a border typed as plain View. Both
 * inflate overloads end in bind. bind looks up the six children in declaration order and builds
 * the holder only if every one is found. The first missing child makes bind throw a
 * NullPointerException naming its resource, and the children after it are never looked up.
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
 * {@link ViewBinding} class representing {@link R.layout#view_cache_overlay_large_ad}.
 */
public final class ViewCacheOverlayLargeAdBinding implements ViewBinding {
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
     * The close button.
     */
    @NonNull
    public final ImageView closeButton;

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
    public static ViewCacheOverlayLargeAdBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent to derive layout params from.
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ViewCacheOverlayLargeAdBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view. A non-null parent only supplies layout params, and
        // the manual addView below needs parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.view_cache_overlay_large_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCacheOverlayLargeAdBinding bind(@NonNull View rootView) {
        // id records the lookup in progress, in the order adLabel, border, closeButton, image,
        // subtext, title. If adLabel and border resolve but closeButton does not, the break leaves
        // id at R.id.closeButton, and the message names it.
        int id;
        missingId: {
            id = R.id.adLabel;
            TextView adLabel = ViewBindings.findChildViewById(rootView, id);
            if (adLabel == null) {
                break missingId;
            }

            id = R.id.border;
            // Declared as plain View, so the lookup accepts a view of any type with this ID.
            View border = ViewBindings.findChildViewById(rootView, id);
            if (border == null) {
                break missingId;
            }

            id = R.id.closeButton;
            // Required here as well: if R.id.closeButton is absent, bind fails rather than
            // producing a binding without it.
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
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

            // Reached only after all six lookups succeed. The cast throws ClassCastException if
            // the root is not a ConstraintLayout.
            return new ViewCacheOverlayLargeAdBinding((ConstraintLayout) rootView, adLabel, border,
                closeButton, image, subtext, title);
        }
        // Maps the missing numeric ID to its package:type/entry name for the exception text; an
        // unknown ID throws Resources.NotFoundException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private ViewCacheOverlayLargeAdBinding(@NonNull ConstraintLayout rootView,
        @NonNull TextView adLabel, @NonNull View border, @NonNull ImageView closeButton,
        @NonNull ImageView image, @NonNull TextView subtext, @NonNull TextView title) {
        this.root = rootView;
        this.adLabel = adLabel;
        this.border = border;
        this.closeButton = closeButton;
        this.image = image;
        this.subtext = subtext;
        this.title = title;
    }
}
