/*
 * Sends the OnCreateOverlayAd intent to the presenter whenever the runnable runs.
 */
package com.branodex.android.feature.articledetail_video

internal class CreateOverlayAdRunnable(
    private val presenter: ArticleVideoPresenter
) : Runnable {
    override fun run() {
        presenter.sendIntent(ArticleVideoContract.Intent.OnCreateOverlayAd)
    }
}
