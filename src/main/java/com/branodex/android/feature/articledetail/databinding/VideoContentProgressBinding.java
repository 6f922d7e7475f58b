/*
 * Wraps the video_content_progress layout, whose only bound view is its FrameLayout root. No child
 * is looked up, so bind just checks the given view and casts it. Both inflate overloads funnel
 * into bind.
 */
package com.branodex.android.feature.articledetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branodex.android.feature.articledetail.R;

/**
 * {@link ViewBinding} class representing {@link R.layout#video_content_progress}.
 */
public final class VideoContentProgressBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public static VideoContentProgressBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is created detached and without layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static VideoContentProgressBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach. parent, if given, only shapes layout params, and
        // the addView below needs a non-null parent.
        View root = inflater.inflate(R.layout.video_content_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoContentProgressBinding bind(@NonNull View rootView) {
        // Without this check, a null would pass the cast and produce a binding with a null root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new VideoContentProgressBinding((FrameLayout) rootView);
    }

    private VideoContentProgressBinding(@NonNull FrameLayout rootView) {
        this.root = rootView;
    }
}
