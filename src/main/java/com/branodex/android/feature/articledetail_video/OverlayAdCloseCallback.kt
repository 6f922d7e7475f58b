package com.branodex.android.feature.articledetail_video

/**
 * Sends the closing of the overlay ad to the presenter.
 */
internal class OverlayAdCloseCallback(
    private val presenter: ArticleVideoPresenter
) : () -> Unit {
    override fun invoke() {
        presenter.sendIntent(ArticleVideoContract.Intent.OnCloseOverlayAd)
    }
}
