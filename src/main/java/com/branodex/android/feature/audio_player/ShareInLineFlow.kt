package com.branodex.android.feature.audio_player

import com.branodex.android.util.flow.FlowAction
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

/**
 * Built from the presenter and its state, invoke shares the current episode in LINE. Built from a
 * flow, each collect call collects the wrapped flow again and yields only ShareInLine intents.
 */
class ShareInLineFlow private constructor(
    private val presenter: AudioPlayerPresenter?,
    private val stage: (() -> AudioPlayerContract.State)?,
    private val flow: Flow<Any?>?,
) : Flow<Any?> {

    constructor(presenter: AudioPlayerPresenter, stage: () -> AudioPlayerContract.State) :
        this(presenter, stage, null)

    constructor(flow: Flow<Any?>) : this(null, null, flow)

    operator fun invoke(): Flow<FlowAction> = flow {
        // A failed share preparation ends the flow without emitting anything.
        val (message, url) = runCatching {
            // The state is read when the flow is collected, so the episode current at that moment
            // is shared.
            presenter!!.prepareShare(this, stage!!.invoke(), "line")
        }.getOrElse {
            if (it is CancellationException) throw it
            return@flow
        }
        emit(AudioPlayerContract.Action.Event.ShareInLine(message, url))
    }

    override suspend fun collect(collector: FlowCollector<Any?>) {
        flow!!.collect(ShareInLineFlowCollector(collector))
    }
}
