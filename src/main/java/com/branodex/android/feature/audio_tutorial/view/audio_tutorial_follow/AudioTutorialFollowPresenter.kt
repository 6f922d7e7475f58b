/*
 * Drives a screen that lists audio programs from the injected genres and lets the user pick which
 * to follow before finishing. Intents become actions in increaseAction: Initialize builds the
 * rows, ClickProgram flips one row's selection, and ClickStart follows the selected programs
 * through the repository. State actions are applied in reduceState, which only ever replaces the
 * row list. Event actions are written as log records in reduceEvent. Each flatMapConcat handles
 * its intents one at a time, in arrival order.
 */
package com.branodex.android.feature.audio_tutorial.view.audio_tutorial_follow

import com.branodex.android.domain.repository.AudioRepository
import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.entity.AudioFollowData
import com.branodex.android.entity.AudioGenre
import com.branodex.android.entity.log.Location
import com.branodex.android.extension.combineAlternatingLists
import com.branodex.android.feature.base.FlowPresenter
import com.branodex.client.schema.log.ClickAudioNotification
import com.branodex.client.schema.log.ClickProgramFollow
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart

class AudioTutorialFollowPresenter @AssistedInject constructor(
    @Assisted coroutineScope: CoroutineScope,
    @Assisted private val audioGenres: List<AudioGenre>,
    private val audioRepository: AudioRepository,
    private val kinesisRepository: KinesisRepository
) :
    FlowPresenter<
            AudioTutorialFollowContract.Intent,
            AudioTutorialFollowContract.State,
            AudioTutorialFollowContract.Action,
            AudioTutorialFollowContract.Action.Event,
            AudioTutorialFollowContract.Action.View,
            AudioTutorialFollowContract.Action.State>(
        coroutineScope = coroutineScope,
        initializeState = AudioTutorialFollowContract.State.initialize(),
        initializeIntents = listOf(AudioTutorialFollowContract.Intent.Initialize)
    ) {

    /**
     * Fixed location attached to both log records built in reduceEvent.
     */
    val location: Location = Location.AudioTutorial(2)

    /**
     * Emits only when the row list differs by equality from the previous one, so a toggle produces
     * a new emission.
     */
    val rows = states.distinctUntilChangedBy { it.rows }.map { it.rows }

    override fun Flow<AudioTutorialFollowContract.Intent>.increaseAction(
        state: () -> AudioTutorialFollowContract.State
    ): Flow<AudioTutorialFollowContract.Action> {
        return merge(
            filterIsInstance<AudioTutorialFollowContract.Intent.Initialize>().flatMapConcat {
                flow {
                    // Null programs are dropped from each genre before the per-genre iterators are
                    // combined.
                    val audioPrograms = combineAlternatingLists(audioGenres.map { genre ->
                        genre.audioPrograms.filterNotNull().iterator()
                    })
                    // As many leading rows are preselected as there are genres with programs
                    val selectedCount = audioGenres.filter { it.audioPrograms.filterNotNull().isNotEmpty() }.size
                    // Example: with three genres, one of them empty or all-null, selectedCount is
                    // 2, so the first two combined rows start selected and the rest start
                    // unselected.
                    val selectedRows = audioPrograms.subList(0, selectedCount)
                        .map { audioProgram -> AudioTutorialFollowContract.FollowRow(audioProgram, true) }
                    val unselectedRows = audioPrograms.subList(selectedCount, audioPrograms.size)
                        .map { audioProgram -> AudioTutorialFollowContract.FollowRow(audioProgram, false) }
                    emit(AudioTutorialFollowContract.Action.State.SetFollowRows(selectedRows + unselectedRows))
                }
            },
            filterIsInstance<AudioTutorialFollowContract.Intent.ClickProgram>().flatMapConcat { intent ->
                val rows = state().rows.map { row ->
                    if (row.audioProgram.id == intent.programId) {
                        row.copy(selected = !row.selected)
                    } else {
                        row
                    }
                }
                flowOf(AudioTutorialFollowContract.Action.State.SetFollowRows(rows))
            },
            filterIsInstance<AudioTutorialFollowContract.Intent.ClickStart>().flatMapConcat {
                flow<AudioTutorialFollowContract.Action> {
                    val selectedRows = state().rows.filter { it.selected }
                    // With nothing selected, this inner flow emits nothing, so the click has no
                    // effect.
                    if (selectedRows.isNotEmpty()) {
                        flow<AudioFollowData> {
                            val programIds = selectedRows.map { it.audioProgram.id }
                            // Sends all selected ids in a single call, and the result drives the
                            // logging below.
                            emit(audioRepository.followPrograms(programIds))
                        }
                            .onStart {
                                // Emitted before the repository call starts.
                                emit(AudioTutorialFollowContract.Action.View.StartFollow)
                            }.catch {
                                // Catches only failures from the repository call, because catch
                                // sits before collect. On failure no log events are emitted and
                                // FinishTutorial is not sent.
                                emit(AudioTutorialFollowContract.Action.View.ShowError)
                            }
                            .collect { followData ->
                                followData.audioPrograms.map { audioProgram -> audioProgram.id }.forEach { audioProgramId ->
                                    emit(AudioTutorialFollowContract.Action.Event.LogClickProgramFollow(audioProgramId))
                                    emit(AudioTutorialFollowContract.Action.Event.LogClickAudioNotification(audioProgramId))
                                }
                                // Sent once, after every program's log events have been emitted.
                                emit(AudioTutorialFollowContract.Action.View.FinishTutorial)
                            }
                    }
                }
            }
        )
    }

    override suspend fun AudioTutorialFollowContract.Action.Event.reduceEvent() {
        // Each event adds one record through addNow, tagged with the tutorial location.
        when (this) {
            is AudioTutorialFollowContract.Action.Event.LogClickAudioNotification -> {
                kinesisRepository.addNow(
                    ClickAudioNotification(
                        location.convertToLogLocation(),
                        ClickAudioNotification.Status.On,
                        programId
                    )
                )
            }

            is AudioTutorialFollowContract.Action.Event.LogClickProgramFollow -> {
                kinesisRepository.addNow(
                    ClickProgramFollow(
                        location.convertToLogLocation(),
                        ClickProgramFollow.Status.Follow,
                        programId
                    )
                )
            }
        }
    }

    override fun AudioTutorialFollowContract.Action.State.reduceState(
        state: AudioTutorialFollowContract.State
    ): AudioTutorialFollowContract.State {
        return when (this) {
            is AudioTutorialFollowContract.Action.State.SetFollowRows -> {
                // Replaces the whole row list; selection flags live only inside the rows.
                state.copy(rows = rows)
            }
        }
    }
}
