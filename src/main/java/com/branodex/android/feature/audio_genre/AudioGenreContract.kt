/*
 * Describes the genre screen's data in an intent-and-action form. Intent values come in from the
 * UI. Action values go out, split into State updates applied to State, View commands, and logging
 * Events that carry a program id and placement. Row models the list items and gives each item a
 * Long id derived from its type. Program rows and the progress row therefore get ids with
 * different remainders modulo the type count.
 */
package com.branodex.android.feature.audio_genre

import com.branodex.android.entity.AudioProgram
import com.branodex.android.util.IdGenerator
import com.branodex.android.util.flow.FlowAction

class AudioGenreContract {
    data class State(
        val audioPrograms: List<AudioProgram>,
        val nextPageToken: String?,
        val isLoadingMore: Boolean
    ) {
        companion object {
            /**
             * The starting state has no programs, a null page token and no load in progress.
             */
            fun initialize(): State =
                State(
                    audioPrograms = emptyList(),
                    nextPageToken = null,
                    isLoadingMore = false
                )
        }
    }
    sealed class Intent {
        object Initialize: Intent()
        data class AttachChild(val programId: Long, val placement: Int): Intent()
        object Refresh : Intent()
        data class ClickProgram(val programId: Long, val placement: Int) : Intent()
    }
    sealed class Action: FlowAction {
        sealed class State : Action() {
            data class SetAudioPrograms(val audioPrograms: List<AudioProgram>) : State()
            data class SetNextPageToken(val nextPageToken: String?) : State()
            data class SetIsLoadingMore(val isLoadingMore: Boolean) : State()
        }

        sealed class View : Action() {
            data class SetTitle(val title: String) : View()
            object ShowErrorView : View()
            object HideErrorView : View()
            object ShowErrorMessage : View()
            object ShowProgress : View()
            object HideProgress : View()
            object EnableRefresh : View()
            object FinishRefresh : View()
        }

        sealed class Event : Action() {
            data class LogImpAudioProgramCell(
                val programId: Long,
                val placement: Int
            ) : Event()
            data class LogClickAudioProgramCell(
                val programId: Long,
                val placement: Int
            ) : Event()
        }
    }

    interface Callback {
        fun onClickProgram(audioProgram: AudioProgram, placement: Int)
    }

    sealed class Row private constructor(val type: Type, val id: Long) {
        companion object {
            private val idGenerator = IdGenerator()

            /**
             * With two types, program id 7 gives 7 * 2 + 0 = 14, so every program id maps to an
             * even row id.
             */
            private fun composeId(id: Long, type: Type) =
                (id * Type.values().size.toLong()) + type.ordinal

            /**
             * This uses the same layout as composeId, but the base comes from idGenerator.get()
             * rather than from a program id.
             */
            private fun nextId(type: Type) =
                (idGenerator.get() * Type.values().size.toLong()) + type.ordinal
        }

        enum class Type {
            Program,Progress
        }

        data class ProgramRow(val audioProgram: AudioProgram) :
            Row(Type.Program, composeId(audioProgram.id, Type.Program))

        /**
         * As an object, ProgressRow works out its id once, when it is first initialized, and every
         * use shares that id.
         */
        object ProgressRow : Row(Type.Progress, nextId(Type.Progress))
    }
}
