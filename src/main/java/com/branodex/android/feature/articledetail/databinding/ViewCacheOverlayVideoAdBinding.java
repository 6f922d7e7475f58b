/*
 * Wraps the view_cache_overlay_video_ad layout: a ConstraintLayout root holding a plain-View
 * borderView, an AppCompatImageButton closeButton, three AppCompatTextViews (prSponsorText,
 * prTypeText, titleText) and an OverlayVideoAdView. Both inflate overloads funnel the inflated
 * root into bind. bind resolves the six children in declaration order and builds the final-field
 * holder only when all are present. Otherwise it throws a NullPointerException naming the first
 * absent ID.
 */
package com.branodex.android.feature.articledetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.articledetail.R;
import com.branodex.android.feature.articledetail_cache.articledetail_overlay_ad.OverlayVideoAdView;

/**
 * {@link ViewBinding} class representing {@link R.layout#view_cache_overlay_video_ad}.
 */
public final class ViewCacheOverlayVideoAdBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    /**
     * The ad content border.
     */
    @NonNull
    public final View borderView;

    /**
     * The close button.
     */
    @NonNull
    public final AppCompatImageButton closeButton;

    /**
     * The PR Sponsor Text.
     */
    @NonNull
    public final AppCompatTextView prSponsorText;

    /**
     * The PR Type Text.
     */
    @NonNull
    public final AppCompatTextView prTypeText;

    /**
     * The ad Title Text.
     */
    @NonNull
    public final AppCompatTextView titleText;

    /**
     * The OverlayAd VideoAdView.
     */
    @NonNull
    public final OverlayVideoAdView videoAdView;

    @NonNull
    public static ViewCacheOverlayVideoAdBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static ViewCacheOverlayVideoAdBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach. parent, when given, only supplies layout
        // params, and the addView below requires a non-null parent if attachToParent is true.
        View root = inflater.inflate(R.layout.view_cache_overlay_video_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCacheOverlayVideoAdBinding bind(@NonNull View rootView) {
        // id holds the ID being tried, in the order borderView, closeButton, prSponsorText,
        // prTypeText, titleText, videoAdView. If the first four resolve but titleText is absent,
        // the break leaves id at R.id.titleText, and videoAdView is never looked up.
        int id;
        missingId: {
            id = R.id.borderView;
            // Typed as View, so a view of any class with this ID satisfies the lookup.
            View borderView = ViewBindings.findChildViewById(rootView, id);
            if (borderView == null) {
                break missingId;
            }

            id = R.id.closeButton;
            AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.prSponsorText;
            AppCompatTextView prSponsorText = ViewBindings.findChildViewById(rootView, id);
            if (prSponsorText == null) {
                break missingId;
            }

            id = R.id.prTypeText;
            AppCompatTextView prTypeText = ViewBindings.findChildViewById(rootView, id);
            if (prTypeText == null) {
                break missingId;
            }

            id = R.id.titleText;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.videoAdView;
            // findChildViewById returns a generic type, so a view with this ID that is not an
            // OverlayVideoAdView fails with ClassCastException at this assignment.
            OverlayVideoAdView videoAdView = ViewBindings.findChildViewById(rootView, id);
            if (videoAdView == null) {
                break missingId;
            }

            // Reached only after all six lookups succeed. The cast throws ClassCastException if
            // the root is not a ConstraintLayout.
            return new ViewCacheOverlayVideoAdBinding((ConstraintLayout) rootView, borderView,
                closeButton, prSponsorText, prTypeText, titleText, videoAdView);
        }
        // Converts the missing numeric ID into its resource name for the message; an unknown ID
        // throws Resources.NotFoundException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private ViewCacheOverlayVideoAdBinding(@NonNull ConstraintLayout rootView,
        @NonNull View borderView, @NonNull AppCompatImageButton closeButton,
        @NonNull AppCompatTextView prSponsorText, @NonNull AppCompatTextView prTypeText,
        @NonNull AppCompatTextView titleText, @NonNull OverlayVideoAdView videoAdView) {
        this.root = rootView;
        this.borderView = borderView;
        this.closeButton = closeButton;
        this.prSponsorText = prSponsorText;
        this.prTypeText = prTypeText;
        this.titleText = titleText;
        this.videoAdView = videoAdView;
    }
}
