/*
 * Drives a screen that shows horoscope rows with an overlay ad, which may be a video ad. Incoming
 * intents are split by type in increaseAction, and each type goes to a handler that emits actions.
 * Event actions run side effects in reduceEvent: logging, navigation, ad callbacks and video
 * tracking through branodexAdsUseCase. State actions are folded into an immutable State by
 * reduceState, and View actions are only emitted, never reduced, here. The video handlers read the
 * overlay ad stub from the current state when their flow is collected. The full-screen path keeps
 * the stub in a use-case map until the full screen returns.
 */
package com.branodex.android.feature.fortune_top

import com.branodex.ads.sdk.android.Ad
import com.branodex.android.articletabs.TabSessionManager
import com.branodex.android.articletabs.TabSessionManagerImpl
import com.branodex.android.domain.model.OverlayAd
import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.domain.usecase.BranodexAdsUseCase
import com.branodex.android.domain.usecase.FortuneUseCase
import com.branodex.android.entity.HoroscopeData
import com.branodex.android.entity.log.Location
import com.branodex.android.feature.articledetail.ArticleDetailOverlayAdPresenter
import com.branodex.android.feature.base.FlowPresenter
import com.branodex.android.util.flow.FlowAction
import com.branodex.android.util.flow.NavigationActionFlow
import com.branodex.client.schema.common.AdPosition
import com.branodex.client.schema.log.StartVideoAd
import com.google.android.exoplayer2.Player
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.withContext

/**
 * The scope is assisted, so it is supplied when the presenter is created. Refresh and
 * LoadOverlayAd are passed as the intents to start with, and navigationActionFlow is merged in as
 * an extra action source. TabSessionManager calls are delegated to tabSessionManagerImpl, and the
 * internal use cases are reached by the nested handler classes through the presenter.
 */
class FortuneTopPresenter @AssistedInject constructor(
    @Assisted coroutineScope: CoroutineScope,
    navigationActionFlow: NavigationActionFlow,
    private val tabSessionManagerImpl: TabSessionManagerImpl,
    internal val fortuneUseCase: FortuneUseCase,
    internal val branodexAdsUseCase: BranodexAdsUseCase,
    private val kinesisRepository: KinesisRepository,
    internal val articleDetailOverlayAdPresenter: ArticleDetailOverlayAdPresenter,
) : FlowPresenter<FortuneTopContract.Intent, FortuneTopContract.State, FortuneTopContract.Action, FortuneTopContract.Action.Event, FortuneTopContract.Action.View, FortuneTopContract.Action.State>(
    coroutineScope,
    FortuneTopContract.State.initialize(),
    listOf(FortuneTopContract.Intent.Refresh, FortuneTopContract.Intent.LoadOverlayAd),
    extraActionFlows = listOf(navigationActionFlow),
), TabSessionManager by tabSessionManagerImpl {

    val bottomTabLocation = Location.BottomTabFortune
    /**
     * Passed to the video start and stop calls and used as sourceLocation when opening the
     * full-screen video.
     */
    val location = Location.FortuneTop

    /**
     * Computed once, at construction, from location.
     */
    internal val logLocation = location.convertToLogLocation()

    /**
     * Side effects only; no branch changes state. Only the overlay click and video click calls are
     * switched to Dispatchers.Main, while impress and close run on the caller's dispatcher. Video
     * start and stop pass location, a fixed 0 and AdPosition.FortuneTopOverlayVideo. Event types
     * not listed fall through to Unit.
     */
    override suspend fun FortuneTopContract.Action.Event.reduceEvent() {
        val action = this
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

    /**
     * Each branch returns a copy of the given state. SetRows and SetImpressedConstellation
     * complete their job after the copy is built, which releases any coroutine waiting on that
     * job. The SetRows job may be null and is then skipped. Because this when has no else, every
     * State action type must have a branch here.
     */
    override fun FortuneTopContract.Action.State.reduceState(
        state: FortuneTopContract.State
    ): FortuneTopContract.State {
        val action = this
        return when (action) {
            is FortuneTopContract.Action.State.SetRows -> {
                state.copy(rows = action.rows, constellation = action.constellation).also {
                    action.job?.complete()
                }
            }
            is FortuneTopContract.Action.State.SetOverlayAdStub -> state.copy(overlayAdStub = action.overlayAdStub)
            is FortuneTopContract.Action.State.SetStartPattern -> state.copy(startPattern = action.startPattern)
            is FortuneTopContract.Action.State.SetImpressedConstellation -> state.copy(impressedConstellation = action.impressedConstellation).also {
                action.job.complete()
            }
        }
    }

    /**
     * Emits only when rows differ from the previous value by equality, so changes to other fields
     * such as startPattern do not re-emit the list.
     */
    val rows: Flow<List<FortuneTopContract.Row>> = states
        .distinctUntilChangedBy { it.rows }
        .map { it.rows }

    /**
     * Takes the first TodayRow in row order and returns its horoscope, or null when there is no
     * such row.
     */
    internal fun findTodayHoroscope(state: FortuneTopContract.State): HoroscopeData.Horoscope? =
        state.rows.filterIsInstance<FortuneTopContract.Row.TodayRow>().firstOrNull()?.horoscope

    /**
     * Emits only when the stub changes, including a change to null.
     */
    val overlayAdStub: Flow<OverlayAd.OverlayAdStub?> = states
        .distinctUntilChangedBy { it.overlayAdStub }
        .map { it.overlayAdStub }

    /**
     * Clears what fortuneUseCase has registered; call it when the view is torn down.
     */
    fun destroyView() {
        fortuneUseCase.clearRegistered()
    }

    /**
     * Each intent type has its own stream. flatMapConcat makes intents of one type run one at a
     * time in arrival order: a second Refresh waits until the first refresh flow completes.
     * Different types are merged, so they can run at the same time. state is a getter, so handlers
     * see the state at the time they run, not at the time the intent arrived. Intent types not
     * listed here produce no actions.
     */
    override fun Flow<FortuneTopContract.Intent>.increaseAction(state: () -> FortuneTopContract.State): Flow<FlowAction> = merge(
        filterIsInstance<FortuneTopContract.Intent.Refresh>()
            .flatMapConcat {
                // LoadHoroscopeFlow returns a flow itself. The branches below instead wrap their
                // handler in a flow builder and pass it the collector to emit into.
                LoadHoroscopeFlow(this@FortuneTopPresenter, state)()
            },
        filterIsInstance<FortuneTopContract.Intent.LoadOverlayAd>()
            .flatMapConcat {
                flow { LoadOverlayAd(this@FortuneTopPresenter)(this) }
            },
        filterIsInstance<FortuneTopContract.Intent.Attach>()
            .flatMapConcat { intent ->
                flow { ImpressionLogger(intent, this@FortuneTopPresenter, state)(this) }
            },
        filterIsInstance<FortuneTopContract.Intent.ClickFortuneChannelButton>()
            .flatMapConcat {
                flow { OnFortuneChannelClick(this@FortuneTopPresenter)(this) }
            },
        filterIsInstance<FortuneTopContract.Intent.ClickFortuneDetailButton>()
            .flatMapConcat {
                flow { OnFortuneMoreClick(this@FortuneTopPresenter, state)(this) }
            },
        filterIsInstance<FortuneTopContract.Intent.ClickFortuneRankingButton>()
            .flatMapConcat {
                flow { FortuneRankingNavigator(this@FortuneTopPresenter, state)(this) }
            },
        filterIsInstance<FortuneTopContract.Intent.ClickFortuneSettingButton>()
            .flatMapConcat {
                flow { BirthdayRegistrationNavigator(this@FortuneTopPresenter, state)(this) }
            },
        // ad
        filterIsInstance<FortuneTopContract.Intent.OnCreateOverlayAd>()
            .flatMapConcat { OnCreateOverlayAdHandler(state)(it) },
        filterIsInstance<FortuneTopContract.Intent.OnClickOverlayAd>()
            .flatMapConcat { OnClickOverlayAdHandler(state)(it) },
        // video
        filterIsInstance<FortuneTopContract.Intent.OnClickOverlayVideoAd>()
            .flatMapConcat { OnClickOverlayVideoAdHandler(state)(it) },
        filterIsInstance<FortuneTopContract.Intent.OnCloseOverlayAd>()
            .flatMapConcat { OnCloseOverlayAdHandler(state)(it) },
        filterIsInstance<FortuneTopContract.Intent.OnCloseOverlayVideoAd>()
            .flatMapConcat { OnCloseOverlayVideoAdHandler(state)(it) },
        filterIsInstance<FortuneTopContract.Intent.OnClickOverlayVideoAdView>()
            .flatMapConcat { OnClickOverlayVideoAdFlow(state, this@FortuneTopPresenter)(it) },
        filterIsInstance<FortuneTopContract.Intent.OnOverlayVideoAdFullScreenResult>()
            .flatMapConcat { OnFullScreenResultFlow(state, this@FortuneTopPresenter)(it) },
        filterIsInstance<FortuneTopContract.Intent.OnOverlayVideoAdPlayWhenReadyChanged>()
            .flatMapConcat { OnPlayWhenReadyChangedFlow(state, this@FortuneTopPresenter)(it) },
        filterIsInstance<FortuneTopContract.Intent.OnOverlayVideoAdPlaybackStateChanged>()
            .flatMapConcat { PlaybackStateChangedHandler(state)(it) },
        filterIsInstance<FortuneTopContract.Intent.OnOverlayVideoAdIsPlayingChanged>()
            .flatMapConcat { PlayingChangedHandler(state)(it) },
    )

    /**
     * A nested class, not an inner one, so the presenter is passed in explicitly to reach its use
     * case and location.
     */
    class OnClickOverlayVideoAdFlow(
        private val state: () -> FortuneTopContract.State,
        private val presenter: FortuneTopPresenter
    ) {
        suspend operator fun invoke(intent: FortuneTopContract.Intent.OnClickOverlayVideoAdView): Flow<FlowAction> =
            flow {
                // Stays 0 when the video has ended, so the full screen then starts from the
                // beginning.
                var currentPosition = 0L
                // playbackState 4: the video has ended
                if (intent.playbackState != Player.STATE_ENDED) {
                    // When the inline video is not ended and not playing, a click only starts
                    // inline playback with the Click start pattern and does not open the full
                    // screen. A null playWhenReady is not treated as paused.
                    if (intent.playWhenReady == false) {
                        emit(
                            FortuneTopContract.Action.State.SetStartPattern(StartVideoAd.StartPattern.Click)
                        )
                        emit(
                            FortuneTopContract.Action.View.PlayOverlayVideoAd
                        )
                        return@flow
                    }
                    // When the video is playing, the full screen resumes from the reported
                    // position, or from 0 if none is reported.
                    currentPosition = intent.currentPosition ?: 0L
                }
                // If the stub is missing, the ad is not a BranodexBannerAd, or it has no bidId,
                // the flow ends without emitting.
                val adStub =
                    state().overlayAdStub?.adStub ?: return@flow
                val branodexBannerAd =
                    adStub.ad as? Ad.BranodexBannerAd
                        ?: return@flow
                val bidId = branodexBannerAd.ad?.bidId ?: return@flow
                // Registers the stub under the same id passed as adStubId below; onActivityResult
                // removes the entry again.
                presenter.branodexAdsUseCase.branodexVideoAdStubs[adStub.id] =
                    adStub
                // The navigation is emitted only after this call returns.
                presenter.branodexAdsUseCase.awaitNavigateToFullScreen(bidId)
                emit(
                    NavigationActionFlow.NavigateToBranodexVideoAdFullScreen(
                        adStubId = adStub.id,
                        adPosition = AdPosition.FortuneTopOverlayVideo,
                        currentPosition = currentPosition,
                        sourceLocation = presenter.location,
                        // releases the stub once the full screen returns
                        onActivityResult = { playWhenReady, playbackState, position ->
                            presenter.branodexAdsUseCase.branodexVideoAdStubs.remove(
                                adStub.id
                            )
                            FullScreenResultHandler(presenter).sendFullScreenResult(playWhenReady, playbackState, position)
                        }
                    )
                )
            }
    }

    /**
     * Turns the full-screen result into an inline resume, then reports to the use case how the
     * full screen finished.
     */
    class OnFullScreenResultFlow(
        private val state: () -> FortuneTopContract.State,
        private val presenter: FortuneTopPresenter
    ) {
        suspend operator fun invoke(result: FortuneTopContract.Intent.OnOverlayVideoAdFullScreenResult): Flow<FlowAction> =
            flow {
                // 全画面からの戻り値を取り扱う
                val resumeWhenReady =
                    result.playWhenReady || result.playbackState == Player.STATE_ENDED
                emit(
                    FortuneTopContract.Action.View.ResumeOverlayVideoAd(
                        resumeWhenReady,
                        result.currentPosition
                    )
                )
                // The ad is looked up after the resume is emitted. If the stub is gone by then,
                // the resume still happens but awaitFinishFromFullScreen is skipped.
                val branodexBannerAd =
                    state().overlayAdStub?.adStub?.ad as? Ad.BranodexBannerAd
                val bidId = branodexBannerAd?.ad?.bidId
                bidId?.let {
                    presenter.branodexAdsUseCase.awaitFinishFromFullScreen(
                        it,
                        result.playbackState == Player.STATE_ENDED
                    )
                }
            }
    }

    /**
     * Maps play/pause changes of the inline player into start or stop tracking events.
     */
    class OnPlayWhenReadyChangedFlow(
        private val state: () -> FortuneTopContract.State,
        private val presenter: FortuneTopPresenter
    ) {
        suspend operator fun invoke(intent: FortuneTopContract.Intent.OnOverlayVideoAdPlayWhenReadyChanged): Flow<FlowAction> =
            flow {
                val branodexBannerAd =
                    state().overlayAdStub?.adStub?.ad as? Ad.BranodexBannerAd ?: return@flow
                // Without a start pattern in state, nothing is tracked. The click path sets Click,
                // and a false result below sets AutoPlay.
                val startPattern = state().startPattern ?: return@flow
                val result =
                    presenter.branodexAdsUseCase.awaitPlayWhenReadyChanged(
                        bidId = branodexBannerAd.ad.bidId,
                        playWhenReady = intent.playWhenReady,
                        // playbackState 3: the player is ready
                        ready = intent.playbackState == Player.STATE_READY,
                        startPattern = startPattern
                    )
                // The use case decides three ways: true sends a start event, false sends a stop
                // event, and null sends nothing.
                when (result) {
                    true -> {
                        emit(
                            FortuneTopContract.Action.Event.StartOverlayVideoAd(
                                bidId = branodexBannerAd.ad.bidId,
                                ad = branodexBannerAd
                            )
                        )
                    }
                    false -> {
                        // The start pattern is reset to AutoPlay before the stop event, so the
                        // next start is tracked as AutoPlay unless a click sets Click again.
                        emit(
                            FortuneTopContract.Action.State.SetStartPattern(StartVideoAd.StartPattern.AutoPlay)
                        )
                        emit(
                            FortuneTopContract.Action.Event.StopOverlayVideoAd(
                                bidId = branodexBannerAd.ad.bidId,
                                ad = branodexBannerAd,
                                position = intent.currentPosition,
                                duration = intent.duration
                            )
                        )
                    }
                    null -> Unit
                }
            }
    }

    /**
     * An inner class, so it uses the presenter's branodexAdsUseCase directly.
     */
    inner class PlaybackStateChangedHandler(private val getState: () -> FortuneTopContract.State) {

        /**
         * The overlay ad is read from state when the flow is collected. If it is absent or not a
         * BranodexBannerAd, nothing is emitted.
         */
        suspend operator fun invoke(intent: FortuneTopContract.Intent.OnOverlayVideoAdPlaybackStateChanged): Flow<FortuneTopContract.Action> =
            flow {
                val ad = getState().overlayAdStub?.adStub?.ad as? Ad.BranodexBannerAd
                    ?: return@flow
                // 4 is the player's "ended" playback state
                val isEnded =
                    branodexAdsUseCase.awaitEnded(ad.ad.bidId, intent.playbackState == Player.STATE_ENDED)
                // FinishOverlayVideoAd is sent only when awaitEnded returns true, whatever the
                // playback state.
                if (isEnded) {
                    emit(
                        FortuneTopContract.Action.Event.FinishOverlayVideoAd(
                            ad = ad
                        )
                    )
                }
            }
    }

    /**
     * Runs on each change of the inline player's playing flag, but acts only when playback begins.
     */
    inner class PlayingChangedHandler(private val getState: () -> FortuneTopContract.State) {

        suspend operator fun invoke(intent: FortuneTopContract.Intent.OnOverlayVideoAdIsPlayingChanged): Flow<FortuneTopContract.Action> =
            flow {
                if (!intent.isPlaying) {
                    return@flow
                }
                val ad = getState().overlayAdStub?.adStub?.ad as? Ad.BranodexBannerAd
                    ?: return@flow
                val thirdPartyTrackingTag = ad.ad.videoInfo?.thirdPartyTrackingTag
                // The tracking call is made only for a non-empty tag. The tag is sent to the view
                // only when that call returns true.
                if (!thirdPartyTrackingTag.isNullOrEmpty() && branodexAdsUseCase.sendThirdPartyTrackingTag(
                        bidId = ad.ad.bidId
                    )
                ) {
                    emit(FortuneTopContract.Action.View.SendThirdPartyTrackingTag(thirdPartyTrackingTag = thirdPartyTrackingTag))
                }
                // Emitted on every change to playing, after any tag action, whether or not a tag
                // was sent.
                emit(FortuneTopContract.Action.Event.StartOverlayVideoAd(bidId = ad.ad.bidId, ad = ad))
            }
    }
}
