/*
 * Sends OnCreateOverlayAd to the presenter each time it runs, so overlay ad creation can be handed
 * to anything that accepts a Runnable.
 */
package com.branodex.android.feature.articledetail_cache.view.article_cache

class CreateOverlayAdRunnable(
    private val presenter: ArticleCachePresenter,
) : Runnable {
    override fun run() {
        presenter.sendIntent(ArticleCacheContract.Intent.OnCreateOverlayAd)
    }
}
