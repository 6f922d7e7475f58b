/*
 * Turns a clipboard share request into a ShareAudio log followed by a ShareToClipboard event with
 * the episode's share URL, or one loading-error toast when the state lacks an episode or program.
 */
package com.branodex.android.feature.audio_player

import com.branodex.android.util.flow.FlowAction
import com.branodex.client.schema.common.StaticLocation
import com.branodex.client.schema.log.ShareAudio
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ShareToClipboardHandler(private val stage: () -> AudioPlayerContract.State) {
    operator fun invoke(clipboard: AudioPlayerContract.Intent.ShareToClipboard): Flow<FlowAction> = flow {
        val program = stage.invoke().audioProgram
        // A missing value ends the flow after its single toast, so nothing is logged or copied.
        val audio = stage.invoke().audioEpisode ?: return@flow emit(AudioPlayerContract.Action.View.ShowToast(com.branodex.android.feature.audio.R.string.message_error_loading))

        if (program == null) return@flow emit(AudioPlayerContract.Action.View.ShowToast(com.branodex.android.feature.audio.R.string.message_error_loading))
        emit(AudioPlayerContract.Action.Event.Log(ShareAudio(
            StaticLocation.AudioPlayerLarge,
            program.id,
            audio.id,
            "clipboard"
        )))

        emit(AudioPlayerContract.Action.Event.ShareToClipboard(audio.shareUrl))
    }
}
