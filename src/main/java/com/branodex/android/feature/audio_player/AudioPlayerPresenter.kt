package com.branodex.android.feature.audio_player

import com.branodex.android.util.flow.FlowAction
import com.branodex.client.schema.common.StaticLocation
import com.branodex.client.schema.log.ClickAudioShare
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

class AudioPlayerPresenter {
    // Two states count as equal when both the program and the episode are unchanged.
    object StateDiffer : (AudioPlayerContract.State, AudioPlayerContract.State) -> Boolean {
        override fun invoke(old: AudioPlayerContract.State, state: AudioPlayerContract.State): Boolean {
            // Other fields such as selectAudio are not compared, so a change to them alone counts
            // as no change.
            return old.audioProgram == state.audioProgram && old.audioEpisode == state.audioEpisode
        }
    }

    class DestroyIntentHandler {
        suspend operator fun invoke(destroy: AudioPlayerContract.Intent.Destroy): Flow<FlowAction> = flow {
            // Emits ClearAudio exactly once, whatever the intent holds.
            emit(AudioPlayerContract.Action.Event.ClearAudio)
        }
    }

    class SetSourceLocationHandler(private val state: () -> AudioPlayerContract.State) {
        suspend operator fun invoke(location: AudioPlayerContract.Intent.SetSourceLocation): Flow<FlowAction> = flow {
            // With no selected audio the flow completes empty.
            val audio = state().selectAudio?.copy(sourceLocation = location.sourceLocation)
                ?: return@flow
            emit(AudioPlayerContract.Action.State.SetSelectAudio(audio))
        }
    }

    class ShareInTwitterFlow(
        private val presenter: AudioPlayerPresenter,
        private val state: () -> AudioPlayerContract.State
    ) {
        suspend operator fun invoke(collector: FlowCollector<FlowAction>) {
            // Any failure while preparing the share data silently skips the share.
            val shareDataWithProgram =
                try {
                    // prepareShare also gets the collector, so it may emit before the share event;
                    // the returned pair becomes the event's two arguments.
                    presenter.prepareShare(collector, state(), "twitter")
                } catch (t: Throwable) {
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
}
