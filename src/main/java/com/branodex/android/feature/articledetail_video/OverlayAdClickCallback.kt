package com.branodex.android.feature.articledetail_video

/**
 * Sends a click on the overlay ad to the presenter.
 */
internal class OverlayAdClickCallback(
    private val presenter: ArticleVideoPresenter
) : () -> Unit {
    override fun invoke() {
        presenter.sendIntent(ArticleVideoContract.Intent.OnClickOverlayAd)
    }
}
