/*
 * Forwards an overlay ad close to the presenter as an OnCloseOverlayAd intent.
 */
package com.branodex.android.feature.morning

internal class OverlayAdCloseAction(private val presenter: MorningPresenter) : () -> Unit {
    override fun invoke() {
        presenter.sendIntent(MorningContract.Intent.OnCloseOverlayAd)
    }
}
