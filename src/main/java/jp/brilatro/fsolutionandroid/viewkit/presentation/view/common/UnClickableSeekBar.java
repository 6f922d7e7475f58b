/*
 * SeekBar whose drag can start only when the touch lands on the thumb. On API 21+, an ACTION_DOWN
 * outside the thumb's bounds is refused by returning false, so the rest of that gesture is not
 * delivered to this view. setThumb keeps the thumb so its bounds can be tested.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.view.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * サムだけを動かすようにするSeekBar
 */
public class UnClickableSeekBar extends AppCompatSeekBar {
    public UnClickableSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public UnClickableSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UnClickableSeekBar(Context context) {
        super(context);
    }

    private Drawable thumbDrawable;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Below API 21 every touch gets the normal SeekBar handling, including tapping the track.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return super.onTouchEvent(event);
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // Inclusive hit test against the thumb's current drawing bounds, which are in this
            // view's coordinates.
            if (event.getX() >= thumbDrawable.getBounds().left
                    && event.getX() <= thumbDrawable.getBounds().right
                    && event.getY() <= thumbDrawable.getBounds().bottom
                    && event.getY() >= thumbDrawable.getBounds().top) {
                // タッチしたところにシークバーのサムが存在します
                super.onTouchEvent(event);
            } else {
                // タッチしたところにシークバーのサムが存在しません
                return false;
            }
        } else {
            super.onTouchEvent(event);
        }
        // Claims the event once the SeekBar has handled it, so later moves and the release keep
        // arriving.
        return true;
    }

    @Override
    public void setThumb(Drawable thumb) {
        super.setThumb(thumb);
        // Kept so onTouchEvent can read the thumb's bounds.
        thumbDrawable = thumb;
    }


}
