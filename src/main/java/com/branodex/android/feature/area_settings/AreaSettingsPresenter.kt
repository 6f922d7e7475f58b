/*
 * Drives the area settings screen as a flow presenter: intents from the view, plus update signals
 * from an external action flow, are turned into actions, which the base class then routes by type.
 * State actions are folded into the screen state by reduceState, event actions are handled by
 * reduceEvent, and view actions such as navigation are passed on. The screen starts by running the
 * Initialize intent against the initial state. Helper flows and handlers receive the presenter
 * itself, which is why several dependencies are internal rather than private.
 */
package com.branodex.android.feature.area_settings

import android.content.Context
import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.domain.repository.LocationRepository
import com.branodex.android.domain.usecase.AreaUseCase
import com.branodex.android.entity.Region
import com.branodex.android.feature.base.FlowPresenter
import com.branodex.android.util.flow.FlowAction
import com.branodex.android.util.flow.NavigationActionFlow
import com.branodex.client.schema.common.Location
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge
import com.branodex.android.entity.log.Location as LogLocation

class AreaSettingsPresenter @AssistedInject constructor(
    @Assisted coroutineScope: CoroutineScope,
    navigationActionFlow: NavigationActionFlow,
    actionFlow: AreaSettingsContract.ActionFlow,
    internal val context: Context,
    internal val areaUseCase: AreaUseCase,
    internal val locationRepository: LocationRepository,
    private val kinesisRepository: KinesisRepository,
) : FlowPresenter<AreaSettingsContract.Intent, AreaSettingsContract.State, AreaSettingsContract.Action, AreaSettingsContract.Action.Event, AreaSettingsContract.Action.View, AreaSettingsContract.Action.State>(
    coroutineScope = coroutineScope,
    initializeState = AreaSettingsContract.State.initialize(),
    initializeIntents = listOf(AreaSettingsContract.Intent.Initialize),
    extraIntentFlows = listOf(
        actionFlow.receive().filterIsInstance<AreaSettingsContract.ActionFlow.UpdateArea>().flatMapConcat {
            /**
             * Each external UpdateArea signal becomes exactly one UpdateAreaSettings intent and
             * its payload is dropped, so an external change re-runs the same fetch path the
             * presenter uses itself.
             */
            flow { emit(AreaSettingsContract.Intent.UpdateAreaSettings) }
        },
    ),
    extraActionFlows = listOf(navigationActionFlow),
) {
    // Converted once at construction and shared by the helpers that take the presenter.
    internal val areaSettingLocation: Location = LogLocation.AreaSetting.convertToLogLocation()

    // The first area's prefecture and city, and the annotation of how it was set.
    val area: Flow<String> = AreaNameMapFlow(states.distinctUntilChangedBy { it.areaSettings }, this)
    // Shares the upstream filter with area, so both are recomputed only when areaSettings changes.
    val annotation: Flow<String> = AreaAnnotationMapFlow(states.distinctUntilChangedBy { it.areaSettings }, this)
    // Consecutive states with an equal regions list are suppressed, so the view is not redrawn for
    // unrelated state changes.
    val regions: Flow<List<Region>> = RegionsFlow(states.distinctUntilChangedBy { it.regions })
    val settingArea: Flow<Boolean> = SettingAreaFlow(states.distinctUntilChangedBy { it.settingArea })

    // merge lets different intent types run concurrently, while flatMapConcat within each type
    // queues intents, so a second intent of the same type waits until the first one's flow
    // completes.
    override fun Flow<AreaSettingsContract.Intent>.increaseAction(
        state: () -> AreaSettingsContract.State,
    ): Flow<FlowAction> =
        merge(
            filterIsInstance<AreaSettingsContract.Intent.Initialize>().flatMapConcat {
                // The flow builder's collector is the implicit receiver here, so anything the
                // helper emits becomes an action of this flow.
                flow<FlowAction> { collectAreaSettingsAndRegions(this@AreaSettingsPresenter) }
            },
            filterIsInstance<AreaSettingsContract.Intent.ClickRegion>().flatMapConcat { intent ->
                flow<FlowAction> {
                    // Only the region's id and name are carried into navigation, not the whole
                    // Region.
                    emit(AreaSettingsContract.Action.View.NavigateToPrefecture(intent.region.id, intent.region.name))
                }
            },
            filterIsInstance<AreaSettingsContract.Intent.ClickSetArea>().flatMapConcat {
                clickSetAreaFlow(state, this@AreaSettingsPresenter)
            },
            filterIsInstance<AreaSettingsContract.Intent.ClickPermissionDialogPositive>().flatMapConcat {
                flow<FlowAction> { emitClickGpsPermissionDialog(this@AreaSettingsPresenter) }
            },
            filterIsInstance<AreaSettingsContract.Intent.ClickPermissionDialogNegative>().flatMapConcat {
                // The handler receives the state supplier rather than a snapshot, so it reads the
                // state current at the time it runs.
                NegativeClickHandler(state, this@AreaSettingsPresenter)(it)
            },
            filterIsInstance<AreaSettingsContract.Intent.ClickPermissionDialogCancel>().flatMapConcat {
                CancelClickHandler(state, this@AreaSettingsPresenter)(it)
            },
            filterIsInstance<AreaSettingsContract.Intent.UpdateAreaSettings>().flatMapConcat {
                // The collector is passed explicitly, so the fetch emits its actions straight into
                // this flow.
                flow<FlowAction> { FetchAreaSettings(this@AreaSettingsPresenter)(this) }
            },
        )

    // Log events are the only event type handled, and each one's stream data is handed to the
    // Kinesis repository.
    override suspend fun AreaSettingsContract.Action.Event.reduceEvent() {
        when (this) {
            is AreaSettingsContract.Action.Event.Log -> kinesisRepository.add(this.streamData)
        }
    }

    // Each state action replaces exactly one field via copy and leaves the rest unchanged, so the
    // actions can arrive in any order.
    override fun AreaSettingsContract.Action.State.reduceState(
        state: AreaSettingsContract.State,
    ): AreaSettingsContract.State =
        when (this) {
            is AreaSettingsContract.Action.State.SetAreaSettings ->
                state.copy(areaSettings = this.areaSettings)

            is AreaSettingsContract.Action.State.SetRegions ->
                state.copy(regions = this.regions)

            is AreaSettingsContract.Action.State.SetSettingArea ->
                state.copy(settingArea = this.settingArea)
        }
}
