package jp.brilatro.fsolutionandroid.viewkit.presentation.common;

import android.os.Build;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Reports visibility through onVisible and onHidden, chosen by API level the same way as
 * MultiWindowActivity: from Android 7 on, start and stop mark it, since a paused fragment can
 * still be visible in multi-window mode.
 */
public abstract class MultiWindowFragment extends Fragment {

    @Nullable
    private FragmentManager.OnBackStackChangedListener backStackListener = null;

    /**
     * Adds a back-stack listener that onDestroyView removes again, so it lives as long as the
     * view.
     */
    protected void addBackStackListenerForView(FragmentManager.OnBackStackChangedListener listener) {
        backStackListener = listener;
        getFragmentManager().addOnBackStackChangedListener(listener);
    }

    @Override
    public void onDestroyView() {
        if (backStackListener != null && getFragmentManager() != null) {
            getFragmentManager().removeOnBackStackChangedListener(backStackListener);
        }
        backStackListener = null;
        super.onDestroyView();
    }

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
