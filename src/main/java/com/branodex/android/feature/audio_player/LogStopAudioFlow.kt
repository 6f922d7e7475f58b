package com.branodex.android.feature.audio_player

import com.branodex.android.feature.audio_player.AudioPlayerContract.Intent
import com.branodex.android.feature.audio_player.AudioPlayerContract.State
import com.branodex.android.util.flow.FlowAction
import com.branodex.client.schema.log.StopAudioActionTrigger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Built from a flow, it keeps only LogStopAudio intents; errors and cancellation from the wrapped
 * flow reach the caller unchanged. Built from the presenter, state and one intent, invoke logs a
 * stop only: no StopAudio event, pausedByVideo update or duration log, and no program or episode
 * check.
 */
class LogStopAudioFlow private constructor(
    private val flow: Flow<Intent>?,
    private val presenter: AudioPlayerPresenter?,
    private val state: (() -> State)?,
    private val intent: Intent.LogStopAudio?,
) : Flow<Intent.LogStopAudio> {

    constructor(flow: Flow<Intent>) : this(flow, null, null, null)

    internal constructor(
        presenter: AudioPlayerPresenter,
        state: () -> State,
        intent: Intent.LogStopAudio
    ) : this(null, presenter, state, intent)

    override suspend fun collect(collector: FlowCollector<Intent.LogStopAudio>) {
        flow!!.collect(LogStopAudioFlowCollector<Intent.LogStopAudio>(collector))
    }

    suspend operator fun invoke(
        collector: FlowCollector<FlowAction>
    ) {
        // intentから来るstopPositionはミリ秒なので1000で割って秒に変換します
        val stopPosition = intent!!.stopPosition.toFloat() / 1000.0
        // The trigger is always Other here.
        presenter!!.logStopAudio(
            collector = collector,
            state = state!!(),
            stopPosition = stopPosition,
            stopAudioActionTrigger = StopAudioActionTrigger.Other
        )
    }
}
