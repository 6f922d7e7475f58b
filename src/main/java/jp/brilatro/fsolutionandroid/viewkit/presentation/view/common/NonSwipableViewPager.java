/*
 * ViewPager that ignores all touch input and consumes the left and right D-pad keys, so neither
 * swiping nor those arrow keys change pages, while code can still select pages.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.view.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NonSwipableViewPager extends ViewPager {

    public NonSwipableViewPager(Context context)
    {
        super(context);
    }

    public NonSwipableViewPager(Context context, AttributeSet attr)
    {
        super(context,attr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        // Returning false here and in onTouchEvent lets touches reach the child pages while the
        // pager does nothing with them.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        return false;
    }

    //
    // 左右キーのイベントを消費し、キー操作によるページ移動を無効にする
    //
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // LEFT and RIGHT return true before super sees them; every other key goes through normal
        // dispatch.
        return ( event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT ) || super.dispatchKeyEvent(event);
    }

}
