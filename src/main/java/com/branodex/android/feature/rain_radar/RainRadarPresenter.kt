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

class RainRadarPresenter @AssistedInject constructor(
    @Assisted coroutineScope: CoroutineScope,
    @Assisted("latitude") val latitude: Float,
    @Assisted("longitude") val longitude: Float,
    navigationActionFlow: NavigationActionFlow,
    private val locationRepository: LocationRepository,
    private val areaUseCase: AreaUseCase,
    private val weatherNewsRepository: WeatherNewsRepository,
    private val kinesisRepository: KinesisRepository
) : FlowPresenter<Intent, Action.Event, Action.State, State>(
    coroutineScope,
    State.initialize(latitude, longitude),
    listOf(Intent.Initialize),
    listOf(areaUseCase.observeAreaUpdate().map { Intent.UpdateArea }),
    listOf(navigationActionFlow)
) {
    private val location: Location = Location.RainCloudRadar
    private val logLocation: com.branodex.client.schema.common.Location = location.convertToLogLocation()
    // Emits only when the rain cloud or bottom sheet state changes, so other state updates such as
    // select time or position do not re-emit. flowOn moves only the upstream work to the IO
    // dispatcher.
    private val rainCloudFlow: Flow<Pair<RainCloud?, Int>> =
        states.distinctUntilChangedBy { state -> state.rainCloud to state.bottomSheetState }
            .map { state -> state.rainCloud to state.bottomSheetState }
            .flowOn(Dispatchers.IO)
    private val navigatingFlow: Flow<Boolean> =
        states.distinctUntilChangedBy { state -> state.navigating }
            .map { state -> state.navigating }

    val rainCloud: Flow<Pair<RainCloud?, Int>>
        get() = rainCloudFlow

    val navigating: Flow<Boolean>
        get() = navigatingFlow

    override suspend fun Action.Event.reduceEvent() {
        when (this) {
            is Log -> {
                // Only Log events reach the log stream; all other events are ignored.
                kinesisRepository.add(streamData)
            }
            else -> {
                /* NOP */
            }
        }
    }

    override fun Action.State.reduceState(state: State): State {
        return when (this) {
            is SetRainCloudWithSelectTime -> {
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

    fun destroy() {
        val stateValue = states.value
        // Closing the detail is logged only when both a rain cloud and a select time exist;
        // otherwise it returns without logging anything.
        val baseTime = stateValue.rainCloud?.baseTime?.format(DateTimeFormatter.ISO_ZONED_DATE_TIME) ?: return
        val selectTime = stateValue.selectTime?.format(DateTimeFormatter.ISO_ZONED_DATE_TIME) ?: return
        CloseRainRadarDetail(selectTime, baseTime).let { data ->
            kinesisRepository.add(data)
        }
    }

    override fun Flow<Intent>.increaseAction(state: () -> State): Flow<Action> {
        return merge(
            filterIsInstance<Intent.Initialize>()
                .flatMapConcat {
                    flow<Action> {
                        val rainCloud = weatherNewsRepository.getRainCloud()
                        // On first load the selected time starts at the fetched cloud's base time.
                        emit(SetRainCloudWithSelectTime(rainCloud, rainCloud.baseTime))
                    }
                },
            filterIsInstance<Intent.CameraIdle>()
                .flatMapConcat { intent ->
                    flow<Action> {
                        // Emits nothing when the camera settles on the stored position, so an idle
                        // event without movement causes no refetch. The floats are compared
                        // exactly. SetLatLng is emitted before the fetch starts, so the new
                        // position is in state even if the fetch is slow or fails.
                        if (state().latitude != intent.latitude || state().longitude != intent.longitude) {
                            emit(SetLatLng(intent.latitude, intent.longitude))
                            emit(SetRainCloud(weatherNewsRepository.getRainCloud()))
                        }
                    }
                },
            filterIsInstance<Intent.ClickAreaSetting>()
                .flatMapConcat {
                    flow<Action> {
                        // Navigation here is a side effect only; this branch never emits an
                        // action, so state is unchanged.
                        areaUseCase.navigateToAreaSetting(location)
                    }
                },
            filterIsInstance<Intent.ClickReload>()
                .flatMapConcat {
                    flow<Action> {
                        emit(SetRainCloud(weatherNewsRepository.getRainCloud()))
                    }
                },
            filterIsInstance<Intent.ClickNavigation>()
                .flatMapConcat {
                    flow<Action> {
                        // Repeated taps set the flag once. Nothing in this presenter sets it back
                        // to false.
                        if (!state().navigating) {
                            emit(SetNavigating(true))
                        }
                    }
                },
            filterIsInstance<Intent.ClickLocationPermissionDialogPositive>()
                .flatMapConcat {
                    flow<Action> {
                        val current = locationRepository.getCurrentLocation()
                        emit(SetLatLng(current.latitude, current.longitude))
                    }
                },
            filterIsInstance<Intent.ClickLocationPermissionDialogNegative>()
                .flatMapConcat {
                    flow<Action> {
                        // Refusing location permission restores the coordinates this presenter was
                        // created with.
                        emit(SetLatLng(latitude, longitude))
                    }
                },
            filterIsInstance<Intent.ChangeSelectTime>()
                .flatMapConcat { intent ->
                    flow<Action> {
                        // Skips the update when the same time is selected again, so the state does
                        // not change.
                        if (state().selectTime != intent.selectTime) {
                            emit(SetSelectTime(intent.selectTime))
                        }
                    }
                },
            filterIsInstance<Intent.UpdateArea>()
                .flatMapConcat {
                    flow<Action> {
                        emit(SetRainCloud(weatherNewsRepository.getRainCloud()))
                    }
                },
            filterIsInstance<Intent.ChangeBottomSheetState>()
                .flatMapConcat { intent ->
                    flow<Action> {
                        // Same-state changes are dropped, so rainCloud does not re-emit for them.
                        if (state().bottomSheetState != intent.bottomSheetState) {
                            emit(SetBottomSheetState(intent.bottomSheetState))
                        }
                    }
                }
        )
    }

    // The two Float parameters share a type, so each needs its own @Assisted name for Dagger to
    // tell them apart.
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
