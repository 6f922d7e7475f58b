/*
 * Drives the tutorial's gender-choice step as a flow presenter: user intents become actions, state
 * actions are folded into an immutable state, and event actions are sent to the Kinesis log
 * repository. An Initialize intent carrying the saved gender is queued at construction, so an
 * earlier choice is restored before any click. Gender taps change the selection, while Next logs
 * the tap, saves the selected gender through the demographic repository, and then either moves on
 * or shows an error. The puttingDemographic flag is true while that save runs, and every click
 * path checks it, so the selection cannot change mid-save. Views read gender and the flag through
 * deduplicated flows.
 */
package com.branodex.android.feature.tutorial_new.view.gender

import com.branodex.android.util.flow.FlowAction
import com.branodex.android.domain.repository.DemographicSurveyRepository
import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.entity.Gender
import com.branodex.android.feature.base.FlowPresenter
import com.branodex.client.schema.common.StaticLocation
import com.branodex.client.schema.log.ClickTutorial
import com.branodex.client.schema.log.SelectGender
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart

class GenderPresenter @AssistedInject constructor(
    @Assisted coroutineScope: CoroutineScope,
    @Assisted private val savedGender: Gender?,
    internal val demographicSurveyRepository: DemographicSurveyRepository,
    private val kinesisRepository: KinesisRepository
) :
    FlowPresenter<GenderContract.Intent, GenderContract.State, GenderContract.Action, GenderContract.Action.Event, GenderContract.Action.View, GenderContract.Action.State>(
        coroutineScope = coroutineScope,
        initializeState = GenderContract.State.initialize(),
        initializeIntents = listOf(
            GenderContract.Intent.Initialize(savedGender)
        )
    ) {
    /**
     * Emits only when the gender actually differs from the previous state, so state changes that
     * only touch the save flag do not re-send the same selection.
     */
    private val genderFlow = states.distinctUntilChangedBy { it.gender }.map { it.gender }

    /**
     * Emits only on a real change of the flag, for example false to true when a save starts.
     */
    private val puttingDemographicFlow = states
        .distinctUntilChangedBy { it.puttingDemographic }.map { it.puttingDemographic }

    val gender: Flow<Gender?>
        get() = genderFlow

    val puttingDemographic: Flow<Boolean>
        get() = puttingDemographicFlow

    /**
     * Splits intents by type and merges the per-type action flows. flatMapConcat handles intents
     * of one type one at a time, in arrival order. The state lambda returns the state at the
     * moment it is called, not the state at the moment the intent was emitted.
     */
    override fun Flow<GenderContract.Intent>.increaseAction(
        state: () -> GenderContract.State
    ): Flow<FlowAction> {
        return merge(
            filterIsInstance<GenderContract.Intent.Initialize>()
                .flatMapConcat {
                    flowOf(GenderContract.Action.State.ChangeGender(it.gender))
                },
            filterIsInstance<GenderContract.Intent.ClickMale>()
                .flatMapConcat {
                    flow {
                        // A gender tap during a save emits nothing, so the gender being saved
                        // stays the one shown.
                        if (state().puttingDemographic) return@flow
                        emit(GenderContract.Action.State.ChangeGender(Gender.Male))
                    }
                },
            filterIsInstance<GenderContract.Intent.ClickFemale>()
                .flatMapConcat {
                    flow {
                        if (state().puttingDemographic) return@flow
                        emit(GenderContract.Action.State.ChangeGender(Gender.Female))
                    }
                },
            filterIsInstance<GenderContract.Intent.ClickOther>()
                .flatMapConcat {
                    flow {
                        if (state().puttingDemographic) return@flow
                        emit(GenderContract.Action.State.ChangeGender(Gender.Other))
                    }
                },
            filterIsInstance<GenderContract.Intent.ClickNext>()
                // Taps made while a save is in progress are dropped as they arrive instead of
                // waiting behind it.
                .filter { !state().puttingDemographic }
                .buffer()
                .flatMapConcat {
                    flow<GenderContract.Action> {
                        // Progress, log and error actions all go to this outer collector
                        val actions = this
                        // Checks the flag again when this tap is actually run, because a buffered
                        // tap can be processed well after the filter above let it through.
                        if (state().puttingDemographic) return@flow
                        emit(
                            GenderContract.Action.Event.LogClickTutorial(
                                target = ClickTutorial.Target.Next
                            )
                        )
                        // With no gender chosen, only the click log is emitted: no save, no
                        // navigation and no error.
                        state().gender?.let { gender ->
                            flow {
                                emit(
                                    demographicSurveyRepository.putDemographic(gender, null)
                                )
                            }.onStart {
                                // onStart runs before the save is called, so the flag is already
                                // true and the selection logged by the time the repository is
                                // reached.
                                actions.emit(
                                    GenderContract.Action.State.ChangePuttingDemographic(
                                        puttingDemographic = true
                                    )
                                )
                                actions.emit(
                                    GenderContract.Action.Event.LogSelectGender(
                                        gender = when (gender) {
                                            // Maps the app's Gender onto the log schema's Gender;
                                            // the when has no else, so a new enum value stops
                                            // compilation here until it is mapped.
                                            Gender.Male -> com.branodex.client.schema.common.Gender.Male
                                            Gender.Female -> com.branodex.client.schema.common.Gender.Female
                                            Gender.Other -> com.branodex.client.schema.common.Gender.Other
                                        }
                                    )
                                )
                            }.catch {
                                // catch sees exceptions from the save and from onStart. The flag
                                // is cleared so taps work again, an error is shown, and MoveToNext
                                // is not emitted.
                                actions.emit(
                                    GenderContract.Action.State.ChangePuttingDemographic(
                                        puttingDemographic = false
                                    )
                                )
                                actions.emit(GenderContract.Action.View.ShowErrorMessage)
                            }.collect {
                                // The save's returned value is ignored; the flag is cleared before
                                // MoveToNext is emitted.
                                emit(
                                    GenderContract.Action.State.ChangePuttingDemographic(
                                        puttingDemographic = false
                                    )
                                )
                                emit(GenderContract.Action.View.MoveToNext)
                            }
                        }
                    }
                }
        )
    }

    /**
     * Event actions only cause side effects: each one becomes a log record added to the Kinesis
     * repository, and the state is not touched. Tutorial click records carry the gender tutorial
     * location together with the clicked target.
     */
    override suspend fun GenderContract.Action.Event.reduceEvent() {
        when (this) {
            is GenderContract.Action.Event.LogClickTutorial -> {
                kinesisRepository.add(
                    ClickTutorial(
                        StaticLocation.TutorialGender,
                        target
                    )
                )
            }
            is GenderContract.Action.Event.LogSelectGender -> {
                kinesisRepository.add(
                    SelectGender(gender)
                )
            }
        }
    }

    /**
     * Each state action replaces exactly one field through copy, and the other fields carry over
     * unchanged.
     */
    override fun GenderContract.Action.State.reduceState(
        state: GenderContract.State
    ): GenderContract.State {
        return when (this) {
            is GenderContract.Action.State.ChangeGender -> {
                state.copy(gender = gender)
            }
            is GenderContract.Action.State.ChangePuttingDemographic -> {
                state.copy(puttingDemographic = puttingDemographic)
            }
        }
    }
}
