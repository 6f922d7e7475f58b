/*
 * Fragment base that forwards its lifecycle to an optional LITEWebView field that subclasses set.
 * It calls pause and resume in the matching callbacks, saves and restores state through the
 * fragment's Bundle, and destroys the view in onDestroy. Every forward is skipped while the field
 * is null.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.common;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.brilatro.fsolutionandroid.viewkit.presentation.view.common.LITEWebView;

public abstract class LITEWebViewFragment extends MultiWindowFragment {
    protected LITEWebView liteWebView;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (liteWebView != null) {
            liteWebView.destroy();
            // Cleared so that later callbacks on this fragment don't touch the destroyed view.
            liteWebView = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (liteWebView != null) {
            liteWebView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (liteWebView != null) {
            liteWebView.resume();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (liteWebView != null) {
            liteWebView.saveState(outState);
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (liteWebView != null) {
            // savedInstanceState can be null on first creation; it is passed through unchanged.
            liteWebView.restoreState(savedInstanceState);
        }
    }
}
