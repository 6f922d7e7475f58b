/*
 * Seek bar whose progress stays fully opaque while the view is disabled.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.view.video;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

public class PatchedSeekBar extends AppCompatSeekBar {
    public PatchedSeekBar(Context context) {
        super(context);
    }

    public PatchedSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PatchedSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void drawableStateChanged() {
        // The superclass updates the drawables for the new state first, so the alpha set below is
        // applied after it.
        super.drawableStateChanged();
        // 無効状態でもプログレスを不透明のまま表示する
        Drawable progressDrawable = getProgressDrawable();
        // When the view is enabled, the alpha is left as the superclass set it; 255 is fully
        // opaque.
        if (!isEnabled()) {
            if (progressDrawable != null) {
                progressDrawable.setAlpha(255);
            }
        }
    }
}
