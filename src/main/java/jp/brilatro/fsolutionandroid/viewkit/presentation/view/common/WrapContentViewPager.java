/*
 * ViewPager that makes its height fit the current page instead of filling its parent. When the
 * parent's height spec is UNSPECIFIED or AT_MOST, onMeasure measures the current page's view at
 * its natural height. It adds top/bottom decor, padding and a 44 dp band, applies the optional
 * minimum, then measures again with that exact height. pageHeight caches the page measurement;
 * page selection, a new adapter and forceRelayout reset it to 0 so the next pass measures again.
 * The adapter must implement ObjectAtPositionInterface so the current page's view can be found
 * among the children.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.view.common;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import jp.brilatro.fsolutionandroid.viewkit.common.Logger;
import jp.brilatro.fsolutionandroid.viewkit.common.ScreenUtil;

public class WrapContentViewPager extends ViewPager {
    /**
     * 0 means the current page has not been measured yet.
     */
    private int pageHeight = 0;
    /**
     * The width spec from the latest onMeasure, reused when measuring a page outside the normal
     * measure pass.
     */
    private int widthSpec;
    private int decorHeight = 0;
    /**
     * Starts at -1 so the first onPageScrolled call always triggers a layout.
     */
    private int currentPosition = -1;

    /**
     * Only values above 0 take effect; -1 disables the minimum.
     */
    private int minimumPageHeight = -1;

    public WrapContentViewPager(Context context) {
        super(context);
        initPageListener();
    }

    public WrapContentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPageListener();
    }

    private int measureChildHeight(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // The page's width follows the pager's width minus horizontal padding. Its height is left
        // unspecified, so the page reports its natural height.
        int childWidthSpec = getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(), layoutParams.width);
        int height = 0;
        int childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.UNSPECIFIED);
        view.measure(childWidthSpec, childHeightSpec);
        return view.getMeasuredHeight();
    }

    private void initPageListener() {
        addOnPageChangeListener(new OnPageChangeListener() {
            private int scrollState;


            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The cache is reset whenever the selection changes, including while settling
                // after a drag.
                pageHeight = 0;
                // The reset cache plus a layout request makes onMeasure measure the newly selected
                // page.
                requestLayout();
                Logger.getInstance().debug("onPageSelected:" + position + " state:" + scrollState);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Kept only for the debug log in onPageSelected.
                scrollState = state;
            }
        });
    }

    public void forceRelayout() {
        pageHeight = 0;
        requestLayout();
        invalidate();
    }

    @Nullable
    protected View getViewAtPosition(int position) {
        if (getAdapter() == null) return null;
        // The cast holds because setAdapter rejects adapters without ObjectAtPositionInterface.
        Object obj = ((ObjectAtPositionInterface) getAdapter()).getObjectAtPosition(position);
        if (obj == null) return null;

        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v == null) continue;
            // The adapter decides which child view belongs to the page object.
            if (getAdapter().isViewFromObject(v, obj)) {
                return v;
            }
        }

        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first pass measures the children, so decor views have fresh measured heights before
        // they are added up.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        widthSpec = widthMeasureSpec;
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        if (mode == MeasureSpec.UNSPECIFIED || mode == MeasureSpec.AT_MOST) {
            // With a cached page height, the decor and page measurements are skipped and the
            // previous decorHeight is reused.
            if (pageHeight == 0) {
                decorHeight = 0;
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    LayoutParams lp = (LayoutParams) child.getLayoutParams();
                    if (lp != null && lp.isDecor) {
                        final int vgrav = lp.gravity & Gravity.VERTICAL_GRAVITY_MASK;
                        // Only decor views pinned to the top or bottom take vertical space.
                        final boolean consumeVertical = vgrav == Gravity.TOP || vgrav == Gravity.BOTTOM;
                        if (consumeVertical) {
                            decorHeight += child.getMeasuredHeight();
                        }
                    }
                }

                View view = getViewAtPosition(getCurrentItem());
                // If the page view is not among the children yet, pageHeight stays 0 and the next
                // pass tries again.
                if (view != null) {
                    pageHeight = measureChildHeight(view);
                }

                Logger.getInstance().debug("onMeasure height:" + pageHeight + " decor:" + decorHeight);
            }

            int snackBarHeight = 0;
            // getDisplay exists only from API 17, so older versions add no extra band.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                DisplayMetrics metrics = new DisplayMetrics();
                getDisplay().getMetrics(metrics);
                snackBarHeight = ScreenUtil.convertDpToPx(44, metrics);
            }

            // For example, a 300 px page, 48 px of decor, 8 px top and bottom padding and 44 dp at
            // density 2 (88 px) give 452 px. A minimum of 500 raises that to 500.
            int totalHeight = pageHeight + decorHeight + getPaddingBottom() + getPaddingTop() + snackBarHeight;

            if (minimumPageHeight > 0) {
                totalHeight = Math.max(totalHeight, minimumPageHeight);
            }

            // EXACTLY makes the second super.onMeasure use the computed height rather than the
            // parent's limit.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                    totalHeight,
                    MeasureSpec.EXACTLY);

            Logger.getInstance().debug("onMeasure total height:" + totalHeight);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        // A new position triggers a relayout without clearing the cache, so the height in use is
        // whatever onMeasure has cached at that point.
        if (currentPosition != position) {
            currentPosition = position;
            requestLayout();
            invalidate();
        }
    }


    @Override
    public void setAdapter(PagerAdapter adapter) {
        if (!(adapter instanceof ObjectAtPositionInterface)) {
            // Rejected before super.setAdapter, so an unsupported adapter is never installed.
            throw new IllegalArgumentException("WrapContentViewPage requires that PagerAdapter will implement ObjectAtPositionInterface");
        }
        // Pages from the previous adapter no longer apply, so the next pass measures afresh.
        pageHeight = 0;
        super.setAdapter(adapter);
    }

    public void setPageMinimumHeight(int minimumHeight) {
        // A relayout happens only when the value actually changes.
        boolean needRelayout = minimumPageHeight != minimumHeight;
        this.minimumPageHeight = minimumHeight;
        if (needRelayout) {
            forceRelayout();
        }
    }
}
