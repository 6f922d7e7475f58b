/*
 * Defines the data for an audio follow-settings screen. Intents come in, and Actions split into
 * events, view commands and state updates. State holds the follow data and the ids of programs
 * whose follow status is being changed. List rows get ids built from a base number and the row
 * type, and Callback forwards row clicks.
 */
package com.branodex.android.feature.audio_setting_follow

import com.branodex.android.entity.AudioFollowData
import com.branodex.android.entity.AudioProgram
import com.branodex.android.util.IdGenerator
import com.branodex.android.util.flow.FlowAction
import com.branodex.client.schema.log.ClickAudioNotification
import com.branodex.client.schema.log.ClickProgramFollow

class AudioSettingFollowContract {
    sealed class Row(
        val type: Type,
        val id: Long
    ) {
        /**
         * Constant order matters because each ordinal feeds into row ids, and adding a constant
         * changes the multiplier for every id.
         */
        enum class Type {
            Program,
            Empty
        }

        /**
         * Because isChangingFollowStatus is part of data-class equality, a row with the same
         * program and a different flag is a different value.
         */
        data class ProgramRow(val audioProgram: AudioProgram, val isChangingFollowStatus: Boolean) :
            Row(Type.Program, toRowId(audioProgram.id, Type.Program))

        /**
         * As an object, EmptyRow computes its id once, on first use, and keeps it.
         */
        object EmptyRow : Row(Type.Empty, nextRowId(Type.Empty))

        companion object {
            private val idGenerator = IdGenerator()

            // Row ids combine a base id with the row type so ids stay unique across types
            private fun nextRowId(type: Type) = idGenerator.get() * Type.values().size + type.ordinal

            /**
             * With two types, program id 7 gives 7 * 2 + 0 = 14. Program rows always get even ids
             * and the Empty row an odd one, so they never clash.
             */
            private fun toRowId(id: Long, type: Type) = id * Type.values().size + type.ordinal
        }
    }

    data class State(
        val audioFollowData: AudioFollowData?,
        val followStatusChangingProgramIds: List<Long>
    ) {
        companion object {
            /**
             * Starts with null follow data and no programs changing status.
             */
            fun initialize() = State(
                audioFollowData = null,
                followStatusChangingProgramIds = emptyList()
            )
        }
    }

    sealed class Intent {
        object Initialize : Intent()
        object Refresh : Intent()
        data class ChangeStatus(val audioProgram: AudioProgram) : Intent()
        data class ClickProgram(val programId: Long) : Intent()
        data class ClickFollow(val audioProgram: AudioProgram) : Intent()
    }

    sealed class Action : FlowAction {
        sealed class Event : Action() {
            data class ChangeFollowStatus(val audioProgram: AudioProgram) : Event()
            data class LogClickProgramFollow(val programId: Long, val status: ClickProgramFollow.Status) : Event()
            data class LogClickAudioNotification(val programId: Long, val status: ClickAudioNotification.Status) :
                Event()
        }

        sealed class View : Action() {
            object ShowErrorView : View()
            object HideErrorView : View()
            object ShowErrorMessage : View()
            object ShowProgress : View()
            object HideProgress : View()
            object EnableRefresh : View()
            object FinishRefresh : View()
        }

        sealed class State : Action() {
            data class SetAudioFollowData(val audioFollowData: AudioFollowData?) : State()
            data class SetFollowStatusChangingProgramIds(val followStatusChangingProgramIds: List<Long>) :
                State()
        }
    }

    interface Callback {
        fun onClickProgram(programRow: Row.ProgramRow)
        fun onClickFollowButton(audioProgram: AudioProgram)
    }
}
