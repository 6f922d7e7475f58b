/*
 * Wraps the video_content_related_header layout, whose root is itself a TextView and the only view
 * exposed. With no children to resolve, bind only rejects null and casts.
 */
package com.branodex.android.feature.articledetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branodex.android.feature.articledetail.R;

/**
 * {@link ViewBinding} class representing {@link R.layout#video_content_related_header}.
 */
public final class VideoContentRelatedHeaderBinding implements ViewBinding {
    @NonNull
    private final TextView root;

    @NonNull
    public static VideoContentRelatedHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates the header detached, with no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return root;
    }

    @NonNull
    public static VideoContentRelatedHeaderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is always left to the addView below, which requires parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.video_content_related_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoContentRelatedHeaderBinding bind(@NonNull View rootView) {
        // Stops a null root from passing through the cast into the binding.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException unless the root view is a TextView.
        return new VideoContentRelatedHeaderBinding((TextView) rootView);
    }

    private VideoContentRelatedHeaderBinding(@NonNull TextView rootView) {
        this.root = rootView;
    }
}
