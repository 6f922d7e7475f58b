/*
 * Forwards an overlay ad click to the presenter as an OnClickOverlayAd intent.
 */
package com.branodex.android.feature.morning

internal class OverlayAdClickAction(private val presenter: MorningPresenter) : () -> Unit {
    override fun invoke() {
        presenter.sendIntent(MorningContract.Intent.OnClickOverlayAd)
    }
}
