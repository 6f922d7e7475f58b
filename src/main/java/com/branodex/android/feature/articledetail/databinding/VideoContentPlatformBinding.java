/*
 * Wraps the video_content_platform layout, a LinearLayout root holding the author and platform
 * TextViews, so callers reach both as fields. Both inflate overloads end in bind. bind resolves
 * each required child once and builds a holder whose fields are final. If a child is absent, bind
 * throws a NullPointerException naming that child's resource.
 */
package com.branodex.android.feature.articledetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.articledetail.R;

/**
 * {@link ViewBinding} class representing {@link R.layout#video_content_platform}.
 */
public final class VideoContentPlatformBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * The author name.
     */
    @NonNull
    public final TextView author;

    /**
     * The platform name.
     */
    @NonNull
    public final TextView platform;

    @NonNull
    public static VideoContentPlatformBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is detached and gets no layout params derived from
        // a parent.
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static VideoContentPlatformBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view here; a non-null parent only supplies layout
        // params. Attaching is done by hand next, so parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.video_content_platform, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoContentPlatformBinding bind(@NonNull View rootView) {
        // id always holds the ID being tried, so after a break it names the first missing view.
        // For example, if author is found and platform is absent, id is left at R.id.platform.
        int id;
        missingId: {
            id = R.id.author;
            TextView author = ViewBindings.findChildViewById(rootView, id);
            if (author == null) {
                break missingId;
            }

            id = R.id.platform;
            TextView platform = ViewBindings.findChildViewById(rootView, id);
            if (platform == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout.
            return new VideoContentPlatformBinding((LinearLayout) rootView, author, platform);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private VideoContentPlatformBinding(@NonNull LinearLayout rootView, @NonNull TextView author,
        @NonNull TextView platform) {
        this.root = rootView;
        this.author = author;
        this.platform = platform;
    }
}
