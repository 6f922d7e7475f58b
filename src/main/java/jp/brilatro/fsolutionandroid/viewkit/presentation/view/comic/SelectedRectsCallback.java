package jp.brilatro.fsolutionandroid.viewkit.presentation.view.comic;

import android.webkit.ValueCallback;

import jp.brilatro.fsolutionandroid.viewkit.common.Logger;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.comic.ComicPageData;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.BookHighlight;

import org.json.JSONArray;

/**
 * Holds the merge inputs while the page script reports the selection's per-line rects. It then
 * asks for the target highlight's rects and passes both to HighlightRectsCallback. A failure here
 * merges at once with the first-pass flags.
 */
class SelectedRectsCallback implements ValueCallback<String> {
    final ComicWebView owner;
    final BookHighlight highlight;
    final ComicPageData.BrilatroRect rect;
    final ComicWebView.TextHighlightColor color;
    final ComicWebView.HighlightEventListener listener;
    final String startFlag;
    final String endFlag;

    SelectedRectsCallback(ComicWebView owner, BookHighlight highlight, ComicPageData.BrilatroRect rect, ComicWebView.TextHighlightColor color, ComicWebView.HighlightEventListener listener, String startFlag, String endFlag) {
        this.owner = owner;
        this.highlight = highlight;
        this.rect = rect;
        this.color = color;
        this.listener = listener;
        this.startFlag = startFlag;
        this.endFlag = endFlag;
    }

    @Override
    public void onReceiveValue(String s) {
        try {
            s = s.replaceAll("^\"|\"$", "");
            // Removes the outer quotes and unescapes the inner ones, because the JSON array
            // arrives as a string literal.
            s = s.replaceAll("\\\\\"", "\"");
            JSONArray selectedRects = new JSONArray(s);

            // The elmId is placed inside single quotes in the script call.
            String brilatroGetHighlightRectsJS = "brilatro_getHighlightRects('" + highlight.getElmId() + "')";
            owner.evaluateJavascript(brilatroGetHighlightRectsJS, new HighlightRectsCallback(this, selectedRects));
        } catch (Exception e) {
            Logger.getInstance().error(ComicWebView.class.getSimpleName(), e);
            owner.mergeHighlight(color, rect, highlight, startFlag, endFlag, listener);
        }
    }
}
