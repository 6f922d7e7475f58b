package com.branodex.android.feature.audio_setting_follow

import com.branodex.android.domain.repository.AudioRepository
import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.entity.log.Location
import com.branodex.android.feature.audio_setting_follow.AudioSettingFollowContract.Action
import com.branodex.android.feature.audio_setting_follow.AudioSettingFollowContract.Action.Event
import com.branodex.android.feature.audio_setting_follow.AudioSettingFollowContract.Action.State.SetAudioFollowData
import com.branodex.android.feature.audio_setting_follow.AudioSettingFollowContract.Action.State.SetFollowStatusChangingProgramIds
import com.branodex.android.feature.audio_setting_follow.AudioSettingFollowContract.Intent.ChangeStatus
import com.branodex.android.feature.audio_setting_follow.AudioSettingFollowContract.Intent.ClickFollow
import com.branodex.android.feature.audio_setting_follow.AudioSettingFollowContract.Intent.ClickNotification
import com.branodex.android.feature.audio_setting_follow.AudioSettingFollowContract.Intent.Initialize
import com.branodex.android.feature.audio_setting_follow.AudioSettingFollowContract.Intent.Refresh
import com.branodex.android.feature.base.FlowPresenter
import com.branodex.android.util.flow.NavigationActionFlow
import com.branodex.client.schema.log.ClickAudioNotification
import com.branodex.client.schema.log.ClickProgramFollow
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart

/**
 * The repository's follow status changes enter as ChangeStatus intents, so changes made elsewhere
 * also clear the changing mark.
 */
class AudioSettingFollowPresenter @AssistedInject constructor(
    @Assisted coroutineScope: CoroutineScope,
    navigationActionFlow: NavigationActionFlow,
    private val audioRepository: AudioRepository,
    private val kinesisRepository: KinesisRepository,
) : FlowPresenter<AudioSettingFollowContract.Intent, AudioSettingFollowContract.State>(
    coroutineScope = coroutineScope,
    initialState = AudioSettingFollowContract.State.initialize(),
    initialActions = listOf(AudioSettingFollowContract.Intent.Initialize),
    externalUpstreams = listOf(
        audioRepository.onFollowStatusChanged()
            .map { AudioSettingFollowContract.Intent.ChangeStatus(it) }
    ),
    navigationUpstreams = listOf(navigationActionFlow)
) {

    // Every click log from this screen is sent with this location.
    val location: Location = Location.audioFollowingPrograms

    // Rows are rebuilt only when the follow data or the set of changing ids differ, so progress or
    // error view actions alone never rebuild the list.
    val rows: Flow<List<AudioSettingFollowContract.Row>> = states
        .distinctUntilChanged { old, new ->
            old.audioFollowData == new.audioFollowData &&
                old.followStatusChangingProgramIds == new.followStatusChangingProgramIds
        }
        .map { RowsBuilder(it) }
        .flowOn(Dispatchers.Default)

    // Each intent type goes through flatMapConcat, so intents of one type run one at a time in
    // arrival order; a slow getFollowPrograms delays a later Refresh.
    override fun Flow<AudioSettingFollowContract.Intent>.increaseAction(
        state: () -> AudioSettingFollowContract.State
    ): Flow<Action> = merge(
        filterIsInstance<Initialize>()
            .flatMapConcat {
                flow {
                    val audioFollowPrograms = audioRepository.getFollowPrograms()
                    emit(SetAudioFollowData(audioFollowPrograms))
                    emit(Action.View.HideProgress)
                    emit(Action.View.EnableRefresh)
                }.onStart {
                    // onStart emits these before getFollowPrograms runs, so a retried Initialize
                    // clears a previous error view first.
                    emit(Action.View.HideErrorView)
                    emit(Action.View.ShowProgress)
                }.catch {
                    // On failure progress is hidden and the error view shown; EnableRefresh is
                    // emitted only after a successful load.
                    emit(Action.View.HideProgress)
                    emit(Action.View.ShowErrorView)
                }
            },
        filterIsInstance<Refresh>()
            .flatMapConcat {
                // Refresh shows no progress indicator, and on failure the existing follow data
                // stays in state while the error view is shown.
                flow {
                    emit(SetAudioFollowData(audioRepository.getFollowPrograms()))
                }.catch {
                    emit(Action.View.ShowErrorView)
                }
            },
        filterIsInstance<ChangeStatus>()
            .flatMapConcat { intent ->
                // the program's follow status has settled, so it is no longer changing
                flowOf(
                    SetFollowStatusChangingProgramIds(
                        followStatusChangingProgramIds = state().followStatusChangingProgramIds - intent.audioProgram.id
                    )
                )
            },
        filterIsInstance<ClickFollow>()
            .flatMapConcat { intent ->
                flow {
                    // Marks the program as changing before the repository call is issued, so its
                    // row shows the in-progress state; the id is removed only when
                    // onFollowStatusChanged reports the program through ChangeStatus.
                    emit(
                        SetFollowStatusChangingProgramIds(
                            followStatusChangingProgramIds = state().followStatusChangingProgramIds + intent.audioProgram.id
                        )
                    )
                    // The follow change is emitted before the log event, so it is reduced first.
                    emit(Event.ChangeFollowStatus(audioProgram = intent.audioProgram))
                    emit(
                        Event.LogClickProgramFollow(
                            programId = intent.audioProgram.id,
                            status = intent.status
                        )
                    )
                }
            },
        filterIsInstance<ClickNotification>()
            .flatMapConcat { intent ->
                flowOf(
                    Event.LogClickAudioNotification(
                        programId = intent.programId,
                        status = intent.status
                    )
                )
            }
    )

    // Side effects live here, apart from reduceState, which only copies values into the state.
    override suspend fun Event.reduceEvent() {
        when (this) {

            is Event.ChangeFollowStatus -> audioRepository.changeFollowStatus(audioProgram)

            is Event.LogClickProgramFollow -> kinesisRepository.add(
                ClickProgramFollow(
                    location.convertToLogLocation(),
                    status,
                    programId
                )
            )

            is Event.LogClickAudioNotification -> kinesisRepository.add(
                ClickAudioNotification(
                    location.convertToLogLocation(),
                    status,
                    programId
                )
            )
        }
    }

    override fun Action.State.reduceState(
        state: AudioSettingFollowContract.State
    ): AudioSettingFollowContract.State = when (this) {
        is SetAudioFollowData -> state.copy(audioFollowData = audioFollowData)
        is SetFollowStatusChangingProgramIds -> state.copy(
            followStatusChangingProgramIds = followStatusChangingProgramIds
        )
    }
}
