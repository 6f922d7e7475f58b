/*
 * Runs after the follow-up script from PageFinishedCallback. It scrolls to the recorded page
 * position when there is one, then hands on to highlight recovery, which otherwise starts directly
 * with null.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.view.comic;

import android.webkit.ValueCallback;

 class ScrollRestoreCallback implements ValueCallback<String> {
    final PageFinishedCallback parent;
    final ValueCallback callback;

    ScrollRestoreCallback(PageFinishedCallback parent, ValueCallback callback) {
        this.parent = parent;
        this.callback = callback;
    }

    @Override
    public void onReceiveValue(String s) {
        if (parent.owner.pageIndexInPage >= 0 && parent.owner.pageCountInPage > 0) {
            parent.owner.scrollToPage(parent.owner.pageIndexInPage, parent.owner.pageCountInPage, callback);
        } else {
            callback.onReceiveValue(null);
        }
    }
}
