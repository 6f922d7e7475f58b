package com.branodex.android.feature.articledetail_video

/**
 * Sends a click on the overlay video ad to the presenter.
 */
internal class OverlayAdLoadCallback(
    private val presenter: ArticleVideoPresenter
) : () -> Unit {
    override fun invoke() {
        presenter.sendIntent(ArticleVideoContract.Intent.OnClickOverlayVideoAd)
    }
}
