/*
 * Turns user and repository intents into a list of followed audio programs shown as rows. Intents
 * are split by type in increaseAction and each branch becomes actions. reduceState folds state
 * actions into a new State. reduceEvent runs side effects: follow-status changes through
 * audioRepository and click logs through kinesisRepository. The rows flow is rebuilt from the
 * state stream, but only when the data it depends on changes.
 */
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
import com.branodex.android.feature.audio_setting_follow.AudioSettingFollowContract.Intent.ClickProgram
import com.branodex.android.feature.audio_setting_follow.AudioSettingFollowContract.Intent.Initialize
import com.branodex.android.feature.audio_setting_follow.AudioSettingFollowContract.Intent.Refresh
import com.branodex.android.feature.base.FlowPresenter
import com.branodex.android.util.flow.FlowAction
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
 * Initialize is passed as the starting intent, so loading begins without the view asking for it.
 * Repository follow-status notifications are mapped into ChangeStatus intents, so a change made
 * elsewhere reaches this presenter the same way a user intent does.
 */
class AudioSettingFollowPresenter @AssistedInject constructor(
    @Assisted coroutineScope: CoroutineScope,
    navigationActionFlow: NavigationActionFlow,
    internal val audioRepository: AudioRepository,
    private val kinesisRepository: KinesisRepository,
) : FlowPresenter<AudioSettingFollowContract.Intent, AudioSettingFollowContract.State, Action, Event, Action.View, Action.State>(
    coroutineScope = coroutineScope,
    initializeState = AudioSettingFollowContract.State.initialize(),
    initializeIntents = listOf(AudioSettingFollowContract.Intent.Initialize),
    extraIntentFlows = listOf(
        audioRepository.onFollowStatusChanged()
            .map { AudioSettingFollowContract.Intent.ChangeStatus(it) }
    ),
    extraActionFlows = listOf(navigationActionFlow)
) {

    // Both click-log events convert this value into the location field of their log records.
    val location: Location = Location.audioFollowingPrograms

    // The comparison looks at only the follow data and the changing-ids set, so state changes
    // touching other fields do not rebuild rows. flowOn moves the map and the upstream work onto
    // the Default dispatcher.
    val rows: Flow<List<AudioSettingFollowContract.Row>> = states
        .distinctUntilChanged { old, new ->
            old.audioFollowData == new.audioFollowData &&
                old.followStatusChangingProgramIds == new.followStatusChangingProgramIds
        }
        .map { RowsBuilder(it) }
        .flowOn(Dispatchers.Default)

    // Each intent type gets its own branch, and the branches run concurrently through merge.
    // Within one branch, flatMapConcat finishes one intent's flow before starting the next, so two
    // quick ClickFollow intents are handled in order rather than interleaved.
    override fun Flow<AudioSettingFollowContract.Intent>.increaseAction(
        state: () -> AudioSettingFollowContract.State
    ): Flow<FlowAction> = merge(
        filterIsInstance<Initialize>()
            .flatMapConcat {
                // The three emits run in order on success: the data is set first, then progress is
                // hidden, and pull-to-refresh is enabled only after a successful first load.
                flow<Action> {
                    val audioFollowPrograms = audioRepository.getFollowPrograms()
                    emit(SetAudioFollowData(audioFollowPrograms))
                    emit(Action.View.HideProgress)
                    emit(Action.View.EnableRefresh)
                }.onStart {
                    // onStart runs before the fetch, so a retried Initialize first clears any
                    // earlier error view and then shows progress.
                    emit(Action.View.HideErrorView)
                    emit(Action.View.ShowProgress)
                }.catch {
                    // catch handles only failures upstream of it, such as getFollowPrograms
                    // throwing. In that case refresh stays disabled, because EnableRefresh is
                    // never emitted.
                    emit(Action.View.HideProgress)
                    emit(Action.View.ShowErrorView)
                }
            },
        filterIsInstance<Refresh>()
            .flatMapConcat {
                flow<Action> { FetchFollowProgramsFlow(audioRepository) }
                    .catch { FetchFollowErrorHandler(it) }
            },
        filterIsInstance<ChangeStatus>()
            .flatMapConcat { intent -> ChangeStatusHandler(intent, state) },
        filterIsInstance<ClickProgram>()
            .flatMapConcat { intent -> ClickProgramHandler(intent, state, this@AudioSettingFollowPresenter) },
        filterIsInstance<ClickFollow>()
            .flatMapConcat { intent -> ClickFollowHandler(state, this@AudioSettingFollowPresenter)(intent) },
    )

    // Events change nothing in State. They only call the repositories, and each logged record
    // pairs the event's status and programId with this screen's location.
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

    // Each state action replaces exactly one field through copy, so the other fields, including
    // the one the other action sets, carry over unchanged.
    override fun Action.State.reduceState(
        state: AudioSettingFollowContract.State
    ): AudioSettingFollowContract.State = when (this) {
        is SetAudioFollowData -> state.copy(audioFollowData = audioFollowData)
        is SetFollowStatusChangingProgramIds -> state.copy(
            followStatusChangingProgramIds = followStatusChangingProgramIds
        )
    }
}
