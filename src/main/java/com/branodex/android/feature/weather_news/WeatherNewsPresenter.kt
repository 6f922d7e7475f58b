/*
 * Runs a weather screen. It shows weather news once on setup and again on each repository update,
 * shows a rain cloud radar cell, sends radar clicks down one of several navigation paths, and
 * manages an overlay ad. Intents enter increaseAction, where they are split by type into flows
 * that emit actions. State actions pass through reduceState to replace fields of the held state,
 * and Event actions pass through reduceEvent to call the overlay ad presenter or the ads use case.
 * The handlers read the current overlay ad stub through a state getter, and the close handlers
 * reset it to null. setup must run before the radar and permission methods, since they use the
 * lateinit view.
 */
package com.branodex.android.feature.weather_news

import com.branodex.ads.sdk.android.Ad
import com.branodex.android.domain.model.OverlayAd
import com.branodex.android.domain.repository.ABTestingsRepository
import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.domain.repository.LocationRepository
import com.branodex.android.domain.repository.WeatherNewsRepository
import com.branodex.android.domain.usecase.AreaUseCase
import com.branodex.android.domain.usecase.BranodexAdsUseCase
import com.branodex.android.entity.log.Location
import com.branodex.android.feature.articledetail.ArticleDetailOverlayAdPresenter
import com.branodex.android.feature.base.FlowPresenter
import com.branodex.android.presentation.navigation.ActivityScopedNavigator
import com.branodex.android.util.flow.FlowAction
import com.branodex.android.util.flow.NavigationActionFlow
import com.branodex.client.schema.common.AdPosition
import com.branodex.client.schema.log.ClickGpsPermissionDialog
import com.branodex.client.schema.log.ClickRainCloudCell
import com.branodex.client.schema.log.ImpRainCloudCell
import com.branodex.client.schema.log.ViewGpsPermissionDialog

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Arguments are playWhenReady, playbackState and currentPosition, in that order, matching
 * FullScreenResultCallback below.
 */
internal typealias FullScreenCallback = (Boolean, Int, Long) -> Unit

/**
 * The scope and the two locations are supplied per instance through assisted injection, and the
 * rest come from the graph. The base class receives the initial state, a list holding one
 * LoadOverlayAd intent, and the navigation action flow. No method shown here reads sourceLocation
 * or lastLocation.
 */
class WeatherNewsPresenter @AssistedInject constructor(
    @Assisted coroutineScope: CoroutineScope,
    @Assisted("sourceLocation") val sourceLocation: Location,
    @Assisted("lastLocation") val lastLocation: Location?,
    navigationActionFlow: NavigationActionFlow,
    private val weatherNewsRepository: WeatherNewsRepository,
    private val kinesisRepository: KinesisRepository,
    internal val abTestingsRepository: ABTestingsRepository,
    private val locationRepository: LocationRepository,
    private val areaUseCase: AreaUseCase,
    internal val branodexAdsUseCase: BranodexAdsUseCase,
    private val activityScopedNavigator: ActivityScopedNavigator,
    internal val articleDetailOverlayAdPresenter: ArticleDetailOverlayAdPresenter,
) : FlowPresenter<WeatherNewsContract.Intent, WeatherNewsContract.State, WeatherNewsContract.Action, WeatherNewsContract.Action.Event, WeatherNewsContract.Action.View, WeatherNewsContract.Action.State>(
    coroutineScope,
    WeatherNewsContract.State.initialize(),
    listOf(WeatherNewsContract.Intent.LoadOverlayAd),
    emptyList(),
    listOf(navigationActionFlow)
) {
    /**
     * Assigned only in setup. Calling onClickRainCloudRadar before setup throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var view: WeatherNewsContract.View

    /**
     * Fixed to Location.WeeklyWeather regardless of sourceLocation or lastLocation. Every log and
     * video ad call in this class reports this value.
     */
    private val weeklyLocation: Location = Location.WeeklyWeather

    /**
     * Exposes weeklyLocation, so callers see Location.WeeklyWeather whatever locations were
     * injected.
     */
    val location: Location
        get() = weeklyLocation

    /**
     * Emits only when the stub itself changes. For example, states with stub A, then a
     * startPattern change, then stub null yield A followed by null, because the startPattern
     * change is skipped.
     */
    private val overlayAdStubFlow = states.distinctUntilChangedBy {
        it.overlayAdStub
    }.map {
        it.overlayAdStub
    }

    val overlayAdStub:
            Flow<OverlayAd.OverlayAdStub?>
        get() = overlayAdStubFlow

    /**
     * Each State action returns a copy of the state with exactly one field replaced, and every
     * other field is carried over unchanged.
     */
    override fun WeatherNewsContract.Action.State.reduceState(
        state: WeatherNewsContract.State
    ): WeatherNewsContract.State {
        return when (this) {
            is WeatherNewsContract.Action.State.SetOverlayAdStub -> {
                state.copy(overlayAdStub = this.overlayAdStub)
            }
            is WeatherNewsContract.Action.State.SetStartPattern -> {
                state.copy(startPattern = this.startPattern)
            }
        }
    }

    /**
     * Only the two click events switch to Dispatchers.Main. The other events run on whichever
     * dispatcher collects them.
     */
    override suspend fun WeatherNewsContract.Action.Event.reduceEvent() {
        val action = this
        when (action) {
            is WeatherNewsContract.Action.Event.ImpressOverlayAd -> {
                articleDetailOverlayAdPresenter.onImp(action.overlayAdStub)
            }
            is WeatherNewsContract.Action.Event.ClickOverlayAd -> {
                withContext(Dispatchers.Main) {
                    articleDetailOverlayAdPresenter.onClick(action.overlayAdStub)
                }
            }
            is WeatherNewsContract.Action.Event.ClickCloseOverlayAd -> {
                articleDetailOverlayAdPresenter.onClickClose(action.overlayAdStub)
            }
            is WeatherNewsContract.Action.Event.ClickOverlayVideoAd -> {
                withContext(Dispatchers.Main) {
                    articleDetailOverlayAdPresenter.onClickVideo(action.overlayAdStub)
                }
            }
            is WeatherNewsContract.Action.Event.StartOverlayVideoAd -> {
                // The video start and stop calls report weeklyLocation and
                // AdPosition.WeatherOverlayVideo, together with the ad and bid id taken from the
                // event.
                branodexAdsUseCase.startVideo(
                    action.bidId,
                    action.ad,
                    weeklyLocation,
                    0,
                    AdPosition.WeatherOverlayVideo
                )
            }
            is WeatherNewsContract.Action.Event.StopOverlayVideoAd -> {
                // The position and duration come from the close intent, copied into the event by
                // OnCloseOverlayVideoAdHandler.
                branodexAdsUseCase.stopVideo(
                    action.bidId,
                    action.ad,
                    action.position,
                    action.duration,
                    weeklyLocation,
                    0,
                    AdPosition.WeatherOverlayVideo
                )
            }
            is WeatherNewsContract.Action.Event.FinishOverlayVideoAd -> {
                // Finish needs only the ad, with no location or position.
                branodexAdsUseCase.finishVideo(action.ad)
            }
        }
    }

    override fun Flow<WeatherNewsContract.Intent>.increaseAction(
        state: () -> WeatherNewsContract.State
    ): Flow<FlowAction> {
        // Each branch uses flatMapConcat, so intents of one type are handled one at a time in
        // arrival order. Branches for different types run concurrently.
        return merge(
            this
                .filterIsInstance<WeatherNewsContract.Intent.LoadOverlayAd>()
                .flatMapConcat {
                    // The FlowCollector of this builder is passed to OverlayAdLoadCollector along
                    // with the presenter, so whatever it emits goes straight into the merged
                    // action stream.
                    flow { OverlayAdLoadCollector(presenter = this@WeatherNewsPresenter)(this) }
                },
            this
                .filterIsInstance<WeatherNewsContract.Intent.OnCreateOverlayAd>()
                .flatMapConcat { OverlayAdImpressionFlow(state)(it) },
            this
                .filterIsInstance<WeatherNewsContract.Intent.OnClickOverlayAd>()
                .flatMapConcat { OnClickOverlayAdHandler(state).handle(it) },
            this
                .filterIsInstance<WeatherNewsContract.Intent.OnClickOverlayVideoAd>()
                .flatMapConcat { OnClickOverlayVideoAdHandler(state).handle(it) },
            this
                .filterIsInstance<WeatherNewsContract.Intent.OnCloseOverlayAd>()
                .flatMapConcat { OnCloseOverlayAdHandler(state).handle(it) },
            this
                .filterIsInstance<WeatherNewsContract.Intent.OnCloseOverlayVideoAd>()
                .flatMapConcat { OnCloseOverlayVideoAdHandler(state).handle(it) },
            this
                .filterIsInstance<WeatherNewsContract.Intent.OnClickOverlayVideoAdView>()
                .flatMapConcat { ClickOverlayVideoAdFlowBuilder(state, this@WeatherNewsPresenter)(it).filterIsInstance<FlowAction>() },
            this
                .filterIsInstance<WeatherNewsContract.Intent.OnOverlayVideoAdFullScreenResult>()
                .flatMapConcat { FullScreenResultFlow(state, this@WeatherNewsPresenter)(it) },
            this
                .filterIsInstance<WeatherNewsContract.Intent.OnOverlayVideoAdPlayWhenReadyChanged>()
                .flatMapConcat { PlayWhenReadyChangedFlow(state, this@WeatherNewsPresenter)(it) },
            this
                .filterIsInstance<WeatherNewsContract.Intent.OnOverlayVideoAdPlaybackStateChanged>()
                .flatMapConcat { OverlayVideoAdPlaybackFlow(state, this@WeatherNewsPresenter)(it) },
            this
                .filterIsInstance<WeatherNewsContract.Intent.OnOverlayVideoAdIsPlayingChanged>()
                .flatMapConcat { OverlayVideoAdPlayingFlow(state, this@WeatherNewsPresenter)(it) }
        )
    }

    /** The full-screen player's result, passed back as an intent. */
    fun onCloseBranodexVideoAdFullScreen(playWhenReady: Boolean, playbackState: Int, currentPosition: Long) =
        FullScreenResultCallback(this)(playWhenReady, playbackState, currentPosition)

    /**
     * Logs the accept click before leaving for system settings, so the log entry is queued even if
     * the screen goes away.
     */
    fun onAcceptedLocationPermissionChange() {
        kinesisRepository.add(
            ClickGpsPermissionDialog(
                location = weeklyLocation.convertToLogLocation(),
                buttonType = ClickGpsPermissionDialog.ButtonType.Accept
            )
        )
        activityScopedNavigator.navigateToSystemSetting()
    }

    /**
     * The click is logged first on every path. The target then depends on the A/B flag and, on the
     * non-native path, on location permission.
     */
    fun onClickRainCloudRadar(coroutineScope: CoroutineScope) {
        kinesisRepository.add(ClickRainCloudCell(location = weeklyLocation.convertToLogLocation()))

        // The native path launches on Main because it suspends on the repository and area lookups
        // and then touches navigation and the view.
        if (abTestingsRepository.isRainRadarNativeEnabled()) {
            coroutineScope.launch(Dispatchers.Main) {
                // Without a cached location, fall back to the first registered area setting.
                locationRepository.getCachedLocation()?.let {
                    // Cached coordinates are converted with toFloat before navigating, whereas
                    // area setting coordinates are passed as they are.
                    activityScopedNavigator.navigateToRainCloudRadarNative(
                        latitude = it.latitude.toFloat(),
                        longitude = it.longitude.toFloat()
                    )
                } ?: kotlin.runCatching {
                    // orEmpty turns a null result into an empty list, so null and empty both lead
                    // to the area setting dialog. Any exception thrown by getAreaSettings ends in
                    // the error toast instead.
                    areaUseCase.getAreaSettings().orEmpty()
                }.onSuccess {
                    if (it.isEmpty()) {
                        view.showRainRadarAreaSettingDialog()
                    } else {
                        // When several areas are registered, only the first is used.
                        val firstLocation = it.first()
                        activityScopedNavigator.navigateToRainCloudRadarNative(
                            latitude = firstLocation.latitude,
                            longitude = firstLocation.longitude
                        )
                    }
                }.onFailure {
                    view.showErrorToast()
                }
            }
        } else {
            // On the non-native path, a user without permission sees the dialog, and the dialog
            // view is logged. Navigation then waits for the accept or refuse callbacks.
            if (view.isLocationPermissionGranted()) {
                activityScopedNavigator.navigateToRainCloudRadar()
            } else {
                view.showLocationPermissionDialog()
                kinesisRepository.add(
                    ViewGpsPermissionDialog(
                        location = weeklyLocation.convertToLogLocation()
                    )
                )
            }
        }
    }

    /**
     * Refusing still opens the radar, just without location permission, after logging the refuse
     * click.
     */
    fun onRefusedLocationPermissionChange() {
        kinesisRepository.add(
            ClickGpsPermissionDialog(
                location = weeklyLocation.convertToLogLocation(),
                buttonType = ClickGpsPermissionDialog.ButtonType.Refuse
            )
        )
        activityScopedNavigator.navigateToRainCloudRadar()
    }

    /**
     * Stores the view for later callbacks and starts two weather sources in the given scope: a
     * one-shot fetch and an observer. Both can call the view, so it must stay valid for the
     * scope's lifetime.
     */
    fun setup(view: WeatherNewsContract.View, coroutineScope: CoroutineScope) {
        this.view = view
        coroutineScope.launch(Dispatchers.Main) {
            // A failed fetch is swallowed, and a null result shows nothing. The observer below may
            // still supply data later.
            kotlin.runCatching {
                weatherNewsRepository.getWeatherNews()
            }.onSuccess {
                it?.let { weatherNews -> view.showWeather(weatherNews) }
            }
        }
        // flowOn(Dispatchers.Main) applies to the operators above it, so the onEach that calls the
        // view runs on Main. Null emissions are skipped.
        weatherNewsRepository.observeWeatherNews()
            .onEach { it?.let { weatherNews -> WeatherShowCollector(view)(weatherNews) } }
            .flowOn(Dispatchers.Main)
            .launchIn(coroutineScope)

        // The radar cell is shown and its impression logged once per setup call, regardless of the
        // weather results.
        view.showRainCloudRadar()
        kinesisRepository.add(ImpRainCloudCell(location = weeklyLocation.convertToLogLocation()))
    }


    /**
     * Emits a click event only when a stub is present. With no stub the returned flow completes
     * empty and the intent has no effect.
     */
    class OnClickOverlayAdHandler(
        private val getState: () -> WeatherNewsContract.State
    ) {
        suspend fun handle(ad: WeatherNewsContract.Intent.OnClickOverlayAd) = flow {
            getState().overlayAdStub?.run {
                emit(WeatherNewsContract.Action.Event.ClickOverlayAd(this))
            }
        }
    }

    /**
     * Same null rule as the click handler: there is no video click event without a stub.
     */
    class OnClickOverlayVideoAdHandler(
        private val getState: () -> WeatherNewsContract.State
    ) {
        suspend fun handle(ad: WeatherNewsContract.Intent.OnClickOverlayVideoAd) = flow {
            getState().overlayAdStub?.run {
                emit(WeatherNewsContract.Action.Event.ClickOverlayVideoAd(this))
            }
        }
    }

    /**
     * The close event needs a stub, but the reset to null is emitted in every case, so state ends
     * with no stub even if it was already empty.
     */
    class OnCloseOverlayAdHandler(
        private val getState: () -> WeatherNewsContract.State
    ) {
        suspend fun handle(ad: WeatherNewsContract.Intent.OnCloseOverlayAd) = flow {
            getState().overlayAdStub?.run {
                emit(WeatherNewsContract.Action.Event.ClickCloseOverlayAd(this))
            }
            // Emitted after the close event, so reduceEvent receives the stub before state drops
            // it.
            emit(WeatherNewsContract.Action.State.SetOverlayAdStub(null))
        }
    }

    class OnCloseOverlayVideoAdHandler(
        private val getState: () -> WeatherNewsContract.State
    ) {
        // A video still playing is reported as stopped before the close click is sent.
        suspend fun handle(ad: WeatherNewsContract.Intent.OnCloseOverlayVideoAd) = flow {
            getState().overlayAdStub?.run {
                // A paused video, where playWhenReady is false, sends no stop event.
                if (ad.playWhenReady) {
                    adStub.ad.let {
                        // Only a BranodexBannerAd yields a stop event; other ad types go straight to
                        // the close event.
                        if (it is Ad.BranodexBannerAd) {
                            emit(
                                WeatherNewsContract.Action.Event.StopOverlayVideoAd(
                                    it.ad.bidId,
                                    it,
                                    ad.currentPosition,
                                    ad.duration
                                )
                            )
                        }
                    }
                }
                // Sent for every stub, whether or not a stop event went before it.
                emit(WeatherNewsContract.Action.Event.ClickCloseOverlayAd(this))
            }
            // As in OnCloseOverlayAdHandler, the stub is cleared whether or not one existed.
            emit(WeatherNewsContract.Action.State.SetOverlayAdStub(null))
        }
    }

    /**
     * Adapts the full-screen player's three values into an intent, so the result goes through the
     * same increaseAction pipeline as UI events.
     */
    class FullScreenResultCallback(private val presenter: WeatherNewsPresenter) : FullScreenCallback {
        override fun invoke(playWhenReady: Boolean, playbackState: Int, currentPosition: Long) {
            presenter.sendIntent(
                WeatherNewsContract.Intent.OnOverlayVideoAdFullScreenResult(
                    playWhenReady,
                    playbackState,
                    currentPosition
                )
            )
        }
    }
}

/**
 * Package-level shorthands for the contract's nested types.
 */
typealias Intent = WeatherNewsContract.Intent
typealias Action = WeatherNewsContract.Action
typealias State = WeatherNewsContract.State
