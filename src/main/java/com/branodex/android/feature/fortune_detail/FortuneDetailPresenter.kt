/*
 * Drives the fortune detail screen as an intent-to-action flow presenter. increaseAction routes
 * each Intent type to its own handler flow. Those flows emit Action.State values that reduceState
 * folds into State, Action.Event values that reduceEvent turns into logging and ad side effects,
 * and view or navigation actions. Two intents are queued at construction, so loading rows and
 * requesting the overlay ad start with the presenter. The rows and overlayAdStub flows expose
 * deduplicated slices of State, and the overlay video handlers read and clear the shared overlay
 * ad stub through a state lambda.
 */
package com.branodex.android.feature.fortune_detail

import com.branodex.ads.sdk.android.Ad
import com.branodex.android.domain.model.OverlayAd
import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.domain.usecase.BranodexAdsUseCase
import com.branodex.android.domain.usecase.FortuneUseCase
import com.branodex.android.entity.HoroscopeData
import com.branodex.android.entity.log.Location
import com.branodex.android.feature.articledetail.ArticleDetailOverlayAdPresenter
import com.branodex.android.feature.base.FlowPresenter
import com.branodex.android.feature.fortune_detail.FortuneDetailContract.Action
import com.branodex.android.feature.fortune_detail.FortuneDetailContract.Intent
import com.branodex.android.feature.fortune_detail.FortuneDetailContract.Row
import com.branodex.android.feature.fortune_detail.FortuneDetailContract.State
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
 * 占い詳細のPresenter
 */
class FortuneDetailPresenter @AssistedInject constructor(
    @Assisted coroutineScope: CoroutineScope,
    @Assisted constellation: HoroscopeData.Horoscope.Constellation?,
    @Assisted internal val date: ZonedDateTime?,
    @Assisted("sourceLocation") internal val sourceLocation: Location,
    @Assisted("lastLocation") internal val lastLocation: Location?,
    navigationActionFlow: NavigationActionFlow,
    internal val fortuneUseCase: FortuneUseCase,
    internal val branodexAdsUseCase: BranodexAdsUseCase,
    private val kinesisRepository: KinesisRepository,
    internal val articleDetailOverlayAdPresenter: ArticleDetailOverlayAdPresenter,
) : FlowPresenter<Intent, State, Action, Action.Event, Action.View, Action.State>(
    coroutineScope = coroutineScope,
    initializeState = State.initialize(),
    initializeIntents = listOf(
        Intent.Initialize(constellation, date),
        Intent.LoadOverlayAd,
    ),
    extraActionFlows = listOf(navigationActionFlow),
) {
    /**
     * Fixed screen location, passed to the video start and stop calls and as the source location
     * of the full-screen video navigation.
     */
    internal val location = Location.FortuneDetail
    internal val logLocation = location.convertToLogLocation()
    /**
     * Emits only when rows changes, and drops states whose rows is null, so collectors receive
     * nothing until a list has been set.
     */
    internal val rows: Flow<List<Row>> = states
        .distinctUntilChangedBy { it.rows }
        .mapNotNull { state -> state.rows }
    /**
     * Unlike rows, null is passed through, so the view learns when a close intent clears the stub.
     */
    internal val overlayAdStub: Flow<OverlayAd.OverlayAdStub?> = states
        .distinctUntilChangedBy { it.overlayAdStub }
        .map { state -> state.overlayAdStub }
    /**
     * Parser that skips fields absent from the target type instead of failing on them.
     */
    internal val json = Json { ignoreUnknownKeys = true }

    /**
     * Splits the one intent stream by type and merges the per-type action flows. Within a type,
     * flatMapConcat runs handlers one at a time in arrival order, so a second intent of that type
     * waits until the previous handler's flow completes. Different types run concurrently through
     * merge. The state lambda is read when a handler runs, not when its intent arrived.
     */
    override fun Flow<Intent>.increaseAction(state: () -> State): Flow<FlowAction> {
        return merge(
            this
                .filterIsInstance<Intent.Initialize>()
                .flatMapConcat { flow { FetchRowsAction(this@FortuneDetailPresenter, it)(this) } },
            this
                .filterIsInstance<Intent.LoadOverlayAd>()
                .flatMapConcat { flow { OverlayAdCollector(this@FortuneDetailPresenter).collect(this) } },
            this
                .filterIsInstance<Intent.Attach>()
                .flatMapConcat { AttachIntentHandler(state, presenter = this@FortuneDetailPresenter)(it) },
            this
                .filterIsInstance<Intent.ClickFortuneChannelButton>()
                .flatMapConcat { flow { ChannelClickCollector(this@FortuneDetailPresenter).collect(this) } },
            this
                .filterIsInstance<Intent.ClickFortuneRankingButton>()
                .flatMapConcat { flow { NavigateToRankingCollector(this@FortuneDetailPresenter)(this) } },
            this
                .filterIsInstance<Intent.OnCreateOverlayAd>()
                .flatMapConcat { OverlayAdImpressionFlowBuilder(state)(it) },
            this
                .filterIsInstance<Intent.OnClickOverlayAd>()
                .flatMapConcat { flow { ClickOverlayAdCollector(state)(this) } },
            this
                .filterIsInstance<Intent.OnClickOverlayVideoAd>()
                .flatMapConcat {
                    flow {
                        // With no overlay stub present, this click yields no action.
                        state().overlayAdStub?.let { emit(Action.Event.ClickOverlayVideoAd(it)) }
                    }
                },
            this
                .filterIsInstance<Intent.OnCloseOverlayAd>()
                .flatMapConcat {
                    flow {
                        // The close event needs a stub, but the next line clears the stub in every
                        // case.
                        state().overlayAdStub?.let { emit(Action.Event.ClickCloseOverlayAd(it)) }
                        emit(Action.State.SetOverlayAdStub(null))
                    }
                },
            this
                .filterIsInstance<Intent.OnCloseOverlayVideoAd>()
                .flatMapConcat { CloseOverlayAdHandler(state)(it) },
            this
                .filterIsInstance<Intent.OnClickOverlayVideoAdView>()
                .flatMapConcat { ClickOverlayVideoAdHandler(state, presenter = this@FortuneDetailPresenter)(it) },
            this
                .filterIsInstance<Intent.OnOverlayVideoAdFullScreenResult>()
                .flatMapConcat { FullScreenResultHandler(state, presenter = this@FortuneDetailPresenter)(it) },
            this
                .filterIsInstance<Intent.OnOverlayVideoAdPlayWhenReadyChanged>()
                .flatMapConcat { PlayWhenReadyChangedFlow(state, presenter = this@FortuneDetailPresenter)(it) },
            this
                .filterIsInstance<Intent.OnOverlayVideoAdPlaybackStateChanged>()
                .flatMapConcat { PlaybackStateChangedFlow(state, presenter = this@FortuneDetailPresenter)(it) },
            this
                .filterIsInstance<Intent.OnOverlayVideoAdIsPlayingChanged>()
                .flatMapConcat { IsPlayingChangedFlow(state, presenter = this@FortuneDetailPresenter)(it) },
        )
    }

    /**
     * Each State action replaces exactly one field through copy; the when has no else, so a new
     * Action.State subtype needs a branch here to compile.
     */
    override fun Action.State.reduceState(state: State): State {
        return when (this) {
            is Action.State.SetRows -> state.copy(rows = this.rows)
            is Action.State.SetOverlayAdStub -> state.copy(overlayAdStub = this.overlayAdStub)
            is Action.State.SetStartPattern -> state.copy(startPattern = this.startPattern)
            is Action.State.SetImpressedRows -> state.copy(impressedRows = this.impressedRows)
        }
    }

    /**
     * Performs side effects only; any Action.Event subtype not matched below falls to the else
     * branch and is ignored.
     */
    override suspend fun Action.Event.reduceEvent() {
        val event = this
        when (event) {
            // ログ
            is Action.Event.Log -> {
                // Log events are handed to the repository as their stream data.
                kinesisRepository.add(event.streamData)
            }

            // OVERLAY広告
            is Action.Event.ImpressOverlayAd -> {
                // Impressions and close clicks run on the caller's context, while the two click
                // branches below switch to the main dispatcher.
                articleDetailOverlayAdPresenter.onImp(overlayAdStub = event.overlayAdStub)
            }
            is Action.Event.ClickOverlayAd -> {
                withContext(Dispatchers.Main) {
                    articleDetailOverlayAdPresenter.onClick(overlayAdStub = event.overlayAdStub)
                }
            }
            is Action.Event.ClickCloseOverlayAd -> {
                articleDetailOverlayAdPresenter.onClickClose(overlayAdStub = event.overlayAdStub)
            }

            // OVERLAYビデオ広告
            is Action.Event.ClickOverlayVideoAd -> {
                withContext(Dispatchers.Main) {
                    articleDetailOverlayAdPresenter.onClickVideo(overlayAdStub = event.overlayAdStub)
                }
            }
            is Action.Event.StartOverlayVideoAd -> {
                // The literal 0 and the fixed overlay position match those passed to stopVideo, so
                // the start and stop calls for this overlay carry the same arguments.
                branodexAdsUseCase.startVideo(
                    event.bidId,
                    event.ad,
                    location,
                    0,
                    AdPosition.FortuneDetailOverlayVideo,
                )
            }
            is Action.Event.StopOverlayVideoAd -> {
                branodexAdsUseCase.stopVideo(
                    event.bidId,
                    event.ad,
                    event.position,
                    event.duration,
                    location,
                    0,
                    AdPosition.FortuneDetailOverlayVideo,
                )
            }
            is Action.Event.FinishOverlayVideoAd -> {
                // Finishing needs only the ad, not the bid id or position.
                branodexAdsUseCase.finishVideo(ad = event.ad)
            }
            else -> Unit
        }
    }

    /**
     * These getters return the same values as the internal properties, for callers that use method
     * syntax.
     */
    fun getLocation(): Location {
        return location
    }

    fun getLastLocation(): Location? {
        return lastLocation
    }

    fun getRows(): Flow<List<Row>> {
        return rows
    }

    fun getOverlayAdStub(): Flow<OverlayAd.OverlayAdStub?> {
        return overlayAdStub
    }

    fun getSourceLocation(): Location {
        return sourceLocation
    }

    /**
     * Handles the result from the full-screen video screen. It first tells the view to resume the
     * inline overlay at the returned position. It then suspends in the ads use case until the
     * full-screen session finishes, passing whether playback had ended.
     */
    class FullScreenResultHandler(
        private val state: () -> FortuneDetailContract.State,
        private val presenter: FortuneDetailPresenter
    ) {
        operator fun invoke(
            result: FortuneDetailContract.Intent.OnOverlayVideoAdFullScreenResult
        ): Flow<FortuneDetailContract.Action> =
            flow {
                // STOP時も再生フラグをONにするようにする (playbackState 4: ENDED)
                val playWhenReady = result.playWhenReady || result.playbackState == 4
                // The overlay is resumed before the stub lookup, so it resumes even when the stub
                // is gone or the ad is not a BranodexBannerAd.
                emit(
                    FortuneDetailContract.Action.View.ResumeOverlayVideoAd(
                        play = playWhenReady,
                        currentPosition = result.currentPosition
                    )
                )

                // 動画広告のstubを取得
                val stub = state().overlayAdStub?.adStub ?: return@flow
                // A non-Branodex ad ends the flow here, after the resume action has already been
                // emitted.
                val branodexAd = stub.ad as? Ad.BranodexBannerAd ?: return@flow
                val bidId = branodexAd.ad?.bidId ?: return@flow

                // The flow stays open until this call returns, and because these intents are
                // concatenated, a later full-screen result waits behind it.
                presenter.branodexAdsUseCase.awaitFinishFromFullScreen(
                    bidId,
                    result.playbackState == 4
                )
            }
    }

    /**
     * Handles closing the inline overlay video. It optionally logs a stop, logs the close, and
     * always removes the stub from State.
     */
    class CloseOverlayAdHandler(
        private val state: () -> FortuneDetailContract.State
    ) {
        operator fun invoke(
            intent: FortuneDetailContract.Intent.OnCloseOverlayVideoAd
        ): Flow<FortuneDetailContract.Action> =
            flow {
                // The stub is read once, so the stop and close events refer to the same stub even
                // if State changes meanwhile.
                val stub = state().overlayAdStub
                if (stub != null) {
                    // A stop event is logged only if the overlay was playing and the ad is a
                    // BranodexBannerAd.
                    if (intent.playWhenReady) {
                        val ad = stub.adStub.ad
                        if (ad is Ad.BranodexBannerAd) {
                            emit(
                                FortuneDetailContract.Action.Event.StopOverlayVideoAd(
                                    bidId = ad.ad.bidId,
                                    ad = ad,
                                    position = intent.currentPosition,
                                    duration = intent.duration
                                )
                            )
                        }
                    }
                    // Emitted after any stop event, so the stop is handled before the close.
                    emit(FortuneDetailContract.Action.Event.ClickCloseOverlayAd(stub))
                }
                // Runs even when no stub was present, so a close intent always leaves
                // overlayAdStub null.
                emit(FortuneDetailContract.Action.State.SetOverlayAdStub(overlayAdStub = null))
            }
    }

    /**
     * A tap on the inline overlay video either resumes a paused video in place or hands the video
     * to the full-screen player.
     */
    class ClickOverlayVideoAdHandler(
        private val state: () -> FortuneDetailContract.State,
        private val presenter: FortuneDetailPresenter
    ) {
        operator fun invoke(
            view: FortuneDetailContract.Intent.OnClickOverlayVideoAdView
        ): Flow<FlowAction> =
            flow {
                // ENDED状態(playbackState 4)では動画を最初から再生させるため、currentPositionをnullにする
                val currentPosition = (
                    if (view.playbackState == 4) {
                        null
                    } else {
                        view.currentPosition
                    }
                    ) ?: 0L

                // A paused video that has not ended is played in place with Click recorded as the
                // start pattern, and no full-screen navigation follows.
                if (view.playbackState != 4 && view.playWhenReady == false) {
                    emit(FortuneDetailContract.Action.State.SetStartPattern(startPattern = StartVideoAd.StartPattern.Click))
                    emit(FortuneDetailContract.Action.View.PlayOverlayVideoAd)
                    return@flow
                }
                // overlayAdStubがnullの場合は何もせず終了する
                val stub = state().overlayAdStub?.adStub ?: return@flow
                val ad = (stub.ad as? Ad.BranodexBannerAd) ?: return@flow
                val bidId = ad.ad?.bidId ?: return@flow
                // The stub is stored under its id in the use case's map before navigating, because
                // the navigation action carries only adStubId.
                presenter.branodexAdsUseCase.branodexVideoAdStubs[stub.id] = stub

                // 等待機
                presenter.branodexAdsUseCase.awaitNavigateToFullScreen(bidId)

                // The callback turns the full-screen result back into an intent, which
                // FullScreenResultHandler then processes.
                emit(
                    NavigationActionFlow.NavigateToBranodexVideoAdFullScreen(
                        adStubId = stub.id,
                        adPosition = AdPosition.FortuneDetailOverlayVideo,
                        currentPosition = currentPosition,
                        sourceLocation = presenter.location,
                        onActivityResult = { overlayPlayWhenReady, overlayPlaybackState, overlayCurrentPosition ->
                            presenter.sendIntent(
                                FortuneDetailContract.Intent.OnOverlayVideoAdFullScreenResult(
                                    playWhenReady = overlayPlayWhenReady,
                                    playbackState = overlayPlaybackState,
                                    currentPosition = overlayCurrentPosition
                                )
                            )
                        }
                    )
                )
            }
    }
}
