package jp.brilatro.fsolutionandroid.viewkit.presentation.view.comic;

import android.webkit.ValueCallback;

import jp.brilatro.fsolutionandroid.viewkit.common.Logger;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.comic.ComicPageData;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * First step after a selection is chosen. It reads the selected text, the text before and after
 * it, and the start and end offsets from the page. It then applies the highlight class for the
 * chosen colour and passes everything on to HighlightAppliedCallback. A parse failure reports
 * onHighlighted(null).
 */
class TextHighlightCallback implements ValueCallback<String> {
    final ComicWebView owner;
    final ComicWebView.TextHighlightColor color;
    final ComicPageData.BrilatroRect rect;
    final ComicWebView.HighlightEventListener listener;

    TextHighlightCallback(ComicWebView owner, ComicWebView.TextHighlightColor color, ComicPageData.BrilatroRect rect, ComicWebView.HighlightEventListener listener) {
        this.owner = owner;
        this.color = color;
        this.rect = rect;
        this.listener = listener;
    }

    @Override
    public void onReceiveValue(String s) {
        try {
            // Decodes the JSON string value so the embedded object parses.
            s = new JSONTokener(s).nextValue().toString();
            JSONObject offsets = new JSONObject(s);
            // getString throws when text, preText or postText is missing, which ends in the
            // failure report.
            String text = offsets.getString("text");
            String preText = offsets.getString("preText");
            String postText = offsets.getString("postText");

            // The colour class is inserted between double quotes as the only argument to
            // brilatro_highlight.
            String script = "brilatro_highlight(\"" + color.getColorClass() + "\")";
            owner.evaluateJavascript(script, new HighlightAppliedCallback(this, text, preText, postText, offsets));
        } catch (Exception e) {
            Logger.getInstance().error(ComicWebView.class.getSimpleName(), e);
            if (listener != null) {
                listener.onHighlighted(null);
            }
        }
    }
}
