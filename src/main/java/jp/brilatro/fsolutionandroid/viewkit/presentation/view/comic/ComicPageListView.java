/*
 * Runs the side-scrolling list of comic pages on top of StickyRecyclerView's centre snapping. It
 * disables change animations and records when a user drag starts. On a new touch during scrolling,
 * that start time decides whether the scroll is stopped. Every touch also goes to an optional
 * OnSwipeTouchListener's gesture detector before normal dispatch. setOnSnapListener converts the
 * parent's centre-child index into an adapter position for OnSnapListener.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.view.comic;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import jp.brilatro.fsolutionandroid.viewkit.common.Logger;

/**
 * コミックのページ一覧
 *
 */
public final class ComicPageListView extends StickyRecyclerView {

    private OnSwipeTouchListener swipeTouchListener = null;
    private OnSnapListener snapListener = null;
    /**
     * -1 means no drag is being tracked. The value is set when a drag starts, stays through any
     * settling that follows, and is reset to -1 on IDLE or when onInterceptTouchEvent stops the
     * scroll.
     */
    private long lastScrollTime = -1;   // 最終スクロール開始時間

    public ComicPageListView(Context context) {
        this(context, null);
    }

    public ComicPageListView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ComicPageListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ((SimpleItemAnimator) getItemAnimator()).setSupportsChangeAnimations(false);

        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // SETTLING after a drag does not reset the time, so the drag's start time still
                // counts while a fling settles.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    lastScrollTime = System.currentTimeMillis();
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    lastScrollTime = -1;
                }
            }
        });
    }

    /**
     * Scrolls so that the item at index sits in the middle of a list of the given width.
     */
    public void center(int index, int width) {
        // Example: width 1080 and a laid-out child 720 wide gives an offset of (1080-720)/2 = 180.
        // A child that is not laid out falls back to childWidth = width, giving offset 0, so the
        // item is aligned to the start.
        final LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            final View child = layoutManager.findViewByPosition(index);
            final int childWidth = child != null ? child.getWidth() : width;
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(index, (width - childWidth) / 2);
        } else {
            // Any other layout manager just brings the item into view, without centring.
            scrollToPosition(index);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The detector sees every event, including ones children later consume. Its result is
        // ignored, so swipe detection never blocks normal dispatch.
        OnSwipeTouchListener listener = this.swipeTouchListener;
        if (listener != null) {
            listener.gestureDetector.onTouchEvent(event);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Clears any fling listener each time the view is attached, so flings are left to
        // StickyRecyclerView.fling.
        setOnFlingListener(null);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Below Android O, with no drag tracked, the default interception is used unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && lastScrollTime < 0) {
            return super.onInterceptTouchEvent(e);
        }
        // Read before calling super, because super's handling of ACTION_DOWN on a settling list
        // can change the scroll state.
        boolean isScrolling = getScrollState() == SCROLL_STATE_DRAGGING || getScrollState() == SCROLL_STATE_SETTLING;
        boolean result = super.onInterceptTouchEvent(e);
        if(e.getActionMasked() == MotionEvent.ACTION_DOWN && isScrolling) {
            // Undoes the request super makes when a touch lands on a settling list, so ancestors
            // may intercept this gesture again.
            getParent().requestDisallowInterceptTouchEvent(false);
            // スクロール開始から500ms以上経過していればスクロールを停止する
            if(System.currentTimeMillis() - lastScrollTime >= 500) {
                stopScroll();
                lastScrollTime = -1;
                return false;
            }
        }
        return result;
    }

    /**
     * super is not called either, so the focus change is not passed on to ancestors.
     */
    @Override
    public void requestChildFocus(View child, View focused) {
        // 子Viewへのフォーカスによる自動スクロールを行わない
    }

    /**
     * マーカー等で使用するタッチイベントViewを設定
     *
     * @param swipeTouchListener
     */
    public void setSwipeTouchListener(OnSwipeTouchListener swipeTouchListener) {
        // The listener's detector is fed from dispatchTouchEvent, so it works without also being
        // registered as an OnTouchListener.
        this.swipeTouchListener = swipeTouchListener;
    }

    /**
     * スナップ完了（センタリング完了）リスナーを設定
     *
     * @param listener
     */
    public void setOnSnapListener(@NonNull OnSnapListener listener) {
        this.snapListener = listener;
        // Replaces any earlier centre listener, and this list reports snaps only through it.
        setOnCenterItemChangedListener(new StickyRecyclerView.OnCenterItemChangedListener() {
            @Override
            public void onCenterItemChanged(int centerItemIndex) {
                if (snapListener != null) {
                    // centerItemIndexは現在スクロールされているリスト範囲内でのIndex
                    // 全リスト内のIndexを取得するため最初に表示されているインデックスを足す
                    int firstVisibleIndex = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
                    snapListener.snapped(centerItemIndex + firstVisibleIndex);
                }
            }
        });
    }

    /**
     * Subclasses override onSwipeLeft and onSwipeRight; the base versions only log.
     */
    public static class OnSwipeTouchListener implements View.OnTouchListener {

        private final GestureDetector gestureDetector;
        /**
         * Allows at most one swipe callback per gesture: set on each down and cleared after the
         * first callback.
         */
        private boolean swipeInProgress = false;

        public OnSwipeTouchListener(Context ctx) {
            gestureDetector = new GestureDetector(ctx, new SwipeGestureListener());
        }

        protected void onSwipeLeft() {
            Logger.getInstance().debug("swipe left");
        }

        protected void onSwipeRight() {
            Logger.getInstance().debug("swipe right");
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return gestureDetector.onTouchEvent(event);
        }

        private final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {

            @Override
            public boolean onDown(MotionEvent e) {
                swipeInProgress = true;
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (swipeInProgress) {
                    // distanceX is the previous x minus the current x, so a finger moving right
                    // gives a negative value. Example: a move from x=140 to x=180 gives -40 and
                    // triggers onSwipeRight. The 30-pixel threshold applies to each scroll step,
                    // not to the total movement.
                    if (distanceX <= -30) {
                        onSwipeRight();
                        swipeInProgress = false;
                    } else if (distanceX >= 30) {
                        onSwipeLeft();
                        swipeInProgress = false;
                    }
                }
                return true;
            }
        }
    }
}
