/*
 * Fades one view in and out over 200 ms with an alpha ObjectAnimator and holds the view weakly.
 * show and hide are synchronized on the instance and first call prepareAnimation. It ignores a
 * request if the retained animator is running, or has run, in the same direction, and otherwise
 * cancels it. The listener on the animator marks its direction: HideAnimatorListener sets the view
 * GONE and restores alpha 1 when a fade-out ends or is cancelled, and EmptyAnimatorListener only
 * tags a fade-in.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.common;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

/***
 * 1. 新規show/hideの開始は前のアニメーションを中断
 * 2. hide終了時はhideのView設定処理
 * 3. show完了時、hideを呼ぶと===>2へ
 * 4. hide完了時、showを呼ぶと===>hideを中断→1へ
 */
public class AlphaAnimator {
    /**
     * Single instances, so prepareAnimation can tell the running animator's direction by comparing
     * references.
     */
    private final EmptyAnimatorListener emptyListener = new EmptyAnimatorListener();
    private final HideAnimatorListener hideListener = new HideAnimatorListener();
    @NonNull
    private final WeakReference<View> viewRef;
    @Nullable
    private Animator animator = null;

    public AlphaAnimator(View view) {
        viewRef = new WeakReference<>(view);
    }

    private boolean prepareAnimation(boolean show) {
        if (viewRef.get() == null) {
            return false;
        }

        if (animator != null) {
            // The animator stays set after it ends, so a second show after a completed fade-in is
            // ignored. The same holds for a hide(false) after a completed hide(true).
            if (animator.getListeners().size() > 0 && animator.getListeners().get(0) == (show ? emptyListener : hideListener)) {
                return false;
            }

            // Cancelling a running fade-out triggers HideAnimatorListener, which sets the view
            // GONE and alpha to 1 before show starts its own fade-in.
            animator.cancel();
            animator = null;
        }

        return true;
    }

    public void hide() {
        hide(true);
    }

    public void show() {
        show(true);
    }

    public void hide(boolean withAnimation) {
        synchronized (this) {
            if (!prepareAnimation(false)) {
                return;
            }

            if (withAnimation) {
                animator = ObjectAnimator.ofFloat(viewRef.get(), "alpha", 1.0f, 0.0f).setDuration(200L);
                animator.addListener(hideListener);
                animator.start();
            } else {
                // The instant paths leave animator null, so the next call always gets past
                // prepareAnimation unless the view is gone.
                viewRef.get().setVisibility(View.GONE);
                viewRef.get().setAlpha(1.0f);
            }
        }
    }

    public void show(boolean withAnimation) {
        synchronized (this) {
            if (!prepareAnimation(true)) {
                return;
            }

            if (withAnimation) {
                viewRef.get().setAlpha(0.0f);
                viewRef.get().setVisibility(View.VISIBLE);
                animator = ObjectAnimator.ofFloat(viewRef.get(), "alpha", 0.0f, 1.0f).setDuration(200L);
                animator.addListener(emptyListener);
                animator.start();
            } else {
                viewRef.get().setAlpha(1.0f);
                viewRef.get().setVisibility(View.VISIBLE);
            }
        }
    }

    private final class HideAnimatorListener implements Animator.AnimatorListener {
        public void onAnimationStart(Animator animation) {
        }

        public void onAnimationEnd(Animator animation) {
            if (viewRef.get() != null) {
                viewRef.get().setVisibility(View.GONE);
                viewRef.get().setAlpha(1.0f);
            }
        }

        public void onAnimationCancel(Animator animation) {
            // A cancel is handled like an end, so an interrupted fade-out never leaves the view
            // half transparent.
            if (viewRef.get() != null) {
                viewRef.get().setVisibility(View.GONE);
                viewRef.get().setAlpha(1.0f);
            }
        }

        public void onAnimationRepeat(Animator animation) {
        }
    }

    private final class EmptyAnimatorListener implements Animator.AnimatorListener {
        public void onAnimationStart(Animator animation) {
        }

        public void onAnimationEnd(Animator animation) {
        }

        public void onAnimationCancel(Animator animation) {
        }

        public void onAnimationRepeat(Animator animation) {
        }
    }
}
