/*
 * Runs the tutorial flow by turning user and navigation intents into actions, then applying them.
 * increaseAction splits the intent stream by type. Each branch emits either events or state
 * actions. Events set the tutorial flags or send impression and click logs, and reduceEvent
 * carries these out. State actions change the page, gender or age, and reduceState folds them into
 * a copied State. Intent.Initialize is queued at construction, so the flow starts on the Greeting
 * page. The page stream then tells observers which page to show, along with the current gender and
 * age.
 */
package com.branodex.android.feature.tutorial_new

import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.domain.repository.LaunchRepository
import com.branodex.android.domain.repository.PreferenceRepository
import com.branodex.android.entity.Gender
import com.branodex.android.feature.base.FlowPresenter
import com.branodex.android.feature.tutorial_new.TutorialContract.Action
import com.branodex.android.feature.tutorial_new.TutorialContract.Intent
import com.branodex.android.feature.tutorial_new.TutorialContract.Page
import com.branodex.android.feature.tutorial_new.TutorialContract.State
import com.branodex.android.util.flow.FlowAction
import com.branodex.client.schema.common.StaticLocation
import com.branodex.client.schema.log.ClickTutorial
import com.branodex.client.schema.log.ImpTutorial
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

/**
 * The coroutine scope is assisted, so whoever creates the presenter supplies it, while the three
 * repositories are injected.
 */
class TutorialPresenter @AssistedInject constructor(
    @Assisted coroutineScope: CoroutineScope,
    private val launchRepository: LaunchRepository,
    private val kinesisRepository: KinesisRepository,
    private val preferenceRepository: PreferenceRepository
) : FlowPresenter<Intent, State, Action, Action.Event, Action.View, Action.State>(
    coroutineScope = coroutineScope,
    initializeState = State.initialize(),
    initializeIntents = listOf(Intent.Initialize)
) {
    /**
     * The filter comes after distinctUntilChangedBy, so a move to a null page is still recorded as
     * a change, and returning to the same page emits again. For example, Greeting, null, Greeting
     * emits Greeting twice. Changing gender or age alone never emits, so each triple holds the
     * values current at the moment the page changed. The !! below relies on the null filter.
     */
    val page: Flow<Triple<Page, Gender?, Int?>> = states
        .distinctUntilChangedBy { state -> state.page }
        .filter { state -> state.page != null }
        .map { state -> Triple(state.page!!, state.gender, state.age) }

    /**
     * merge runs all branches at once, so actions from different intent types may interleave.
     * Within one type, flatMapConcat finishes one intent's flow before starting the next. state is
     * passed as a function, so handlers read the state at the time they run.
     */
    override fun Flow<Intent>.increaseAction(
        state: () -> State
    ): Flow<FlowAction> =
        merge(
            filterIsInstance<Intent.Initialize>()
                .flatMapConcat {
                    // flowOf keeps this order, so the starting flag is emitted before the page
                    // changes to Greeting.
                    flowOf(
                        Action.Event.SetIsTutorialStarting(true),
                        Action.State.ChangePage(Page.Greeting)
                    )
                },
            filterIsInstance<Intent.BackStackChanged>()
                .flatMapConcat { intent ->
                    flow {
                        // Only exact tag strings match. Any other tag emits nothing, so that
                        // back-stack change is not logged. Both permission fragments log the same
                        // location.
                        when (intent.lastFragmentTag) {
                            "GreetingFragment" ->
                                emit(
                                    Action.Event.LogImpTutorial(
                                        location = StaticLocation.TutorialTermsConfirm
                                    )
                                )
                            "PermissionNotificationFragment",
                            "PermissionLocationFragment" ->
                                emit(
                                    Action.Event.LogImpTutorial(
                                        location = StaticLocation.TutorialPermissions
                                    )
                                )
                            "InterestFragment" ->
                                emit(
                                    Action.Event.LogImpTutorial(
                                        location = StaticLocation.TutorialInterest
                                    )
                                )
                            "AgeFragment" ->
                                emit(
                                    Action.Event.LogImpTutorial(
                                        location = StaticLocation.TutorialAge
                                    )
                                )
                            "CustomizeFragment" ->
                                emit(
                                    Action.Event.LogImpTutorial(
                                        location = StaticLocation.TutorialCustomize
                                    )
                                )
                            "GenderFragment" ->
                                emit(
                                    Action.Event.LogImpTutorial(
                                        location = StaticLocation.TutorialGender
                                    )
                                )
                        }
                    }
                },
            filterIsInstance<Intent.ClickSkip>()
                .flatMapConcat { ClickSkipHandler(state)(it) },
            filterIsInstance<Intent.ClickBack>()
                .flatMapConcat { ClickBackHandler(state)(it) },
            filterIsInstance<Intent.MoveToNext>()
                .flatMapConcat { moveToNextFlow(it, state) },
            filterIsInstance<Intent.Complete>()
                .flatMapConcat { CompleteIntentHandler()(it) },
            filterIsInstance<Intent.SaveGender>()
                .flatMapConcat {
                    // Saving gender only updates state; no log or preference write happens here.
                    flow {
                        // ChangeGender reaches reduceState. Because the page stream ignores
                        // changes that keep the same page, it does not re-emit.
                        emit(Action.State.ChangeGender(it.gender))
                    }
                },
            filterIsInstance<Intent.SaveAge>()
                .flatMapConcat {
                    // Works the same way as gender: a single state action, with nothing persisted
                    // directly.
                    flow {
                        // The saved age is carried into later page triples once the page next
                        // changes.
                        emit(Action.State.ChangeAge(it.age))
                    }
                }
        )

    /**
     * Each event kind leads to exactly one repository call.
     */
    override suspend fun Action.Event.reduceEvent() {
        // SetTutorialCompleted always writes true and reads no field of the event, unlike
        // SetIsTutorialStarting, which copies its flag.
        when (this) {
            is Action.Event.SetIsTutorialStarting ->
                launchRepository.isTutorialStarting = this.isTutorialStarting
            is Action.Event.SetTutorialCompleted ->
                preferenceRepository.tutorialCompleted = true
            is Action.Event.LogImpTutorial ->
                kinesisRepository.add(
                    ImpTutorial(location = this.location)
                )
            is Action.Event.LogClickTutorial ->
                kinesisRepository.add(
                    ClickTutorial(
                        location = this.location,
                        target = this.target
                    )
                )
        }
    }

    /**
     * Pure and synchronous. Each action replaces one field through copy and leaves the others
     * untouched. For example, ChangeAge(25) on a state with page Age and a gender set keeps that
     * page and gender and sets age to 25.
     */
    override fun Action.State.reduceState(state: State): State =
        when (this) {
            is Action.State.ChangePage ->
                state.copy(page = this.page)
            is Action.State.ChangeGender ->
                state.copy(gender = this.gender)
            is Action.State.ChangeAge ->
                state.copy(age = this.age)
        }
}
