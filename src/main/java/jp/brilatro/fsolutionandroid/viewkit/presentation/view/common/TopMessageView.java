/*
 * Places a guide panel just below a highlighted rectangle and fades it in and out.
 * showSnackBarWithAnimation waits for the next global layout pass of guideLayout and then calls
 * show. show clears the panel's top and bottom parent alignment and fades the whole view in over
 * 300 ms. setHoleRect sets the panel's top margin from the rectangle's bottom edge.
 * hideSnackBarWithAnimation fades guideLayout out over 300 ms, then either reports to
 * eventListener or hides the view.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.view.common;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TopMessageView extends GuideView {
    public TopMessageView(@NonNull Context context) {
        super(context);
    }

    public TopMessageView(@NonNull Context context, @NonNull GuideType guideType) {
        super(context, guideType);
    }

    public TopMessageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TopMessageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TopMessageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, @NonNull GuideType guideType) {
        super(context, attrs, defStyleAttr, guideType);
    }

    public TopMessageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public TopMessageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes, @NonNull GuideType guideType) {
        super(context, attrs, defStyleAttr, defStyleRes, guideType);
    }

    @Override
    public void showSnackBarWithAnimation() {
        // A new one-shot listener is added on each call. It removes itself after its first
        // callback, so show runs once per call, after layout has happened.
        guideLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        show();
                        // removeOnGlobalLayoutListener exists only from API 16, so older versions
                        // use the deprecated removeGlobalOnLayoutListener.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            guideLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            guideLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                    }
                }
        );
    }

    public void show() {
        // 位置の調整
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) guideLayout.getLayoutParams();
        // Passing 0 as the anchor turns the rule off. With both parent-edge rules off, the panel's
        // vertical position comes from the top margin set in setHoleRect.
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
        guideLayout.setLayoutParams(params);

        AnimatorSet animatorSet = new AnimatorSet();
        // setAlpha exists only from API 11. Older versions fall back to making the layout visible.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            guideLayout.setAlpha(1.0f);
        } else {
            guideLayout.setVisibility(View.VISIBLE);
        }

        // The single animator animates this view's own alpha from 0 to 1, so the view drops to
        // fully transparent when the fade starts.
        animatorSet.playSequentially(
                ObjectAnimator.ofFloat(this, "alpha", 0.0f, 1.0f).setDuration(300)
        );
        animatorSet.start();
    }

    @Override
    public void hideSnackBarWithAnimation(final boolean touched) {
        // Only guideLayout fades here, not the whole view that show faded in.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(guideLayout, "alpha", 1.0f, 0.0f);
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The end and cancel callbacks do the same thing, so a cancelled fade still closes
                // the panel. When a listener is set, this method does not set the view to GONE.
                if (eventListener != null) {
                    eventListener.onTouched(TopMessageView.this, touched);
                } else {
                    setVisibility(View.GONE);
                }

            }

            @Override
            public void onAnimationCancel(Animator animator) {
                if (eventListener != null) {
                    eventListener.onTouched(TopMessageView.this, touched);
                } else {
                    setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        objectAnimator.setDuration(300);
        objectAnimator.start();
    }

    @Override
    public void setHoleRect(@NonNull Rect rect) {
        super.setHoleRect(rect);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) guideLayout.getLayoutParams();
        // The panel's top edge is pushed down by the hole's bottom coordinate. For example, a hole
        // ending at y=420 places the panel 420 px below the top of its parent's content area.
        params.topMargin = rect.bottom;
        guideLayout.setLayoutParams(params);
    }

    @Override
    public void setSaveButtonRect(@NonNull Rect rect) {
        // The save button always goes in as a RoundedRect with the fixed index 1, separate from
        // the rect passed to setHoleRect.
        addHoleRect(Pair.create(TransparentHoleView.HoleType.RoundedRect, rect), 1);
    }
}
