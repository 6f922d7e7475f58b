/*
 * Third step of highlight creation. It receives the id of the span the page script just created,
 * then requests the whole document HTML so that HighlightContextCallback can record the markup
 * around that span along with the text and offsets carried here.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.view.comic;

import android.webkit.ValueCallback;

import jp.brilatro.fsolutionandroid.viewkit.common.Logger;

import org.json.JSONObject;

 /**
  * Receives the elmId returned by brilatro_highlight, then fetches the whole document HTML for the
  * context step. A null result throws, is caught, and reports onHighlighted(null).
  */
 class HighlightAppliedCallback implements ValueCallback<String> {
    final TextHighlightCallback callback;
    final String text;
    final String preText;
    final String postText;
    final JSONObject offsets;

    HighlightAppliedCallback(TextHighlightCallback callback, String text, String preText, String postText, JSONObject offsets) {
        this.callback = callback;
        this.text = text;
        this.preText = preText;
        this.postText = postText;
        this.offsets = offsets;
    }

    @Override
    public void onReceiveValue(String elmId) {
        try {
            // Removes the quotes from the string literal, because the bare id is inserted into the
            // regex of the next step.
            elmId = elmId.replaceAll("^\"|\"$", "");
            callback.owner.evaluateJavascript("document.documentElement.outerHTML", new HighlightContextCallback(this, elmId));
        } catch (Exception e) {
            Logger.getInstance().error(ComicWebView.class.getSimpleName(), e);
            if (callback.listener != null) {
                callback.listener.onHighlighted(null);
            }
        }
    }
}
