/*
 * Runs on the view's message queue and passes the CSS and JS entries of the asset map into
 * loadPageContent. A missing entry arrives there as null.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.view.comic;

import java.util.Map;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.EncryptAssetType;

 class PageAssetsRunnable implements Runnable {
    final PageAssetsCallback callback;
    final Map assets;

    PageAssetsRunnable(PageAssetsCallback callback, Map assets) {
        this.callback = callback;
        this.assets = assets;
    }

    @Override
    public void run() {
        callback.owner.loadPageContent(callback.pageData, callback.widthPx, callback.heightPx, (String)assets.get(EncryptAssetType.CSS), (String)assets.get(EncryptAssetType.JS));
    }
}
