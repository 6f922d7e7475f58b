/*
 * Second step of highlight creation. It parses the selection's bounding rect and looks for a
 * stored highlight whose rect intersects it. With one, it starts the merge path through
 * compareSelectedRects. Otherwise it fetches the selected text directly. A parse failure reports
 * onHighlighted(null).
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.view.comic;

import android.webkit.ValueCallback;

import java.util.Map;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.comic.ComicPageData;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.BookHighlight;

class SelectedRectCallback implements ValueCallback<String> {
    final ComicWebView owner;
    final ComicWebView.TextHighlightColor color;
    final ComicWebView.HighlightEventListener listener;

    SelectedRectCallback(ComicWebView owner, ComicWebView.TextHighlightColor color, ComicWebView.HighlightEventListener listener) {
        this.owner = owner;
        this.color = color;
        this.listener = listener;
    }

    @Override
    public void onReceiveValue(String s) {
        try {
            ComicPageData.BrilatroRect rect = new ComicPageData.BrilatroRect(s.replaceAll("^\"|\"$", ""));

            BookHighlight mergeTarget = null;
            // Takes the first intersecting highlight in HashMap iteration order, so with several
            // overlaps only one of them, in no defined order, becomes the merge target. Highlights
            // without a rect are skipped.
            for (Map.Entry<String, BookHighlight> entry : owner.highlightsById.entrySet()) {
                if (entry.getValue().getRect() != null) {
                    if (entry.getValue().getRect().intersects(rect)) {
                        mergeTarget = entry.getValue();
                        break;
                    }
                }
            }

            if (mergeTarget != null) {
                owner.compareSelectedRects(color, rect, mergeTarget, new MergedRectListener(this));
            } else {
                owner.fetchSelectedTextInfo(color, rect, listener);
            }
        } catch (Exception excp) {
            if (listener != null) {
                listener.onHighlighted(null);
            }
        }
    }
}
