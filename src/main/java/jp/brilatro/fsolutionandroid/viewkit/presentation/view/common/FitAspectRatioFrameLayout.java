/*
 * Measures a FrameLayout as usual and then, when an aspect ratio is set, measures it again at
 * exact sizes that match that width-to-height ratio. The ratio and the allowChangeWidth flag come
 * from XML attributes or setters. The setters request a new layout only when the value actually
 * changes. A ratio of 0, which is the attribute default, turns the adjustment off.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.view.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import jp.brilatro.fsolutionandroid.viewkit.R;

@SuppressWarnings("unused")
public class FitAspectRatioFrameLayout extends FrameLayout {
    private float aspectRatio;
    private boolean allowChangeWidth = true;

    /**
     * Returns the same ratio that setAspectRatio and the brilatro_aspect_ratio attribute set.
     */
    public float getVideoAspectRatio() {
        return aspectRatio;
    }

    public boolean isAllowChangeWidth() {
        return allowChangeWidth;
    }

    public void setAspectRatio(float aspectRatio) {
        if (this.aspectRatio != aspectRatio) {
            this.aspectRatio = aspectRatio;
            requestLayout();
        }
    }

    public void setAllowChangeWidth(boolean allowChangeWidth) {
        if (this.allowChangeWidth != allowChangeWidth) {
            this.allowChangeWidth = allowChangeWidth;
            requestLayout();
        }
    }

    public FitAspectRatioFrameLayout(Context context) {
        this(context, null);
    }

    public FitAspectRatioFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FitAspectRatioFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FitAspectRatioFrameLayout, defStyleAttr, 0);

        try {
            aspectRatio = a.getFloat(R.styleable.FitAspectRatioFrameLayout_brilatro_aspect_ratio, 0f);
            allowChangeWidth = a.getBoolean(R.styleable.FitAspectRatioFrameLayout_brilatro_allow_change_width, true);
        } finally {
            a.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (this.aspectRatio == 0) {
            return;
        }

        // Use the specified aspect ratio to determine the new width and height.
        int newWidth;
        int newHeight;

        int measuredWidth = this.getMeasuredWidth();
        int measuredHeight = this.getMeasuredHeight();

        // A zero height is treated as a square, so the division below never divides by zero.
        if (measuredHeight == 0) {
            measuredHeight = measuredWidth;
        }

        float viewAspectRatio = (float)measuredWidth / measuredHeight;
        // A positive value means the target ratio is wider than the measured box. Example: a
        // 1000x1000 box with a ratio of 16/9 gives about 0.78.
        float aspectDeformation = this.aspectRatio / viewAspectRatio - 1;

        // Allow 1% error
        if (Math.abs(aspectDeformation) <= 0.01f) {
            return;
        }

        // Either width or height need to change.
        // We can only control one of them
        if (this.allowChangeWidth && !(aspectDeformation > 0f)) {
            newHeight = measuredHeight;
            newWidth = (int) (newHeight * this.aspectRatio);
        } else {
            newWidth = measuredWidth;
            // The cast truncates, so 1000 / 1.777… gives 562 rather than 563.
            newHeight = (int) (newWidth / this.aspectRatio);
        }

        //noinspection Range
        super.onMeasure(MeasureSpec.makeMeasureSpec(newWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(newHeight, MeasureSpec.EXACTLY));
    }
}
