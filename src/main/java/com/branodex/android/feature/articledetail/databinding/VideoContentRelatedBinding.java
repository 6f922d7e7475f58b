/*
 * Wraps the video_content_related layout: a FrameLayout root with an image ImageView and four
 * TextViews (author, duration, stat and title). Both inflate overloads end in bind. bind looks up
 * the five children in a fixed order and stops at the first one that is absent, throwing a
 * NullPointerException that names that resource. The fields are final, so a binding keeps pointing
 * at the views found when it was bound.
 */
package com.branodex.android.feature.articledetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.articledetail.R;

/**
 * {@link ViewBinding} class representing {@link R.layout#video_content_related}.
 */
public final class VideoContentRelatedBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    /**
     * The author name.
     */
    @NonNull
    public final TextView author;

    /**
     * The video length.
     */
    @NonNull
    public final TextView duration;

    /**
     * Required like the other children; bind fails if R.id.image is not found under the root.
     */
    @NonNull
    public final ImageView image;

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
    public static VideoContentRelatedBinding inflate(@NonNull LayoutInflater inflater) {
        // Parentless inflation: the root is detached and gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static VideoContentRelatedBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is always left to the addView below, which needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.video_content_related, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoContentRelatedBinding bind(@NonNull View rootView) {
        // Lookups run in the order author, duration, image, stat, title, and id keeps the one
        // being tried. If author and duration exist but image does not, the break leaves id at
        // R.id.image, and the message reports that name.
        int id;
        missingId: {
            id = R.id.author;
            TextView author = ViewBindings.findChildViewById(rootView, id);
            if (author == null) {
                break missingId;
            }

            id = R.id.duration;
            TextView duration = ViewBindings.findChildViewById(rootView, id);
            if (duration == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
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

            // Reached only once all five lookups succeed. The cast throws ClassCastException if
            // the root is not a FrameLayout.
            return new VideoContentRelatedBinding((FrameLayout) rootView, author, duration, image,
                stat, title);
        }
        // getResourceName turns the numeric ID into its package:type/entry name for the message.
        // It throws Resources.NotFoundException if the ID is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private VideoContentRelatedBinding(@NonNull FrameLayout rootView, @NonNull TextView author,
        @NonNull TextView duration, @NonNull ImageView image, @NonNull TextView stat,
        @NonNull TextView title) {
        this.root = rootView;
        this.author = author;
        this.duration = duration;
        this.image = image;
        this.stat = stat;
        this.title = title;
    }
}
