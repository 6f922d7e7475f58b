/*
 * As a Runnable, sends an OnCreateOverlayAd intent to the presenter when run.
 */
package com.branodex.android.feature.morning

internal class OverlayAdCreateAction(private val presenter: MorningPresenter) : Runnable {
    override fun run() {
        presenter.sendIntent(MorningContract.Intent.OnCreateOverlayAd)
    }
}
