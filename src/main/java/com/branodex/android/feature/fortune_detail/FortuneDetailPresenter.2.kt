package com.branodex.android.feature.fortune_detail

import com.branodex.android.domain.model.OverlayAd
import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.domain.usecase.FortuneUseCase
import com.branodex.android.domain.usecase.BranodexAdsUseCase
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
    @Assisted private val date: ZonedDateTime?,
    @Assisted("sourceLocation") private val sourceLocation: Location,
    @Assisted("lastLocation") private val lastLocation: Location?,
    navigationActionFlow: NavigationActionFlow,
    private val fortuneUseCase: FortuneUseCase,
    private val branodexAdsUseCase: BranodexAdsUseCase,
    private val kinesisRepository: KinesisRepository,
    private val articleDetailOverlayAdPresenter: ArticleDetailOverlayAdPresenter,
) : FlowPresenter<State, Intent, Action.State, Action.Event>(
    coroutineScope = coroutineScope,
    state = State.initialize(),
    initialIntents = listOf(
        Intent.Initialize(constellation, date),
        Intent.LoadOverlayAd,
    ),
    managedFlowActions = listOf(navigationActionFlow),
) {
    private val location = Location.FortuneDetail
    private val logLocation = location.convertToLogLocation()
    /**
     * Emits only when rows change by equality. Null rows, meaning not loaded yet, are dropped, so
     * subscribers see only built lists.
     */
    private val rows: Flow<List<Row>> = states
        .distinctUntilChangedBy { it.rows }
        .mapNotNull { state -> state.rows }
    /**
     * Unlike rows, null is passed on here so the view can remove an overlay ad that was shown
     * before.
     */
    private val overlayAdStub: Flow<OverlayAd.OverlayAdStub?> = states
        .distinctUntilChangedBy { it.overlayAdStub }
        .map { state -> state.overlayAdStub }
    /**
     * Unknown keys are ignored, so fields added to a payload do not make decoding throw.
     */
    private val json = Json { ignoreUnknownKeys = true }

    override fun Flow<FlowAction>.increaseAction(state: () -> State): Flow<FlowAction> {
        // Each intent type gets its own stream, and flatMapConcat handles intents of that type one
        // at a time in arrival order. Streams of different types run side by side, so no order
        // holds across types.
        return merge(
            this
                .filterIsInstance<Intent.Initialize>()
                .flatMapConcat { flow { emit(it.initializeAction()) } },
            this
                .filterIsInstance<Intent.LoadOverlayAd>()
                .flatMapConcat { flow { emit(it.loadOverlayAd()) } },
            this
                .filterIsInstance<Intent.AttachIntent>()
                .flatMapConcat { it.processAttach(state, presenter = this@FortuneDetailPresenter) },
            this
                .filterIsInstance<Intent.ClickFortuneChannelButton>()
                .flatMapConcat { flow { emit(it.navigateToWebViewAction()) } },
            this
                .filterIsInstance<Intent.ClickFortuneRankingButton>()
                .flatMapConcat { flow { it.emitNavigateToNewsListAction() } },
            this
                .filterIsInstance<Intent.Impression>()
                .flatMapConcat { it.processImpressOverlayAd(state) },
            this
                .filterIsInstance<Intent.Fortune>()
                .flatMapConcat { it.processFortune(state) },
            this
                .filterIsInstance<Intent.BranodexAds>()
                .flatMapConcat { it.processBranodexAds(state) },
            this
                .filterIsInstance<Intent.Repository>()
                .flatMapConcat { it.execute(state) },
            this
                .filterIsInstance<Intent.CloseOverlay>()
                .flatMapConcat { it.processClickCloseOverlayAd(state) },
            this
                .filterIsInstance<Intent.VideoClick>()
                .flatMapConcat { it.processClickOverlayVideoAd(state, presenter = this@FortuneDetailPresenter) },
            this
                .filterIsInstance<Intent.FullScreen>()
                .flatMapConcat { it.processFullScreenResult(state, presenter = this@FortuneDetailPresenter) },
            this
                .filterIsInstance<Intent.PlayWhenReady>()
                .flatMapConcat { it.execute(state, presenter = this@FortuneDetailPresenter) },
            this
                .filterIsInstance<Intent.PlaybackState>()
                .flatMapConcat { it.execute(state, presenter = this@FortuneDetailPresenter) },
            this
                .filterIsInstance<Intent.IsPlaying>()
                .flatMapConcat { it.execute(state, presenter = this@FortuneDetailPresenter) },
        )
    }

    /**
     * Each state action replaces exactly one field and leaves the rest of the state as it was.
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
     * Events change no state. They only trigger logging, overlay ad callbacks and video ad
     * tracking. Events not listed below are ignored.
     */
    override suspend fun reduceEvent(event: Action.Event) {
        when (event) {
            // ログ
            is Action.Event.Log -> {
                kinesisRepository.add(event.streamData)
            }

            // OVERLAY広告
            is Action.Event.ImpressOverlayAd -> {
                articleDetailOverlayAdPresenter.onImp(overlayAdStub = event.overlayAdStub)
            }
            is Action.Event.ClickOverlayAd -> {
                // Clicks are handed to the overlay ad presenter on the main dispatcher. Impression
                // and close calls run in the caller's context.
                withContext(Dispatchers.Main) {
                    articleDetailOverlayAdPresenter.onClick(overlayAdStub = event.overlayAdStub)
                }
            }
            is Action.Event.ClickCloseOverlayAd -> {
                articleDetailOverlayAdPresenter.onClickClose(overlayAdStub = event.overlayAdStub)
            }

            // OVERLAYビデオ広告
            is Action.Event.ClickOverlayVideoAd -> {
                // Video clicks also switch to the main dispatcher before reaching the overlay ad
                // presenter.
                withContext(Dispatchers.Main) {
                    articleDetailOverlayAdPresenter.onClickVideo(overlayAdStub = event.overlayAdStub)
                }
            }
            is Action.Event.StartOverlayVideoAd -> {
                // Start and stop both report this screen's location and the fortune detail overlay
                // video position, so the two events can be matched.
                branodexAdsUseCase.startVideo(
                    event.bidId,
                    event.ad,
                    location,
                    0,
                    AdPosition.FortuneDetailOverlayVideo,
                )
            }
            is Action.Event.StopOverlayVideoAd -> {
                // Stop also carries the playback position and duration taken from the event.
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
                // Finishing needs only the ad, with no location or position.
                branodexAdsUseCase.finishVideo(ad = event.ad)
            }
            else -> Unit
        }
    }

    fun getLocation(): Location {
        return location
    }

    fun getLastLocation(): Location? {
        return lastLocation
    }

    /**
     * Callers get the shared filtered stream, not a new query, so several collectors see the same
     * distinct row lists.
     */
    fun getRows(): Flow<List<Row>> {
        return rows
    }

    fun getOverlayAdStub(): Flow<OverlayAd.OverlayAdStub?> {
        return overlayAdStub
    }

    fun getSourceLocation(): Location {
        return sourceLocation
    }
}
