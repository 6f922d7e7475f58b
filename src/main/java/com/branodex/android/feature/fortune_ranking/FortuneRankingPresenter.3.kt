package com.branodex.android.feature.fortune_ranking

import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.domain.usecase.FortuneUseCase
import com.branodex.android.domain.usecase.BranodexAdsUseCase
import com.branodex.android.entity.log.Location
import com.branodex.android.feature.articledetail.ArticleDetailOverlayAdPresenter
import com.branodex.android.feature.base.FlowPresenter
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
 * Initialize and LoadOverlayAd are both queued at start, so ranking rows and the overlay ad load
 * without any view intent. Navigation actions are merged in as extra actions.
 */
class FortuneRankingPresenter @AssistedInject constructor(
    @Assisted coroutineScope: CoroutineScope,
    @Assisted private val date: ZonedDateTime?,
    @Assisted("sourceLocation") val sourceLocation: Location,
    @Assisted("lastLocation") val lastLocation: Location?,
    navigationActionFlow: NavigationActionFlow,
    private val fortuneUseCase: FortuneUseCase,
    private val branodexAdsUseCase: BranodexAdsUseCase,
    private val kinesisRepository: KinesisRepository,
    private val articleDetailOverlayAdPresenter: ArticleDetailOverlayAdPresenter,
) : FlowPresenter<FortuneRankingContract.Intent, FortuneRankingContract.State, FortuneRankingContract.Action>(
    coroutineScope = coroutineScope,
    initialState = FortuneRankingContract.State.initialize(),
    initialIntent = listOf(
        FortuneRankingContract.Intent.Initialize, FortuneRankingContract.Intent.LoadOverlayAd
    ),
    extraFlowActionFlow = listOf(navigationActionFlow)
) {

    /**
     * Events only cause side effects such as logging and ad tracking. They never change state.
     */
    override suspend fun reduceEvent(e: FortuneRankingContract.Action.Event) {
        when (e) {
            is FortuneRankingContract.Action.Event.Log -> {
                kinesisRepository.add(e.streamData)
            }
            is FortuneRankingContract.Action.Event.ImpressOverlayAd -> {
                articleDetailOverlayAdPresenter.onImp(e.overlayAdStub)
            }
            is FortuneRankingContract.Action.Event.ClickOverlayAd -> {
                // onClick runs on the main dispatcher, while the other ad callbacks in this method
                // stay on the caller's context.
                withContext(Dispatchers.Main) {
                    articleDetailOverlayAdPresenter.onClick(e.overlayAdStub)
                }
            }
            is FortuneRankingContract.Action.Event.ClickCloseOverlayAd -> {
                articleDetailOverlayAdPresenter.onClickClose(e.overlayAdStub)
            }
            is FortuneRankingContract.Action.Event.ClickOverlayVideoAd -> {
                // onClickVideo also runs on the main dispatcher, like onClick.
                withContext(Dispatchers.Main) {
                    articleDetailOverlayAdPresenter.onClickVideo(e.overlayAdStub)
                }
            }
            is FortuneRankingContract.Action.Event.StartOverlayVideoAd -> {
                // The start and stop reports use the same location and ad position, so both events
                // describe the same overlay slot.
                branodexAdsUseCase.startVideo(
                    e.bidId,
                    e.ad,
                    this.location,
                    0,
                    AdPosition.FortuneRankingOverlayVideo
                )
            }
            is FortuneRankingContract.Action.Event.StopOverlayVideoAd -> {
                branodexAdsUseCase.stopVideo(
                    e.bidId,
                    e.ad,
                    e.position,
                    e.duration,
                    this.location,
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
     * Each state action replaces exactly one field and leaves the others unchanged.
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
     * Each intent type gets its own branch, and flatMapConcat handles that branch's intents one at
     * a time in arrival order, so a slow load delays later intents of the same kind. Branches run
     * side by side, so no order holds across them. Handlers given every Intent must pass over the
     * ones they do not handle.
     */
    override fun Flow<FlowAction>.increaseAction(
        state: () -> FortuneRankingContract.State
    ): Flow<FlowAction> {
        return merge(
            filterIsInstance<FortuneRankingContract.Intent.Initialize>().flatMapConcat {
                flow { loadRankingRows() }
            },
            filterIsInstance<FortuneRankingContract.Intent.LoadOverlayAd>().flatMapConcat {
                flow { loadOverlayAd() }
            },
            filterIsInstance<FortuneRankingContract.Intent>()
                .flatMapConcat(AttachHandler(state = state, presenter = this@FortuneRankingPresenter)),

            filterIsInstance<FortuneRankingContract.Intent.ClickFortuneChannelButton>()
                .flatMapConcat {
                    flow { clickFortuneChannelButton() }
                },
            filterIsInstance<FortuneRankingContract.Intent.ClickFortuneDetail>().flatMapConcat {
                flow { clickFortuneDetail(it) }
            },
            filterIsInstance<FortuneRankingContract.Intent>()
                .flatMapConcat(ClickRowHandler(state = state)),
            filterIsInstance<FortuneRankingContract.Intent>()
                .flatMapConcat(ScrollHandler(state = state)),
            filterIsInstance<FortuneRankingContract.Intent>()
                .flatMapConcat(RefreshHandler(state = state)),
            filterIsInstance<FortuneRankingContract.Intent>()
                .flatMapConcat(ReloadHandler(state = state)),
            filterIsInstance<FortuneRankingContract.Intent>()
                .flatMapConcat(OverlayAdImpressionHandler(state = state)),
            filterIsInstance<FortuneRankingContract.Intent>()
                .flatMapConcat(OverlayAdCloseFlow(state, presenter = this@FortuneRankingPresenter)),
            filterIsInstance<FortuneRankingContract.Intent>()
                .flatMapConcat(OverlayVideoClickFlow(state, presenter = this@FortuneRankingPresenter)),
            filterIsInstance<FortuneRankingContract.Intent>()
                .flatMapConcat(FullScreenResultHandler(state, presenter = this@FortuneRankingPresenter)),
            filterIsInstance<FortuneRankingContract.Intent>()
                .flatMapConcat(PlayWhenReadyChangedHandler(state, presenter = this@FortuneRankingPresenter)),
            filterIsInstance<FortuneRankingContract.Intent>()
                .flatMapConcat(PlaybackStateChangedHandler(state, presenter = this@FortuneRankingPresenter)),
        )
    }

    val location: Location = Location.fortuneRanking

    /**
     * The log location is derived once from the fixed screen location.
     */
    private val logLocation: com.branodex.client.schema.common.Location = location.convertToLogLocation()

    /**
     * Emits only when rows changes, and drops null so collectors never receive an empty
     * placeholder.
     */
    val rows = states
        .distinctUntilChangedBy { it.rows }
        .mapNotNull { it.rows }

    /**
     * Unlike rows, null is passed through, so collectors can hide the overlay once the stub is
     * cleared.
     */
    val overlayAdStub = states
        .distinctUntilChangedBy { it.overlayAdStub }
        .map { it.overlayAdStub }

    private val json = Json {
        // Extra fields in decoded JSON are skipped instead of making decoding fail.
        ignoreUnknownKeys = true
    }
}
