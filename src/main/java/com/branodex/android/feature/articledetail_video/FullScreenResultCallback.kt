/*
 * Turns the final playback values from the full-screen ad into an OnOverlayVideoAdFullScreenResult
 * intent sent to the presenter, which closes the loop opened by the click navigation.
 */
package com.branodex.android.feature.articledetail_video

class FullScreenResultCallback(
    private val presenter: ArticleVideoPresenter
) : (Boolean, Int, Long) -> Unit {
    override fun invoke(playWhenReady: Boolean, playbackState: Int, currentPosition: Long) {
        presenter.sendIntent(
            ArticleVideoContract.Intent.OnOverlayVideoAdFullScreenResult(
                playWhenReady = playWhenReady,
                playbackState = playbackState,
                currentPosition = currentPosition
            )
        )
    }
}
