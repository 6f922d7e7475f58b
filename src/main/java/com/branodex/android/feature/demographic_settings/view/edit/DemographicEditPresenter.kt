/*
 * Drives the demographic edit screen by splitting intents by type and routing each to a handler
 * that emits state, view or event actions. reduceState folds the state actions into the shared
 * State, and reduceEvent sends the events on. The public flows expose slices of that state to the
 * view. Handlers get a state lambda rather than a snapshot, so each one reads the latest state
 * when it runs.
 */
package com.branodex.android.feature.demographic_settings.view.edit

import com.branodex.android.domain.repository.DemographicSurveyRepository
import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.entity.Gender
import com.branodex.android.feature.base.FlowPresenter
import com.branodex.android.util.flow.FlowAction
import com.branodex.client.schema.log.SelectDemographic
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import com.branodex.client.schema.common.Gender as GenderSchema

class DemographicEditPresenter @AssistedInject constructor(
    @Assisted coroutineScope: CoroutineScope,
    internal val demographicSurveyRepository: DemographicSurveyRepository,
    private val kinesisRepository: KinesisRepository
) : FlowPresenter<DemographicEditContract.Intent, DemographicEditContract.State, DemographicEditContract.Action, DemographicEditContract.Action.Event, DemographicEditContract.Action.View, DemographicEditContract.Action.State>(
    coroutineScope = coroutineScope,
    initializeState = DemographicEditContract.State.initialize()
) {

    /**
     * Re-emits only when the row list changes by equality.
     */
    val ageRows: Flow<List<DemographicEditContract.AgeRow>> =
        states.distinctUntilChangedBy(AgeRowsSelector).map { it.ageRows }

    /**
     * Keyed on age alone, so a gender change by itself does not re-emit, and the pair carries
     * whatever gender is current when the age changes.
     */
    val age: Flow<Pair<Int, Gender?>> = states.distinctUntilChangedBy(AgeSelector).map { it.age to it.gender }

    val puttingDemographic: Flow<Boolean> =
        states.distinctUntilChangedBy(IsPuttingDemographic).map { it.puttingDemographic }

    /**
     * Mirrors the age flow: it is keyed on gender only and carries the age current at that moment.
     */
    val gender: Flow<Pair<Gender?, Int>> = states.distinctUntilChangedBy(GenderSelector).map { it.gender to it.age }

    override fun DemographicEditContract.Action.State.reduceState(
        state: DemographicEditContract.State
    ): DemographicEditContract.State {
        // Each case replaces one field through copy and leaves the others unchanged.
        return when (this) {
            is DemographicEditContract.Action.State.ChangeRows -> state.copy(ageRows = this.ageRows)
            is DemographicEditContract.Action.State.ChangeAge -> state.copy(age = this.age)
            is DemographicEditContract.Action.State.ChangeGender -> state.copy(gender = this.gender)
            is DemographicEditContract.Action.State.ChangePuttingDemographic -> state.copy(puttingDemographic = this.puttingDemographic)
        }
    }

    override suspend fun DemographicEditContract.Action.Event.reduceEvent() {
        when (this) {
            is DemographicEditContract.Action.Event.LogSelectDemographic -> kinesisRepository.add(
                SelectDemographic(
                    gender = when (this.gender) {
                        Gender.Male -> GenderSchema.Male
                        Gender.Female -> GenderSchema.Female
                        Gender.Other -> GenderSchema.Other
                        else -> null
                    },
                    age = this.age?.takeIf { it != -1 }
                )
            )
        }
    }

    override fun Flow<DemographicEditContract.Intent>.increaseAction(
        state: () -> DemographicEditContract.State
    ): Flow<FlowAction> {
        // Click intents use flatMapConcat, so each handler flow finishes before the next intent of
        // that type is handled. ScrollAge uses flatMapLatest, so a new scroll cancels an older one
        // that has not finished. Merging the six streams lets different intent types run
        // independently.
        return merge(
            filterIsInstance<DemographicEditContract.Intent.ClickAge>()
                .flatMapConcat { ClickAgeHandler(state).invoke(it) },
            filterIsInstance<DemographicEditContract.Intent.ScrollAge>()
                .flatMapLatest { ScrollAgeHandler(state).invoke(it) },
            filterIsInstance<DemographicEditContract.Intent.ClickMale>()
                .flatMapConcat { ClickMaleHandler(state).invoke(it) },
            filterIsInstance<DemographicEditContract.Intent.ClickFemale>()
                .flatMapConcat { ClickFemaleHandler(state).invoke(it) },
            filterIsInstance<DemographicEditContract.Intent.ClickOther>()
                .flatMapConcat { ClickOtherHandler(state).invoke(it) },
            filterIsInstance<DemographicEditContract.Intent.ClickSave>()
                .flatMapConcat { SubmitHandler(state, this@DemographicEditPresenter).invoke(it) }
        )
    }
}
