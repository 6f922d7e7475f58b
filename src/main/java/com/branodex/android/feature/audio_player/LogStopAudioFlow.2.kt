package com.branodex.android.feature.audio_player

import com.branodex.android.feature.audio_player.AudioPlayerContract.Intent
import com.branodex.android.feature.audio_player.AudioPlayerContract.State
import com.branodex.android.util.flow.FlowAction
import com.branodex.client.schema.log.StopAudioActionTrigger
import kotlinx.coroutines.flow.FlowCollector

/**
 * Logs a stop only: no StopAudio event, pausedByVideo update or duration log, and no program or
 * episode check.
 */
internal class LogStopAudioFlow(
    private val presenter: AudioPlayerPresenter,
    private val state: () -> State,
    private val intent: Intent.LogStopAudio
) {
    suspend operator fun invoke(
        collector: FlowCollector<FlowAction>
    ) {
        // intentから来るstopPositionはミリ秒なので1000で割って秒に変換します
        val stopPosition = intent.stopPosition.toFloat() / 1000.0
        // The trigger is always Other here.
        presenter.logStopAudio(
            collector = collector,
            state = state(),
            stopPosition = stopPosition,
            stopAudioActionTrigger = StopAudioActionTrigger.Other
        )
    }
}
