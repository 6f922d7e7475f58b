/*
 * Vertical scroll container that moves its content itself from gesture distances rather than
 * through ScrollView's own drag handling, and never flings. While the optional ScrollListener's
 * canScroll allows it, intercepted touches go to a GestureDetector whose onScroll calls scrollBy.
 * The listener hears touch down and up from both the intercept and touch paths and every scroll
 * change. It also gets a further onTouchUp once scrolling settles with no finger down, and
 * shouldInterceptTouch steers interception after the initial down.
 */
package jp.brilatro.fsolutionandroid.publicviewkit.presentation.common;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

import androidx.annotation.RequiresApi;

public class RecommendGuideScrollView extends ScrollView {
    /**
     * Set on ACTION_DOWN and cleared on ACTION_UP or ACTION_CANCEL in both touch paths;
     * onScrollChanged reads it to hold back its touch-up callback while a finger is down.
     */
    private boolean touching = false;
    private boolean scrolled = false;
    private ScrollListener scrollListener;
    private GestureDetector gestureDetector = new GestureDetector(new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            // 常にtrueを返さないとジェスチャーイベントを検知できない
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return super.onFling(e1, e2, velocityX, velocityY);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
        {
            // 本来のスクロール処理
            RecommendGuideScrollView.this.scrollBy(Math.round(distanceX), Math.round(distanceY));
            return true;
        }
    });

    public RecommendGuideScrollView(Context context) {
        super(context);
    }

    public RecommendGuideScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecommendGuideScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public RecommendGuideScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * True with no listener; otherwise it is the same canScroll test that gates the gesture
     * detector.
     */
    public boolean isEnableScrolling() {
        return scrollListener == null || scrollListener.canScroll(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // タッチイベントからジェスチャーイベントに渡す
        if(scrollListener == null || scrollListener.canScroll(this)) {
            gestureDetector.onTouchEvent(ev);
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.touching = true;
                if(this.scrollListener != null) {
                    this.scrollListener.onTouchDown(this);
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                this.touching = false;
                if(!this.scrolled){
                    if(this.scrollListener != null)
                        this.scrollListener.onTouchUp(this);
                }
                break;

            default:
        }

        // The initial down always reaches ScrollView's own interception so it can record where the
        // touch began. After that, super decides only when a listener exists and
        // shouldInterceptTouch returns false. In every other case, including no listener, false
        // leaves the event to child views.
        if(ev.getAction() == MotionEvent.ACTION_DOWN || (scrollListener != null && !scrollListener.shouldInterceptTouch(this)))
            return super.onInterceptTouchEvent(ev);

        return false;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if(this.scrollListener != null) {
            this.scrollListener.onScrollChanged(this,l, t, oldl, oldt);
        }

        // Counts the scroll as settled when it moved under 2 pixels (t=100 from oldt=99), when t
        // reaches the measured height, or when it is back at t=0; a touch-up is then reported
        // unless a finger is still down.
        if(Math.abs(t-oldt) < 2 || t>= this.getMeasuredHeight() || t ==0){
            if(!touching){
                if(this.scrollListener != null)
                    this.scrollListener.onTouchUp(this);
            }
            this.scrolled = false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.touching = true;
                if(this.scrollListener != null) {
                    this.scrollListener.onTouchDown(this);
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                this.touching = false;
                if(!this.scrolled){
                    if(this.scrollListener != null)
                        this.scrollListener.onTouchUp(this);
                }
                break;

            default:
        }

        return super.onTouchEvent(ev);
    }

    public void setScrollListener(ScrollListener listener) {
        this.scrollListener = listener;
    }

    // 慣性スクロールを無効にする
    @Override
    public void fling(int velocityY) {
    }

    /**
     * Each callback gets the view itself; canScroll is checked on every intercepted event, and
     * shouldInterceptTouch on each one except ACTION_DOWN.
     */
    interface ScrollListener {
        void onTouchDown(RecommendGuideScrollView scrollView); // イベントが発生した直後に起きる
        void onTouchUp(RecommendGuideScrollView scrollView);
        void onScrollChanged(RecommendGuideScrollView scrollView, int l, int t, int oldl, int oldt);

        boolean shouldInterceptTouch(RecommendGuideScrollView scrollView);
        boolean canScroll(RecommendGuideScrollView scrollView);

    }
}
