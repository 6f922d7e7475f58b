/*
 * Runs a demographic settings screen as a flow presenter that turns user intents into log events,
 * view commands and state changes. Intents enter increaseAction, which splits them by type and
 * emits FlowActions. The base presenter routes Event actions to reduceEvent, which writes records
 * through kinesisRepository, and State actions to reduceState, which builds the next State. The
 * only state the code reads or changes is the current page: ClickBack and MoveToNext branch on it,
 * and the page flow re-emits it when it changes.
 */
package com.branodex.android.feature.demographic_settings

import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.entity.log.Location
import com.branodex.android.feature.base.FlowPresenter
import com.branodex.android.util.flow.FlowAction
import com.branodex.client.schema.log.CloseDemographicSetting
import com.branodex.client.schema.log.ImpDemographicSetting
import com.branodex.client.schema.log.ImpDemographicSettingCompletion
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

/**
 * Starts from State.initialize() and passes Initialize as the first intent list, so the flow
 * starts without waiting for user input.
 */
class DemographicSettingsPresenter @AssistedInject constructor(
    @Assisted coroutineScope: CoroutineScope,
    private val kinesisRepository: KinesisRepository
) : FlowPresenter<DemographicSettingsContract.Intent,
    DemographicSettingsContract.State,
    DemographicSettingsContract.Action,
    DemographicSettingsContract.Action.Event,
    DemographicSettingsContract.Action.View,
    DemographicSettingsContract.Action.State>(
    coroutineScope,
    DemographicSettingsContract.State.initialize(),
    listOf(DemographicSettingsContract.Intent.Initialize)
) {

    /**
     * Emits the page only when it differs from the last one emitted, so state changes that keep
     * the page give no new value.
     */
    val page = states
        .distinctUntilChangedBy { it.page }
        .map { it.page }

    /**
     * Each intent type gets its own filtered stream, and the four are merged. Within one type,
     * flatMapConcat finishes one intent's actions before starting the next, so a log event is
     * never split from the Finish that follows it.
     */
    override fun Flow<DemographicSettingsContract.Intent>.increaseAction(
        state: () -> DemographicSettingsContract.State
    ): Flow<FlowAction> = merge(
        filterIsInstance<DemographicSettingsContract.Intent.BackStackChanged>()
            .flatMapConcat { intent ->
                flow {
                    // The fragment tag decides which impression is logged. Any other tag,
                    // including the complete page's own return to a different tag, emits nothing.
                    when (intent.lastFragmentTag) {
                        "DemographicEditFragment" -> emit(
                            DemographicSettingsContract.Action.Event.LogImpDemographicSetting(
                                fromLocation = intent.querySourceLocation
                            )
                        )
                        "DemographicCompleteFragment" -> emit(
                            DemographicSettingsContract.Action.Event.LogImpDemographicSettingCompletion
                        )
                    }
                }
            },
        filterIsInstance<DemographicSettingsContract.Intent.ClickBack>()
            .flatMapConcat {
                flow {
                    // Only the edit and complete pages log the close and finish
                    when (state().page) {
                        // On the edit page, close is logged with the DemographicSetting location.
                        DemographicSettingsContract.Page.Edit -> {
                            emit(
                                DemographicSettingsContract.Action.Event.LogCloseDemographicSetting(
                                    location = Location.DemographicSetting
                                )
                            )
                            // Finish is emitted after the log event, so the close record is queued
                            // before the screen ends.
                            emit(
                                DemographicSettingsContract.Action.View.Finish
                            )
                        }
                        // On the complete page, the same close log uses the completion location
                        // instead.
                        DemographicSettingsContract.Page.Complete -> {
                            emit(
                                DemographicSettingsContract.Action.Event.LogCloseDemographicSetting(
                                    location = Location.DemographicSettingCompletion
                                )
                            )
                            emit(
                                DemographicSettingsContract.Action.View.Finish
                            )
                        }
                        else -> Unit
                    }
                }
            },
        filterIsInstance<DemographicSettingsContract.Intent.MoveToNext>()
            .flatMapConcat { intent ->
                flow {
                    // The intent's page must match the current page. If the state has already
                    // moved to Complete, a repeated MoveToNext that carries Edit no longer matches
                    // and emits nothing.
                    if (intent.page == state().page) {
                        // Only Edit advances, to Complete. MoveToNext on Complete or on any other
                        // page does nothing.
                        when (state().page) {
                            DemographicSettingsContract.Page.Edit -> emit(
                                DemographicSettingsContract.Action.State.ChangePage(
                                    page = DemographicSettingsContract.Page.Complete
                                )
                            )
                            else -> Unit
                        }
                    }
                }
            },
        filterIsInstance<DemographicSettingsContract.Intent.Complete>()
            .flatMapConcat {
                flow {
                    // Unlike ClickBack, this path does not check the page. It always logs the
                    // completion location and then finishes.
                    emit(
                        DemographicSettingsContract.Action.Event.LogCloseDemographicSetting(
                            location = Location.DemographicSettingCompletion
                        )
                    )
                    emit(
                        DemographicSettingsContract.Action.View.Finish
                    )
                }
            }
    )

    /**
     * Each event becomes one record for kinesisRepository. Location values go through
     * convertToLogLocation before they are added, and the completion impression sends a single
     * shared object with no fields.
     */
    override suspend fun DemographicSettingsContract.Action.Event.reduceEvent() {
        when (this) {
            is DemographicSettingsContract.Action.Event.LogImpDemographicSetting -> kinesisRepository.add(
                ImpDemographicSetting(
                    fromLocation.convertToLogLocation()
                )
            )
            is DemographicSettingsContract.Action.Event.LogImpDemographicSettingCompletion -> kinesisRepository.add(
                ImpDemographicSettingCompletion
            )
            is DemographicSettingsContract.Action.Event.LogCloseDemographicSetting -> kinesisRepository.add(
                CloseDemographicSetting(
                    location.convertToLogLocation()
                )
            )
        }
    }

    /**
     * Builds a new State from the one passed in and replaces only its page. ChangePage is the only
     * State action handled.
     */
    override fun DemographicSettingsContract.Action.State.reduceState(
        state: DemographicSettingsContract.State
    ): DemographicSettingsContract.State = when (this) {
        is DemographicSettingsContract.Action.State.ChangePage -> state.copy(
            page = page
        )
    }
}
