/*
 * A no-argument function object that sends the presenter OnCloseOverlayAd each time it is invoked.
 */
package com.branodex.android.feature.fortune_top

internal class OverlayAdCloseAction(
    private val presenter: FortuneTopPresenter
) : () -> Unit {
    override fun invoke() {
        presenter.sendIntent(FortuneTopContract.Intent.OnCloseOverlayAd)
    }
}
