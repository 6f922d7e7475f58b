/*
 * Reapplies every stored highlight of the current page once the page has scrolled, and lets
 * RecoverListener end the load.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.view.comic;

import android.webkit.ValueCallback;

 class RecoverHighlightsCallback implements ValueCallback<String> {
    final PageFinishedCallback parent;

    RecoverHighlightsCallback(PageFinishedCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onReceiveValue(String s) {
        // Passes horizontal as true, so the page box starts at the origin whatever the page index.
        parent.owner.recoverHighlights(parent.owner.highlightsById, true, new RecoverListener(this));
    }
}
