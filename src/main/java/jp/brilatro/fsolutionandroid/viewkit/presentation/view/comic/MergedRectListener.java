/*
 * Bridges a merge back into creation. A merged rect starts text fetching for the selection, with
 * the colour and listener of the SelectedRectCallback that found the merge target. A failed merge
 * reports onHighlighted(null).
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.view.comic;

import androidx.annotation.Nullable;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.comic.ComicPageData;

 class MergedRectListener extends ComicWebView.HighlightEventListener {
    final SelectedRectCallback parent;

    MergedRectListener(SelectedRectCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onMerged(@Nullable ComicPageData.BrilatroRect mergedRect) {
        if (mergedRect != null) {
            parent.owner.fetchSelectedTextInfo(parent.color, mergedRect, parent.listener);
        } else {
            if (parent.listener != null) {
                parent.listener.onHighlighted(null);
            }
        }
    }
}
