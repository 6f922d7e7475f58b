/*
 * Snaps the children of a RecyclerView to its horizontal centre. A fling is replaced by
 * alignToCenter, which smooth-scrolls the middle visible item to the centre. The rounding used to
 * pick that item follows the direction last recorded in onScrolled. When scrolling stops, a stop
 * that follows smoothScrollToPosition triggers one centring pass; any other stop reports the child
 * nearest the centre to OnCenterItemChangedListener.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.view.comic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 画面中央にスナップする用の RecyclerView
 *
 */
class StickyRecyclerView extends BaseRecyclerView {

    /**
     * setScrollDirection stores 0 for dx ≥ 0, including zero, and 1 for negative dx.
     */
    public static final int SCROLL_DIRECTION_LEFT = 0;
    public static final int SCROLL_DIRECTION_RIGHT = 1;

    private int scrollDirection;
    /**
     * Set only by smoothScrollToPosition and cleared by the next IDLE state.
     */
    private boolean snapPending = false;
    private OnCenterItemChangedListener centerItemListener;

    public StickyRecyclerView(Context context) {
        super(context);
    }

    public StickyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The velocities are ignored, and returning true reports the fling as handled without running
     * RecyclerView's own fling.
     */
    @Override
    public boolean fling(int velocityX, int velocityY) {
        alignToCenter();
        return true;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            if (snapPending) { // smoothScrollToPositionによるスクロールなのか、ユーザー操作によるスクロールなのかを区別
                // alignToCenter starts another smooth scroll with snapPending now false, so the
                // IDLE that follows reports the centre item to the listener.
                alignToCenter();
                snapPending = false;
            } else if (centerItemListener != null) {
                // With no attached children, findCenterItemIndex throws an IllegalStateException
                // here.
                centerItemListener.onCenterItemChanged(findCenterItemIndex());
            }
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        setScrollDirection(dx);
    }

    public int getScrollDirection() {
        return scrollDirection;
    }

    public void setOnCenterItemChangedListener(OnCenterItemChangedListener centerItemListener) {
        this.centerItemListener = centerItemListener;
    }

    public interface OnCenterItemChangedListener {
        void onCenterItemChanged(int centerItemIndex);
    }

    @Override
    public void smoothScrollToPosition(int position) {
        snapPending = true;
        super.smoothScrollToPosition(position);
    }

    /**
     * Returns an index among the attached children, not an adapter position. Example: a width of
     * 1080 gives centreX 540. A child at x=-300 and 720 wide has its centre at 60 (delta 480); one
     * at x=420 has its centre at 780 (delta 240), so index 1 is returned. On a tie the earlier
     * child wins because the comparison is strict.
     */
    private int findCenterItemIndex() {
        int centerItemIndex = -1;
        int itemCount = getChildCount();
        int absMinimumValue = Integer.MAX_VALUE;
        int centerX = getMeasuredWidth() / 2;
        for (int i = 0; i < itemCount; i++) {
            View item = getLayoutManager().getChildAt(i);
            int itemCenterX = (int) (item.getX() + item.getWidth() / 2);
            int delta = Math.abs(centerX - itemCenterX);
            if (delta < absMinimumValue) {
                absMinimumValue = delta;
                centerItemIndex = i;
            }
        }
        if (centerItemIndex == -1) {
            throw new IllegalStateException("Can't find central view.");
        } else {
            return centerItemIndex;
        }
    }

    /**
     * 画面中央にスナップ
     */
    private void alignToCenter() {
        // The cast assumes a LinearLayoutManager, and the chosen middle view is expected to be
        // laid out.
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        int recyclerViewWidth = getWidth();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastItemDistanceFromCenter;
        int firstItemDistanceFromCenter;
        if (scrollDirection == SCROLL_DIRECTION_LEFT) {
            View firstVisibleView = layoutManager.findViewByPosition(
                    (int) Math.ceil((float) (firstVisibleItemPosition + lastVisibleItemPosition) / 2));
            firstItemDistanceFromCenter = (recyclerViewWidth - firstVisibleView.getWidth()) / 2;
            int firstViewActualDistanceFromStart = firstVisibleView.getLeft();
            smoothScrollBy(firstViewActualDistanceFromStart - firstItemDistanceFromCenter, 0);
        } else if (scrollDirection == SCROLL_DIRECTION_RIGHT) {
            View lastVisibleView = layoutManager.findViewByPosition(
                    (int) Math.floor((float) (firstVisibleItemPosition + lastVisibleItemPosition) / 2));
            lastItemDistanceFromCenter = (recyclerViewWidth - lastVisibleView.getWidth()) / 2;
            int lastViewActualDistanceFromEnd = lastVisibleView.getRight();
            int distance = -(lastItemDistanceFromCenter + lastVisibleView.getWidth() - lastViewActualDistanceFromEnd);
            smoothScrollBy(distance, 0);
        }
    }

    private void setScrollDirection(int dx) {
        // For example, dx = 12 or 0 stores 0 (LEFT), and dx = -12 stores 1 (RIGHT).
        scrollDirection = dx >= 0 ? 0 : 1;
    }
}
