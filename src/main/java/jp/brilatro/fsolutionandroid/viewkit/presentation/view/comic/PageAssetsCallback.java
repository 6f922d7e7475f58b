/*
 * Receives the CSS and JS assets requested by loadPage and hands them to the view's message queue
 * through PageAssetsRunnable. Before posting, it checks that the view still has a context and
 * still shows the same page, so assets that arrive for a superseded request are dropped.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.view.comic;

import androidx.annotation.NonNull;

import java.util.Map;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.comic.ComicPageData;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.EncryptAssetType;

 class PageAssetsCallback implements ComicWebViewPresenter.AssetsLoadedListener {
    final ComicWebView owner;
    final ComicPageData pageData;
    final int widthPx;
    final int heightPx;

    PageAssetsCallback(ComicWebView owner, ComicPageData pageData, int widthPx, int heightPx) {
        this.owner = owner;
        this.pageData = pageData;
        this.widthPx = widthPx;
        this.heightPx = heightPx;
    }

    @Override
    public void onAssetsLoaded(@NonNull Map<EncryptAssetType, String> assets) {
        if (owner.getContext() != null) {
            // Compares the captured page against the view's current page number and sub-page
            // index, which loadPage updates on every call.
            if (pageData.getOriginalPageNum() == owner.originalPageNum &&
                    pageData.getPageIndexInPage() == owner.pageIndexInPage) {

                owner.post(new PageAssetsRunnable(this, assets));
            }
        }
    }
}
