/*
 * Defines the messages for an audio screen's unidirectional flow: intents come in, actions go out,
 * and a small state holds a deeplink until it can be handled. Intents are either Sync
 * (initialization, deeplink handling) or tutorial logging. Actions are Events (logging, a
 * preference flag, episode navigation), View actions (tutorial display and navigation targets) and
 * State actions, which carry updates such as a pending deeplink.
 */
package com.branodex.android.feature.audio_base

import com.branodex.android.presentation.model.AudioDeeplink
import com.branodex.android.util.flow.FlowAction
import com.branodex.client.schema.log.FinishAudioTutorial
import com.branodex.client.schema.log.ImpAudioTutorial

class AudioBaseContract {
    sealed class Intent {
        sealed class Sync : Intent() {
            object Initialize : Sync()

            data class HandleAudioIntent(val audioDeeplink: AudioDeeplink) : Sync()
        }

        data class ImpressTutorial(val page: ImpAudioTutorial.Page) : Intent()

        /**
         * The page is nullable here but non-null in LogFinishAudioTutorial, so it needs a value
         * before it can become that event.
         */
        data class FinishTutorial(
            val type: FinishAudioTutorial.Type,
            val page: FinishAudioTutorial.Page?
        ) : Intent()
    }

    data class State(
        val pendingDeeplink: AudioDeeplink?,
    ) {
        companion object {
            /**
             * The starting state holds no pending deeplink.
             */
            fun initialize(): State = State(null)
        }
    }

    sealed class Action : FlowAction {
        sealed class Event : Action() {
            data class LogImpAudioTutorial(val page: ImpAudioTutorial.Page) : Event()

            data class LogFinishAudioTutorial(
                val type: FinishAudioTutorial.Type,
                val page: FinishAudioTutorial.Page
            ) : Event()

            object SetFinishPreference : Event()

            data class NavigateToAudioEpisode(
                val programId: Long,
                val episodeId: Long,
                val location: String?,
                val sourceLocation: String?,
            ) : Event()
        }

        sealed class View : Action() {
            object ShowTutorial : View()

            object ShowAudioTop : View()

            object CloseTutorial : View()

            object NavigateToAudioTop : View()

            data class NavigateToProgramDetail(
                val programId: Long,
                val sourceLocation: String?,
                val sourceSection: String?
            ) : View()

            data class NavigateToAudioGenre(
                val genreId: Long
            ) : View()

            object NavigateToAudioSetting : View()

            object NavigateToAudioFollowSetting : View()

            object NavigateToAudioPushSetting : View()

            object NavigateToAudioOrderSetting : View()

            data class UpdateAudioTopSourceLocation(val sourceLocation: String?) : View()
        }

        sealed class State : Action() {
            /**
             * The deeplink is non-null here, while State.pendingDeeplink is nullable;
             * State.initialize is the only shown code that sets it to null.
             */
            data class SetPendingDeeplink(val pendingDeeplink: AudioDeeplink) : State()
        }
    }
}
