/*
 * Base for preference screens that shows a centered progress spinner over the preference list
 * until a subclass calls hideLoading. onCreateView takes the view built by
 * PreferenceFragmentCompat and adds a full-size overlay holding the spinner, so it is present from
 * the first frame.
 */
package com.branodex.android.ui;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.preference.PreferenceFragmentCompat;

public abstract class LoadablePreferenceFragment extends PreferenceFragmentCompat {
    /**
     * Created anew on each onCreateView and removed by hideLoading.
     */
    private FrameLayout loadingView;

    private void addLoadingView(ViewGroup container) {
        loadingView = new FrameLayout(container.getContext());

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        ProgressBar progressBar = new ProgressBar(container.getContext());
        loadingView.addView(progressBar, layoutParams);

        ViewGroup.LayoutParams loadingParams = new ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT);
        container.addView(loadingView, loadingParams);
    }

    /**
     * Does nothing before the view exists or before the overlay has been created.
     */
    protected void hideLoading() {
        ViewGroup container = ((ViewGroup) getView());
        if (container != null && loadingView != null) {
            container.removeView(loadingView);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view returned by the superclass must be a ViewGroup, since the overlay is added
        // to it as a child.
        container = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);
        addLoadingView(container);
        return container;
    }
}
