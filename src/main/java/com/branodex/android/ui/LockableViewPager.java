/*
 * ViewPager whose swiping can be switched off: when scrollable is false it neither handles nor
 * intercepts touches, so its children still receive them. It also holds a displayedVideoAd flag
 * for callers, and its two accessibility overrides stop changes and events from passing through.
 */
package com.branodex.android.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.viewpager.widget.ViewPager;

public class LockableViewPager extends ViewPager {

    private boolean scrollable = true;
    /**
     * Only stored and returned by this class; nothing here reads it.
     */
    private boolean displayedVideoAd = false;

    public LockableViewPager(Context context) {
        super(context);
    }

    public LockableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isDisplayedVideoAd() {
        return displayedVideoAd;
    }

    public void setDisplayedVideoAd(boolean finishedPlayVideoAd) {
        this.displayedVideoAd = finishedPlayVideoAd;
    }

    public boolean isScrollable() {
        return scrollable;
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Short circuit: when the pager is locked, super is not called, so the gesture is ignored
        // and false is returned.
        return scrollable && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return scrollable && super.onInterceptTouchEvent(event);
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void notifySubtreeAccessibilityStateChanged(View child, View source, int changeType) {
        // Intentionally does not call super.
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void sendAccessibilityEventUnchecked(AccessibilityEvent event) {
    }
}
