/*
 * Drives the audio notification settings screen by turning user intents into view, state and event
 * actions. Each intent type is handled in its own merged branch. State actions are folded into
 * State by reduceState, and event actions write click logs to the Kinesis repository. Initialize
 * is queued at construction, and a flow built from the repository's follow-status changes is also
 * handed to the base presenter.
 */
package com.branodex.android.feature.audio_setting_push

import com.branodex.android.domain.repository.AudioRepository
import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.entity.log.Location
import com.branodex.android.feature.audio_setting_push.AudioSettingPushContract.Action
import com.branodex.android.feature.audio_setting_push.AudioSettingPushContract.Intent
import com.branodex.android.feature.audio_setting_push.AudioSettingPushContract.Row
import com.branodex.android.feature.audio_setting_push.AudioSettingPushContract.State
import com.branodex.android.feature.base.FlowPresenter
import com.branodex.android.util.flow.FlowAction
import com.branodex.android.util.flow.NavigationActionFlow
import com.branodex.client.schema.log.ClickAudioNotification
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.*

class AudioSettingPushPresenter @AssistedInject constructor(
    @Assisted coroutineScope: CoroutineScope,
    @Assisted currentPermissionGranted: Boolean,
    navigationActionFlow: NavigationActionFlow,
    internal val audioRepository: AudioRepository,
    private val kinesisRepository: KinesisRepository
) : FlowPresenter<Intent, State, Action, Action.Event, Action.View, Action.State>(
    coroutineScope,
    State.initialize(currentPermissionGranted),
    listOf(Intent.Initialize),
    listOf(MapChangeStatusFlow(audioRepository.onFollowStatusChanged())),
    listOf(navigationActionFlow)
) {
    // Screen location attached to every click log written in reduceEvent.
    val location = Location.audioNotificationSettings

    // Rows are rebuilt only when StateComparator reports a change, and the mapping runs on
    // Dispatchers.Default rather than on the collector's thread.
    val rows: Flow<List<Row>> = MapRowsFlow(states.distinctUntilChanged(StateComparator))
        .flowOn(Dispatchers.Default)

    // Emits only when the permission flag differs from the previous state's flag, so unrelated
    // state updates do not re-emit it.
    val permissionGranted: Flow<Boolean> = states
        .distinctUntilChangedBy { it.permissionGranted }
        .map { it.permissionGranted }

    override fun Flow<Intent>.increaseAction(
        currentState: () -> State
    ): Flow<FlowAction> {
        val presenter = this@AudioSettingPushPresenter
        // merge runs every branch concurrently, while flatMapConcat inside a branch handles
        // intents of that type one at a time, so a second Refresh waits for the first fetch to
        // finish.
        return merge(
            filterIsInstance<Intent.Initialize>().flatMapConcat {
                // Data is set before progress is hidden, and refresh is enabled only on this
                // success path.
                flow<Action> {
                    val result = audioRepository.getFollowPrograms()
                    emit(Action.State.SetAudioFollowData(result))
                    emit(Action.View.HideProgress)
                    emit(Action.View.EnableRefresh)
                }.onStart {
                    // These are emitted before getFollowPrograms is called, clearing any error
                    // view left by an earlier attempt.
                    emit(Action.View.HideErrorView)
                    emit(Action.View.ShowProgress)
                }.catch {
                    // Any exception from the fetch swaps the spinner for the error view, and
                    // EnableRefresh is not emitted.
                    emit(Action.View.HideProgress)
                    emit(Action.View.ShowErrorView)
                }
            },
            filterIsInstance<Intent.Refresh>().flatMapConcat {
                // Fetch failures go to FetchFollowProgramsErrorHandler instead of ending the
                // merged intent flow.
                flow<Action> { FetchFollowProgramsFlow(presenter)(this) }
                    .catch { FetchFollowProgramsErrorHandler()(this, it) }
            },
            filterIsInstance<Intent.ChangeStatus>().flatMapConcat {
                // a failed reload keeps the current list
                flow<Action.State.SetAudioFollowData> { FollowDataFlow(presenter)(this) }
                    .catch { FollowDataErrorHandler()(this, it) }
            },
            filterIsInstance<Intent.ClickProgram>().flatMapConcat { intent ->
                ClickProgramHandler(currentState, presenter)(intent)
            },
            filterIsInstance<Intent.ClickSwitch>().flatMapConcat { intent ->
                ClickSwitchFlowHandler(currentState, presenter)(intent)
            },
            filterIsInstance<Intent.Resume>().flatMapConcat { intent ->
                ResumeFlowHandler()(intent)
            },
            filterIsInstance<Intent.ClickNotificationSetting>().flatMapConcat { intent ->
                ClickNotificationSettingFlowHandler()(intent)
            }
        )
    }

    // Only LogClickAudioNotification has a side effect here, and every other event is ignored.
    override suspend fun Action.Event.reduceEvent() {
        when (val event = this) {
            is Action.Event.LogClickAudioNotification -> {
                kinesisRepository.add(ClickAudioNotification(
                    location.convertToLogLocation(),
                    event.status,
                    event.programId
                ))
            }
            else -> Unit
        }
    }

    // Each state action replaces exactly one field through copy and leaves the others as they
    // were, so the when covers all cases without an else.
    override fun Action.State.reduceState(state: State): State =
        when (val action = this) {
            is Action.State.SetPermissionGranted -> state.copy(permissionGranted = action.permissionGranted)
            is Action.State.SetAudioFollowData -> state.copy(audioFollowData = action.audioFollowData)
            is Action.State.SetNotificationStatusChangingProgramIds -> state.copy(notificationStatusChangingProgramIds = action.notificationStatusChangingProgramIds)
        }

    // Callers supply the scope and the starting permission flag, and Dagger injects the remaining
    // constructor dependencies.
    @AssistedFactory
    interface Factory {
        fun create(
            coroutineScope: CoroutineScope,
            currentPermissionGranted: Boolean
        ): AudioSettingPushPresenter
    }

}
