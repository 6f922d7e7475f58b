/*
 * Inflates the fullscreen video layout and binds its one required video view, giving typed access
 * to a FrameLayout root and its VideoView. Both inflate overloads lead to bind, which looks up the
 * child by ID and throws at once if it is absent.
 */
package com.branodex.android.feature.fullscreenvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.fullscreenvideo.R;
import com.branodex.android.feature.video.view.VideoView;

public final class ActivityFullscreenVideoBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final VideoView videoView;

    @NonNull
    public static ActivityFullscreenVideoBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent, so the root gets no parent layout params and is not attached
        // anywhere.
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFullscreenVideoBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Always passes false and attaches by hand below, so the parent only supplies layout
        // params; when z is true, viewGroup must be non-null.
        View inflate = layoutInflater.inflate(R.layout.activity_fullscreen_video, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ActivityFullscreenVideoBinding bind(@NonNull View view) {
        int i = R.id.videoView;
        VideoView videoView = (VideoView) ViewBindings.findChildViewById(view, i);
        if (videoView != null) {
            return new ActivityFullscreenVideoBinding((FrameLayout) view, videoView);
        }
        // The message names the missing ID by its resource name; on the success path the root must
        // be a FrameLayout or the cast throws.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    private ActivityFullscreenVideoBinding(@NonNull FrameLayout frameLayout, @NonNull VideoView videoView2) {
        this.rootView = frameLayout;
        this.videoView = videoView2;
    }
}
