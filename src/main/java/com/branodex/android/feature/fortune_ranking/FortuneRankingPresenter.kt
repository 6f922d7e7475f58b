/*
 * Drives the fortune ranking screen, which shows a list of horoscope rows with an overlay ad that
 * may be a video. Intents come in and become actions. State actions are folded into an immutable
 * State by reduceState, Event actions run side effects in reduceEvent, and View and navigation
 * actions are passed on to the UI. Initialize and LoadOverlayAd are queued at construction, so the
 * rows and the overlay ad load without any user input. The overlay-video handlers read the latest
 * State through a lambda. They ask branodexAdsUseCase whether a player change should start, stop
 * or finish tracking, and a full-screen round trip comes back to this presenter as a new intent.
 */
package com.branodex.android.feature.fortune_ranking

import com.branodex.ads.sdk.android.Ad
import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.domain.usecase.BranodexAdsUseCase
import com.branodex.android.domain.usecase.FortuneUseCase
import com.branodex.android.entity.log.Location
import com.branodex.android.feature.articledetail.ArticleDetailOverlayAdPresenter
import com.branodex.android.feature.base.FlowPresenter
import com.branodex.android.feature.fortune_ranking.FortuneRankingContract.State
import com.branodex.android.util.flow.FlowAction
import com.branodex.android.util.flow.NavigationActionFlow
import com.branodex.client.schema.common.AdPosition
import com.branodex.client.schema.log.StartVideoAd
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.time.ZonedDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

/**
 * Assisted parameters come from the screen that creates this presenter. The other parameters are
 * injected, and navigationActionFlow is merged as an extra action source.
 */
class FortuneRankingPresenter @AssistedInject constructor(
    @Assisted coroutineScope: CoroutineScope,
    @Assisted internal val date: ZonedDateTime?,
    @Assisted("sourceLocation") val sourceLocation: Location,
    @Assisted("lastLocation") val lastLocation: Location?,
    navigationActionFlow: NavigationActionFlow,
    internal val fortuneUseCase: FortuneUseCase,
    internal val branodexAdsUseCase: BranodexAdsUseCase,
    private val kinesisRepository: KinesisRepository,
    internal val articleDetailOverlayAdPresenter: ArticleDetailOverlayAdPresenter,
) : FlowPresenter<FortuneRankingContract.Intent, FortuneRankingContract.State, FortuneRankingContract.Action, FortuneRankingContract.Action.Event, FortuneRankingContract.Action.View, FortuneRankingContract.Action.State>(
    coroutineScope = coroutineScope,
    initializeState = FortuneRankingContract.State.initialize(),
    initializeIntents = listOf(
        FortuneRankingContract.Intent.Initialize, FortuneRankingContract.Intent.LoadOverlayAd
    ),
    extraActionFlows = listOf(navigationActionFlow)
) {

    /**
     * Each event maps to exactly one side effect and produces no state change. Only the two click
     * callbacks are wrapped in withContext(Dispatchers.Main), so they run on the main thread and
     * this call suspends until they return. The other branches run in the caller's context.
     */
    override suspend fun FortuneRankingContract.Action.Event.reduceEvent() {
        val e = this
        when (e) {
            is FortuneRankingContract.Action.Event.Log -> {
                kinesisRepository.add(e.streamData)
            }
            is FortuneRankingContract.Action.Event.ImpressOverlayAd -> {
                articleDetailOverlayAdPresenter.onImp(e.overlayAdStub)
            }
            is FortuneRankingContract.Action.Event.ClickOverlayAd -> {
                withContext(Dispatchers.Main) {
                    articleDetailOverlayAdPresenter.onClick(e.overlayAdStub)
                }
            }
            is FortuneRankingContract.Action.Event.ClickCloseOverlayAd -> {
                articleDetailOverlayAdPresenter.onClickClose(e.overlayAdStub)
            }
            is FortuneRankingContract.Action.Event.ClickOverlayVideoAd -> {
                withContext(Dispatchers.Main) {
                    articleDetailOverlayAdPresenter.onClickVideo(e.overlayAdStub)
                }
            }
            is FortuneRankingContract.Action.Event.StartOverlayVideoAd -> {
                // Start tracking is tagged with this presenter's location and
                // AdPosition.FortuneRankingOverlayVideo, the same pair that the stop call below
                // passes.
                branodexAdsUseCase.startVideo(
                    e.bidId,
                    e.ad,
                    this@FortuneRankingPresenter.location,
                    0,
                    AdPosition.FortuneRankingOverlayVideo
                )
            }
            is FortuneRankingContract.Action.Event.StopOverlayVideoAd -> {
                // The stop call carries the player's position and duration from the event, so the
                // use case knows how far playback got.
                branodexAdsUseCase.stopVideo(
                    e.bidId,
                    e.ad,
                    e.position,
                    e.duration,
                    this@FortuneRankingPresenter.location,
                    0,
                    AdPosition.FortuneRankingOverlayVideo
                )
            }
            is FortuneRankingContract.Action.Event.FinishOverlayVideoAd -> {
                branodexAdsUseCase.finishVideo(e.ad)
            }
        }
    }

    /**
     * Pure reducer: each action replaces exactly one field through copy and leaves the rest of the
     * state as it was, so actions of different kinds never overwrite each other.
     */
    override fun FortuneRankingContract.Action.State.reduceState(
        state: FortuneRankingContract.State
    ): FortuneRankingContract.State {
        return when (this) {
            is FortuneRankingContract.Action.State.SetRows -> {
                state.copy(rows = this.rows)
            }
            is FortuneRankingContract.Action.State.SetOverlayAdStub -> {
                state.copy(overlayAdStub = this.overlayAdStub)
            }
            is FortuneRankingContract.Action.State.SetStartPattern -> {
                state.copy(startPattern = this.startPattern)
            }
            is FortuneRankingContract.Action.State.SetImpressedRows -> {
                state.copy(impressedRows = this.impressedRows)
            }
        }
    }

    /**
     * Every intent type is filtered into its own stream and merged, so different types are handled
     * concurrently. Because each stream uses flatMapConcat, a second intent of the same type waits
     * until the flow of the first has completed. A handler that suspends on an await therefore
     * delays later intents of its own type only.
     */
    override fun Flow<FortuneRankingContract.Intent>.increaseAction(
        state: () -> FortuneRankingContract.State
    ): Flow<FlowAction> {
        return merge(
            filterIsInstance<FortuneRankingContract.Intent.Initialize>().flatMapConcat {
                // A new collector is built for each Initialize intent, so every load reads
                // presenter.date afresh.
                LoadRankingRowsCollector(this@FortuneRankingPresenter)()
            },
            filterIsInstance<FortuneRankingContract.Intent.LoadOverlayAd>().flatMapConcat {
                // The loader writes its actions straight into this flow builder's collector.
                flow { FortuneRankingOverlayAdLoader(this@FortuneRankingPresenter).collect(this) }
            },
            filterIsInstance<FortuneRankingContract.Intent.Attach>()
                .flatMapConcat(AttachHandler(state = state, presenter = this@FortuneRankingPresenter)),
            filterIsInstance<FortuneRankingContract.Intent.ClickFortuneChannelButton>()
                .flatMapConcat {
                    flow { emitChannelNavigationAndLog(this@FortuneRankingPresenter) }
                },
            filterIsInstance<FortuneRankingContract.Intent.ClickFortuneDetail>().flatMapConcat {
                flow { emitFortuneDetailAndLog(it, this@FortuneRankingPresenter) }
            },
            filterIsInstance<FortuneRankingContract.Intent.OnClickOverlayAd>()
                .flatMapConcat(ClickRowHandler(state = state)),
            filterIsInstance<FortuneRankingContract.Intent.OnCreateOverlayAd>()
                .flatMapConcat(OverlayAdImpressionHandler(state = state)),
            filterIsInstance<FortuneRankingContract.Intent.OnClickOverlayVideoAd>()
                .flatMapConcat { flow { emitClickOverlayVideoAd(state) } },
            filterIsInstance<FortuneRankingContract.Intent.OnCloseOverlayAd>()
                .flatMapConcat {
                    // The close event is sent only when a stub exists. The stub is cleared
                    // unconditionally, so a second close just sets null again.
                    flow<FlowAction> {
                        state().overlayAdStub?.let { emit(FortuneRankingContract.Action.Event.ClickCloseOverlayAd(it)) }
                        emit(FortuneRankingContract.Action.State.SetOverlayAdStub(null))
                    }
                },
            filterIsInstance<FortuneRankingContract.Intent.OnCloseOverlayVideoAd>()
                .flatMapConcat { OverlayAdCloseFlow(state)(it) },
            filterIsInstance<FortuneRankingContract.Intent.OnClickOverlayVideoAdView>()
                .flatMapConcat { OverlayVideoClickFlow(state, presenter = this@FortuneRankingPresenter)(it) },
            filterIsInstance<FortuneRankingContract.Intent.OnOverlayVideoAdFullScreenResult>()
                .flatMapConcat { OverlayVideoResumeCollector(it, state, presenter = this@FortuneRankingPresenter)() },
            filterIsInstance<FortuneRankingContract.Intent.OnOverlayVideoAdPlayWhenReadyChanged>()
                .flatMapConcat { PlayWhenReadyChangedHandler(it, state) },
            filterIsInstance<FortuneRankingContract.Intent.OnOverlayVideoAdPlaybackStateChanged>()
                .flatMapConcat { PlaybackStateChangedHandler(it, state) },
            filterIsInstance<FortuneRankingContract.Intent.OnOverlayVideoAdIsPlayingChanged>()
                .flatMapConcat { IsPlayingChangedHandler(it, state) },
        )
    }

    /**
     * Declared before logLocation because property initializers run top to bottom, and logLocation
     * reads this value while the instance is being constructed.
     */
    val location: Location = Location.FortuneRanking

    internal val logLocation: com.branodex.client.schema.common.Location = location.convertToLogLocation()

    /**
     * Emits only when the rows change, and skips states whose rows are still null, so observers
     * first see rows once loading succeeds.
     */
    val rows = states
        .distinctUntilChangedBy { it.rows }
        .mapNotNull { it.rows }

    /**
     * Unlike rows, this flow passes nulls through, so the UI also sees the overlay being removed.
     */
    val overlayAdStub = states
        .distinctUntilChangedBy { it.overlayAdStub }
        .map { it.overlayAdStub }

    /**
     * ignoreUnknownKeys lets decoding skip fields that the target class does not declare instead
     * of failing.
     */
    internal val json = Json {
        ignoreUnknownKeys = true
    }

    /**
     * Handles the result of the full-screen video screen, which OverlayVideoClickFlow wires up
     * through onActivityResult.
     */
    class OverlayVideoResumeCollector(
        private val result: FortuneRankingContract.Intent.OnOverlayVideoAdFullScreenResult,
        private val getState: () -> FortuneRankingContract.State,
        private val presenter: FortuneRankingPresenter
    ) {

        // Playback state 4 means the video has ended.
        operator fun invoke() = flow<FlowAction> {
            // Playback resumes inline if the full-screen player was playing or had ended. For
            // example, playWhenReady=false with playbackState=4 gives play=true, and
            // playWhenReady=false with playbackState=3 gives play=false.
            val playWhenReady = result.playWhenReady ||
                result.playbackState == 4
            emit(
                FortuneRankingContract.Action.View.ResumeOverlayVideoAd(
                    play = playWhenReady,
                    currentPosition = result.currentPosition
                )
            )

            val currentState = getState()

            // Only a BranodexBannerAd with a bidId reports the return to the use case. Any other
            // ad gets the resume view action alone.
            val stub = currentState.overlayAdStub
            (stub?.adStub?.ad as? Ad.BranodexBannerAd)?.ad?.bidId?.let {
                presenter.branodexAdsUseCase.awaitFinishFromFullScreen(it, result.playbackState == 4)
            }
        }
    }

    class OverlayVideoClickFlow(
        private val getState: () -> FortuneRankingContract.State,
        private val presenter: FortuneRankingPresenter
    ) {

        // Playback state 4 means the video has ended.
        operator fun invoke(view: FortuneRankingContract.Intent.OnClickOverlayVideoAdView) = flow<FlowAction> {
            // Three cases. If the video has ended, it opens full screen from position 0. If it is
            // paused (playWhenReady false), the tap plays it inline with the Click start pattern
            // and returns without navigating. If it is playing, it opens full screen at the
            // current position, or at 0 when the position is null.
            val currentPosition = when (view.playbackState) {
                4 -> 0L
                else -> when (view.playWhenReady) {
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
            // Missing stub, ad stub or bidId ends the flow quietly, so no navigation is emitted.
            val stub = state.overlayAdStub ?: return@flow
            val videoAdStub = stub.adStub ?: return@flow
            val bidId = (videoAdStub.ad as? Ad.BranodexBannerAd)
                ?.ad
                ?.bidId ?: return@flow

            // The ad stub is registered under its id, which is the same id passed below as
            // adStubId.
            presenter.branodexAdsUseCase.branodexVideoAdStubs[videoAdStub.id] = videoAdStub
            // Suspends until the use case returns, so the navigation action is emitted only after
            // this call completes.
            presenter.branodexAdsUseCase.awaitNavigateToFullScreen(bidId)
            emit(
                NavigationActionFlow
                    .NavigateToBranodexVideoAdFullScreen(
                        adStubId = videoAdStub.id,
                        adPosition = AdPosition.FortuneRankingOverlayVideo,
                        currentPosition = currentPosition,
                        sourceLocation = presenter.location,
                        onActivityResult = { playWhenReady, playbackState, currentPosition ->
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

    /**
     * Closes the overlay video. A stop event is sent only while the player is playing, then the
     * close event, and the stub is cleared in every case.
     */
    class OverlayAdCloseFlow(
        private val getState: () -> FortuneRankingContract.State
    ) {

        operator fun invoke(
            ad: FortuneRankingContract.Intent.OnCloseOverlayVideoAd
        ) = flow<FlowAction> {
            val state = getState()
            val stub = state.overlayAdStub

            stub?.let {
                // A paused video emits no stop event, so only the close event follows.
                if (ad.playWhenReady) {
                    (stub.adStub.ad as? Ad.BranodexBannerAd)?.let { bannerAd ->
                        emit(
                            FortuneRankingContract.Action.Event.StopOverlayVideoAd(
                                bidId = bannerAd.ad.bidId,
                                ad = bannerAd,
                                position = ad.currentPosition,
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
            // Runs even when no stub exists, leaving overlayAdStub null either way.
            emit(
                FortuneRankingContract.Action.State.SetOverlayAdStub(null)
            )
        }
    }

    class LoadRankingRowsCollector(
        private val presenter: FortuneRankingPresenter
    ) {

        /**
         * Loads horoscopes once and emits either ShowError or the full row list, never both.
         */
        operator fun invoke() = flow<FlowAction> {
            // Clears any earlier error first, so a retried Initialize does not leave a stale error
            // visible.
            emit(
                FortuneRankingContract.Action.View.HideError
            )
            // A null date makes date!! throw inside runCatching, so it ends as ShowError rather
            // than a crash, just like a failing fetch.
            val result = runCatching {
                presenter.fortuneUseCase.getHoroscopes(
                    date = presenter.date!!,
                    useCache = true
                )
            }.onFailure {
                emit(
                    FortuneRankingContract.Action.View.ShowError
                )
            }
            if (result.isFailure) {
                return@flow
            }
            val horoscopes = result.getOrThrow()
            // Rows are a header, one summary per horoscope in returned order, a summary footer,
            // and a footer. Twelve horoscopes give 15 rows, and an empty list gives 3.
            emit(
                FortuneRankingContract.Action.State
                    .SetRows(
                        rows = buildList<FortuneRankingContract.Row> {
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

    /**
     * Only reorders the arguments for PlayWhenReadyChangedFlow. The two handlers below do the same
     * for their own flows.
     */
    private fun PlayWhenReadyChangedHandler(
        intent: FortuneRankingContract.Intent.OnOverlayVideoAdPlayWhenReadyChanged,
        state: () -> State
    ) = PlayWhenReadyChangedFlow(state, intent)

    private fun PlayWhenReadyChangedFlow(
        bannerAdSource: () -> FortuneRankingContract.State,
        intent: FortuneRankingContract.Intent.OnOverlayVideoAdPlayWhenReadyChanged
    ) = flow {
        // Needs both a BranodexBannerAd and a start pattern in the current state. If either is
        // missing, nothing is emitted.
        val ad = bannerAdSource().overlayAdStub?.adStub?.ad as? Ad.BranodexBannerAd ?: return@flow
        val startPattern = bannerAdSource().startPattern ?: return@flow
        // The use case answers in three ways: true starts tracking, false stops it, and null does
        // nothing.
        when (
            branodexAdsUseCase.awaitPlayWhenReadyChanged(
                ad.ad.bidId,
                intent.playWhenReady,
                intent.playbackState == 3, // Player.STATE_READY
                startPattern
            )
        ) {
            true -> emit(
                FortuneRankingContract.Action.Event.StartOverlayVideoAd(
                    ad.ad.bidId,
                    ad
                )
            )
            false -> {
                // Resets the pattern to AutoPlay, so a Click pattern set by a tap on a paused
                // video applies only to the next start.
                emit(FortuneRankingContract.Action.State.SetStartPattern(StartVideoAd.StartPattern.AutoPlay))
                emit(
                    FortuneRankingContract.Action.Event.StopOverlayVideoAd(
                        ad.ad.bidId,
                        ad,
                        intent.currentPosition,
                        intent.duration
                    )
                )
            }
            null -> {
                // pass
            }
        }
    }

    private fun PlaybackStateChangedHandler(
        intent: FortuneRankingContract.Intent.OnOverlayVideoAdPlaybackStateChanged,
        state: () -> State
    ) = PlaybackStateChangedFlow(state, intent)

    private fun PlaybackStateChangedFlow(
        state: () -> State,
        intent: FortuneRankingContract.Intent.OnOverlayVideoAdPlaybackStateChanged
    ) = flow {
        val ad = state().overlayAdStub?.adStub?.ad as? Ad.BranodexBannerAd ?: return@flow
        // Emits the finish event only when the use case returns true. False or null is ignored.
        when (branodexAdsUseCase.awaitEnded(ad.ad.bidId, intent.playbackState == 4)) { // Player.STATE_ENDED
            true -> emit(FortuneRankingContract.Action.Event.FinishOverlayVideoAd(ad))
            else -> {
                // pass
            }
        }
    }

    private fun IsPlayingChangedHandler(
        intent: FortuneRankingContract.Intent.OnOverlayVideoAdIsPlayingChanged,
        state: () -> State
    ) = IsPlayingChangedFlow(intent, state)

    private fun IsPlayingChangedFlow(
        intent: FortuneRankingContract.Intent.OnOverlayVideoAdIsPlayingChanged,
        state: () -> State
    ) = flow {
        // Reacts only to a change into playing. A change to not playing emits nothing here.
        if (!intent.isPlaying) return@flow
        val ad = state().overlayAdStub?.adStub?.ad as? Ad.BranodexBannerAd ?: return@flow
        // Because of the && short-circuit, the use case is asked only for a non-empty tag, and the
        // tag is sent only if it returns true.
        ad.ad.videoInfo?.thirdPartyTrackingTag?.let { tag ->
            if (tag.isNotEmpty() && branodexAdsUseCase.sendThirdPartyTrackingTag(ad.ad.bidId)) {
                emit(FortuneRankingContract.Action.View.SendThirdPartyTrackingTag(tag))
            }
        }
        // The start event is emitted on every change into playing, whether or not a tag was sent.
        emit(FortuneRankingContract.Action.Event.StartOverlayVideoAd(ad.ad.bidId, ad))
    }
}
