/*
 * Defines the messages for the audio notification settings screen. Intents carry user input and
 * lifecycle input. Actions split into state updates, logging events and one-shot view commands.
 * State holds the follow data, the ids of programs whose notification switch is changing, and
 * permission status. Row models list items whose ids cannot clash across types, and Callback
 * passes row clicks back.
 */
package com.branodex.android.feature.audio_setting_push

import com.branodex.android.entity.AudioFollowData
import com.branodex.android.entity.AudioProgram
import com.branodex.android.util.IdGenerator
import com.branodex.android.util.flow.FlowAction
import com.branodex.client.schema.log.ClickAudioNotification

class AudioSettingPushContract {

    sealed class Action() : FlowAction {
        sealed class State : Action() {
            data class SetAudioFollowData(val audioFollowData: AudioFollowData?) : State()
            data class SetNotificationStatusChangingProgramIds(val notificationStatusChangingProgramIds: List<Long>) : State()
            data class SetPermissionGranted(val permissionGranted: Boolean) : State()
        }

        sealed class Event : Action() {
            data class LogClickAudioNotification(
                    val programId: Long,
                    val status: ClickAudioNotification.Status
            ) : Event()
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
    }

    sealed class Intent {
        object Initialize : Intent()
        object Refresh : Intent()

        data class ChangeStatus(val audioProgram: AudioProgram) : Intent()

        data class ClickProgram(val programId: Long) : Intent()

        data class ClickSwitch(val audioProgram: AudioProgram) : Intent()

        object ClickNotificationSetting : Intent()

        data class Resume(val permissionGranted: Boolean) : Intent()
    }

    data class State(
            val audioFollowData: AudioFollowData?,
            val notificationStatusChangingProgramIds: List<Long>,
            val permissionGranted: Boolean
    ) {
        companion object {
            /**
             * Only permission is known at start; follow data stays null and no program is changing
             * until later state actions set them.
             */
            fun initialize(permissionGranted: Boolean) = State(
                    audioFollowData = null,
                    notificationStatusChangingProgramIds = emptyList(),
                    permissionGranted = permissionGranted
            )
        }
    }

    /**
     * Each row id packs its type into the value as base * number of types + ordinal, so ids from
     * different types never collide.
     */
    sealed class Row private constructor(val type: Type, val id: Long) {
        enum class Type {
            Program,
            Empty
        }

        data class ProgramRow(
                val audioProgram: AudioProgram,
                val isChangingNotificationStatus: Boolean
        ) : Row(Type.Program, encodeId(audioProgram.id, Type.Program))

        /**
         * As an object, EmptyRow draws its generated id once, when it is first initialized.
         */
        object EmptyRow : Row(Type.Empty, generateId(Type.Empty))

        companion object {
            private val idGenerator = IdGenerator()

            private fun generateId(type: Type) = idGenerator.get() * Type.values().size + type.ordinal
            /**
             * With two types, program id 7 encodes to 7 * 2 + 0 = 14, while generator value 7 for
             * Empty gives 7 * 2 + 1 = 15, so Program ids are even and Empty ids odd.
             */
            private fun encodeId(id: Long, type: Type) = id * Type.values().size + type.ordinal
        }
    }

    interface Callback {
        fun onClickSwitchButton(audioProgram: AudioProgram)
        fun onClickProgram(programRow: Row.ProgramRow)
    }
}
