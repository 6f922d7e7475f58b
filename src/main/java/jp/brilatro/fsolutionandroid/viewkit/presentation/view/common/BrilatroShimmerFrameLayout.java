package jp.brilatro.fsolutionandroid.viewkit.presentation.view.common;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/**
 * A placeholder container that pulses while its content is loading.
 */
public class BrilatroShimmerFrameLayout extends FrameLayout {
    @Nullable
    private ObjectAnimator animator;

    public BrilatroShimmerFrameLayout(Context context) {
        this(context, null);
    }

    public BrilatroShimmerFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BrilatroShimmerFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void startShimmerAnimation() {
        if (animator != null && animator.isRunning()) return;
        animator = ObjectAnimator.ofFloat(this, "alpha", 1.0f, 0.4f);
        animator.setDuration(800L);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
    }

    public void stopShimmerAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        setAlpha(1.0f);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopShimmerAnimation();
        super.onDetachedFromWindow();
    }
}
