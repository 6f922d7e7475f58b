package com.branodex.android.feature.fortune_top

import com.branodex.android.articletabs.TabSessionManager
import com.branodex.android.articletabs.TabSessionManagerImpl
import com.branodex.android.domain.model.OverlayAd
import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.domain.usecase.FortuneUseCase
import com.branodex.android.domain.usecase.BranodexAdsUseCase
import com.branodex.android.entity.HoroscopeData
import com.branodex.android.entity.log.Location
import com.branodex.android.feature.articledetail.ArticleDetailOverlayAdPresenter
import com.branodex.android.feature.base.FlowPresenter
import com.branodex.android.util.flow.NavigationActionFlow
import com.branodex.client.schema.common.AdPosition
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.withContext

/**
 * Presenter for the fortune top screen. It passes Refresh and LoadOverlayAd to the base class in
 * its intent list, and tab-session calls are delegated to tabSessionManagerImpl.
 */
class FortuneTopPresenter @AssistedInject constructor(
    @Assisted coroutineScope: CoroutineScope,
    navigationActionFlow: NavigationActionFlow,
    private val tabSessionManagerImpl: TabSessionManagerImpl,
    internal val fortuneUseCase: FortuneUseCase,
    internal val branodexAdsUseCase: BranodexAdsUseCase,
    private val kinesisRepository: KinesisRepository,
    internal val articleDetailOverlayAdPresenter: ArticleDetailOverlayAdPresenter,
) : FlowPresenter<FortuneTopContract.State, FortuneTopContract.Intent, FortuneTopContract.Action.State, FortuneTopContract.Action.Event>(
    coroutineScope,
    FortuneTopContract.State.initialize(),
    listOf(FortuneTopContract.Intent.Refresh, FortuneTopContract.Intent.LoadOverlayAd),
    actionFlows = listOf(navigationActionFlow),
), TabSessionManager by tabSessionManagerImpl {

    val bottomTabLocation = Location.bottomTabFortune
    val location = Location.fortuneTop

    /**
     * This is derived once from location when the presenter is built.
     */
    internal val logLocation = location.convertToLogLocation()

    override suspend fun reduceEvent(
        action: FortuneTopContract.Action.Event
    ) {
        when (action) {
            is FortuneTopContract.Action.Event.Log -> kinesisRepository.add(action.streamData)
            is FortuneTopContract.Action.Event.Navigate -> onNavigated(action.location, null)
            // ad
            is FortuneTopContract.Action.Event.ImpressOverlayAd ->
                articleDetailOverlayAdPresenter.onImp(action.overlayAdStub)
            is FortuneTopContract.Action.Event.ClickOverlayAd -> withContext(Dispatchers.Main) {
                articleDetailOverlayAdPresenter.onClick(action.overlayAdStub)
            }
            is FortuneTopContract.Action.Event.ClickCloseOverlayAd ->
                articleDetailOverlayAdPresenter.onClickClose(action.overlayAdStub)
            // video
            is FortuneTopContract.Action.Event.ClickOverlayVideoAd -> {
                withContext(Dispatchers.Main) {
                    articleDetailOverlayAdPresenter.onClickVideo(action.overlayAdStub)
                }
            }
            is FortuneTopContract.Action.Event.StartOverlayVideoAd -> branodexAdsUseCase.startVideo(action.bidId, action.ad, location, 0, AdPosition.FortuneTopOverlayVideo)
            is FortuneTopContract.Action.Event.StopOverlayVideoAd -> branodexAdsUseCase.stopVideo(action.bidId, action.ad, action.position, action.duration, location, 0, AdPosition.FortuneTopOverlayVideo)
            is FortuneTopContract.Action.Event.FinishOverlayVideoAd -> branodexAdsUseCase.finishVideo(action.ad)
            else -> Unit
        }
    }

    override fun FortuneTopContract.Action.State.reduceState(
        state: FortuneTopContract.State
    ): FortuneTopContract.State {
        val action = this
        return when (action) {
            is FortuneTopContract.Action.State.SetRows -> {
                state.copy(rows = action.rows, constellation = action.constellation).also {
                    // The job is completed only after the new state has been built, so a waiter
                    // resumes with rows and constellation already set. A null job means nobody is
                    // waiting.
                    action.job?.complete()
                }
            }
            is FortuneTopContract.Action.State.SetOverlayAdStub -> state.copy(overlayAdStub = action.overlayAdStub)
            is FortuneTopContract.Action.State.SetStartPattern -> state.copy(startPattern = action.startPattern)
            is FortuneTopContract.Action.State.SetImpressedConstellation -> state.copy(impressedConstellation = action.impressedConstellation).also {
                // Unlike SetRows, this job is non-null, so the impression step can always suspend
                // until the constellation is recorded.
                action.job.complete()
            }
        }
    }

    /**
     * This emits only when the rows list changes by equality, so state updates that touch only ads
     * or patterns do not re-render the rows.
     */
    val rows: Flow<List<FortuneTopContract.Row>> = states
        .distinctUntilChangedBy { it.rows }
        .map { it.rows }

    /**
     * This returns the horoscope of the first TodayRow. It is null when rows is empty or has no
     * TodayRow.
     */
    internal fun FortuneTopContract.State.findTodayHoroscope(): HoroscopeData.Horoscope? =
        rows.filterIsInstance<FortuneTopContract.Row.TodayRow>().firstOrNull()?.horoscope

    val overlayAdStub: Flow<OverlayAd.OverlayAdStub?> = states
        .distinctUntilChangedBy { it.overlayAdStub }
        .map { it.overlayAdStub }

    fun destroyView() {
        // This clears registrations held by fortuneUseCase once the view is gone.
        fortuneUseCase.clearRegistered()
    }

    /**
     * Each intent type is handled by its own branch, and the branches are merged so they run
     * concurrently. flatMapConcat keeps intents of one type in order: a second Refresh waits until
     * the previous horoscope load flow completes.
     */
    override fun Flow<FortuneTopContract.Intent>.increaseAction(state: () -> FortuneTopContract.State) = merge(
        filterIsInstance<FortuneTopContract.Intent.Refresh>()
            .flatMapConcat {
                LoadHoroscopeFlow(this@FortuneTopPresenter, state).asFlow()
            },
        filterIsInstance<FortuneTopContract.Intent.LoadOverlayAd>()
            .flatMapConcat {
                LoadOverlayAd(this@FortuneTopPresenter).asFlow()
            },
        filterIsInstance<FortuneTopContract.Intent.Attach>()
            .flatMapConcat { intent ->
                ImpressionLogger(intent, this@FortuneTopPresenter, state).asFlow()
            },
        filterIsInstance<FortuneTopContract.Intent.ClickFortuneChannelButton>()
            .flatMapConcat {
                OnFortuneChannelClick(this@FortuneTopPresenter).asFlow()
            },
        filterIsInstance<FortuneTopContract.Intent.ClickFortuneDetailButton>()
            .flatMapConcat {
                OnFortuneMoreClick(this@FortuneTopPresenter, state).asFlow()
            },
        filterIsInstance<FortuneTopContract.Intent.ClickFortuneRankingButton>()
            .flatMapConcat {
                FortuneRankingNavigator(this@FortuneTopPresenter, state).asFlow()
            },
        filterIsInstance<FortuneTopContract.Intent.ClickFortuneSettingButton>()
            .flatMapConcat {
                BirthdayRegistrationNavigator(this@FortuneTopPresenter, state).asFlow()
            },
        // ad
        filterIsInstance<FortuneTopContract.Intent.OnCreateOverlayAd>()
            .flatMapConcat(OnCreateOverlayAdHandler(state)),
        filterIsInstance<FortuneTopContract.Intent.OnClickOverlayAd>()
            .flatMapConcat(OnClickOverlayAdHandler(state)),
        // video
        filterIsInstance<FortuneTopContract.Intent.OnClickOverlayVideoAd>()
            .flatMapConcat(OnClickOverlayVideoAdHandler(state)),
        filterIsInstance<FortuneTopContract.Intent.OnCloseOverlayAd>()
            .flatMapConcat(OnCloseOverlayAdHandler(state)),
        filterIsInstance<FortuneTopContract.Intent.OnCloseOverlayVideoAd>()
            .flatMapConcat(OnCloseOverlayVideoAdHandler(state)),
        filterIsInstance<FortuneTopContract.Intent.OnClickOverlayVideoAd>()
            .flatMapConcat(OnClickOverlayVideoAdFlow(state, this@FortuneTopPresenter)),
        filterIsInstance<FortuneTopContract.Intent.OnFullScreenResult>()
            .flatMapConcat(OnFullScreenResultFlow(state, this@FortuneTopPresenter)),
        filterIsInstance<FortuneTopContract.Intent.OnPlayWhenReadyChanged>()
            .flatMapConcat(OnPlayWhenReadyChangedFlow(state, this@FortuneTopPresenter)),
        filterIsInstance<FortuneTopContract.Intent.OnPlaybackStateChanged>()
            .flatMapConcat(PlaybackStateChangedHandler(state, this@FortuneTopPresenter)),
        filterIsInstance<FortuneTopContract.Intent.OnPlayingChanged>()
            .flatMapConcat(PlayingChangedHandler(state, this@FortuneTopPresenter)),
    )
}
