/*
 * A no-argument function object that sends the presenter OnClickOverlayAd each time it is invoked.
 */
package com.branodex.android.feature.fortune_top

internal class OverlayAdClickAction(
    private val presenter: FortuneTopPresenter
) : () -> Unit {
    override fun invoke() {
        presenter.sendIntent(FortuneTopContract.Intent.OnClickOverlayAd)
    }
}
