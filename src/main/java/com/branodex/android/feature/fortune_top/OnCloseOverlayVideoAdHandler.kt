/*
 * Passes the close intent, with its playback details, and the state to a new close flow.
 */
package com.branodex.android.feature.fortune_top

internal class OnCloseOverlayVideoAdHandler(
    private val state: () -> FortuneTopContract.State
) {

    operator fun invoke(ad: FortuneTopContract.Intent.OnCloseOverlayVideoAd) =
        CloseOverlayVideoAdFlow(state, ad).invoke()
}
