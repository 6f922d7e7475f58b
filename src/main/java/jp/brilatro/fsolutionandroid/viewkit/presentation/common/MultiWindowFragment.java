package jp.brilatro.fsolutionandroid.viewkit.presentation.common;

import android.os.Build;

import androidx.fragment.app.Fragment;

/**
 * Reports visibility through onVisible and onHidden, chosen by API level the same way as
 * MultiWindowActivity: from Android 7 on, start and stop mark it, since a paused fragment can
 * still be visible in multi-window mode.
 */
public abstract class MultiWindowFragment extends Fragment {

    @Override
    public void onPause() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            onHidden();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            onVisible();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            onVisible();
        }
    }

    @Override
    public void onStop() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            onHidden();
        }
        super.onStop();
    }

    /** The fragment became visible. */
    public void onVisible() {
    }

    /** The fragment is no longer visible. */
    public void onHidden() {
    }
}
