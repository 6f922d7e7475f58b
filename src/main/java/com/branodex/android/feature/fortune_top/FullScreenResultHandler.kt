/*
 * Forwards a full-screen video result's playback fields to the presenter as an intent.
 */
package com.branodex.android.feature.fortune_top

internal class FullScreenResultHandler(
    private val presenter: FortuneTopPresenter
) {

    fun sendFullScreenResult(playWhenReady: Boolean, playbackState: Int, currentPosition: Long) {
        // The three values are passed through unchanged and in the same order.
        presenter.sendIntent(FortuneTopContract.Intent.OnOverlayVideoAdFullScreenResult(
            playWhenReady,
            playbackState,
            currentPosition
        ))
    }
}
