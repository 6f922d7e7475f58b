/*
 * Runs a two-page tutorial, Greeting then AgeGender, as a flow of intents turned into actions.
 * increaseAction maps each intent to actions, reduceState folds state actions into State, and
 * reduceEvent carries out the side effects of event actions. Initialize opens on Greeting and
 * stores a fresh Job in launchRepository. Finish logs the click and, when MainActivity was
 * created, waits on that job before marking the tutorial complete and closing. The current page
 * reaches the view through page, and an impression is logged when the back stack top is one of two
 * known fragment tags.
 */
package com.branodex.android.feature.tutorial_simplify

import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.domain.repository.LaunchRepository
import com.branodex.android.domain.repository.PreferenceRepository
import com.branodex.android.feature.base.FlowPresenter
import com.branodex.android.util.flow.FlowAction
import com.branodex.client.schema.common.StaticLocation
import com.branodex.client.schema.log.ClickTutorial
import com.branodex.client.schema.log.ImpTutorial
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

class SimplifyTutorialPresenter @AssistedInject constructor(
    @Assisted coroutineScope: CoroutineScope,
    private val launchRepository: LaunchRepository,
    private val kinesisRepository: KinesisRepository,
    private val preferenceRepository: PreferenceRepository
) : FlowPresenter<SimplifyTutorialContract.Intent, SimplifyTutorialContract.State, SimplifyTutorialContract.Action, SimplifyTutorialContract.Action.Event, SimplifyTutorialContract.Action.View, SimplifyTutorialContract.Action.State>(
    coroutineScope = coroutineScope,
    initializeState = SimplifyTutorialContract.State.initialize(),
    initializeIntents = listOf(SimplifyTutorialContract.Intent.Initialize)
) {

    /**
     * Emits a page only when it differs from the previous state's page and is not null. States
     * with pages null, Greeting, Greeting, AgeGender yield Greeting, AgeGender. Because the dedup
     * runs before the null filter, Greeting, null, Greeting would emit Greeting twice.
     */
    private val pageFlow = states
        .distinctUntilChangedBy { it.page }
        .filter { it.page != null }
        .map { it.page!! }
    val page: Flow<SimplifyTutorialContract.Page> get() = pageFlow

    override fun Flow<SimplifyTutorialContract.Intent>.increaseAction(
        state: () -> SimplifyTutorialContract.State
    ): Flow<FlowAction> {
        // Each intent type has its own branch, and merge runs the branches concurrently. Within a
        // branch, flatMapConcat handles intents one at a time, so a second Finish waits until the
        // first one's flow, including its join, completes.
        return merge(
            filterIsInstance<SimplifyTutorialContract.Intent.Initialize>()
                .flatMapConcat {
                    flow {
                        // A bare Job stays active until something completes or cancels it, and
                        // nothing in this class does. The Finish branch relies on this job to
                        // wait.
                        launchRepository.tutorialJob = Job()
                        emit(SimplifyTutorialContract.Action.State.ChangePage(SimplifyTutorialContract.Page.Greeting))
                    }
                },
            filterIsInstance<SimplifyTutorialContract.Intent.BackStackChanged>()
                .flatMapConcat {
                    flow {
                        // Any other tag emits nothing, so no impression is logged. The Greeting
                        // fragment is logged under the terms-confirm location.
                        when (it.lastFragmentTag) {
                            "GreetingFragment" -> emit(
                                SimplifyTutorialContract.Action.Event.LogImpTutorial(
                                    location = StaticLocation.TutorialTermsConfirm
                                )
                            )
                            "AgeGenderFragment" -> emit(
                                SimplifyTutorialContract.Action.Event.LogImpTutorial(
                                    location = StaticLocation.TutorialAgeGender
                                )
                            )
                        }
                    }
                },
            filterIsInstance<SimplifyTutorialContract.Intent.MoveToNext>()
                .flatMapConcat {
                    flow {
                        // Only an intent carrying the current page advances. A repeated tap sent
                        // from Greeting is ignored once the state is already AgeGender.
                        if (it.page == state().page) {
                            // AgeGender is the last page, so MoveToNext there does nothing.
                            // Leaving it goes through Finish.
                            when (state().page) {
                                SimplifyTutorialContract.Page.Greeting ->
                                    emit(SimplifyTutorialContract.Action.State.ChangePage(SimplifyTutorialContract.Page.AgeGender))
                                else -> {}
                            }
                        }
                    }
                },
            filterIsInstance<SimplifyTutorialContract.Intent.Finish>()
                .flatMapConcat {
                    flow {
                        emit(
                            SimplifyTutorialContract.Action.Event.LogClickTutorial(
                                location = StaticLocation.TutorialAgeGender,
                                target = it.target
                            )
                        )
                        // When MainActivity exists, the branch shows progress and suspends until
                        // the stored job finishes. It then clears the job so a later Finish skips
                        // the join through the safe call.
                        if (it.isCreatedMainActivity) {
                            emit(SimplifyTutorialContract.Action.View.ShowProgress)
                            launchRepository.tutorialJob?.join()
                            launchRepository.tutorialJob = null
                        }

                        // Both finish actions are emitted on every Finish, whether or not the
                        // branch waited on the job.
                        emit(SimplifyTutorialContract.Action.Event.Finish)
                        emit(SimplifyTutorialContract.Action.View.Finish)
                    }
                }
        )
    }

    /**
     * Event actions produce only side effects here and never change State.
     */
    override suspend fun SimplifyTutorialContract.Action.Event.reduceEvent() {
        when (this) {
            is SimplifyTutorialContract.Action.Event.Finish -> {
                // Persists completion so the tutorial is recorded as done.
                preferenceRepository.tutorialCompleted = true
            }
            is SimplifyTutorialContract.Action.Event.LogImpTutorial -> {
                // Queues an impression record holding the location chosen in the back-stack
                // branch.
                kinesisRepository.add(
                    ImpTutorial(
                        location = location
                    )
                )
            }
            is SimplifyTutorialContract.Action.Event.LogClickTutorial -> {
                kinesisRepository.add(
                    ClickTutorial(
                        location = location,
                        target = target
                    )
                )
            }
        }
    }

    override fun SimplifyTutorialContract.Action.State.reduceState(
        state: SimplifyTutorialContract.State
    ): SimplifyTutorialContract.State {
        // ChangePage is the only state action. copy replaces page and keeps every other field.
        return when (this) {
            is SimplifyTutorialContract.Action.State.ChangePage -> state.copy(page = page)
        }
    }
}
