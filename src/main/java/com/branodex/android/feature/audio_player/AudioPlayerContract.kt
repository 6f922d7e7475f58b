/*
 * Defines the message types of an intent-and-action audio player. User and lifecycle inputs arrive
 * as Intent, the player's data sits in the immutable State, and results go out as Action
 * subclasses that implement FlowAction. Actions come in three groups: Event for outward effects
 * such as sharing, logging, stopping and speed changes, View for work the screen must carry out,
 * and State for updates to one or a few State fields.
 */
package com.branodex.android.feature.audio_player

import com.branodex.android.entity.AudioEpisode
import com.branodex.android.entity.AudioProgram
import com.branodex.android.entity.SelectAudio
import com.branodex.android.extension.VariableJob
import com.branodex.android.util.flow.FlowAction
import com.branodex.client.schema.common.StreamData
import com.branodex.client.schema.log.AudioDuration
import com.branodex.client.schema.log.StartAudioActionTrigger
import com.branodex.client.schema.log.StopAudioActionTrigger
import java.util.UUID
import kotlinx.coroutines.CompletableJob

class AudioPlayerContract {
    sealed class Intent {
        /**
         * Sync holds the two intents that initialize the player and load a selected audio, kept
         * apart from the playback, lifecycle and sharing intents.
         */
        sealed class Sync : Intent() {
            object Initialize : Sync()
            data class LoadAudio(val selectAudio: SelectAudio) : Sync()
        }
        data class StartAudio(
            val startPosition: Long,
            val startAudioActionTrigger: StartAudioActionTrigger
        ) : Intent()
        /**
         * stopPosition is a Long here but a Float in Event.StopAudio, so any mapping from this
         * intent to that event has to convert the value.
         */
        data class StopAudio(
            val stopPosition: Long,
            // 動画再生でポーズがかかったかどうか
            val pausedByVideo: Boolean,
            val stopAudioActionTrigger: StopAudioActionTrigger
        ) : Intent()
        object AudioEnded : Intent()
        data class LogStopAudio(
            val stopPosition: Long
        ) : Intent()
        object LogAudioDuration : Intent()
        object OnForeground : Intent()
        object OnBackground : Intent()
        object Hide : Intent()
        object Destroy : Intent()
        /**
         * sourceLocation is nullable, so this intent can also carry an unset location.
         */
        data class SetSourceLocation(val sourceLocation: String?) : Intent()
        object ClickShare : Intent()
        object ShareInTwitter : Intent()
        object ShareInLine : Intent()
        object ShareToClipboard : Intent()
        object ShareInSystem : Intent()
        object ClickSpeed : Intent()
        object UpdatePlaySpeed : Intent()
        data class PlaySpeedChanged(val position: Long) : Intent()
    }

    /**
     * selectAudio, audioProgram, audioEpisode, audioSessionId and the three log timing fields are
     * nullable, while autoPlay, audioDurationAppState, pausedByVideo and playSpeed always hold a
     * value.
     */
    data class State(
        val selectAudio: SelectAudio?,
        val audioProgram: AudioProgram?,
        val audioEpisode: AudioEpisode?,
        val autoPlay: Boolean,
        val audioSessionId: UUID?,
        val startPosition: Double?,
        val audioStartedTime: Long?,
        val audioDurationTime: Long?,
        val audioDurationAppState: AudioDuration.AudioDurationAppState,
        val pausedByVideo: Boolean,
        val playSpeed: Float
    ) {
        companion object {
            /**
             * Only playSpeed comes from the caller. Every nullable field starts as null, autoPlay
             * and pausedByVideo start as false, and the app state starts as Foreground.
             */
            fun initialize(playSpeed: Float): State {
                return State(
                    selectAudio = null,
                    audioProgram = null,
                    audioEpisode = null,
                    autoPlay = false,
                    audioSessionId = null,
                    startPosition = null,
                    audioStartedTime = null,
                    audioDurationTime = null,
                    audioDurationAppState = AudioDuration.AudioDurationAppState.Foreground,
                    pausedByVideo = false,
                    playSpeed = playSpeed
                )
            }
        }
    }

    sealed class Action : FlowAction {
        sealed class Event : Action() {
            data class StartAudio(val audioProgram: AudioProgram, val audioEpisode: AudioEpisode) : Event()
            data class StopAudio(val programId: Long, val episodeId: Long, val stopPosition: Float) : Event()
            object ClearAudio : Event()
            data class ShareInTwitter(val message: String, val url: String) : Event()
            data class ShareInLine(val message: String, val url: String) : Event()
            data class ShareToClipboard(val message: String) : Event()
            data class ShareInSystem(val message: String, val url: String) : Event()
            data class SetPlaySpeed(val speed: Float) : Event()
            data class Log(val streamData: StreamData) : Event()
        }

        sealed class View : Action() {
            /**
             * The receiver can complete this CompletableJob, which gives the sender a job it can
             * wait on.
             */
            data class InitializeAudioManager(val job: CompletableJob) : View()
            data class LogPreviousAudio(val variableJob: VariableJob<Pair<Int, Int>?>) : View()
            object PlaySameEpisode : View()
            object Restart : View()
            data class ShowToast(val resourceId: Int) : View()
        }

        sealed class State : Action() {
            data class SetSelectAudio(val selectAudio: SelectAudio) : State()
            /**
             * audioProgram and audioEpisode are nullable here, so this action can also clear them,
             * while autoPlay is always given a value.
             */
            data class SetAudioProgram(
                val audioProgram: AudioProgram?,
                val audioEpisode: AudioEpisode?,
                val autoPlay: Boolean
            ) : State()
            data class SetAudioSessionId(val audioSessionId: UUID) : State()
            /**
             * Sets startPosition, audioStartedTime and audioDurationTime in a single action. All
             * three are non-null here even though State declares them nullable.
             */
            data class SetLogTimeStamps(
                val startPosition: Double,
                val audioStartedTime: Long,
                val audioDurationTime: Long
            ) : State()
            data class SetAudioDurationAppState(val audioDurationAppState: AudioDuration.AudioDurationAppState) : State()
            data class SetPausedByVideo(val pausedByVideo: Boolean) : State()
            /**
             * Shares its name with Event.SetPlaySpeed, but this action only updates
             * State.playSpeed, while the Event one belongs to the outward effects.
             */
            data class SetPlaySpeed(val playSpeed: Float) : State()
        }
    }
}
