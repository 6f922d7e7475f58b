/*
 * Continues after the parse script of a finished load. The native code turns the script result
 * into an optional follow-up script. With one, that script runs and ScrollRestoreCallback scrolls
 * afterwards. Without one, the view scrolls directly when a page position is known. Either way
 * RecoverHighlightsCallback comes last.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.view.comic;

import android.webkit.ValueCallback;
import android.webkit.WebView;

 class PageFinishedCallback implements ValueCallback<String> {
    final ComicWebView owner;
    final WebView view;
    final String url;

    PageFinishedCallback(ComicWebView owner, WebView view, String url) {
        this.owner = owner;
        this.view = view;
        this.url = url;
    }

    @Override
    public void onReceiveValue(String result) {
        // Removes the first and last character, which are the quotes of the returned string
        // literal.
        result = result != null ? result.substring(1, result.length() - 1) : null;
        String simpleRes = owner.parseSimpleJsResult(result);

        ValueCallback<String> callback = new RecoverHighlightsCallback(this);

        if (simpleRes != null) {
            owner.evaluateJavascript(simpleRes, new ScrollRestoreCallback(this, callback));
        } else {
            if (owner.pageIndexInPage >= 0 && owner.pageCountInPage > 0) {
                owner.scrollToPage(owner.pageIndexInPage, owner.pageCountInPage, callback);
            } else {
                callback.onReceiveValue(null);
            }
        }
    }
}
