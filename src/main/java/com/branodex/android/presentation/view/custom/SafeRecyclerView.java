/*
 * RecyclerView that catches a NoClassDefFoundError thrown while saving instance state, logs it and
 * returns an empty saved state instead. It also drops every accessibility event sent through
 * sendAccessibilityEventUnchecked.
 */
package com.branodex.android.presentation.view.custom;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import timber.log.Timber;

public class SafeRecyclerView extends RecyclerView {

    public SafeRecyclerView(Context context) { super(context); }

    public SafeRecyclerView(Context context, @Nullable AttributeSet attrs) { super(context, attrs); }

    public SafeRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    @Override
    protected Parcelable onSaveInstanceState() {
        try {
            return super.onSaveInstanceState();
        } catch (NoClassDefFoundError e) {
            Timber.e(e, e.getMessage());
            // With the empty state, the list keeps none of its own state across recreation in this
            // case.
            return View.BaseSavedState.EMPTY_STATE;
        }
    }

    @Override
    public void sendAccessibilityEventUnchecked(AccessibilityEvent event) {
        // ignore
    }
}
