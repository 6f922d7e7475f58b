/*
 * Runnable whose run sends the presenter the OnCreateOverlayAd intent, one intent per run.
 */
package com.branodex.android.feature.fortune_top

internal class CreateOverlayAdRunnable(
    private val presenter: FortuneTopPresenter
) : Runnable {
    override fun run() {
        presenter.sendIntent(FortuneTopContract.Intent.OnCreateOverlayAd)
    }
}
