package com.branodex.android.feature.articledetail_cache.view.article_cache

import com.branodex.ads.sdk.android.Ad
import com.branodex.android.util.flow.NavigationActionFlow
import com.branodex.client.schema.common.AdPosition
import com.branodex.client.schema.log.StartVideoAd
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ArticleCachePresenter @Inject constructor(
    private val branodexAdManager: BranodexAdManager
) : Presenter<ArticleCacheContract.State, ArticleCacheContract.Action, ArticleCacheContract.Intent>(
    initialState = ArticleCacheContract.State()
) {

    override fun sendAction(intent: ArticleCacheContract.Intent): Flow<ArticleCacheContract.Action> = when (intent) {
        is ArticleCacheContract.Intent.OnLoadContent -> applyLoadContentIntent(intent)
        is ArticleCacheContract.Intent.OnClickOverlayVideoAd -> applyOnClickOverlayVideoAd(intent)
        is ArticleCacheContract.Intent.OnClickOverlayAd -> applyOnClickOverlayAd(intent)
        is ArticleCacheContract.Intent.OnCloseOverlayVideoAd -> applyOnCloseOverlayVideoAd(intent)
        is ArticleCacheContract.Intent.OnClickOverlayVideoAdView -> applyOnClickOverlayVideoAdView(intent)
        is ArticleCacheContract.Intent.OnOverlayVideoAdFullScreenResult -> applyOnVideoAdFullScreenResult(intent)
    }

    override fun reduceState(
        state: ArticleCacheContract.State,
        action: ArticleCacheContract.Action
    ): ArticleCacheContract.State = with(state) {
        // Event and View actions leave state unchanged.
        when (action) {
            is ArticleCacheContract.Action.State.SetContent ->
                copy(isLoading = false, contentRows = action.contentRows)
            is ArticleCacheContract.Action.State.SetLoading ->
                copy(isLoading = action.isLoading)
            is ArticleCacheContract.Action.State.SetErrorMessage ->
                copy(message = action.message)
            is ArticleCacheContract.Action.State.SetLocation ->
                copy(location = action.location)
            is ArticleCacheContract.Action.State.SetOverlayAdStub ->
                copy(overlayAdStub = action.overlayAdStub)
            is ArticleCacheContract.Action.State.SetStartPattern ->
                copy(startPattern = action.startPattern)
            else ->
                this
        }
    }

    private fun applyLoadContentIntent(intent: ArticleCacheContract.Intent.OnLoadContent) = flow {
        // Rows already in state mean content was loaded earlier, so this only logs the display
        // again and skips re-parsing the data.
        state.contentRows?.let { contentRows ->
            emit(ArticleCacheContract.Action.Event.LogShowContent(contentRows))
        } ?: run {
            // Missing data sets only an error message, and isLoading is left unchanged.
            if (intent.data == null) {
                emit(ArticleCacheContract.Action.State.SetErrorMessage("Parsing Post Data failed"))
                return@flow
            }
            emit(ArticleCacheContract.Action.State.SetContent(intent.data.cacheContentRows))
            emit(ArticleCacheContract.Action.State.SetLocation(intent.data.adLocation))

            intent.data.overlayAd?.let { imageAdStub ->
                emit(ArticleCacheContract.Action.State.SetOverlayAdStub(imageAdStub))
            }
            intent.data.overlayVideoAd?.let { videoAdStub ->
                if (videoAdStub.ad is Ad.BranodexBannerAd) {
                    // Only Branodex banner ads are registered with the manager, keyed by stub id.
                    // The overlay stub is set in state for every ad type.
                    branodexAdManager.branodexVideoAdStubs[videoAdStub.id] = videoAdStub
                }
                emit(ArticleCacheContract.Action.State.SetOverlayAdStub(videoAdStub))
            }
        }
    }

    private fun applyOnClickOverlayVideoAd(intent: ArticleCacheContract.Intent.OnClickOverlayVideoAd) = flow {
        state.overlayAdStub?.let { adStub ->
            emit(ArticleCacheContract.Action.Event.ClickOverlayVideoAd(adStub))
        }
    }

    private fun applyOnClickOverlayAd(intent: ArticleCacheContract.Intent.OnClickOverlayAd) = flow {
        state.overlayAdStub?.let { adStub ->
            emit(ArticleCacheContract.Action.Event.ClickOverlayAd(adStub))
        }
    }

    private fun applyOnCloseOverlayVideoAd(intent: ArticleCacheContract.Intent.OnCloseOverlayVideoAd) = flow {
        val adStub = state.overlayAdStub
        if (adStub != null) {
            // A stop is logged only while the video is set to play and the ad is a Branodex banner.
            // The close event is sent for any stub.
            if (intent.playWhenReady) {
                val ad = adStub.adStub.ad
                if (ad is Ad.BranodexBannerAd) {
                    val request = ad.ad
                    emit(
                        ArticleCacheContract.Action.Event.StopOverlayVideoAd(
                            adLogId = request.bidId,
                            ad = ad,
                            currentPositionMillis = intent.currentPosition,
                            durationMillis = intent.duration,
                            location = state.location
                        )
                    )
                }
            }
            emit(ArticleCacheContract.Action.Event.ClickCloseOverlayAd(adStub))
        }
        // Clears the overlay even when none was set.
        emit(ArticleCacheContract.Action.State.SetOverlayAdStub(null))
    }

    private fun applyOnClickOverlayVideoAdView(intent: ArticleCacheContract.Intent.OnClickOverlayVideoAdView) = flow {
        // An ended video restarts at 0 in full screen. A paused video resumes inline with the
        // Click start pattern and does not navigate. A playing video opens full screen at its
        // current position, or 0 when that is unknown.
        val currentPosition =
            if (intent.playbackState == com.google.android.exoplayer2.Player.STATE_ENDED) {
                0L
            } else if (intent.playWhenReady == false) {
                emit(ArticleCacheContract.Action.State.SetStartPattern(StartVideoAd.StartPattern.Click))
                emit(ArticleCacheContract.Action.View.PlayOverlayVideoAd)
                return@flow
            } else {
                intent.currentPosition ?: 0L
            }

        // If the stub, Branodex ad or bid id is missing, nothing is emitted.
        val adStub = state.overlayAdStub?.adStub ?: return@flow
        val branodexVideoAd = adStub.ad as? Ad.BranodexBannerAd ?: return@flow
        val branodexAdUri = branodexVideoAd.ad?.bidId ?: return@flow
        // The stub is registered again before navigating so the manager has it under the same id
        // passed as postId.
        branodexAdManager.branodexVideoAdStubs[adStub.id] = adStub

        // Navigation is emitted only after this returns for the ad's bid id.
        branodexAdManager.awaitNavigateToFullScreen(branodexAdUri)

        // The full-screen result comes back as a new intent, so it is handled by
        // applyOnVideoAdFullScreenResult.
        emit(
            NavigationActionFlow.NavigateToBranodexVideoAdFullScreen(
                postId = adStub.id,
                adPosition = AdPosition.ArticleOverlayVideo,
                startPositionMillis = currentPosition,
                location = state.location
            ) { playWhenReady, playbackState, currentPosition ->
                sendIntent(
                    ArticleCacheContract.Intent.OnOverlayVideoAdFullScreenResult(
                        playWhenReady = playWhenReady,
                        playbackState = playbackState,
                        currentPosition = currentPosition
                    )
                )
            }
        )
    }

    private fun applyOnVideoAdFullScreenResult(intent: ArticleCacheContract.Intent.OnOverlayVideoAdFullScreenResult) = flow {
        // Inline playback always resumes on return from full screen.
        emit(ArticleCacheContract.Action.View.PlayOverlayVideoAd)

        // When both position and playback state are null, no start pattern or stop event is sent.
        if (intent.currentPosition != null || intent.playbackState != null) {
            emit(ArticleCacheContract.Action.State.SetStartPattern(StartVideoAd.StartPattern.VideoFullScreen))
            // A video that was paused or ended in full screen is reported as stopped.
            if (intent.playWhenReady == false || intent.playbackState == com.google.android.exoplayer2.Player.STATE_ENDED) {
                emit(ArticleCacheContract.Action.Event.StopVideoAdByFullScreen)
            }
        }
    }

    object CacheContentRowsSelector {
        fun selectCacheContentRows(state: ArticleCacheContract.State) = state.cacheContentRows
    }
}
