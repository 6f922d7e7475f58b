/*
 * Runs the age and gender step of the simplified tutorial by merging per-intent flows into one
 * stream of actions that the FlowPresenter base reduces. State actions become copies of State in
 * reduceState, and event actions cause side effects in reduceEvent: logging the chosen
 * demographic, or releasing the launch mutex. Intent flows read the current State through the
 * state() lambda when they run, so they see the latest reduced values. The public flows at the end
 * derive view values from states and emit only when their own fields change.
 */
package com.branodex.android.feature.tutorial_simplify.view.age_gender

import com.branodex.android.domain.repository.DemographicSurveyRepository
import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.domain.repository.LaunchRepository
import com.branodex.android.entity.Gender
import com.branodex.android.extension.switch_
import com.branodex.android.feature.base.FlowPresenter
import com.branodex.android.feature.tutorial_simplify.view.age_gender.AgeGenderContract.Action
import com.branodex.android.feature.tutorial_simplify.view.age_gender.AgeGenderContract.AgeRow
import com.branodex.android.feature.tutorial_simplify.view.age_gender.AgeGenderContract.Intent
import com.branodex.android.feature.tutorial_simplify.view.age_gender.AgeGenderContract.State
import com.branodex.android.util.flow.FlowAction
import com.branodex.client.schema.log.SelectDemographic
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import timber.log.Timber

class AgeGenderPresenter @AssistedInject constructor(
    @Assisted coroutineScope: CoroutineScope,
    internal val demographicSurveyRepository: DemographicSurveyRepository,
    private val kinesisRepository: KinesisRepository,
    private val launchRepository: LaunchRepository
) : FlowPresenter<Intent, State, Action, Action.Event, Action.View, Action.State>(coroutineScope, State.initialize()) {

    /**
     * Event actions change no State and only perform side effects, so anything that must show on
     * screen has to go through Action.State instead.
     */
    override suspend fun Action.Event.reduceEvent() {
        when (this) {
            is Action.Event.LogSelectDemographic -> {
                // An age of -1 marks an unset age and is logged as null. For example, age 30 is
                // logged as 30, and -1 is logged as null.
                kinesisRepository.add(
                    SelectDemographic(
                        gender = when (this.gender) {
                            // Converts the app Gender into the log schema Gender. The else branch
                            // sends null for a missing gender and for any value not listed here.
                            Gender.Male -> com.branodex.client.schema.common.Gender.Male
                            Gender.Female -> com.branodex.client.schema.common.Gender.Female
                            Gender.Other -> com.branodex.client.schema.common.Gender.Other
                            else -> null
                        },
                        age = this.age?.takeIf { it != -1 }
                    )
                )
            }
            is Action.Event.StartCustomize -> {
                // The lock check comes first because unlocking a kotlinx Mutex that is not locked
                // throws IllegalStateException, so a repeated StartCustomize event does no harm.
                if (launchRepository.launchMutex.isLocked) {
                    launchRepository.launchMutex.unlock()
                }
            }
            else -> Unit
        }
    }

    /**
     * The when has no else branch, so each new Action.State subtype must get a case here or the
     * code will not compile.
     */
    override fun Action.State.reduceState(state: State): State {
        return when (this) {
            is Action.State.ChangeAge -> state.copy(age = this.age)
            is Action.State.ChangeGender -> state.copy(gender = this.gender)
            is Action.State.ChangePuttingDemographic -> state.copy(puttingDemographic = this.puttingDemographic)
            is Action.State.ChangeRows -> state.copy(ageRows = this.ageRows)
        }
    }

    override fun Flow<Intent>.increaseAction(state: () -> State): Flow<FlowAction> {
        return merge(
            filterIsInstance<Intent.ClickAge>()
                .flatMapConcat { click ->
                    flow {
                        // While a save is running, age clicks are dropped. The check reads state
                        // at the moment the inner flow runs, not when the click was sent.
                        if (state().puttingDemographic) return@flow

                        // This only asks the view to scroll. The stored age changes only through
                        // Intent.ScrollAge.
                        emit(Action.View.ScrollToAge(position = click.position))
                    }
                },
            filterIsInstance<Intent.ScrollAge>()
                .flatMapLatest { scroll ->
                    flow {
                        // flatMapLatest cancels the flow for an older scroll when a newer one
                        // arrives. Emitting ChangeAge first keeps age and row selection in step.
                        emit(Action.State.ChangeAge(scroll.age))
                        emit(
                            Action.State.ChangeRows(
                                ageRows = state().ageRows.map {
                                    // Exactly the rows whose age equals the scrolled age become
                                    // selected. For example, with rows 20, 21 and 22 and a scroll
                                    // to 21, only 21 is selected.
                                    it.copy(isSelected = it.age == scroll.age)
                                }
                            )
                        )
                    }
                },
            filterIsInstance<Intent.ClickMale>()
                .flatMapConcat {
                    flow {
                        // Male, Female and Other follow the same pattern: they are ignored while
                        // saving, and the new gender comes from switch_ on whether that gender is
                        // already the current one.
                        if (state().puttingDemographic) return@flow

                        emit(
                            Action.State.ChangeGender(
                                gender = (state().gender == Gender.Male).switch_(null, Gender.Male)
                            )
                        )
                    }
                },
            filterIsInstance<Intent.ClickFemale>()
                .flatMapConcat {
                    flow {
                        if (state().puttingDemographic) return@flow

                        emit(
                            Action.State.ChangeGender(
                                gender = (state().gender == Gender.Female).switch_(null, Gender.Female)
                            )
                        )
                    }
                },
            filterIsInstance<Intent.ClickOther>()
                .flatMapConcat {
                    flow {
                        if (state().puttingDemographic) return@flow

                        emit(
                            Action.State.ChangeGender(
                                gender = (state().gender == Gender.Other).switch_(null, Gender.Other)
                            )
                        )
                    }
                },
            filterIsInstance<Intent.ClickSave>()
                // Merged, so a tap during a save runs at once and returns on puttingDemographic.
                .flatMapMerge { ClickSaveHandler(state, this@AgeGenderPresenter)(it) }
                .filterIsInstance<FlowAction>(),
            filterIsInstance<Intent.ClickSkip>()
                .flatMapConcat { ClickSkipHandler(state)(it) }
                .filterIsInstance<FlowAction>()
        )
    }

    /**
     * Emits the rows only when the list changes, so age changes that leave the rows equal do not
     * redraw them.
     */
    val ageRows: Flow<List<AgeRow>> =
        states.distinctUntilChangedBy { it.ageRows }
            .map { state -> state.ageRows }

    /**
     * Pairs the gender with the current age, but it re-emits only when the gender changes. An age
     * change on its own sends nothing here.
     */
    val gender: Flow<Pair<Gender?, Int?>> =
        states.distinctUntilChangedBy { it.gender }
            .map { it.gender to it.age }

    val puttingDemographic: Flow<Boolean> =
        states.distinctUntilChangedBy { it.puttingDemographic }
            .map { it.puttingDemographic }

    /**
     * Save is enabled only when an age is set and a gender is chosen. For example, age 25 with a
     * null gender gives false. The value is recomputed only when age or gender changes.
     */
    val isSaveEnabled: Flow<Boolean> =
        states.distinctUntilChanged { old, new -> old.age == new.age && old.gender == new.gender }
            .map { it.age != -1 && it.gender != null }

    companion object
}
