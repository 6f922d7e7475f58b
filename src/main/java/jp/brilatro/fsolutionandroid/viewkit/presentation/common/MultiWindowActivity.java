/*
 * Activity base that turns lifecycle callbacks into two hooks, onVisible and onHidden. Below
 * Android 7 the hooks follow onResume and onPause. From Android 7, where an activity can stay
 * visible but paused in multi-window, they follow onStart and onStop, so each hook fires once per
 * cycle on either version. setDialogWindowSize sizes the window as a modal, on tablets only.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.common;

import android.graphics.Point;
import android.os.Build;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import jp.brilatro.fsolutionandroid.viewkit.common.ScreenUtil;

public abstract class MultiWindowActivity extends AppCompatActivity {

    @Override
    protected void onPause() {
        // Android7以上はonStopで処理するのでスキップする
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            // onHidden runs before the superclass pause or stop, and onVisible after the
            // superclass resume or start, so subclasses always see a live activity.
            onHidden();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            onVisible();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Android7以上はonStartのタイミングで有効状態になる
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            onVisible();
        }
    }

    @Override
    protected void onStop() {
        // Android7以上はonStopのタイミングで無効状態になる
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            onHidden();
        }
        super.onStop();
    }

    protected abstract void onHidden();

    protected abstract void onVisible();

    protected void setDialogWindowSize() {
        if (!ScreenUtil.isTablet(getApplicationContext())) {
            return;
        }
        Point size = ScreenUtil.getModalViewSize(this);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = size.x;
        params.height = size.y;
        getWindow().setAttributes(params);
    }

}
