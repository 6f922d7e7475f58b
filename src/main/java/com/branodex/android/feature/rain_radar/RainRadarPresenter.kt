/*
 * Drives the rain radar screen by turning user intents and area updates into actions, and folding
 * those actions into one shared State. The constructor passes FlowPresenter four things: an
 * initial state built from the given coordinates, an Initialize intent to run at start, the area
 * update stream mapped to UpdateArea intents, and the navigation action flow. increaseAction sends
 * each intent type to its own handler flow, and each handler emits actions. reduceState applies
 * state actions, and reduceEvent handles event actions. The view reads rainCloud and navigating,
 * and must call destroy when the screen closes so the closing log entry is sent.
 */
package com.branodex.android.feature.rain_radar

import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.domain.repository.LocationRepository
import com.branodex.android.domain.repository.WeatherNewsRepository
import com.branodex.android.domain.usecase.AreaUseCase
import com.branodex.android.entity.RainCloud
import com.branodex.android.entity.log.Location
import com.branodex.android.feature.base.FlowPresenter
import com.branodex.android.feature.rain_radar.RainRadarContract.Action
import com.branodex.android.feature.rain_radar.RainRadarContract.Action.Event.Log
import com.branodex.android.feature.rain_radar.RainRadarContract.Action.State.SetBottomSheetState
import com.branodex.android.feature.rain_radar.RainRadarContract.Action.State.SetLatLng
import com.branodex.android.feature.rain_radar.RainRadarContract.Action.State.SetNavigating
import com.branodex.android.feature.rain_radar.RainRadarContract.Action.State.SetRainCloud
import com.branodex.android.feature.rain_radar.RainRadarContract.Action.State.SetRainCloudWithSelectTime
import com.branodex.android.feature.rain_radar.RainRadarContract.Action.State.SetSelectTime
import com.branodex.android.feature.rain_radar.RainRadarContract.Intent
import com.branodex.android.feature.rain_radar.RainRadarContract.State
import com.branodex.android.util.flow.FlowAction
import com.branodex.android.util.flow.NavigationActionFlow
import com.branodex.client.schema.log.CloseRainRadarDetail
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

/**
 * Latitude and longitude are both Float, so Dagger needs the distinct "latitude" and "longitude"
 * identifiers to tell them apart, and the Factory must use the same identifiers.
 */
class RainRadarPresenter @AssistedInject constructor(
    @Assisted coroutineScope: CoroutineScope,
    @Assisted("latitude") val latitude: Float,
    @Assisted("longitude") val longitude: Float,
    navigationActionFlow: NavigationActionFlow,
    internal val locationRepository: LocationRepository,
    internal val areaUseCase: AreaUseCase,
    internal val weatherNewsRepository: WeatherNewsRepository,
    private val kinesisRepository: KinesisRepository
) : FlowPresenter<Intent, State, Action, Action.Event, Action.View, Action.State>(
    coroutineScope,
    State.initialize(latitude, longitude),
    listOf(Intent.Initialize),
    listOf(areaUseCase.observeAreaUpdate().map { Intent.UpdateArea }),
    listOf(navigationActionFlow)
) {
    // This location is fixed for the screen, and logLocation is converted from it once, at
    // construction.
    internal val location: Location = Location.RainCloudRadar
    internal val logLocation: com.branodex.client.schema.common.Location = location.convertToLogLocation()
    // Emits again only when the rainCloud and selectTime pair changes, so changes to navigating or
    // the bottom sheet state do not cause a recompute; flowOn moves the upstream work onto the IO
    // dispatcher.
    private val rainCloudFlow: Flow<Pair<RainCloud?, Int>> =
        RainCloudIndexFlow(states.distinctUntilChangedBy { state -> state.rainCloud to state.selectTime })
            .flowOn(Dispatchers.IO)
    // Emits only when the flag changes, so states with navigating false, false, true produce
    // false, true.
    private val navigatingFlow: Flow<Boolean> =
        states.distinctUntilChangedBy { state -> state.navigating }
            .map { state -> state.navigating }

    // Both getters return the same flow instances each time, so several collectors share one
    // pipeline definition.
    val rainCloud: Flow<Pair<RainCloud?, Int>>
        get() = rainCloudFlow

    val navigating: Flow<Boolean>
        get() = navigatingFlow

    // Only Log events do any work here, forwarding their streamData to Kinesis; all other events
    // are ignored.
    override suspend fun Action.Event.reduceEvent() {
        when (this) {
            is Log -> {
                kinesisRepository.add(streamData)
            }
            else -> {
                /* NOP */
            }
        }
    }

    // Pure reducer that returns a modified copy and never changes the input state; the when has no
    // else branch, so every new Action.State subtype needs a branch here.
    override fun Action.State.reduceState(state: State): State {
        return when (this) {
            is SetRainCloudWithSelectTime -> {
                // Sets both fields in one copy, so rainCloudFlow sees a single change instead of
                // an intermediate state holding the new cloud with the old time.
                state.copy(
                    rainCloud = rainCloud,
                    selectTime = selectTime
                )
            }
            is SetRainCloud -> {
                state.copy(rainCloud = rainCloud)
            }
            is SetLatLng -> {
                state.copy(
                    latitude = latitude,
                    longitude = longitude
                )
            }
            is SetSelectTime -> {
                state.copy(selectTime = selectTime)
            }
            is SetNavigating -> {
                state.copy(navigating = navigating)
            }
            is SetBottomSheetState -> {
                state.copy(bottomSheetState = bottomSheetState)
            }
        }
    }

    // Logs the closing of the detail view, with both times formatted as ISO zoned strings.
    fun destroy() {
        val stateValue = states.value
        // If there is no rain cloud, no base time, or no selected time, the method returns without
        // logging anything.
        val baseTime = stateValue.rainCloud?.baseTime?.format(DateTimeFormatter.ISO_ZONED_DATE_TIME) ?: return
        val selectTime = stateValue.selectTime?.format(DateTimeFormatter.ISO_ZONED_DATE_TIME) ?: return
        CloseRainRadarDetail(selectTime, baseTime).let { data ->
            kinesisRepository.add(data)
        }
    }

    // merge runs the handlers for different intent types at the same time. Within one type,
    // flatMapConcat makes a repeated intent wait until the earlier handler flow finishes. The
    // state lambda returns the state current at the moment it is called.
    override fun Flow<Intent>.increaseAction(state: () -> State): Flow<FlowAction> {
        return merge(
            filterIsInstance<Intent.Initialize>()
                .flatMapConcat {
                    // Initialize arrives once from the constructor's start list, and its collector
                    // keeps running inside this flow for as long as it collects.
                    flow<FlowAction> { rainCloudFlowCollector(this@RainRadarPresenter) }
                },
            filterIsInstance<Intent.OnCameraIdle>()
                .flatMapConcat { intent -> cameraIdleFlow(this@RainRadarPresenter, intent, state) },
            ProgressFlow(state, this@RainRadarPresenter)(filterIsInstance<Intent.OnProgressChanged>()),
            filterIsInstance<Intent.OnBottomSheetStateChanged>()
                .flatMapConcat { intent -> bottomSheetStateFlow(intent, state) },
            filterIsInstance<Intent.UpdateArea>()
                .flatMapConcat {
                    // A new collector is built for each UpdateArea, reading from areaUseCase at
                    // that time.
                    flow<FlowAction> { AreaNavigationCollector(areaUseCase)(this) }
                },
            filterIsInstance<Intent.ClickNavigation>()
                .flatMapConcat {
                    flow<FlowAction> { RainRadarPresenterNavigateToLocationFlow(this@RainRadarPresenter, state)(this) }
                },
            filterIsInstance<Intent.ClickLocationPermissionDialogPositive>()
                .flatMapConcat {
                    flow<FlowAction> { RainRadarPresenterAcceptGpsPermissionFlow(this@RainRadarPresenter)(this) }
                },
            filterIsInstance<Intent.ClickLocationPermissionDialogNegative>()
                .flatMapConcat {
                    flow<FlowAction> { RainRadarPresenterRefuseGpsPermissionFlow(this@RainRadarPresenter)(this) }
                },
            filterIsInstance<Intent.ClickReload>()
                .flatMapConcat {
                    flow<FlowAction> { RainRadarPresenterReloadRainCloudFlow(this@RainRadarPresenter)(this) }
                },
            filterIsInstance<Intent.ClickAreaSetting>()
                .flatMapConcat {
                    flow<FlowAction> { areaSettingNavigationCollector(this@RainRadarPresenter) }
                },
        )
    }

    @AssistedFactory
    interface Factory {
        fun create(
            coroutineScope: CoroutineScope,
            @Assisted("latitude")
            latitude: Float,
            @Assisted("longitude")
            longitude: Float
        ): RainRadarPresenter
    }
}
