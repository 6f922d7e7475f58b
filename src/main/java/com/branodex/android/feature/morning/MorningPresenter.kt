/*
 * Runs the morning screen as a flow-based presenter. Intents come from startup (Initialize and
 * LoadOverlayAd), from the weather-news and horoscope observers, and from the view. increaseAction
 * sends each intent type to a handler, and each handler emits FlowActions. State actions are
 * folded into the immutable State by reduceState, and events are run as side effects by
 * reduceEvent: navigation, logging, overlay ad callbacks and video ad tracking. rows and
 * overlayAdStub give the view deduplicated slices of that state. A click on the overlay video ad
 * either resumes playback or opens full screen, and the full-screen result comes back here as a
 * new intent.
 */
package com.branodex.android.feature.morning

import com.branodex.ads.sdk.android.Ad
import com.branodex.android.domain.model.OverlayAd
import com.branodex.android.domain.repository.ABTestingsRepository
import com.branodex.android.domain.repository.BranodexLogRepository
import com.branodex.android.domain.repository.FavoriteRepository
import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.domain.repository.LocationRepository
import com.branodex.android.domain.repository.PreferenceRepository
import com.branodex.android.domain.repository.WeatherNewsRepository
import com.branodex.android.domain.usecase.AreaUseCase
import com.branodex.android.domain.usecase.BranodexAdsUseCase
import com.branodex.android.domain.usecase.MorningUseCase
import com.branodex.android.entity.log.Location
import com.branodex.android.feature.articledetail.ArticleDetailOverlayAdPresenter
import com.branodex.android.feature.base.FlowPresenter
import com.branodex.android.feature.morning.MorningContract.Action
import com.branodex.android.feature.morning.MorningContract.Action.Event
import com.branodex.android.feature.morning.MorningContract.State
import com.branodex.android.presentation.navigation.ArticleNavigator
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
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext

class MorningPresenter @AssistedInject constructor(
    @Assisted coroutineScope: CoroutineScope,
    @Assisted val date: String,
    @Assisted("sourceLocation") val sourceLocation: Location,
    @Assisted("lastLocation") val lastLocation: Location?,
    navigationActionFlow: NavigationActionFlow,
    val morningUseCase: MorningUseCase,
    val areaUseCase: AreaUseCase,
    val branodexAdsUseCase: BranodexAdsUseCase,
    val preferenceRepository: PreferenceRepository,
    val weatherNewsRepository: WeatherNewsRepository,
    val locationRepository: LocationRepository,
    private val articleNavigator: ArticleNavigator,
    val favoriteRepository: FavoriteRepository,
    private val kinesisRepository: KinesisRepository,
    private val branodexLogRepository: BranodexLogRepository,
    val abTestingsRepository: ABTestingsRepository,
    val articleDetailOverlayAdPresenter: ArticleDetailOverlayAdPresenter,
) : FlowPresenter<MorningContract.Intent, MorningContract.State, MorningContract.Action, MorningContract.Action.Event, MorningContract.Action.View, MorningContract.Action.State>(
    coroutineScope,
    MorningContract.State.initialize(),
    listOf(
        MorningContract.Intent.Initialize,
        MorningContract.Intent.LoadOverlayAd,
    ),
    listOf(
        weatherNewsRepository.observeWeatherNews().mapNotNull { it?.let { weatherNews -> MorningContract.Intent.UpdateWeather(weatherNews) } },
        morningUseCase.observeUpdateHoroscope().map { MorningContract.Intent.UpdateHoroscope },
    ),
    listOf(
        navigationActionFlow,
    ),
) {

    // Built once from date. It is the source and lastLocation for article navigation, the location
    // for video ad start and stop tracking, and the location passed to full-screen navigation.
    val morningLocation = Location.Morning(date)

    // Derived once from morningLocation at construction, so it never changes for the life of this
    // presenter.
    val logLocation = morningLocation.convertToLogLocation()

    // A plain mutable HashSet held by the presenter, so an id added twice is stored only once.
    // Nothing in this class reads or writes it.
    val visitedItems = HashSet<Long>()

    // Emits only when rows differ by equality from the last state's rows, and states with null
    // rows are skipped. For example, states with rows A, A, null, B produce A, then B.
    val rows: Flow<List<MorningContract.Row>> = states
        .distinctUntilChangedBy { it.rows }
        .mapNotNull { it.rows }

    // Unlike rows, null passes through here, so the view is told when SetOverlayAdStub(null)
    // clears the overlay.
    val overlayAdStub: Flow<OverlayAd.OverlayAdStub?> = states
        .distinctUntilChangedBy { it.overlayAdStub }
        .map { it.overlayAdStub }

    // Carries out one event as a side effect and leaves State untouched. Only navigation and the
    // two click callbacks switch to the main dispatcher. Every other branch runs on whatever
    // dispatcher the base class calls it from.
    override suspend fun MorningContract.Action.Event.reduceEvent() {
        val action = this
        when (action) {
            is Event.NavigateToArticle -> {
                // Navigation touches the UI, so it runs on Main. Both source and lastLocation are
                // this screen's location, not the sourceLocation or lastLocation given to the
                // constructor.
                withContext(Dispatchers.Main) {
                    articleNavigator.navigateToArticle(
                        article = action.article,
                        source = morningLocation,
                        lastLocation = morningLocation,
                        placement = action.placement,
                    )
                }
            }
            is Event.Log -> {
                kinesisRepository.add(action.streamData)
            }
            is Event.GeographicLocation -> {
                // When the event carries no location, latitude and longitude are both passed as
                // null rather than skipping the call.
                branodexLogRepository.geographicLocation(
                    action = action.action,
                    latitude = action.location?.latitude,
                    longitude = action.location?.longitude,
                )
            }
            is Event.ImpressOverlayAd -> {
                // The impression and close callbacks run on the current dispatcher, while the
                // click and video click callbacks below are moved to Main.
                articleDetailOverlayAdPresenter.onImp(action.overlayAdStub)
            }
            is Event.ClickOverlayAd -> {
                withContext(Dispatchers.Main) {
                    articleDetailOverlayAdPresenter.onClick(action.overlayAdStub)
                }
            }
            is Event.ClickCloseOverlayAd -> {
                articleDetailOverlayAdPresenter.onClickClose(action.overlayAdStub)
            }
            is Event.ClickOverlayVideoAd -> {
                withContext(Dispatchers.Main) {
                    articleDetailOverlayAdPresenter.onClickVideo(action.overlayAdStub)
                }
            }
            is Event.StartOverlayVideoAd -> {
                // placement is fixed at 0 and the position at MorningOverlayVideo. stopVideo below
                // passes the same pair, so the start and stop records for one bidId match.
                branodexAdsUseCase.startVideo(
                    bidId = action.bidId,
                    ad = action.ad,
                    location = morningLocation,
                    placement = 0,
                    adPosition = AdPosition.MorningOverlayVideo,
                )
            }
            is Event.StopOverlayVideoAd -> {
                // position and duration come from the player state captured in the event, for
                // example when closeOverlayAd stops a playing video.
                branodexAdsUseCase.stopVideo(
                    bidId = action.bidId,
                    ad = action.ad,
                    position = action.position,
                    duration = action.duration,
                    location = morningLocation,
                    placement = 0,
                    adPosition = AdPosition.MorningOverlayVideo,
                )
            }
            is Event.FinishOverlayVideoAd -> {
                // Finishing needs only the ad; no bidId, location or position is passed.
                branodexAdsUseCase.finishVideo(action.ad)
            }
        }
    }

    // A pure reducer in which each action replaces exactly one field with copy. When two actions
    // of the same kind arrive, the later one wins.
    override fun Action.State.reduceState(state: State): State {
        return when (this) {
            is Action.State.SetRows -> {
                state.copy(rows = this.rows)
            }
            is Action.State.SetOverlayAdStub -> {
                state.copy(overlayAdStub = this.overlayAdStub)
            }
            is Action.State.SetStartPattern -> {
                state.copy(startPattern = this.startPattern)
            }
        }
    }

    // Falls back to an empty string when the weather news can't be fetched.
    internal suspend fun fetchPlaceName(): String {
        // runCatching catches any thrown error and turns it into the default. A null news object
        // or a null placeName yields an empty string through orEmpty.
        return runCatching {
            weatherNewsRepository.getWeatherNews()?.placeName.orEmpty()
        }.getOrDefault("")
    }

    // state is a supplier, so a handler reads the state at the moment it asks, not at the moment
    // the intent arrived. Most handlers run inside a flow builder with its collector.
    // SelectBirthday, UpdateWeather, UpdateHoroscope, the overlay-ad handlers and the playback
    // handlers return flows directly. The last two intent types use the private extensions defined
    // below.
    override fun Flow<MorningContract.Intent>.increaseAction(
        state: () -> State,
    ): Flow<FlowAction> {
        // Each intent type has its own flatMapConcat. A second intent of the same type waits until
        // the previous one's flow completes, while different types run concurrently through merge.
        // Every handler gets this presenter, and most also get the state supplier.
        return merge(
            filterIsInstance<MorningContract.Intent.Initialize>()
                .flatMapConcat { flow<FlowAction> { MorningContentFlow(this@MorningPresenter)(this) } },
            filterIsInstance<MorningContract.Intent.ClickSectionFooter>()
                .flatMapConcat { flow<FlowAction> { SectionFooterClickEffect(it, this@MorningPresenter, state).collect(this) } },
            filterIsInstance<MorningContract.Intent.ClickWeather>()
                .flatMapConcat { flow<FlowAction> { WeatherClickCollector(it, this@MorningPresenter).invoke(this) } },
            filterIsInstance<MorningContract.Intent.ClickRainCloudRadar>()
                .flatMapConcat { flow<FlowAction> { RainCloudRadarCollector(this@MorningPresenter, it).invoke(this) } },
            filterIsInstance<MorningContract.Intent.ClickSetWeather>()
                .flatMapConcat { flow<FlowAction> { SetWeatherClickEffect(it, this@MorningPresenter, state).collect(this) } },
            filterIsInstance<MorningContract.Intent.SelectPlace>()
                .flatMapConcat { flow<FlowAction> { MorningPresenterRowsLoader(this@MorningPresenter, state, it).collect(this) } },
            filterIsInstance<MorningContract.Intent.RequestLocationPermission>()
                .flatMapConcat { flow<FlowAction> { LocationPermissionFlow(it, this@MorningPresenter, state)(this) } },
            filterIsInstance<MorningContract.Intent.ClickLocationPermissionDialogPositive>()
                .flatMapConcat { flow<FlowAction> { locationPermissionAcceptedCollector(this, this@MorningPresenter) } },
            filterIsInstance<MorningContract.Intent.ClickLocationPermissionDialogNegative>()
                .flatMapConcat { flow<FlowAction> { locationPermissionDeniedCollector(this, it, this@MorningPresenter) } },
            filterIsInstance<MorningContract.Intent.ClickHoroscope>()
                .flatMapConcat { flow<FlowAction> { fortuneClickCollector(this, this@MorningPresenter, it, state) } },
            filterIsInstance<MorningContract.Intent.ClickRegisterProfile>()
                .flatMapConcat { flow<FlowAction> { FortuneRegistrationLogger(this@MorningPresenter)(this) } },
            filterIsInstance<MorningContract.Intent.SelectBirthday>()
                .flatMapConcat { BirthdayFlow(state, this@MorningPresenter)(it) },
            filterIsInstance<MorningContract.Intent.ClickArticle>()
                .flatMapConcat { flow<FlowAction> { ArticleClickFlow(it, this@MorningPresenter)(this) } },
            filterIsInstance<MorningContract.Intent.ClipArticle>()
                .flatMapConcat { flow(ClipArticleFlow(it, this@MorningPresenter)) },
            filterIsInstance<MorningContract.Intent.ShareArticle>()
                .flatMapConcat { flow<FlowAction> { ShareArticleLogCollector(this@MorningPresenter).collect(it, this) } },
            filterIsInstance<MorningContract.Intent.ClickBanner>()
                .flatMapConcat { flow(ClickBannerFlowCollector(it, this@MorningPresenter, state)) },
            filterIsInstance<MorningContract.Intent.Attach>()
                .flatMapConcat { flow<FlowAction> { AttachLogCollector(this@MorningPresenter).collect(it, this) } },
            filterIsInstance<MorningContract.Intent.UpdateWeather>()
                .flatMapConcat { updateWeatherFlow(state, this@MorningPresenter, it) },
            filterIsInstance<MorningContract.Intent.UpdateHoroscope>()
                .flatMapConcat { updateHoroscopeFlow(state, this@MorningPresenter) },
            filterIsInstance<MorningContract.Intent.LoadOverlayAd>()
                .flatMapConcat { flow<FlowAction> { LoadOverlayAdCollector(this@MorningPresenter)(this) } },
            filterIsInstance<MorningContract.Intent.OnCreateOverlayAd>()
                .flatMapConcat { OnCreateOverlayAdHandler(state)(it) },
            filterIsInstance<MorningContract.Intent.OnClickOverlayAd>()
                .flatMapConcat { OnClickOverlayAdHandler(state)(it) },
            filterIsInstance<MorningContract.Intent.OnClickOverlayVideoAd>()
                .flatMapConcat { OnClickOverlayVideoAdHandler(state)(it) },
            filterIsInstance<MorningContract.Intent.OnCloseOverlayAd>()
                .flatMapConcat { OnCloseOverlayAdHandler(state)(it) },
            filterIsInstance<MorningContract.Intent.OnOverlayVideoAdFullScreenResult>()
                .flatMapConcat { FullScreenResultFlow(it, state, this@MorningPresenter) },
            filterIsInstance<MorningContract.Intent.OnOverlayVideoAdPlayWhenReadyChanged>()
                .flatMapConcat { PlayWhenReadyFlow(it, state, this@MorningPresenter) },
            filterIsInstance<MorningContract.Intent.OnOverlayVideoAdPlaybackStateChanged>()
                .flatMapConcat { PlaybackStateFlow(it, state, this@MorningPresenter) },
            filterIsInstance<MorningContract.Intent.OnOverlayVideoAdIsPlayingChanged>()
                .flatMapConcat { OverlayAdPlayingFlow(state, this@MorningPresenter)(it) },
            filterIsInstance<MorningContract.Intent.OnCloseOverlayVideoAd>().closeOverlayAd(state),
            filterIsInstance<MorningContract.Intent.OnClickOverlayVideoAdView>().clickOverlayAd(state),
        )
    }

    // The flow emits a different result depending on playback. A paused video that has not ended
    // (playWhenReady false, playbackState 3) sets the Click start pattern, resumes playback and
    // emits nothing else. A video playing at 12000 ms opens full screen at 12000. An ended video
    // keeps position 0, so full screen starts from the beginning.
    private fun Flow<MorningContract.Intent.OnClickOverlayVideoAdView>.clickOverlayAd(
        getState: () -> MorningContract.State
    ): Flow<FlowAction> = this.flatMapConcat {
        flow {
            val playbackState = it.playbackState
            var position = 0L
            // playback state 4: playback has ended
            if (playbackState == null || playbackState != Player.STATE_ENDED) {
                // The explicit comparison with false means a null playWhenReady is not treated as
                // paused and goes on to full screen.
                if (it.playWhenReady == false) {
                    emit(MorningContract.Action.State.SetStartPattern(StartVideoAd.StartPattern.Click))
                    emit(MorningContract.Action.View.PlayOverlayVideoAd)
                    return@flow
                }
                // A missing current position falls back to 0, the same start used for an ended
                // video.
                position = it.currentPosition ?: 0L
            }
            // Without a stub, or a BranodexBannerAd with a bidId, the click emits nothing.
            val stub = getState().overlayAdStub?.adStub ?: return@flow
            val bidId = (stub.ad as? Ad.BranodexBannerAd)?.ad?.bidId ?: return@flow
            // The stub is stored in the use case's map under its id, the same id passed to the
            // navigation action, before awaitNavigateToFullScreen suspends. Navigation is emitted
            // only after that await returns.
            branodexAdsUseCase.branodexVideoAdStubs[stub.id] = stub
            branodexAdsUseCase.awaitNavigateToFullScreen(bidId)
            // The callback turns the full-screen outcome (playWhenReady, playback state and
            // position) back into an OnOverlayVideoAdFullScreenResult intent, which increaseAction
            // routes to FullScreenResultFlow.
            emit(
                NavigationActionFlow.NavigateToBranodexVideoAdFullScreen(
                    stub.id,
                    AdPosition.MorningOverlayVideo,
                    position,
                    morningLocation
                ) { playWhenReady, resultPlaybackState, resultPosition ->
                    sendIntent(
                        MorningContract.Intent.OnOverlayVideoAdFullScreenResult(
                            playWhenReady,
                            resultPlaybackState,
                            resultPosition
                        )
                    )
                }
            )
        }
    }

    // Emits the events in a fixed order: a stop event, sent only while the video is playing and
    // the ad is a BranodexBannerAd, then the close callback, then clearing the stub. The stop
    // event therefore reaches reduceEvent before the close, carrying the player's position and
    // duration.
    private fun Flow<MorningContract.Intent.OnCloseOverlayVideoAd>.closeOverlayAd(
        getState: () -> MorningContract.State
    ): Flow<MorningContract.Action> = this.flatMapConcat {
        flow {
            val stub = getState().overlayAdStub
            if (stub != null) {
                // 再生中ならここでストップ
                if (it.playWhenReady) {
                    (stub.adStub.ad as? Ad.BranodexBannerAd)?.let { ad ->
                        emit(
                            MorningContract.Action.Event.StopOverlayVideoAd(
                                bidId = ad.ad.bidId,
                                ad = ad,
                                position = it.currentPosition,
                                duration = it.duration
                            )
                        )
                    }
                }
                // The close callback runs for any stub, whether or not a stop event was emitted.
                emit(MorningContract.Action.Event.ClickCloseOverlayAd(stub))
            }
            // Emitted even when no stub was present, so the state always ends with overlayAdStub
            // set to null after a close intent.
            emit(MorningContract.Action.State.SetOverlayAdStub(null))
        }
    }
}
