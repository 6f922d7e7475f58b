package com.branodex.android.feature.audio_player

import android.content.Context
import com.branodex.android.domain.repository.AudioRepository
import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.domain.repository.PreferenceRepository
import com.branodex.android.entity.AudioEpisode
import com.branodex.android.entity.AudioProgram
import com.branodex.android.entity.SelectAudio
import com.branodex.android.extension.syncFlow
import com.branodex.android.feature.audio.R
import com.branodex.android.feature.audio_player.AudioPlayerContract.Action
import com.branodex.android.feature.audio_player.AudioPlayerContract.Intent
import com.branodex.android.feature.audio_player.AudioPlayerContract.State
import com.branodex.android.feature.base.FlowPresenter
import com.branodex.android.presentation.navigation.ShareNavigator
import com.branodex.android.util.flow.AudioActionFlow
import com.branodex.android.util.flow.FlowAction
import com.branodex.client.schema.common.StaticLocation
import com.branodex.client.schema.log.AudioDuration
import com.branodex.client.schema.log.ShareAudio
import com.branodex.client.schema.log.StopAudio
import com.branodex.client.schema.log.StopAudioActionTrigger
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge

/**
 * The initial state takes the stored play speed. Each non-null episode selection from the
 * repository becomes a LoadAudio intent.
 */
class AudioPlayerPresenter @AssistedInject constructor(
    @Assisted private val coroutineScope: CoroutineScope,
    private val context: Context,
    private val audioActionFlow: AudioActionFlow,
    private val audioRepository: AudioRepository,
    private val preferenceRepository: PreferenceRepository,
    private val shareNavigator: ShareNavigator,
    private val kinesisRepository: KinesisRepository
) : FlowPresenter<State, Intent, Action>(
        coroutineScope = coroutineScope,
        initialState = State.initialize(preferenceRepository.audioPlaySpeed),
        intentTriggers = listOf(Intent.Sync.Initialize),
        loaders = listOf(
            audioRepository.onAudioEpisodeSelected().filterNotNull().map { Intent.Sync.LoadAudio(it) }
        ),
        actionHandlers = listOf(audioActionFlow)
    ) {

    // Emits only when the selection changes. Null selections are dropped, so observers keep the
    // last non-null value.
    val selectAudio: Flow<SelectAudio> = states.distinctUntilChangedBy { it.selectAudio }
        .mapNotNull { state -> state.selectAudio }

    // Emits only when program, episode or autoPlay changes. Nothing is emitted until both program
    // and episode are set.
    val audioProgram: Flow<Triple<AudioProgram, AudioEpisode, Boolean>> = states
        .distinctUntilChanged { old, new ->
            old.audioProgram == new.audioProgram && old.audioEpisode == new.audioEpisode && old.autoPlay == new.autoPlay
        }
        .mapNotNull { state ->
            val audioProgram = state.audioProgram
            val audioEpisode = state.audioEpisode
            if (audioProgram != null && audioEpisode != null) {
                Triple(audioProgram, audioEpisode, state.autoPlay)
            } else {
                null
            }
        }

    val playSpeed: Flow<Float> = states.distinctUntilChangedBy { it.playSpeed }
        .map { it.playSpeed }

    fun stopService() {
        // Sent through the shared action flow rather than reduced here.
        audioActionFlow.deliver(AudioActionFlow.StopService)
    }

    // A pure state update, with one branch for each state action.
    override fun Action.State.reduceState(state: State): State {
        return when (this) {
            is Action.State.SetSelectAudio -> state.copy(selectAudio = this.selectAudio)
            is Action.State.SetAudioProgram -> state.copy(
                audioProgram = this.audioProgram,
                audioEpisode = this.audioEpisode,
                autoPlay = this.autoPlay
            )
            is Action.State.SetAudioSessionId -> state.copy(audioSessionId = this.audioSessionId)
            is Action.State.SetLogTimeStamps -> state.copy(
                startPosition = this.startPosition,
                audioStartedTime = this.audioStartedTime,
                audioDurationTime = this.audioDurationTime
            )
            is Action.State.SetAudioDurationAppState -> state.copy(audioDurationAppState = this.audioDurationAppState)
            is Action.State.SetPausedByVideo -> state.copy(pausedByVideo = this.pausedByVideo)
            is Action.State.SetPlaySpeed -> state.copy(playSpeed = this.playSpeed)
        }
    }

    // Runs side effects such as repository calls, sharing and logging. It does not touch the
    // state.
    override suspend fun Action.Event.reduceEvent() {
        when (this) {
            is Action.Event.StartAudio -> audioRepository.startAudioEpisode(this.audioProgram, this.audioEpisode)
            is Action.Event.StopAudio -> audioRepository.stopAudioEpisode(
                this.programId,
                this.episodeId,
                this.stopPosition
            )
            is Action.Event.ClearAudio -> audioRepository.clearCurrentPlayingAudio()
            is Action.Event.ShareInTwitter -> shareNavigator.shareInTwitter(this.message, this.url)
            is Action.Event.ShareInLine -> shareNavigator.shareInLine(this.message, this.url)
            is Action.Event.ShareToClipboard -> shareNavigator.shareToClipboard(this.message)
            is Action.Event.ShareInSystem -> shareNavigator.shareInSystem(this.message, this.url)
            is Action.Event.SetPlaySpeed -> preferenceRepository.setAudioPlaySpeed(this.speed)
            is Action.Event.Log -> kinesisRepository.add(this.streamData)
        }
    }

    // Each intent type goes through its own flatMapConcat, so intents of one type are handled one
    // at a time and in order. Different types are merged and may interleave.
    override fun Flow<Intent>.increaseAction(state: () -> State): Flow<FlowAction> {
        return merge(
            filterIsInstance<Intent.Sync>().flatMapConcat { sync ->
                syncFlow(Dispatchers.Default, Dispatchers.Default) {
                    // Initialize reads the stored speed again, so changes made after construction
                    // are picked up.
                    when (sync) {
                        is Intent.Sync.Initialize -> emit(Action.State.SetPlaySpeed(preferenceRepository.audioPlaySpeed))
                        is Intent.Sync.LoadAudio -> emit(Action.State.SetSelectAudio(sync.selectAudio))
                    }
                }
            },
            filterIsInstance<Intent.StartAudio>().flatMapConcat { intent ->
                flow<Action> {
                    // The state is read once here. If no program or episode is loaded, nothing is
                    // emitted and no session is started.
                    val current = state()
                    val program = current.audioProgram ?: return@flow
                    val episode = current.audioEpisode ?: return@flow
                    val now = System.currentTimeMillis()
                    // Each start opens a new session id. The session id and timestamps are set
                    // before the start event so that later duration and stop logs share this
                    // session.
                    emit(Action.State.SetAudioSessionId(UUID.randomUUID()))
                    // Both timestamps start at now. Resume later moves only the duration
                    // timestamp, while the started time stays fixed for the stop log.
                    emit(Action.State.SetLogTimeStamps(intent.startPosition, now, now))
                    emit(Action.Event.StartAudio(program, episode))
                }
            },
            filterIsInstance<Intent.StopAudio>().flatMapConcat { intent ->
                flow<Action> {
                    val current = state()
                    // The stop is logged from the snapshot taken before the stop event.
                    // logStopAudio does nothing unless a session, program and episode all exist.
                    logStopAudio(current, intent.stopPosition, intent.actionTrigger)
                    val program = current.audioProgram ?: return@flow
                    val episode = current.audioEpisode ?: return@flow
                    emit(Action.Event.StopAudio(program.id, episode.id, intent.stopPosition))
                }
            },
            filterIsInstance<Intent.Pause>().flatMapConcat {
                // Pause logs the time since the last start or resume. It does not reset
                // audioDurationTime; the next Resume does.
                flow<Action> { logAudioDuration(state()) }
            },
            filterIsInstance<Intent.LogStopAudio>().flatMapConcat { intent ->
                flow<Action> { logStopAudio(state(), intent.stopPosition, intent.actionTrigger) }
            },
            filterIsInstance<Intent.Resume>().flatMapConcat {
                flow<Action> {
                    // Keeps startPosition and audioStartedTime, and restarts only the duration
                    // clock. For example, a start at 10_000 ms, a resume at 50_000 and a pause at
                    // 65_000 log a duration of 15.0 s.
                    val current = state()
                    emit(
                        Action.State.SetLogTimeStamps(
                            current.startPosition,
                            current.audioStartedTime,
                            System.currentTimeMillis()
                        )
                    )
                }
            },
            filterIsInstance<Intent.OnForeground>().flatMapConcat {
                flow<Action> {
                    // The app state is recorded only while a session exists, so it is never set
                    // before the first start.
                    if (state().audioSessionId != null) {
                        emit(Action.State.SetAudioDurationAppState(AudioDuration.AudioDurationAppState.Foreground))
                    }
                }
            },
            filterIsInstance<Intent.OnBackground>().flatMapConcat {
                flow<Action> {
                    if (state().audioSessionId != null) {
                        emit(Action.State.SetAudioDurationAppState(AudioDuration.AudioDurationAppState.Background))
                    }
                }
            },
            filterIsInstance<Intent.Hide>().flatMapConcat {
                // Clearing the selection does not reach the selectAudio flow, which drops nulls.
                flow<Action> { emit(Action.State.SetSelectAudio(null)) }
            },
            filterIsInstance<Intent.Destroy>().flatMapConcat {
                flow<Action> { emit(Action.Event.ClearAudio) }
            },
            filterIsInstance<Intent.SetSourceLocation>().flatMapConcat { intent ->
                flow<Action> {
                    // Does nothing when no audio is selected.
                    val current = state().selectAudio ?: return@flow
                    emit(Action.State.SetSelectAudio(current.copy(sourceLocation = intent.sourceLocation)))
                }
            },
            filterIsInstance<Intent.ClickShare>().flatMapConcat {
                flow<Action> {
                    // The dialog opens only once an episode is loaded.
                    if (state().audioEpisode != null) {
                        emit(Action.View.ShowShareDialog)
                    }
                }
            },
            filterIsInstance<Intent.ShareInTwitter>().flatMapConcat {
                flow<Action> {
                    val (message, url) = prepareShare(state(), "twitter")
                    emit(Action.Event.ShareInTwitter(message, url))
                }
            },
            filterIsInstance<Intent.ShareInLine>().flatMapConcat {
                flow<Action> {
                    val (message, url) = prepareShare(state(), "line")
                    emit(Action.Event.ShareInLine(message, url))
                }
            },
            filterIsInstance<Intent.ShareToClipboard>().flatMapConcat {
                flow<Action> {
                    val episode = state().audioEpisode ?: return@flow
                    // Only the URL is copied, and unlike the other share targets this path writes
                    // no share log.
                    emit(Action.Event.ShareToClipboard(episode.shareUrl))
                }
            },
            filterIsInstance<Intent.ShareInSystem>().flatMapConcat {
                flow<Action> {
                    val (message, url) = prepareShare(state(), "system")
                    emit(Action.Event.ShareInSystem(message, url))
                }
            },
            filterIsInstance<Intent.ClickSpeed>().flatMapConcat {
                // The dialog is seeded from the stored preference, not from the state.
                flow<Action> { emit(Action.View.ShowPlaySpeedDialog(preferenceRepository.audioPlaySpeed)) }
            },
            filterIsInstance<Intent.UpdatePlaySpeed>().flatMapConcat {
                flow<Action> { emit(Action.State.SetPlaySpeed(preferenceRepository.audioPlaySpeed)) }
            },
            filterIsInstance<Intent.PlaySpeedChanged>().flatMapConcat { intent ->
                flow<Action> {
                    // Nothing happens when the speed is unchanged. Otherwise the new speed is
                    // stored in preferences first, then the state is updated.
                    if (state().playSpeed != intent.playSpeed) {
                        emit(Action.Event.SetPlaySpeed(intent.playSpeed))
                        emit(Action.State.SetPlaySpeed(intent.playSpeed))
                    }
                }
            },
        )
    }

    // Logs nothing without a session, program and episode. playTime is in seconds since
    // audioDurationTime: 65_000 - 50_000 ms gives 15.0.
    private suspend fun FlowCollector<Action>.logAudioDuration(state: State) {
        val sessionId = state.audioSessionId ?: return
        val program = state.audioProgram ?: return
        val episode = state.audioEpisode ?: return
        emit(
            Action.Event.Log(
                streamData = AudioDuration(
                    programId = program.id,
                    episodeId = episode.id,
                    audioSessionId = sessionId.toString(),
                    playTime = (System.currentTimeMillis() - (state.audioDurationTime ?: 0L)).toFloat() / 1000.0,
                    appState = state.audioDurationAppState
                )
            )
        )
    }

    // playTime is measured from audioStartedTime, which Resume never moves, so it includes paused
    // time. A missing startPosition is logged as 0.0.
    private suspend fun FlowCollector<Action>.logStopAudio(
        state: State,
        stopPosition: Double,
        actionTrigger: StopAudioActionTrigger
    ) {
        val sessionId = state.audioSessionId ?: return
        val program = state.audioProgram ?: return
        val episode = state.audioEpisode ?: return
        emit(
            Action.Event.Log(
                streamData = StopAudio(
                    programId = program.id,
                    episodeId = episode.id,
                    audioSessionId = sessionId.toString(),
                    actionTrigger = actionTrigger,
                    startedPosition = state.startPosition ?: 0.0,
                    stoppedPosition = stopPosition,
                    playTime = (System.currentTimeMillis() - (state.audioStartedTime ?: 0L)).toFloat() / 1000.0
                )
            )
        )
    }

    // Logs the share and returns the share text and URL; shows an error toast and rethrows on failure.
    private suspend fun FlowCollector<Action>.prepareShare(state: State, via: String): Pair<String, String> {
        return runCatching {
            // A missing program or episode throws here. runCatching catches it, so the share ends
            // in the error toast.
            val audioProgram = state.audioProgram!!
            val audioEpisode = state.audioEpisode!!
            emit(
                Action.Event.Log(
                    streamData = ShareAudio(StaticLocation.AudioPlayerLarge, audioProgram.id, audioEpisode.id, via)
                )
            )
            Pair(
                audioEpisode.shareText.ifBlank {
                    context.getString(
                        R.string.share_text,
                        audioProgram.title,
                        audioEpisode.title
                    )
                },
                audioEpisode.shareUrl
            )
        }.onFailure {
            // The toast is emitted before the failure is rethrown to the caller.
            emit(Action.View.ShowToast(R.string.message_error_loading))
        }.getOrThrow()
    }

}
