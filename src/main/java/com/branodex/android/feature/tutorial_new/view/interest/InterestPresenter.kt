/*
 * Drives an interest-selection screen by turning user intents into actions, folding state actions
 * into the screen state and sending event actions to a logging repository. Loading fetches
 * interests, pairs them into two-item rows and swaps a progress indicator for either the rows or
 * an error view. Clicks toggle a per-item selected flag inside the matching row, while "next"
 * collects the selected ids, submits them and then navigates or shows an error. A shared
 * puttingInterests flag blocks both clicks and further submissions while a submission is in
 * progress.
 */
package com.branodex.android.feature.tutorial_new.view.interest

import com.branodex.android.util.flow.FlowAction
import com.branodex.android.domain.repository.InterestSurveyRepository
import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.feature.base.FlowPresenter
import com.branodex.client.schema.common.StaticLocation
import com.branodex.client.schema.log.ClickTutorial
import com.branodex.client.schema.log.SelectInterest
import com.branodex.client.schema.log.SendInterest
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart

/**
 * Built with LoadInterest in its initial intents, so a load is requested without any user action.
 */
class InterestPresenter @AssistedInject constructor(
    @Assisted coroutineScope: CoroutineScope,
    private val interestSurveyRepository: InterestSurveyRepository,
    private val kinesisRepository: KinesisRepository
) : FlowPresenter<
    InterestContract.Intent,
    InterestContract.State,
    InterestContract.Action,
    InterestContract.Action.Event,
    InterestContract.Action.View,
    InterestContract.Action.State>(
    coroutineScope = coroutineScope,
    initializeState = InterestContract.State.initialize(),
    initializeIntents = listOf(InterestContract.Intent.LoadInterest),
) {
    override fun Flow<InterestContract.Intent>.increaseAction(
        state: () -> InterestContract.State
    ): Flow<FlowAction> = merge(
        filterIsInstance<InterestContract.Intent.LoadInterest>().flatMapConcat {
            flow<InterestContract.Action> {
                val interests = interestSurveyRepository.getInterests()
                // Interests up to and including "category:5" are chunked separately from the rest
                val categoryGateIndex = interests.indexOfFirst {
                    it.id == "category:5"
                } + 1
                val firstRowInterests = interests.subList(0, categoryGateIndex).chunked(2)
                val secondRowInterests = interests.subList(categoryGateIndex, interests.size).chunked(2)
                emit(InterestContract.Action.View.HideProgress)
                emit(
                    InterestContract.Action.State.ChangeRows(
                        (firstRowInterests + secondRowInterests)
                            .map {
                                // A chunk of size 1 leaves the row without a second interest.
                                InterestContract.InterestRow(
                                    firstInterest = it.first(),
                                    secondInterest = it.getOrNull(1)
                                )
                            }
                    )
                )
            }.onStart {
                emit(InterestContract.Action.View.ShowProgress)
            }.catch {
                emit(InterestContract.Action.View.HideProgress)
                emit(InterestContract.Action.View.ShowErrorView)
            }
        },
        filterIsInstance<InterestContract.Intent.ClickInterest>().flatMapConcat { (interestRowId, interestId) ->
            flow {
                // Clicks are ignored while a submission is running, so the selection cannot change
                // under an in-flight put.
                if (state().puttingInterests) return@flow
                emit(
                    InterestContract.Action.State.ChangeRows(
                        state().interestRows.map { interestRow ->
                            if (interestRow.id != interestRowId) return@map interestRow
                            // The clicked id is matched against the row's first and then second
                            // interest, flipping only that item's flag; an id matching neither
                            // leaves the row unchanged.
                            when (interestId) {
                                interestRow.firstInterest.id -> {
                                    interestRow.copy(firstClicked = !interestRow.firstClicked)
                                }
                                interestRow.secondInterest?.id -> {
                                    interestRow.copy(secondClicked = !interestRow.secondClicked)
                                }
                                else -> {
                                    interestRow
                                }
                            }
                        }
                    )
                )
            }
        },
        filterIsInstance<InterestContract.Intent.ClickNext>().flatMapMerge {
            flow<InterestContract.Action> {
                if (state().puttingInterests) return@flow
                emit(
                    InterestContract.Action.Event.LogClickTutorial(
                        target = ClickTutorial.Target.Next
                    )
                )
                // Each row yields an (id, clicked) pair for its first interest and, if present,
                // its second. Example: rows (a selected, b not) and (c selected, no second) give
                // [a, c].
                val selectedIds: List<String> = state().interestRows.flatMap {
                    listOfNotNull(
                        Pair(it.firstInterest.id, it.firstClicked),
                        it.secondInterest?.let { secondInterest ->
                            Pair(secondInterest.id, it.secondClicked)
                        }
                    )
                }.filter { it.second }.map { it.first }
                // With nothing selected only the click is logged; no request is made and the
                // screen does not advance.
                if (selectedIds.isEmpty()) return@flow
                // The inner flow emits into the outer collector through this@flow, so the putting
                // flag and the selection log are emitted before the repository call starts.
                flow {
                    interestSurveyRepository.putInterests(selectedIds)
                    emit(Unit)
                }.onStart {
                    this@flow.emit(InterestContract.Action.State.ChangePuttingInterests(true))
                    this@flow.emit(
                        InterestContract.Action.Event.LogSelectInterest(
                            interestIds = selectedIds
                        )
                    )
                }.catch {
                    this@flow.emit(InterestContract.Action.State.ChangePuttingInterests(false))
                    this@flow.emit(InterestContract.Action.View.ShowErrorMessage)
                    this@flow.emit(InterestContract.Action.Event.LogSendInterest(isSuccessful = false))
                }.collect {
                    this@flow.emit(InterestContract.Action.State.ChangePuttingInterests(false))
                    this@flow.emit(InterestContract.Action.View.MoveToNext)
                    this@flow.emit(InterestContract.Action.Event.LogSendInterest(isSuccessful = true))
                }
            }
        }
    )

    /**
     * Each state action replaces exactly one field and keeps the rest of the state.
     */
    override fun InterestContract.Action.State.reduceState(
        state: InterestContract.State
    ): InterestContract.State = when (this) {
        is InterestContract.Action.State.ChangeRows -> {
            state.copy(interestRows = this.interestRows)
        }
        is InterestContract.Action.State.ChangePuttingInterests -> {
            state.copy(puttingInterests = this.puttingInterests)
        }
    }

    /**
     * Every event becomes one log record; the tutorial click is always tagged with the
     * interest-tutorial location.
     */
    override suspend fun InterestContract.Action.Event.reduceEvent() {
        when (this) {
            is InterestContract.Action.Event.LogClickTutorial -> {
                kinesisRepository.add(
                    ClickTutorial(
                        location = StaticLocation.TutorialInterest,
                        target = this.target,
                    )
                )
            }
            is InterestContract.Action.Event.LogSelectInterest -> {
                kinesisRepository.add(SelectInterest(interestIds = this.interestIds))
            }
            is InterestContract.Action.Event.LogSendInterest -> {
                kinesisRepository.add(SendInterest(isSuccessful = this.isSuccessful))
            }
        }
    }

    /**
     * Emits only when the row list differs by equality from the previous one, so unrelated flag
     * changes do not re-emit rows.
     */
    val interestRows = this.states
        .distinctUntilChangedBy { it.interestRows }
        .map { it.interestRows }

    /**
     * Emits only when the submission flag actually changes value.
     */
    val puttingInterests = this.states
        .distinctUntilChangedBy { it.puttingInterests }
        .map { it.puttingInterests }
}
