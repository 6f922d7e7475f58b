/*
 * Ends the page-finish chain. It shows the view with visibilityAfterLoad and reports
 * onPageFinished with the original view and URL, whatever was recovered.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.view.comic;

import androidx.annotation.NonNull;

import java.util.List;

class RecoverListener extends ComicWebView.HighlightEventListener {
    final RecoverHighlightsCallback parent;

    RecoverListener(RecoverHighlightsCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onRecovered(@NonNull List<String> recoveredIds) {
        parent.parent.owner.setVisibility(parent.parent.owner.visibilityAfterLoad);

        if (parent.parent.owner.eventListener != null) {
            parent.parent.owner.eventListener.onPageFinished(parent.parent.view, parent.parent.url);
        }
    }
}
