/*
 * Shows a guide message panel at the bottom of the screen and animates it in and out, using
 * guideLayout, guideMessageLayout and eventListener from GuideView. On phones the panel slides by
 * animating its bottom margin, starting from a negative value that places it below the edge. On
 * tablets relayoutForTablet centers it at a fixed width, and it enters and leaves with alpha fades
 * only. showSnackBarWithAnimation defers show until after a layout pass, so the panel's height is
 * known. Both hide paths end by notifying eventListener when one is set, and otherwise by setting
 * the view to GONE.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.view.common;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import jp.brilatro.fsolutionandroid.viewkit.R;
import jp.brilatro.fsolutionandroid.viewkit.common.ContextCompat;
import jp.brilatro.fsolutionandroid.viewkit.common.ScreenUtil;

@SuppressWarnings("unused")
public class BottomMessageView extends GuideView {
    public BottomMessageView(@NonNull Context context) {
        super(context);
    }

    public BottomMessageView(@NonNull Context context, @NonNull GuideType type) {
        super(context, type);
    }

    public BottomMessageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomMessageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BottomMessageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, @NonNull GuideType type) {
        super(context, attrs, defStyleAttr, type);
    }

    public BottomMessageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public BottomMessageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes, @NonNull GuideType type) {
        super(context, attrs, defStyleAttr, defStyleRes, type);
    }

    /**
     * This override does nothing with the rect, so the save-button position has no effect on this
     * view.
     */
    @Override
    public void setSaveButtonRect(@NonNull Rect rect) {

    }

    @Override
    public void setHoleRect(@NonNull Rect rect) {
        super.setHoleRect(rect);


        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) guideLayout.getLayoutParams();
        // Lifts the panel by the rect's height, so a rect with top 1500 and bottom 1700 gives a
        // bottom margin of 200 pixels.
        params.bottomMargin = rect.bottom - rect.top;
        guideLayout.setLayoutParams(params);
    }

    @Override
    protected void relayoutForTablet() {
        // Only tablets change layout here. Phones keep the bottom-aligned layout that show and
        // hide animate through the bottom margin.
        if (ScreenUtil.isTablet(getContext())) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) guideMessageLayout.getLayoutParams();
            layoutParams.width = getResources().getDimensionPixelSize(R.dimen.brilatro___bottom_message_view_tablet_width);
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = 0;
            layoutParams.bottomMargin = 0;
            layoutParams.gravity = Gravity.CENTER;
            guideMessageLayout.setLayoutParams(layoutParams);
            RelativeLayout.LayoutParams segmentedGroupParams = (RelativeLayout.LayoutParams) guideLayout.getLayoutParams();
            // removeRule requires API 17. On older versions, addRule with 0 clears the same rule.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                segmentedGroupParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            } else {
                segmentedGroupParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
            }
            segmentedGroupParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            guideLayout.setLayoutParams(segmentedGroupParams);
            ContextCompat.setDrawable(guideMessageLayout, getContext(), R.drawable.brilatro___bg_guide_view);
        }
    }

    /**
     * Plays the animations one after the other: the whole view fades in over 300 ms, and then, on
     * phones only, the panel slides up over another 300 ms. Phones therefore take 600 ms in total.
     */
    public void show() {
        AnimatorSet animatorSet = new AnimatorSet();
        // Makes the panel itself visible, because only the whole view's alpha is animated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            guideLayout.setAlpha(1.0f);
        } else {
            guideLayout.setVisibility(View.VISIBLE);
        }
        List<Animator> list = new ArrayList<>();
        ObjectAnimator backgroundAlpha = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f)
                .setDuration(300L);
        list.add(backgroundAlpha);
        if (!ScreenUtil.isTablet(getContext())) {
            final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) guideLayout.getLayoutParams();
            // Starts the panel at least 164 dp below its resting place, or further if it is
            // taller. Example: at a density of 2, 164 dp is 328 px, so a panel 300 px tall starts
            // at a margin of -328.
            final int baseMargin = -Math.max(guideLayout.getHeight(), (int) ScreenUtil.convertDp2Px(164.0f, getContext()));
            // Applied before the set starts, so the panel stays hidden below the edge while the
            // background fades in.
            params.bottomMargin = baseMargin;
            guideLayout.setLayoutParams(params);

            ValueAnimator valueAnimator = ValueAnimator.ofInt(baseMargin, 0);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) guideLayout.getLayoutParams();
                    // Each frame writes the animated margin back through setLayoutParams, which
                    // triggers a new layout at that position.
                    params.bottomMargin = (Integer) animation.getAnimatedValue();
                    guideLayout.setLayoutParams(params);
                }
            });
            valueAnimator.setDuration(300L);
            list.add(valueAnimator);
        }
        animatorSet.playSequentially(list);
        animatorSet.start();
    }

    @Override
    public void showSnackBarWithAnimation() {
        // Waits for the next global layout so that guideLayout.getHeight() used in show is
        // measured and not 0.
        guideLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                show();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    // The listener removes itself after its first call, so each call to this
                    // method runs show only once.
                    guideLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    guideLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
    }

    @Override
    public void hideSnackBarWithAnimation(final boolean fromTouch) {
        if (!ScreenUtil.isTablet(getContext())) {
            // Slides the panel from its resting margin down by exactly its own height, to where it
            // is just hidden.
            ValueAnimator valueAnimator = ValueAnimator.ofInt(0, -guideLayout.getHeight());
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) guideLayout.getLayoutParams();
                    params.bottomMargin = (Integer) animation.getAnimatedValue();
                    guideLayout.setLayoutParams(params);
                }
            });
            valueAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // Finishing the hide is left to the listener when one exists. Without a
                    // listener, the view removes itself from the layout.
                    if (eventListener != null) {
                        eventListener.onTouched(BottomMessageView.this, fromTouch);
                    } else {
                        setVisibility(GONE);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                    // A cancelled slide ends the same way as a completed one, so the hide always
                    // completes.
                    if (eventListener != null) {
                        eventListener.onTouched(BottomMessageView.this, fromTouch);
                    } else {
                        setVisibility(GONE);
                    }
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }
            });
            valueAnimator.setDuration(300L);
            valueAnimator.start();
        } else {
            // Tablets fade the whole view out instead of sliding, matching the centered layout set
            // by relayoutForTablet.
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f).setDuration(300L);
            objectAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    if (eventListener != null) {
                        eventListener.onTouched(BottomMessageView.this, fromTouch);
                    } else {
                        setVisibility(GONE);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                    // A cancelled fade is handled exactly like a completed one.
                    if (eventListener != null) {
                        eventListener.onTouched(BottomMessageView.this, fromTouch);
                    } else {
                        setVisibility(GONE);
                    }
                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            objectAnimator.start();
        }
    }
}
