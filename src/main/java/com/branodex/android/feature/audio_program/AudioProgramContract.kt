/*
 * Defines the contract for an audio program screen: Intent values describe inputs such as refresh,
 * row impressions, clicks and changes to the playing audio, and Action values describe outputs
 * that implement FlowAction. Actions come in three groups: State actions replace parts of State,
 * View actions toggle error, refresh and progress UI, and Event actions carry one-off logging,
 * follow changes and navigation. State holds the loaded program, whether the description is
 * expanded and which program and episode are playing. Row models list items, each with an id built
 * from its content and its type.
 */
package com.branodex.android.feature.audio_program

import com.branodex.android.entity.AudioEpisode
import com.branodex.android.entity.AudioProgram
import com.branodex.android.util.IdGenerator
import com.branodex.android.util.flow.FlowAction
import com.branodex.client.schema.log.ClickAudioNotification
import com.branodex.client.schema.log.ClickProgramFollow

class AudioProgramContract {
    interface Callback {
        fun onClickLink(link: String)

        fun onClickDescriptionMore()

        fun onSelectEpisode(episodeId: Long, placement: Int)
    }

    sealed class Intent {
        object Refresh : Intent()
        data class ViewRow(val row: Row, val logPlacement: Int) : Intent()
        data class ChangePlayingAudio(val programId: Long?, val episodeId: Long?) : Intent()
        object ClickNotification : Intent()
        object ClickFollow : Intent()
        object ClickDescription : Intent()
        data class ClickLink(val link: String) : Intent()
        data class ClickEpisode(val episodeId: Long, val logPlacement: Int) : Intent()
    }

    data class State(
        val audioProgram: AudioProgram?,
        val descriptionExpanded: Boolean,
        val playingProgramId: Long?,
        val playingEpisodeId: Long?
    ) {
        companion object {
            /**
             * Starting state: no program loaded, description collapsed, and no playing program or
             * episode.
             */
            fun initialize() = State(
                audioProgram = null,
                descriptionExpanded = false,
                playingProgramId = null,
                playingEpisodeId = null
            )
        }
    }

    sealed class Action : FlowAction {
        sealed class State : Action() {
            data class SetAudioProgram(val audioProgram: AudioProgram?) : State()
            data class SetDescriptionExpanded(val descriptionExpanded: Boolean) : State()
            /**
             * Carries the program together with both playing ids, so one action can update all
             * three State fields at once.
             */
            data class SetPlayingProgram(
                val audioProgram: AudioProgram?,
                val playingProgramId: Long?,
                val playingEpisodeId: Long?
            ) : State()
        }

        sealed class View : Action() {
            object ShowErrorView : View()
            object HideErrorView : View()
            object ShowErrorMessage : View()

            data class EnableRefresh(val isEnabled: Boolean) : View()
            object HideRefresh : View()

            object ShowNotificationProgress : View()
            object HideNotificationProgress : View()

            object ShowFollowProgress : View()
            object HideFollowProgress : View()
        }

        sealed class Event : Action() {
            object ClearImpressedIds : Event()
            data class LogImpAudioEpisodeCell(
                val programId: Long,
                val episodeId: Long,
                val logPlacement: Int
            ) : Event()

            data class ChangeFollowStatus(val audioProgram: AudioProgram) : Event()
            data class LogClickProgramFollow(val programId: Long, val status: ClickProgramFollow.Status) : Event()
            data class LogClickAudioNotification(val programId: Long, val status: ClickAudioNotification.Status) : Event()
            data class LogClickAudioEpisodeCell(
                val programId: Long,
                val episodeId: Long,
                val logPlacement: Int
            ) : Event()

            data class LogClickAudioLink(val link: String) : Event()
            data class NavigateToPlayEpisode(
                val programId: Long,
                val episodeId: Long
            ) : Event()
        }
    }

    sealed class Row(val type: Type, val id: Long) {
        companion object {
            // Row ids encode the row type in the low part so ids of different types never collide
            private fun generateId(id: Long, type: Type) = id * Type.values().size + type.ordinal
            /**
             * Relies on idGenerator to turn text into a number, so Description and Section ids
             * follow their text rather than their position in the list.
             */
            private fun generateStringId(id: String, type: Type) =
                idGenerator.get(id) * Type.values().size + type.ordinal

            /**
             * Calls idGenerator.get() with no key, so the id is not tied to any content.
             */
            private fun generateNextId(type: Type) =
                idGenerator.get() * Type.values().size + type.ordinal

            /**
             * Lives in the companion, so one generator is shared by every Row subclass.
             */
            private val idGenerator = IdGenerator()
        }

        enum class Type {
            Description,
            Section,
            Episode,
            Empty
        }

        /**
         * The id depends only on the description text, so toggling isExpand changes data-class
         * equality but keeps the same id.
         */
        data class Description(
            val description: String,
            val isExpand: Boolean
        ) : Row(
            type = Type.Description,
            id = generateStringId(id = description, type = Type.Description)
        )

        data class Section(
            val title: String
        ) : Row(
            type = Type.Section,
            id = generateStringId(id = title, type = Type.Section)
        )

        /**
         * The id comes only from episode.id, so a change in isNowPlaying keeps the row's id
         * stable.
         */
        data class Episode(
            val episode: AudioEpisode,
            val isNowPlaying: Boolean
        ) : Row(
            type = Type.Episode,
            id = generateId(id = episode.id, type = Type.Episode)
        )

        /**
         * As a singleton, Empty computes its id once, when the object is first initialized.
         */
        object Empty : Row(
            type = Type.Empty,
            id = generateNextId(type = Type.Empty)
        )
    }
}
