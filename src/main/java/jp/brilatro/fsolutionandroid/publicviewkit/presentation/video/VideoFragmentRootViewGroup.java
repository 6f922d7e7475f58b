/*
 * A RelativeLayout that watches touches headed for its children and takes over a gesture once the
 * finger moves vertically past the touch slop and the TouchCallback agrees. onInterceptTouchEvent
 * records the down point and decides when to claim the gesture. After that, onTouchEvent feeds
 * events to a GestureDetector whose GestureHandler turns scrolls into target-view positions and
 * taps into onTap. The dragging flag is shared by both paths and by the handler. setupGestures
 * must run before the first touch, because the down branch of onInterceptTouchEvent uses the
 * detector without a null check.
 */
package jp.brilatro.fsolutionandroid.publicviewkit.presentation.video;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import jp.brilatro.fsolutionandroid.viewkit.common.Logger;

public class VideoFragmentRootViewGroup extends RelativeLayout {

    /**
     * Raw screen coordinates of the latest ACTION_DOWN; both the slop test and onDragStart measure
     * from this point.
     */
    private Point touchDownPoint;
    private GestureDetector gestureDetector;

    /**
     * Set when the gesture is taken over; cleared on UP, on CANCEL, or by a single tap.
     */
    private boolean dragging = false;

    /**
     * Minimum vertical travel in pixels, scaled for screen density, before a move may count as a
     * drag.
     */
    private int touchSlop = 0;

    public VideoFragmentRootViewGroup(Context context) {
        this(context, null);
    }

    public VideoFragmentRootViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoFragmentRootViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Replaces any earlier handler and detector; the new detector sends its callbacks to the new
     * handler.
     */
    void setupGestures(@NonNull View targetView, @NonNull TouchCallback callback) {
        gestureHandler = new GestureHandler(targetView, callback);
        gestureDetector = new GestureDetector(getContext(), gestureHandler);
    }

    boolean isDragging() {
        return dragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The down is fed to the detector here because an intercepted gesture reaches
                // onTouchEvent only from a later event, and onScroll needs this down as its first
                // event.
                gestureDetector.onTouchEvent(event);
                touchDownPoint = new Point((int) event.getRawX(), (int) event.getRawY());
                if (gestureHandler != null) {
                    gestureHandler.callback.onTouchDown();
                }
                break;

            case MotionEvent.ACTION_MOVE:
                // While dragging, every further move is claimed, so children see nothing more of
                // this gesture.
                if (dragging) {
                    return true;
                }
                // Take over the gesture once the vertical movement exceeds the touch slop
                int distance = (int) event.getRawY() - touchDownPoint.y;
                // Example: with touchSlop 24 and a down at y=300, a move to y=330 gives 30 and
                // asks the callback, while a move to y=320 gives 20 and is ignored; horizontal
                // travel is never measured.
                if (Math.abs(distance) > touchSlop) {
                    if (gestureHandler != null &&
                            gestureHandler.callback.shouldStartDrag(touchDownPoint, new Point((int) event.getRawX(), (int) event.getRawY()))) {
                        dragging = true;
                        if (gestureHandler != null) {
                            gestureHandler.callback.onDragStart(touchDownPoint.y);
                        }
                        // Returning true makes this view the target: the child receives
                        // ACTION_CANCEL and later events go to onTouchEvent.
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only a running drag resets the handler here; otherwise the flag is simply
                // cleared.
                if (dragging && gestureHandler != null) {
                    gestureHandler.reset();
                }
                dragging = false;
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureDetector != null) {
            // When the detector reports the event as handled, for example a scroll step or a
            // single tap, the switch below is skipped.
            if (gestureDetector.onTouchEvent(event)) {
                return true;
            }
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Reached when no child took the down. The callback gets the down point as both
                // start and current point, and touchDownPoint was already set by
                // onInterceptTouchEvent for this same down. If the callback declines, returning
                // false means this view gets no more events for the gesture.
                if (gestureHandler != null && gestureHandler.callback.shouldStartDrag(touchDownPoint, touchDownPoint)) {
                    dragging = true;
                    if (gestureHandler != null) {
                        gestureHandler.callback.onDragStart(touchDownPoint.y);
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Unlike the intercept path, this branch resets on every UP or CANCEL that reaches
                // it, whether or not a drag was running.
                if (gestureHandler != null) {
                    gestureHandler.reset();
                }
                dragging = false;
                break;
        }
        return false;
    }

    private GestureHandler gestureHandler;

    /**
     * Bridges GestureDetector callbacks to the TouchCallback and converts finger travel into a
     * screen position for targetView.
     */
    private final class GestureHandler extends GestureDetector.SimpleOnGestureListener {

        private final View targetView;
        private final TouchCallback callback;
        private Point downLocation;

        private GestureHandler(View targetView, TouchCallback callback) {
            this.targetView = targetView;
            this.callback = callback;
        }

        /**
         * Clears the stored start position and tells the callback the touch has ended.
         */
        private void reset() {
            downLocation = null;
            if (callback != null) {
                callback.onTouchReset();
            }
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // Records targetView's top-left screen position at the down. super.onDown returns
            // false, so the down itself is not reported as handled.
            int xy[] = new int[2];
            targetView.getLocationOnScreen(xy);
            downLocation = new Point(xy[0], xy[1]);
            return super.onDown(e);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            Logger.getInstance().debug("distanceX: " + distanceX + ", Y: " +  distanceY);
            if (callback != null) {
                // Reports the target's new top: its screen y at the down plus the total vertical
                // finger travel since the first event. For example, 200 + (560 - 500) = 260.
                // distanceX and distanceY are only logged.
                callback.onDrag(downLocation.y + (e2.getRawY() - e1.getRawY()));
            }
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (callback != null) {
                callback.onTap();
            }
            // The flag is cleared here because, for a handled tap, onTouchEvent returns early and
            // never reaches its UP case.
            dragging = false;
            return true;
        }
    }

    /**
     * Drag decisions and notifications for the host view; every Point holds raw screen pixels.
     */
    interface TouchCallback {

        /**
         * Asked whether movement from down to current should become a drag; returning true starts
         * one.
         */
        boolean shouldStartDrag(@NonNull Point down, @NonNull Point current);

        /**
         * Receives the raw y of the touch down at the moment a drag begins.
         */
        void onDragStart(float downLocationY);

        /**
         * Receives the target view's proposed top y for each scroll step of a drag.
         */
        void onDrag(float locationY);

        void onTap();

        void onTouchReset();

        /**
         * Called on every ACTION_DOWN seen by onInterceptTouchEvent, before any drag decision.
         */
        void onTouchDown();
    }


}
