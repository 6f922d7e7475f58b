/*
 * Decides the merge flags by comparing the selection's per-line rects with the existing
 * highlight's rects. It picks the first and last rect of each, following the writing direction.
 * Empty highlight rects or any failure fall back to the first-pass flags from
 * compareSelectedRects, so mergeHighlight is still called.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.view.comic;

import android.webkit.ValueCallback;

import jp.brilatro.fsolutionandroid.viewkit.common.Logger;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.comic.ComicPageData;

import org.json.JSONArray;

class HighlightRectsCallback implements ValueCallback<String> {
    final SelectedRectsCallback callback;
    final JSONArray selectedRects;

    HighlightRectsCallback(SelectedRectsCallback callback, JSONArray selectedRects) {
        this.callback = callback;
        this.selectedRects = selectedRects;
    }

    @Override
    public void onReceiveValue(String s) {
        try {
            s = s.replaceAll("^\"|\"$", "");
            s = s.replaceAll("\\\\\"", "\"");
            JSONArray highlightRects = new JSONArray(s);

            if (highlightRects.length() > 0) {
                ComicPageData.BrilatroRect startRect;
                if (selectedRects.length() > 0) {
                    // When the selection returned no line rects, its bounding rect stands in for
                    // both ends.
                    startRect = callback.owner.pickFirstRect(selectedRects, callback.owner.vertical, callback.owner.verticalRl);
                } else {
                    startRect = callback.rect;
                }
                ComicPageData.BrilatroRect firstRect = callback.owner.pickFirstRect(highlightRects, callback.owner.vertical, callback.owner.verticalRl);
                String startFlag = "false";
                // startFlag is "true" when the selection starts before the highlight. In
                // right-to-left text that means the selection's right edge is further right,
                // otherwise its left edge is further left, or it starts higher. Example: a
                // selection at x=5 against a highlight at x=10 gives "true".
                if (((callback.owner.verticalRl && startRect.getPoint().x + startRect.getSize().getWidth() > firstRect.getPoint().x + firstRect.getSize().getWidth()) ||
                        (!callback.owner.verticalRl && startRect.getPoint().x < firstRect.getPoint().x)) ||
                        startRect.getPoint().y < firstRect.getPoint().y) {
                    startFlag = "true";
                }

                ComicPageData.BrilatroRect endRect;
                if (selectedRects.length() > 0) {
                    endRect = callback.owner.pickLastRect(selectedRects, callback.owner.vertical, callback.owner.verticalRl);
                } else {
                    endRect = callback.rect;
                }
                ComicPageData.BrilatroRect lastRect = callback.owner.pickLastRect(highlightRects, callback.owner.vertical, callback.owner.verticalRl);
                String endFlag = "false";
                // endFlag is "true" when the selection ends beyond the highlight. Example in
                // horizontal text: a selection right edge of 120 against a highlight right edge of
                // 110 gives "true".
                if ((callback.owner.verticalRl && endRect.getPoint().x < lastRect.getPoint().x) ||
                        (!callback.owner.verticalRl && endRect.getPoint().x + endRect.getSize().getWidth() > lastRect.getPoint().x + lastRect.getSize().getWidth()) ||
                        endRect.getPoint().y + endRect.getSize().getHeight() > lastRect.getPoint().y + lastRect.getSize().getHeight()) {
                    endFlag = "true";
                }

                callback.owner.mergeHighlight(callback.color, callback.rect, callback.highlight, startFlag, endFlag, callback.listener);
                // Returning here keeps the fallback call below from running after a successful
                // comparison.
                return;
            }
        } catch (Exception e) {
            Logger.getInstance().error(ComicWebView.class.getSimpleName(), e);
        }

        callback.owner.mergeHighlight(callback.color, callback.rect, callback.highlight, callback.startFlag, callback.endFlag, callback.listener);
    }
}
