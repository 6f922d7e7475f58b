/*
 * RelativeLayout that tells a single optional listener when its width changes; changes to height
 * alone are not reported.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.view.video;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

/**
 * コンテンツ外配信用コンテナ
 */
public class MicroContentAdvetiseGroupContainer extends RelativeLayout {

    interface SizeChangeListener {
        void onContainerSizeChanged(MicroContentAdvetiseGroupContainer v);
    }

    @Nullable
    private SizeChangeListener listener = null;

    public MicroContentAdvetiseGroupContainer(Context context) {
        super(context);
    }

    public MicroContentAdvetiseGroupContainer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MicroContentAdvetiseGroupContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MicroContentAdvetiseGroupContainer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only width counts: the first layout, from 0 to 1080 wide, notifies, while a change from
        // 1080×600 to 1080×800 does not. The listener is not given the sizes and must read them
        // from the view.
        if (oldw - w != 0) {
            if (this.listener != null) {
                this.listener.onContainerSizeChanged(this);
            }
        }
    }

    /**
     * Only one listener is kept; a new call replaces it, and null removes it.
     */
    void setListener(@Nullable SizeChangeListener listener) {
        this.listener = listener;
    }
}
