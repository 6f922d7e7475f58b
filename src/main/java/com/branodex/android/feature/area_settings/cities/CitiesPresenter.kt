/*
 * Turns intents for a city-picker screen into actions: the initial load fetches the cities for one
 * region and prefecture into state, and clicking a city saves it as the area setting. Intent
 * streams are merged in increaseAction, state actions pass through reduceState, and view actions
 * toggle progress and error visibility. A settingArea flag in state makes later clicks be ignored
 * while a save runs. A successful save also emits an action on the area-settings action flow
 * passed to the base class.
 */
package com.branodex.android.feature.area_settings.cities

import android.view.View
import com.branodex.android.domain.usecase.AreaUseCase
import com.branodex.android.entity.City
import com.branodex.android.feature.area_settings.AreaSettingsContract
import com.branodex.android.feature.base.FlowPresenter
import com.branodex.android.util.flow.FlowAction
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

class CitiesPresenter @AssistedInject constructor(
    @Assisted coroutineScope: CoroutineScope,
    @Assisted("regionId") private val regionId: Long,
    @Assisted("prefectureId") private val prefectureId: Long,
    @Assisted private val prefectureName: String,
    actionFlow: AreaSettingsContract.ActionFlow,
    private val areaUseCase: AreaUseCase
) : FlowPresenter<CitiesContract.Intent, CitiesContract.State, CitiesContract.Action, Nothing, CitiesContract.Action.View, CitiesContract.Action.State>(
    coroutineScope,
    CitiesContract.State.initialize(),
    listOf(CitiesContract.Intent.Initialize),
    extraActionFlows = listOf(actionFlow)
) {

    /**
     * Emits only when the cities list changes by equality, so state updates that touch only
     * settingArea do not reach the cities flow.
     */
    private val citiesFlow = states.distinctUntilChangedBy { it.cities }
        .map { it.cities }
    val cities: Flow<List<City>>
        get() = citiesFlow

    override fun Flow<CitiesContract.Intent>.increaseAction(
        state: () -> CitiesContract.State
    ): Flow<FlowAction> = merge(
        filterIsInstance<CitiesContract.Intent.Initialize>()
            .flatMapConcat {
                flow {
                    // Hides any earlier error before showing progress; progress is hidden again at
                    // the end on both success and failure.
                    emit(CitiesContract.Action.View.SetError(View.GONE))
                    emit(CitiesContract.Action.View.SetProgress(View.VISIBLE))
                    // A null result becomes an empty list, while a thrown exception shows the
                    // error view and leaves the cities in state unchanged.
                    runCatching {
                        areaUseCase.getCities(regionId, prefectureId)
                    }.onSuccess { areas ->
                        emit(CitiesContract.Action.State.SetCities(areas.orEmpty()))
                    }.onFailure {
                        emit(CitiesContract.Action.View.SetError(View.VISIBLE))
                    }
                    emit(CitiesContract.Action.View.SetProgress(View.GONE))
                }
            },
        filterIsInstance<CitiesContract.Intent.ClickCity>()
            .flatMapConcat { action ->
                flow<FlowAction> {
                    // Reads the current state when the click is handled and drops the click if a
                    // save is already marked as running.
                    if (state().settingArea) return@flow
                    emit(CitiesContract.Action.State.SetSettingArea(true))
                    emit(CitiesContract.Action.View.SetProgress(View.VISIBLE))
                    runCatching {
                        // first() throws on a null or empty result, so that case takes the failure
                        // path and shows the toast.
                        areaUseCase.setUpAreaSetting(action.city, prefectureName).orEmpty().first()
                    }.onSuccess { areaSetting ->
                        emit(CitiesContract.Action.State.SetSettingArea(false))
                        emit(CitiesContract.Action.View.SetProgress(View.GONE))
                        // The message is the prefecture name directly followed by the city name,
                        // with no separator.
                        emit(CitiesContract.Action.View.UpdateSetAreaSuccessful(areaSetting.prefectureName + areaSetting.cityName))
                        emit(AreaSettingsContract.ActionFlow.UpdateArea)
                    }.onFailure {
                        emit(CitiesContract.Action.State.SetSettingArea(false))
                        emit(CitiesContract.Action.View.SetProgress(View.GONE))
                        emit(CitiesContract.Action.View.ShowSetAreaFailedToast)
                    }
                }
            }
    )

    /**
     * Each state action replaces one field through copy and leaves the other field as it was.
     */
    override fun CitiesContract.Action.State.reduceState(state: CitiesContract.State): CitiesContract.State {
        return when (val action = this) {
            is CitiesContract.Action.State.SetCities -> {
                state.copy(cities = action.cities)
            }
            is CitiesContract.Action.State.SetSettingArea -> {
                state.copy(settingArea = action.settingArea)
            }
        }
    }
}
