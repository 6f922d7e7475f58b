/*
 * Emits the actions for stopping audio: a stop event and the paused-by-video flag, then hands the
 * same collector to the presenter for the stop log and the duration log. Nothing is emitted when
 * program or episode is missing.
 */
package com.branodex.android.feature.audio_player

import com.branodex.android.feature.audio_player.AudioPlayerContract.Action
import com.branodex.android.feature.audio_player.AudioPlayerContract.Intent
import com.branodex.android.feature.audio_player.AudioPlayerContract.State
import com.branodex.android.util.flow.FlowAction
import kotlinx.coroutines.flow.FlowCollector

internal class StopAudioFlow(
    private val state: () -> State,
    private val intent: Intent.StopAudio,
    private val presenter: AudioPlayerPresenter
) {
    suspend operator fun invoke(collector: FlowCollector<FlowAction>) {
        // A missing id ends the flow before any emit, so the paused-by-video flag is left
        // unchanged too.
        val audioProgramId = state().audioProgram?.id ?: return
        val audioEpisodeId = state().audioEpisode?.id ?: return
        // intentから来るstopPositionはミリ秒なので1000で割って秒に変換します
        val stopPosition = intent.stopPosition.toFloat() / 1000.0
        // The event takes a Float, so the Double seconds value is narrowed, e.g. 2500 ms gives
        // 2.5f.
        collector.emit(
            Action.Event.StopAudio(
                programId = audioProgramId,
                episodeId = audioEpisodeId,
                stopPosition = stopPosition.toFloat(),
            )
        )
        collector.emit(Action.State.SetPausedByVideo(intent.pausedByVideo))
        // 同じ状態を停止ログと再生時間ログの両方に使う
        val currentState = state()
        presenter.logStopAudio(
            collector = collector,
            state = currentState,
            stopPosition = stopPosition,
            stopAudioActionTrigger = intent.stopAudioActionTrigger
        )
        presenter.logAudioDuration(collector, currentState)
    }
}
