/*
 * Binds the row_fortune_footer layout: a ConstraintLayout holding four TextViews (button, channel,
 * many, title) and an ImageView named icon. Either inflate overload ends in bind, which resolves
 * the five children one at a time and throws on the first missing one. The resulting binding
 * exposes every child as a final public field, and getRoot exposes the row root.
 */
package com.branodex.android.feature.fortune_top.databinding;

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

import com.branodex.android.feature.fortune_top.R;

public final class RowFortuneFooterBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * All five child fields are non-null once construction completes, since bind checks each
     * before calling the constructor.
     */
    @NonNull
    public final TextView button;

    @NonNull
    public final TextView channel;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView many;

    @NonNull
    public final TextView title;

    private RowFortuneFooterBinding(@NonNull ConstraintLayout rootView, @NonNull TextView button,
            @NonNull TextView channel, @NonNull ImageView icon, @NonNull TextView many,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.button = button;
        this.channel = channel;
        this.icon = icon;
        this.many = many;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowFortuneFooterBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached. Use the three-argument overload to get parent layout params or to
        // attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowFortuneFooterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false yields layout params without attaching. A
        // true attachToParent then requires parent to be non-null.
        View root = inflater.inflate(R.layout.row_fortune_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowFortuneFooterBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        // Checks run in the order button, channel, icon, many, title. If both channel and title
        // are missing, for example, the error names channel, because the block exits at the first
        // null.
        missingId: {
            id = R.id.button;
            TextView button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.channel;
            TextView channel = ViewBindings.findChildViewById(rootView, id);
            if (channel == null) {
                break missingId;
            }

            id = R.id.icon;
            // Typed as ImageView, so the icon element must be an ImageView or subclass or the
            // implicit cast throws.
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.many;
            TextView many = ViewBindings.findChildViewById(rootView, id);
            if (many == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Every lookup has succeeded by this point. The cast requires the root to be a
            // ConstraintLayout.
            return new RowFortuneFooterBinding((ConstraintLayout) rootView, button, channel, icon,
                    many, title);
        }
        // Converts the failing id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
