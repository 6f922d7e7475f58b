/*
 * Declares the data types of the genre tutorial screen's flow. Intents from the user lead to
 * actions of three kinds: view changes, state updates and logged events. State holds the genres
 * loaded for the screen. GenreRow wraps a genre for the list, and Callback reports which genre was
 * clicked.
 */
package com.branodex.android.feature.audio_tutorial.view.audio_tutorial_genre

import com.branodex.android.entity.AudioGenre
import com.branodex.android.util.IdGenerator
import com.branodex.android.util.flow.FlowAction

class AudioTutorialGenreContract {
    data class State(
        val audioGenres: List<AudioGenre>
    ) {
        companion object {
            /**
             * Starts with an empty genre list until a SetAudioGenres action replaces it.
             */
            fun initialize() = State(audioGenres = listOf())
        }
    }

    sealed class Action : FlowAction {
        sealed class View : Action() {
            object ShowErrorView : View()
            object HideErrorView : View()
            object ShowButton : View()
            object HideButton : View()
            object ShowProgress : View()
            object HideProgress : View()
            /**
             * Carries the genres to pass on when moving to the follow screen.
             */
            data class NavigateToFollows(val audioGenres: List<AudioGenre>) : View()
        }

        sealed class State : Action() {
            data class SetAudioGenres(val audioGenres: List<AudioGenre>) : State()
        }

        sealed class Event : Action() {
            /**
             * Logs the ids of all chosen genres together in one event, not one event per genre.
             */
            data class LogSelectAudioTutorialGenre(val genreIds: List<Long>) : Event()
            object LogImpErrorScreen : Event()
        }
    }

    sealed class Intent {
        object Initialize : Intent()
        data class ClickGenre(val genreId: Long) : Intent()
        object ClickNext : Intent()
        object ImpressErrorView : Intent()
    }

    data class GenreRow(
        val audioGenre: AudioGenre,
        val id: Long = idGenerator.get(audioGenre.id.toString())
    ) {
        companion object {
            private val idGenerator = IdGenerator()
        }
    }

    interface Callback {
        fun onClickGenre(audioGenre: AudioGenre)
    }
}
