/*
 * Groups the types behind the follow screen's flow. Intent carries user input and State holds the
 * displayed rows. Action splits outputs into logging Events, one-off View commands and State
 * updates, so each kind can be handled on its own path.
 */
package com.branodex.android.feature.audio_tutorial.view.audio_tutorial_follow

import com.branodex.android.entity.AudioProgram
import com.branodex.android.util.IdGenerator
import com.branodex.android.util.flow.FlowAction

class AudioTutorialFollowContract {

    data class State(
        val rows: List<FollowRow>
    ) {
        companion object {
            fun initialize(): State {
                return State(
                    rows = emptyList()
                )
            }
        }
    }

    data class FollowRow(
        val audioProgram: AudioProgram,
        val selected: Boolean,
        val id: Long = idGenerator.get(audioProgram.id.toString())
    ) {
        companion object {
            private val idGenerator = IdGenerator()
        }
    }

    sealed class Intent {
        object Initialize : Intent()
        data class ClickProgram(val programId: Long) : Intent()
        object ClickStart : Intent()
    }

    sealed class Action : FlowAction {
        sealed class Event : Action() {
            data class LogClickProgramFollow(val programId: Long) : Event()
            data class LogClickAudioNotification(val programId: Long) : Event()
        }

        sealed class View : Action() {
            object StartFollow : View()
            object FinishTutorial : View()
            object ShowError : View()
        }

        /**
         * Inside Action, the name State means this nested class and not the contract's State data
         * class.
         */
        sealed class State : Action() {
            data class SetFollowRows(val rows: List<FollowRow>) : State()
        }
    }

    interface Callback {
        fun onClickProgram(audioProgram: AudioProgram)
    }
}
