/*
 * Runs an audio player's logic as a flow pipeline: intents come in and become actions, and those
 * actions update state or cause side effects. The intents are the initial Sync.Initialize,
 * LoadAudio for each non-null episode that audioRepository reports as selected, and intents sent
 * by the UI. increaseAction routes each intent type to a small handler that emits actions. The
 * base class applies Action.State through reduceState and runs Action.Event through reduceEvent,
 * which calls the repositories and the share navigator. Handlers take a state lambda rather than a
 * snapshot, so each reads the state as it is when it runs.
 */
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
import com.branodex.client.schema.log.ClickAudioShare
import com.branodex.client.schema.log.ShareAudio
import com.branodex.client.schema.log.StopAudio
import com.branodex.client.schema.log.StopAudioActionTrigger
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CancellationException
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

class AudioPlayerPresenter @AssistedInject constructor(
    @Assisted internal val coroutineScope: CoroutineScope,
    private val context: Context,
    internal val audioActionFlow: AudioActionFlow,
    internal val audioRepository: AudioRepository,
    internal val preferenceRepository: PreferenceRepository,
    private val shareNavigator: ShareNavigator,
    private val kinesisRepository: KinesisRepository
) : FlowPresenter<Intent, State, Action, Action.Event, Action.View, Action.State>(
        coroutineScope = coroutineScope,
        initializeState = State.initialize(preferenceRepository.audioPlaySpeed),
        initializeIntents = listOf(Intent.Sync.Initialize),
        extraIntentFlows = listOf(
            audioRepository.onAudioEpisodeSelected().filterNotNull().map { Intent.Sync.LoadAudio(it) }
        ),
        extraActionFlows = listOf(audioActionFlow)
    ) {

    // Two states count as equal when both the program and the episode are unchanged.
    object StateDiffer : (AudioPlayerContract.State, AudioPlayerContract.State) -> Boolean {
        /**
         * Every other field, autoPlay included, is ignored here, whereas the audioProgram flow
         * also compares autoPlay.
         */
        override fun invoke(old: AudioPlayerContract.State, state: AudioPlayerContract.State): Boolean {
            return old.audioProgram == state.audioProgram && old.audioEpisode == state.audioEpisode
        }
    }

    // Emits only ClearAudio, which reduceEvent turns into
    // audioRepository.clearCurrentPlayingAudio().
    class DestroyIntentHandler {
        suspend operator fun invoke(destroy: AudioPlayerContract.Intent.Destroy): Flow<FlowAction> = flow {
            emit(AudioPlayerContract.Action.Event.ClearAudio)
        }
    }

    // With no selected audio the flow ends empty; otherwise it stores a copy carrying the new
    // source location, which re-emits on the selectAudio flow.
    class SetSourceLocationHandler(private val state: () -> AudioPlayerContract.State) {
        suspend operator fun invoke(location: AudioPlayerContract.Intent.SetSourceLocation): Flow<FlowAction> = flow {
            val audio = state().selectAudio?.copy(sourceLocation = location.sourceLocation)
                ?: return@flow
            emit(AudioPlayerContract.Action.State.SetSelectAudio(audio))
        }
    }

    // Writes into a collector from a flow builder in increaseAction, so the Log action that
    // prepareShare emits (and the toast on failure) reaches the pipeline before the ShareInTwitter
    // event.
    class ShareInTwitterFlow(
        private val presenter: AudioPlayerPresenter,
        private val state: () -> AudioPlayerContract.State
    ) {
        suspend operator fun invoke(collector: FlowCollector<FlowAction>) {
            // Any failure while preparing the share data silently skips the share.
            val shareDataWithProgram =
                try {
                    presenter.prepareShare(collector, state(), "twitter")
                } catch (t: Throwable) {
                    // Cancellation is passed on so that stopping the collection ends the flow
                    // rather than counting as a failed share.
                    if (t is CancellationException) throw t
                    return
                }

            collector.emit(
                AudioPlayerContract.Action.Event.ShareInTwitter(
                    shareDataWithProgram.first,
                    shareDataWithProgram.second
                )
            )
        }
    }

    // Logs a click only when both the program id and the episode id are present; state() is read
    // separately for each id.
    class ClickShareHandler(private val state: () -> AudioPlayerContract.State) {
        suspend operator fun invoke(intent: AudioPlayerContract.Intent.ClickShare): Flow<FlowAction>  =  flow {
            val log = ClickAudioShare(
                StaticLocation.AudioPlayerLarge,
                state().audioProgram?.id?: return@flow,
                state().audioEpisode?.id?: return@flow,
            )
            emit(AudioPlayerContract.Action.Event.Log(log))
        }

    }

    // The null filter comes after the distinct check, so a switch to null emits nothing, and A,
    // null, A emits A twice.
    val selectAudio: Flow<SelectAudio> = states.distinctUntilChangedBy { it.selectAudio }
        .mapNotNull { state -> state.selectAudio }

    // Emits only when both program and episode are set; a change of autoPlay alone re-emits the
    // same pair with the new flag.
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

    // Starts from preferenceRepository.audioPlaySpeed, which seeds the initial state in the
    // constructor.
    val playSpeed: Flow<Float> = states.distinctUntilChangedBy { it.playSpeed }
        .map { it.playSpeed }

    // audioActionFlow is also handed to the base class as an extra action flow.
    fun stopService() {
        audioActionFlow.deliver(AudioActionFlow.StopService)
    }

    // Pure: each action copies only its own fields into the state. SetLogTimeStamps replaces
    // startPosition, audioStartedTime and audioDurationTime together, so a null in the action
    // clears the stored value.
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

    // All side effects live here. Event.SetPlaySpeed persists the speed in preferences, while
    // Action.State.SetPlaySpeed changes only the in-memory state, so the two are separate actions.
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
            is Action.Event.SetPlaySpeed -> preferenceRepository.audioPlaySpeed = this.speed
            is Action.Event.Log -> kinesisRepository.add(this.streamData)
        }
    }

    // merge runs the intent types concurrently, while flatMapConcat handles intents of one type
    // one at a time. For example, a second StartAudio waits until the first handler's flow
    // completes.
    override fun Flow<Intent>.increaseAction(state: () -> State): Flow<FlowAction> {
        // Inside this extension `this` is the intent flow, so the presenter is captured by name
        // for the handlers.
        val presenter = this@AudioPlayerPresenter
        return merge(
            filterIsInstance<Intent.Sync>().flatMapConcat { sync ->
                syncFlow<FlowAction>(Dispatchers.Default, Dispatchers.Default) {
                    // Sync intents are processed through syncFlow with Dispatchers.Default passed
                    // for both of its dispatcher parameters.
                    increaseAction(sync, presenter, state)
                }
            },
            filterIsInstance<Intent.StartAudio>().flatMapConcat { intent ->
                StartAudioHandler(state, presenter)(intent)
            },
            filterIsInstance<Intent.StopAudio>().flatMapConcat { intent ->
                StopAudioHandler(state, presenter)(intent)
            },
            filterIsInstance<Intent.AudioEnded>().flatMapConcat {
                // The AudioEnded intent's own value is not used; only the state lambda and the
                // presenter are passed on.
                increaseActionAudioEnded(state, presenter)
            },
            filterIsInstance<Intent.LogStopAudio>().flatMapConcat { intent ->
                flow { LogStopAudioFlow(presenter, state, intent)(this) }
            },
            filterIsInstance<Intent.LogAudioDuration>().flatMapConcat {
                // As with AudioEnded, the intent value is dropped and the duration is computed
                // from state alone.
                increaseActionLogDuration(state, presenter)
            },
            filterIsInstance<Intent.OnForeground>().flatMapConcat { intent ->
                OnForegroundHandler(state)(intent)
            },
            filterIsInstance<Intent.OnBackground>().flatMapConcat { intent ->
                OnBackgroundHandler(state)(intent)
            },
            filterIsInstance<Intent.Hide>().flatMapConcat { intent ->
                HideHandler()(intent)
            },
            filterIsInstance<Intent.Destroy>().flatMapConcat { intent ->
                DestroyIntentHandler()(intent)
            },
            filterIsInstance<Intent.SetSourceLocation>().flatMapConcat { intent ->
                SetSourceLocationHandler(state)(intent)
            },
            filterIsInstance<Intent.ClickShare>().flatMapConcat { intent ->
                ClickShareHandler(state)(intent)
            },
            filterIsInstance<Intent.ShareInTwitter>().flatMapConcat {
                // ShareInTwitterFlow writes into a collector instead of returning a flow, so it is
                // wrapped in a flow builder here.
                flow { ShareInTwitterFlow(presenter, state)(this) }
            },
            filterIsInstance<Intent.ShareInLine>().flatMapConcat {
                // The ShareInLine intent's value is not passed; the handler reads what it needs
                // from state.
                ShareInLineFlow(presenter, state)()
            },
            filterIsInstance<Intent.ShareToClipboard>().flatMapConcat { intent ->
                ShareToClipboardHandler(state)(intent)
            },
            filterIsInstance<Intent.ShareInSystem>().flatMapConcat {
                ShareInSystemFlow(presenter, state)()
            },
            filterIsInstance<Intent.ClickSpeed>().flatMapConcat {
                // ClickSpeed carries no data into its handler, which gets only the presenter.
                SetPlaySpeedFlow(presenter)()
            },
            filterIsInstance<Intent.UpdatePlaySpeed>().flatMapConcat {
                playSpeedFlow(presenter)
            },
            filterIsInstance<Intent.PlaySpeedChanged>().flatMapConcat { intent ->
                PlaySpeedChangedHandler(state, presenter)(intent)
            },
        )
    }

    // Logs nothing without a session, program and episode. The duration is in seconds since
    // audioDurationTime: 65_000 - 50_000 ms gives 15.0.
    internal suspend fun logAudioDuration(collector: FlowCollector<Action>, state: State) {
        // Returns without emitting anything unless the session, program and episode are all set,
        // checked in that order.
        val sessionId = state.audioSessionId ?: return
        val program = state.audioProgram ?: return
        val episode = state.audioEpisode ?: return
        // The session id is sent as a string, and audioDurationAppState is copied unchanged into
        // the log.
        collector.emit(
            Action.Event.Log(
                streamData = AudioDuration(
                    programId = program.id,
                    episodeId = episode.id,
                    audioSessionId = sessionId.toString(),
                    duration = (System.currentTimeMillis() - (state.audioDurationTime ?: 0L)).toFloat() / 1000.0,
                    appState = state.audioDurationAppState
                )
            )
        )
    }

    // The duration is measured from audioStartedTime, which Resume never moves, so it includes
    // paused time. A missing startPosition is logged as 0.0.
    internal suspend fun logStopAudio(
        collector: FlowCollector<Action>,
        state: State,
        stopPosition: Number,
        stopAudioActionTrigger: StopAudioActionTrigger
    ) {
        // Same early returns as logAudioDuration: without a session, program and episode nothing
        // is logged.
        val sessionId = state.audioSessionId ?: return
        val program = state.audioProgram ?: return
        val episode = state.audioEpisode ?: return
        // stopPosition accepts any Number and is widened to Double, so an Int 42 is logged as
        // 42.0.
        collector.emit(
            Action.Event.Log(
                streamData = StopAudio(
                    programId = program.id,
                    episodeId = episode.id,
                    audioSessionId = sessionId.toString(),
                    trigger = stopAudioActionTrigger,
                    startPosition = state.startPosition ?: 0.0,
                    stopPosition = stopPosition.toDouble(),
                    duration = (System.currentTimeMillis() - (state.audioStartedTime ?: 0L)).toFloat() / 1000.0
                )
            )
        )
    }

    // Logs the share and returns the share text and URL; shows an error toast and rethrows on failure.
    internal suspend fun prepareShare(collector: FlowCollector<Action>, state: State, via: String): Pair<String, String> {
        // runCatching catches everything thrown in the block, CancellationException included, and
        // getOrThrow rethrows it after the toast; callers such as ShareInTwitterFlow decide what
        // to do with it.
        return runCatching {
            // The !! assertions throw when no program or episode is set, which sends control to
            // onFailure before any log is emitted.
            val audioProgram = state.audioProgram!!
            val audioEpisode = state.audioEpisode!!
            collector.emit(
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
            // The toast is emitted into the same collector before the failure is rethrown, so the
            // user sees it even when the caller drops the share.
            collector.emit(Action.View.ShowToast(R.string.message_error_loading))
        }.getOrThrow()
    }

}
