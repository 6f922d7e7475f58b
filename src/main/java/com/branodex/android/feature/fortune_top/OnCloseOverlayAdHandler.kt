/*
 * Answers an overlay ad close intent with a new close flow over the current state.
 */
package com.branodex.android.feature.fortune_top

internal class OnCloseOverlayAdHandler(
    private val state: () -> FortuneTopContract.State
) {

    operator fun invoke(ad: FortuneTopContract.Intent.OnCloseOverlayAd) =
        CloseOverlayAdFlow(state).invoke()
}
