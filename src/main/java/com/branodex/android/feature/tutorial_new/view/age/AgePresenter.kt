/*
 * Drives the age-selection step of the tutorial: intents coming from the screen are turned into
 * actions, and those actions update an immutable state, write log records or go back out as view
 * actions. Clicking an age scrolls to it, scrolling picks the age and marks its row as selected,
 * and Next sends the chosen age to the demographic repository. A busy flag in the state is set
 * before the send and cleared when it ends, and click handlers read it to drop clicks made in
 * between. Event actions become log records in reduceEvent, and State actions become a new state
 * copy in reduceState.
 */
package com.branodex.android.feature.tutorial_new.view.age

import com.branodex.android.util.flow.FlowAction
import com.branodex.android.domain.repository.DemographicSurveyRepository
import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.feature.base.FlowPresenter
import com.branodex.client.schema.common.StaticLocation
import com.branodex.client.schema.log.ClickTutorial
import com.branodex.client.schema.log.SelectAge
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest

class AgePresenter @AssistedInject constructor(
  @Assisted coroutineScope: CoroutineScope,
  private val demographicSurveyRepository: DemographicSurveyRepository,
  private val kinesisRepository: KinesisRepository
) : FlowPresenter<AgeContract.Intent, AgeContract.State, AgeContract.Action, AgeContract.Action.Event, AgeContract.Action.View, AgeContract.Action.State>(
    coroutineScope,
    AgeContract.State.initialize()
  ) {

  /**
   * Subscribers get a value only when the rows change, not on every state update.
   */
  val ageRows: Flow<List<AgeContract.AgeRow>> = states.distinctUntilChangedBy { it.ageRows }
    .map { it.ageRows }

  val age: Flow<Int> = states.distinctUntilChangedBy { it.age }
    .map { it.age }

  /**
   * Reads true from just before a send until it succeeds or fails.
   */
  val puttingDemographic: Flow<Boolean> =
    states.distinctUntilChangedBy { it.puttingDemographic }
      .map { it.puttingDemographic }

  override fun Flow<AgeContract.Intent>.increaseAction(
    state: () -> AgeContract.State
  ): Flow<FlowAction> =
    merge(
      filterIsInstance<AgeContract.Intent.ClickAge>().flatMapConcat { clickAge ->
        flow {
          // Ignore clicks while the demographic is being sent
          if (state().puttingDemographic) return@flow
          emit(AgeContract.Action.View.ScrollToAge(clickAge.position))
        }
      },
      filterIsInstance<AgeContract.Intent.ScrollAge>()
        .transformLatest { scrollAge ->
          emitAll(flow {
            // transformLatest cancels the unfinished emission for an older scroll when a newer one
            // arrives, so the row list matches the latest age.
            emit(AgeContract.Action.State.ChangeAge(scrollAge.age))
            // Rows are rebuilt from the current state: scrolling to 30 marks the row whose age is
            // 30 as selected and clears every other row.
            emit(
              AgeContract.Action.State.ChangeRows(
                state().ageRows.map { it.copy(isSelected = it.age == scrollAge.age) }
              )
            )
          })
        },
      filterIsInstance<AgeContract.Intent.ClickNext>().flatMapMerge {
        // flatMapMerge handles each Next click as it comes, so the flag is read while an earlier
        // send is still in flight.
        flow {
          // Ignore clicks while the demographic is being sent
          if (state().puttingDemographic) return@flow
          emit(AgeContract.Action.Event.LogClickTutorial(ClickTutorial.Target.Next))
          // The age is read after the click is logged, so Next is logged even when no age is
          // chosen and nothing is sent.
          val age = state().age
          // -1 means no age has been selected yet
          if (age != -1) {
            // The result is emitted only so that collect runs once when the call returns.
            flow { emit(demographicSurveyRepository.putDemographic(null, age)) }
              .onStart {
                // onStart runs before the repository call, so the flag is already true while the
                // request is in flight.
                emit(AgeContract.Action.State.ChangePuttingDemographic(true))
                emit(AgeContract.Action.Event.LogSelectAge(age))
              }.catch {
                // Clearing the flag on failure lets the user press Next again.
                emit(AgeContract.Action.State.ChangePuttingDemographic(false))
                emit(AgeContract.Action.View.ShowErrorMessage)
              }.collect {
                // On success the flag is cleared before the screen moves on.
                emit(AgeContract.Action.State.ChangePuttingDemographic(false))
                emit(AgeContract.Action.View.MoveToNext)
              }
          }
        }
      }
    )

  /**
   * View and State actions have no logging here and fall through to else.
   */
  override suspend fun AgeContract.Action.Event.reduceEvent() {
    when (this) {
      is AgeContract.Action.Event.LogClickTutorial ->
        kinesisRepository.add(
          ClickTutorial(
            StaticLocation.TutorialAge,
            this.target
          )
        )
      is AgeContract.Action.Event.LogSelectAge ->
        kinesisRepository.add(SelectAge(this.age))
      else -> Unit
    }
  }

  /**
   * The when has no else branch, so every State action type must be handled here.
   */
  override fun AgeContract.Action.State.reduceState(
    state: AgeContract.State
  ): AgeContract.State = when (this) {
    is AgeContract.Action.State.ChangeRows ->
      state.copy(ageRows = this.ageRows)
    is AgeContract.Action.State.ChangeAge ->
      state.copy(age = this.age)
    is AgeContract.Action.State.ChangePuttingDemographic ->
      state.copy(puttingDemographic = this.puttingDemographic)
  }
}
