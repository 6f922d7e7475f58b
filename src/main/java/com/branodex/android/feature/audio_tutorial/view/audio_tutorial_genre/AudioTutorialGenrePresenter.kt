/*
 * Runs the genre-selection step of an audio tutorial as a flow presenter: intents become actions,
 * state actions are folded into State, event actions are sent to logging, and view actions go to
 * the view. The Initialize intent starts automatically, loads the genres and switches the
 * progress, button and error views around that load. Genre clicks toggle a genre's selected flag
 * in state, and Next reads the selected genres from the current state to navigate and log. rows
 * turns the stored genre list into GenreRow items for display.
 */
package com.branodex.android.feature.audio_tutorial.view.audio_tutorial_genre

import com.branodex.android.domain.repository.AudioRepository
import com.branodex.android.domain.repository.BranodexLogRepository
import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.entity.AudioTutorialData
import com.branodex.android.entity.log.Location
import com.branodex.android.feature.audio_tutorial.view.audio_tutorial_genre.AudioTutorialGenreContract.Action
import com.branodex.android.feature.audio_tutorial.view.audio_tutorial_genre.AudioTutorialGenreContract.GenreRow
import com.branodex.android.feature.audio_tutorial.view.audio_tutorial_genre.AudioTutorialGenreContract.Intent
import com.branodex.android.feature.audio_tutorial.view.audio_tutorial_genre.AudioTutorialGenreContract.State
import com.branodex.android.feature.base.FlowPresenter
import com.branodex.client.schema.log.SelectAudioTutorialGenre
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart

class AudioTutorialGenrePresenter @AssistedInject constructor(
    @Assisted coroutineScope: CoroutineScope,
    private val audioRepository: AudioRepository,
    private val kinesisRepository: KinesisRepository,
    private val branodexLogRepository: BranodexLogRepository
) : FlowPresenter<Intent, State, Action, Action.Event, Action.View, Action.State>(
    coroutineScope = coroutineScope,
    initializeState = State.initialize(),
    initializeIntents = listOf(Intent.Initialize)
) {
    /**
     * Used only when logging an impression of the error screen.
     */
    val location = Location.AudioTutorial(1L)

    /**
     * Rebuilds the rows only when the genre list stops being equal to the previous one, so other
     * state changes do not re-emit; the mapping runs on Dispatchers.Default.
     */
    val rows: Flow<List<GenreRow>> = states
        .distinctUntilChangedBy { it.audioGenres }
        .map { state -> state.audioGenres.map { GenreRow(it) } }
        .flowOn(Dispatchers.Default)

    override fun Flow<Intent>.increaseAction(
        state: () -> State
    ): Flow<Action> {
        // Each intent type has its own branch, and flatMapConcat handles intents of one type one
        // at a time, in order.
        return merge(
            this.filterIsInstance<Intent.Initialize>().flatMapConcat {
                flow {
                    // Any exception from this load skips the emits below and is handled by catch.
                    val response: AudioTutorialData = audioRepository.getTutorialGenres()
                    // only genres that have at least one program are offered
                    val audioGenres = response.audioGenres.filter { it.audioPrograms.isNotEmpty() }
                    emit(Action.State.SetAudioGenres(audioGenres))
                    emit(Action.View.HideProgress)
                    emit(Action.View.ShowButton)
                }.onStart {
                    // These reset the screen before the load starts, so a retry first hides an
                    // earlier error view.
                    emit(Action.View.HideErrorView)
                    emit(Action.View.HideButton)
                    emit(Action.View.ShowProgress)
                }.catch {
                    // On failure the button stays hidden from onStart and no genres are stored.
                    emit(Action.View.HideProgress)
                    emit(Action.View.ShowErrorView)
                }
            },
            this.filterIsInstance<Intent.ClickGenre>().flatMapConcat { intent ->
                val result = state().audioGenres.map { genre ->
                    if (genre.id == intent.genreId) {
                        // A null flag counts as unselected, so the first click sets true, the next
                        // sets false.
                        genre.copy(selected = (genre.selected ?: false).not())
                    } else {
                        genre
                    }
                }
                // The toggle is computed from the state at click time, and the whole list is
                // replaced.
                flowOf(Action.State.SetAudioGenres(result))
            },
            this.filterIsInstance<Intent.ClickNext>().flatMapConcat {
                flow {
                    val selectedGenres = state().audioGenres.filter { it.selected == true }
                    // With no genre selected, nothing is emitted: no navigation and no log.
                    if (selectedGenres.isEmpty()) return@flow
                    emit(Action.View.NavigateToFollows(selectedGenres))
                    emit(Action.Event.LogSelectAudioTutorialGenre(selectedGenres.map { it.id }))
                }
            },
            this.filterIsInstance<Intent.ImpressErrorView>().flatMapConcat {
                flow {
                    emit(Action.Event.LogImpErrorScreen)
                }
            }
        )
    }

    /**
     * Replaces the stored genre list and leaves the rest of the state unchanged.
     */
    override fun Action.State.reduceState(state: State): State {
        return when (this) {
            is Action.State.SetAudioGenres -> state.copy(audioGenres = audioGenres)
        }
    }

    override suspend fun Action.Event.reduceEvent() {
        when (this) {
            is Action.Event.LogSelectAudioTutorialGenre -> {
                // Each id is logged with a prefix, so id 7 becomes "genre:7".
                kinesisRepository.add(SelectAudioTutorialGenre(genreIds.map { "genre:${it}" }))
            }
            is Action.Event.LogImpErrorScreen -> {
                branodexLogRepository.impErrorScreenIfNeeded(location)
            }
        }
    }
}
