/*
 * Forwards an overlay video ad click to the presenter as an OnClickOverlayVideoAd intent.
 */
package com.branodex.android.feature.morning

internal class OverlayVideoAdClickAction(private val presenter: MorningPresenter) : () -> Unit {
    override fun invoke() {
        presenter.sendIntent(MorningContract.Intent.OnClickOverlayVideoAd)
    }
}
