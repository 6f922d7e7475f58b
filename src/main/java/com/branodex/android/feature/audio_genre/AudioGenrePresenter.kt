/*
 * Shows the audio programs of one genre as a paged list, turning view intents into actions that
 * the FlowPresenter base class splits into view commands, state changes and logging events. The
 * first page loads from the Initialize intent, and later pages load as AttachChild intents report
 * cells near the end of the list. State changes go through reduceState, which copies one field per
 * action, and events go through reduceEvent, which sends impression and click records to
 * kinesisRepository. The rows flow rebuilds the list items from state, and loadedProgramIds
 * records which cells have already sent an impression log.
 */
package com.branodex.android.feature.audio_genre

import com.branodex.android.domain.repository.AudioRepository
import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.entity.log.Location
import com.branodex.android.feature.base.FlowPresenter
import com.branodex.android.util.flow.FlowAction
import com.branodex.android.util.flow.NavigationActionFlow
import com.branodex.client.schema.log.ClickAudioProgramCell
import com.branodex.client.schema.log.ImpAudioProgramCell
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart

/**
 * The opt-in covers flatMapConcat, which runs the intents of each type one after another, so a
 * paging request blocks later AttachChild intents until it finishes.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class AudioGenrePresenter @AssistedInject constructor(
    @Assisted coroutineScope: CoroutineScope,
    @Assisted private val genreId: Long,
    navigationActionFlow: NavigationActionFlow,
    private val audioRepository: AudioRepository,
    private val kinesisRepository: KinesisRepository
) : FlowPresenter<AudioGenreContract.Intent, AudioGenreContract.State, AudioGenreContract.Action, AudioGenreContract.Action.Event, AudioGenreContract.Action.View, AudioGenreContract.Action.State>(
    coroutineScope = coroutineScope,
    initializeState = AudioGenreContract.State.initialize(),
    initializeIntents = listOf(AudioGenreContract.Intent.Initialize),
    extraActionFlows = listOf(navigationActionFlow),
) {
    /**
     * The same location goes into navigation, through location.value, and into both log records,
     * through convertToLogLocation.
     */
    val location: Location = Location.AudioGenre(genreId)
    /**
     * Holds the ids whose impression has already been logged, so each program logs once per load;
     * Refresh clears it so cells log again.
     */
    private val loadedProgramIds = hashSetOf<Long>()
    /**
     * Compares only programs and the loading flag, so a change to nextPageToken alone does not
     * rebuild the rows.
     */
    val rows = states
        .distinctUntilChanged { old, state ->
            old.audioPrograms == state.audioPrograms && old.isLoadingMore == state.isLoadingMore
        }
        .map { state ->
            val rows =
                state.audioPrograms.map(AudioGenreContract.Row::ProgramRow)
            // While a page loads, a single ProgressRow follows the program rows, e.g. 20 programs
            // give 21 rows.
            if (state.isLoadingMore) rows + AudioGenreContract.Row.ProgressRow else rows
        }
        .flowOn(Dispatchers.Default)

    override fun Flow<AudioGenreContract.Intent>.increaseAction(
        state: () -> AudioGenreContract.State
    ): Flow<FlowAction> = merge(
        // 初期読み込み
        filterIsInstance<AudioGenreContract.Intent.Initialize>().flatMapConcat {
            flow {
                // Passing a null token asks for the first page.
                val genre = audioRepository.getGenrePrograms(
                    genreId = genreId,
                    nextPageToken = null
                )
                // Refresh is enabled only after a successful first load, so a failed load leaves
                // pull to refresh off.
                emit(AudioGenreContract.Action.View.SetTitle(genre.name))
                emit(AudioGenreContract.Action.State.SetAudioPrograms(genre.audioPrograms.filterNotNull()))
                emit(AudioGenreContract.Action.State.SetNextPageToken(genre.nextPageToken))
                emit(AudioGenreContract.Action.View.HideProgress)
                emit(AudioGenreContract.Action.View.EnableRefresh)
            }.onStart {
                // Clears any earlier error and shows the spinner before the request starts; the
                // catch below also covers these emits.
                emit(AudioGenreContract.Action.View.HideErrorView)
                emit(AudioGenreContract.Action.View.ShowProgress)
            }.catch {
                emit(AudioGenreContract.Action.View.HideProgress)
                emit(AudioGenreContract.Action.View.ShowErrorView)
            }
        },
        // RecyclerViewに紐づいているViewHolderの出現。末尾付近のViewHolderが出現した場合、次ページのローディング
        filterIsInstance<AudioGenreContract.Intent.AttachChild>().flatMapConcat{ action ->
            flow {
                // Impression logging happens before the paging checks, so it runs even when no
                // page is fetched.
                if (action.programId !in loadedProgramIds) {
                    loadedProgramIds += action.programId
                    emit(AudioGenreContract.Action.Event.LogImpAudioProgramCell(action.programId, action.placement))
                }
                // Paging starts only for a cell within the last three positions, e.g. with 20
                // programs only placements 17 to 19 pass. It also needs a next token and no load
                // already running.
                if (state().isLoadingMore || action.placement <= state().audioPrograms.size - 4
                    || state().nextPageToken == null) {
                    return@flow
                }
                emit(AudioGenreContract.Action.State.SetIsLoadingMore(true))
                // A failed request only resets the loading flag, and the token stays unchanged, so
                // a later attach near the end retries the same page.
                val result = runCatching {
                    audioRepository.getGenrePrograms(genreId, state().nextPageToken)
                }.onFailure {
                    emit(AudioGenreContract.Action.State.SetIsLoadingMore(false))
                }
                val genre = result.getOrNull() ?: return@flow
                // New programs are appended, and distinctBy keeps the first copy of each id, so an
                // entry already shown wins over a repeated one from the new page.
                val programs = (state().audioPrograms + genre.audioPrograms).asSequence().filterNotNull().distinctBy { it.id }.toList()
                emit(AudioGenreContract.Action.State.SetAudioPrograms(programs))
                emit(AudioGenreContract.Action.State.SetNextPageToken(genre.nextPageToken))
                emit(AudioGenreContract.Action.State.SetIsLoadingMore(false))
            }
        },
        // pull to refresh
        filterIsInstance<AudioGenreContract.Intent.Refresh>().flatMapConcat{
            flow {
                // The list and token are reset before the fetch, so while the refresh runs, the
                // paging check finds no next page.
                loadedProgramIds.clear()
                emit(AudioGenreContract.Action.State.SetIsLoadingMore(false))
                emit(AudioGenreContract.Action.State.SetAudioPrograms(listOf()))
                emit(AudioGenreContract.Action.State.SetNextPageToken(null))
                // Any exception from this fetch goes to the catch below, which ends the refresh
                // indicator and shows a message. The list stays empty after such a failure.
                val genre = audioRepository.getGenrePrograms(
                    genreId = genreId,
                    nextPageToken = null
                )
                emit(AudioGenreContract.Action.State.SetAudioPrograms(genre.audioPrograms.filterNotNull()))
                emit(AudioGenreContract.Action.State.SetNextPageToken(genre.nextPageToken))
                emit(AudioGenreContract.Action.View.FinishRefresh)
            }.catch {
                emit(AudioGenreContract.Action.View.FinishRefresh)
                emit(AudioGenreContract.Action.View.ShowErrorMessage)
            }
        },
        // クリックで画面遷移
        filterIsInstance<AudioGenreContract.Intent.ClickProgram>().flatMapConcat{ intent ->
            flow<FlowAction> {
                // Navigation is emitted before the click log, so both reach the presenter in this
                // order.
                emit(
                    NavigationActionFlow.NavigateToAudioProgram(
                        programId = intent.programId,
                        location = location.value,
                        sectionType = null,
                    )
                )
                emit(AudioGenreContract.Action.Event.LogClickAudioProgramCell(intent.programId, intent.placement))
            }
        }
    )

     /**
      * Each logging event becomes one record added to kinesisRepository with the screen's location
      * and a null sectionType.
      */
     override suspend fun AudioGenreContract.Action.Event.reduceEvent() {
         when (this) {
             is AudioGenreContract.Action.Event.LogImpAudioProgramCell -> {
                 kinesisRepository.add(
                     ImpAudioProgramCell(
                         location = location.convertToLogLocation(),
                         programId = this.programId,
                         placement = this.placement,
                         sectionType = null,
                     )
                 )
             }
             is AudioGenreContract.Action.Event.LogClickAudioProgramCell -> {
                 kinesisRepository.add(
                     ClickAudioProgramCell(
                         location = location.convertToLogLocation(),
                         programId = this.programId,
                         placement = this.placement,
                         sectionType = null,
                     )
                 )
             }
         }
     }

    /**
     * Every state action replaces exactly one field of the state and leaves the rest unchanged.
     */
    override fun AudioGenreContract.Action.State.reduceState(
        state: AudioGenreContract.State,
    ): AudioGenreContract.State = when (this) {
        is AudioGenreContract.Action.State.SetAudioPrograms -> {
            state.copy(audioPrograms = this.audioPrograms)
        }
        is AudioGenreContract.Action.State.SetNextPageToken -> {
            state.copy(nextPageToken = this.nextPageToken)
        }
        is AudioGenreContract.Action.State.SetIsLoadingMore -> {
            state.copy(isLoadingMore = this.isLoadingMore)
        }
    }
}
