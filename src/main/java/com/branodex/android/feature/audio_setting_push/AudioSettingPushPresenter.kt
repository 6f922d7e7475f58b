package com.branodex.android.feature.audio_setting_push

import com.branodex.android.domain.repository.AudioRepository
import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.entity.log.Location
import com.branodex.android.feature.audio_setting_push.AudioSettingPushContract.Action
import com.branodex.android.feature.audio_setting_push.AudioSettingPushContract.Intent
import com.branodex.android.feature.audio_setting_push.AudioSettingPushContract.Row
import com.branodex.android.feature.audio_setting_push.AudioSettingPushContract.State
import com.branodex.android.feature.base.FlowPresenter
import com.branodex.android.util.flow.NavigationActionFlow
import com.branodex.client.schema.log.ClickAudioNotification
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.*
import retrofit2.HttpException

class AudioSettingPushPresenter @AssistedInject constructor(
    @Assisted coroutineScope: CoroutineScope,
    @Assisted currentPermissionGranted: Boolean,
    navigationActionFlow: NavigationActionFlow,
    private val audioRepository: AudioRepository,
    private val kinesisRepository: KinesisRepository
) : FlowPresenter<State, Action, Intent, Action.State, Action.Event>(
    coroutineScope,
    State.initialize(currentPermissionGranted),
    listOf(Intent.Initialize),
    listOf(audioRepository.onFollowStatusChanged().map { Intent.ChangeStatus(it) }),
    listOf(navigationActionFlow)
) {
    val location = Location.audioNotificationSettings

    // Rebuilds only when the follow data or the changing ids differ, so permission changes do not
    // rebuild the list. The list is built on the default dispatcher.
    val rows: Flow<List<Row>> = states
        .distinctUntilChanged { old, new ->
            old.audioFollowData == new.audioFollowData &&
                old.notificationStatusChangingProgramIds == new.notificationStatusChangingProgramIds
        }
        .map {
            mutableListOf<Row>().apply {
                add(Row.PermissionStatusRow)
                // Before the first load the data is null and the list holds only the permission
                // row.
                it.audioFollowData?.let { data ->
                    if (data.programs.isEmpty()) {
                        add(Row.NoFollowedProgramRow)
                    } else {
                        data.programs.forEach { audioProgram ->
                            val isEnable = it.notificationStatusChangingProgramIds.contains(audioProgram.id.toInt())
                            add(Row.AudioProgramRow(audioProgram, isEnable))
                        }
                    }
                }
            }.toList()
        }
        .flowOn(Dispatchers.Default)

    val permissionGranted: Flow<Boolean> = states
        .distinctUntilChangedBy { it.permissionGranted }
        .map { it.permissionGranted }

    override fun Flow<Intent>.increaseAction(
        currentState: () -> State
    ): Flow<Action> {
        return merge(
            filterIsInstance<Intent.Initialize>().flatMapConcat {
                flow {
                    val result = audioRepository.getFollowPrograms()
                    emit(Action.State.SetAudioFollowData(result))
                    emit(Action.View.HideProgress)
                    emit(Action.View.EnableRefresh)
                }.onStart {
                    emit(Action.View.HideErrorView)
                    emit(Action.View.ShowProgress)
                }.catch {
                    emit(Action.View.HideProgress)
                    emit(Action.View.ShowErrorView)
                }
            },
            filterIsInstance<Intent.Refresh>().flatMapConcat {
                flow {
                    val result = audioRepository.getFollowPrograms()
                    emit(Action.State.SetAudioFollowData(result))
                }.catch {
                    emit(Action.View.ShowErrorView)
                }
            },
            filterIsInstance<Intent.ChangeStatus>().flatMapConcat {
                flow {
                    val result = audioRepository.getFollowPrograms()
                    emit(Action.State.SetAudioFollowData(result))
                }.catch {
                    // a failed reload keeps the current list
                }
            },
            filterIsInstance<Intent.ClickProgram>().flatMapConcat {
                flow {
                    emit(Action.View.HideMessage400View)
                    emit(Action.View.ShowProgress)
                    val result = audioRepository.getProgram(it.programWithTime.programId)
                    emit(Action.View.HideProgress)
                    emit(Action.NavigationEvent(Navigation.AudioPlayer(result)))
                }.catch {
                    // Only HTTP 400 shows the dedicated view. Any other error is shown as the
                    // deleted-program snackbar.
                    if (it is HttpException && it.code() == 400) {
                        emit(Action.View.ShowMessage400View)
                    } else {
                        emit(Action.View.RevertProgressBar)
                        emit(Action.View.SnackbarProgramDeleted)
                    }
                    emit(Action.View.HideProgress)
                }
            },
            filterIsInstance<Intent.ClickSwitch>().flatMapConcat {
                flow {
                    // The log event is emitted before the post, so a click is logged even when the
                    // post fails.
                    emit(Action.Event.LogClickAudioNotification(it.programId, it.status))
                    emit(Action.View.HideErrorView)
                    emit(Action.View.DisableRefresh)
                    // Counts the ids after applying this toggle and compares with the followed
                    // programs. With three followed programs and two in the set, checking the
                    // third gives 3 == 3, so the status is all. If the follow data is null, the
                    // count is null and the status is partial.
                    val isAllProgramsChecked = currentState()
                        .notificationStatusChangingProgramIds
                        .let { programIds ->
                            if (it.checked) programIds + it.programId else programIds - it.programId
                        }
                        .count() == currentState().audioFollowData?.programs?.count()
                    val status =
                        if (isAllProgramsChecked) PostAudioFollowProgramsRequestBodyProgramsStatus.all else PostAudioFollowProgramsRequestBodyProgramsStatus.partial
                    audioRepository.postAudioFollowProgramsRequestBodyProgramsStatus(status)

                    // After an all status the set is reset to empty instead of holding every id.
                    if (isAllProgramsChecked) {
                        emit(Action.State.SetNotificationStatusChangingProgramIds(setOf()))
                    } else {
                        emit(Action.State.SetNotificationStatusChangingProgramIds(currentState().notificationStatusChangingProgramIds.let { programIds ->
                            if (it.checked) programIds + it.programId else programIds - it.programId
                        }))
                    }

                }.onCompletion {
                    emit(Action.View.EnableRefresh)
                }.catch {
                    emit(Action.View.RevertSwitch)
                    emit(Action.View.SnackbarApiError)
                }
            },
            filterIsInstance<Intent.Resume>().flatMapConcat {
                flow {
                    // On each resume the notification permission is checked again, since it may
                    // have changed outside the app.
                    emit(Action.Event.CheckNotifyPermission)
                }
            },
            filterIsInstance<Intent.ClickNotificationSetting>().flatMapConcat {
                flowOf(Action.NavigationEvent(Navigation.NotificationSetting))
            }
        )
    }

    override suspend fun Action.Event.reduceEvent() {
        // Only the click log is handled here. Other events are ignored.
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

    override fun Action.State.reduceState(state: State): State =
        when (val action = this) {
            is Action.State.SetPermissionGranted -> state.copy(permissionGranted = action.permissionGranted)
            is Action.State.SetAudioFollowData -> state.copy(audioFollowData = action.audioFollowData)
            is Action.State.SetNotificationStatusChangingProgramIds -> state.copy(notificationStatusChangingProgramIds = action.notificationStatusChangingProgramIds)
        }

    @AssistedFactory
    interface Factory {
        fun create(
            coroutineScope: CoroutineScope,
            currentPermissionGranted: Boolean
        ): AudioSettingPushPresenter
    }

}
