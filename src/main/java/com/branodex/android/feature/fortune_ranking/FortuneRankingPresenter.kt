package com.branodex.android.feature.fortune_ranking

import com.branodex.ads.sdk.android.Ad
import com.branodex.android.domain.usecase.FortuneUseCase
import com.branodex.android.domain.usecase.BranodexAdsUseCase
import com.branodex.android.util.flow.NavigationActionFlow
import com.branodex.client.schema.common.AdPosition
import com.branodex.client.schema.log.StartVideoAd
import java.time.ZonedDateTime
import kotlinx.coroutines.flow.flow

class FortuneRankingPresenter(
    val fortuneUseCase: FortuneUseCase,
    val branodexAdsUseCase: BranodexAdsUseCase,
) : Presenter<FortuneRankingContract.Screen, FortuneRankingContract.State>() {

    /**
     * Must be set before LoadRankingRowsCollector runs; a null value fails inside runCatching and
     * shows the error view.
     */
    var date: ZonedDateTime? = null

    class OverlayVideoResumeCollector(
        private val result: FortuneRankingContract.Intent.OnOverlayVideoAdFullScreenResult,
        private val getState: () -> FortuneRankingContract.State,
        private val presenter: FortuneRankingPresenter
    ) {

        // Playback state 4 means the video has ended.
        operator fun invoke() = flow<Any> {
            // The overlay resumes playing if the full-screen player was playing or had reached the
            // end, so an ended video replays inline.
            val playWhenReady = result.playWhenReady ||
                result.playbackState == 4
            emit(
                FortuneRankingContract.Action.View.ResumeOverlayVideoAd(
                    playWhenReady = playWhenReady,
                    currentPosition = result.currentPosition
                )
            )

            val currentState = getState()

            val stub = currentState.overlayAdStub
            (stub?.adStub?.ad as? Ad.BranodexBannerAd)?.ad?.bidId?.let {
                // Only banner ads with a bidId are reported, along with whether the full-screen
                // video ended.
                presenter.branodexAdsUseCase.awaitFinishFromFullScreen(it, result.playbackState == 4)
            }
        }
    }

    class OverlayVideoClickFlow(
        private val getState: () -> FortuneRankingContract.State,
        private val presenter: FortuneRankingPresenter
    ) {

        // Playback state 4 means the video has ended.
        operator fun invoke(view: FortuneRankingContract.Intent.OnClickOverlayVideoAdView) = flow<Any> {
            val currentPosition = when (view.playbackState) {
                // An ended video reopens in full screen from the beginning.
                4 -> 0L
                else -> when (view.playWhenReady) {
                    // A paused overlay is only started inline with the Click start pattern; it
                    // does not open full screen.
                    false -> {
                        emit(
                            FortuneRankingContract.Action.State.SetStartPattern(
                                startPattern = StartVideoAd.StartPattern.Click
                            )
                        )
                        emit(FortuneRankingContract.Action.View.PlayOverlayVideoAd)
                        return@flow
                    }
                    else -> view.currentPosition ?: 0L
                }
            }

            val state = getState()
            // A missing stub, inner stub or bidId ends the click silently, without navigating.
            val stub = state.overlayAdStub ?: return@flow
            val videoAdStub = stub.adStub ?: return@flow
            val bidId = (videoAdStub.ad as? Ad.BranodexBannerAd)
                ?.ad
                ?.bidId ?: return@flow

            // The stub is stored under the same id that the navigation action carries, before
            // navigation is emitted.
            presenter.branodexAdsUseCase.branodexVideoAdStubs[videoAdStub.id] = videoAdStub
            presenter.branodexAdsUseCase.awaitNavigateToFullScreen(bidId)
            emit(
                NavigationActionFlow
                    .NavigateToBranodexVideoAdFullScreen(
                        videoAdStubId = videoAdStub.id,
                        adPosition = AdPosition.FortuneRankingOverlayVideo,
                        currentPosition = currentPosition,
                        location = presenter.location,
                        onResult = { playWhenReady, playbackState, currentPosition ->
                            presenter.sendIntent(
                                FortuneRankingContract.Intent.OnOverlayVideoAdFullScreenResult(
                                    playWhenReady = playWhenReady,
                                    playbackState = playbackState,
                                    currentPosition = currentPosition
                                )
                            )
                        }
                    )
            )
        }
    }

    class OverlayAdCloseFlow(
        private val getState: () -> FortuneRankingContract.State
    ) {

        operator fun invoke(
            ad: FortuneRankingContract.Intent.OnCloseOverlayVideoAd
        ) = flow<Any> {
            val state = getState()
            val stub = state.overlayAdStub

            stub?.let {
                // StopOverlayVideoAd is sent only while the video was playing; the close event is
                // sent whenever a stub exists.
                if (ad.playWhenReady) {
                    (stub.adStub.ad as? Ad.BranodexBannerAd)?.let { bannerAd ->
                        emit(
                            FortuneRankingContract.Action.Event.StopOverlayVideoAd(
                                bidId = bannerAd.ad.bidId,
                                ad = bannerAd,
                                currentPosition = ad.currentPosition,
                                duration = ad.duration
                            )
                        )
                    }
                }

                emit(
                    FortuneRankingContract.Action.Event
                        .ClickCloseOverlayAd(it)
                )
            }
            // The stub is cleared even when none was set.
            emit(
                FortuneRankingContract.Action.State.SetOverlayAdStub(null)
            )
        }
    }

    class LoadRankingRowsCollector(
        private val presenter: FortuneRankingPresenter
    ) {

        operator fun invoke() = flow<Any> {
            // Any previous error is hidden before the request, so a retry starts from a clean
            // view.
            emit(
                FortuneRankingContract.Action.View.HideError
            )
            val result = runCatching {
                presenter.fortuneUseCase.getHoroscopes(
                    date = presenter.date!!,
                    isUpdateCache = false
                )
            }.onFailure {
                emit(
                    FortuneRankingContract.Action.View.ShowError
                )
            }
            if (result.isFailure) {
                return@flow
            }
            // This cannot throw, because failures returned above.
            val horoscopes = result.getOrThrow()
            emit(
                FortuneRankingContract.Action.State
                    .SetRows(
                        rows = buildList<FortuneRankingContract.Row> {
                            // Even an empty horoscope list yields three rows: header, summary
                            // footer and footer.
                            add(FortuneRankingContract.Row.HeaderRow)
                            horoscopes.forEach {
                                add(FortuneRankingContract.Row.SummaryRow(it))
                            }
                            add(FortuneRankingContract.Row.SummaryFooterRow)
                            add(FortuneRankingContract.Row.FooterRow)
                        }
                    )
            )
        }
    }
}
