/*
 * Drives the AI character detail screen as a flow-based presenter. The character passed in at
 * construction becomes the initial Initialize intent, which is turned into a list of display rows
 * and stored in state through SetRows. A back-press intent becomes a Log event that reduceEvent
 * passes to kinesisRepository. Navigation actions are merged in through extraActionFlows, and the
 * rows property exposes state rows to the view.
 */
package com.branodex.android.feature.ai_character_detail

import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.entity.AiComment
import com.branodex.android.entity.log.Location
import com.branodex.android.feature.base.FlowPresenter
import com.branodex.android.util.flow.FlowAction
import com.branodex.android.util.flow.NavigationActionFlow
import com.branodex.client.schema.log.TransitionBack
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge

class AiCharacterDetailPresenter @AssistedInject constructor(
    @Assisted coroutineScope: CoroutineScope,
    @Assisted aiCharacterDetail: AiComment.AiCharacter,
    @Assisted("sourceLocation") val sourceLocation: Location,
    navigationActionFlow: NavigationActionFlow,
    private val kinesisRepository: KinesisRepository
) : FlowPresenter<AiCharacterDetailContract.Intent, AiCharacterDetailContract.State, AiCharacterDetailContract.Action, AiCharacterDetailContract.Action.Event, AiCharacterDetailContract.Action.View, AiCharacterDetailContract.Action.State>(
    coroutineScope = coroutineScope,
    initializeState = AiCharacterDetailContract.State.initialize(),
    initializeIntents = listOf(
        AiCharacterDetailContract.Intent.Initialize(
            aiCharacter = aiCharacterDetail
        ),
    ),
    extraActionFlows = listOf(navigationActionFlow),
) {
    /**
     * Built from the character id, and logLocation is derived from it, so this must be declared
     * before logLocation.
     */
    val location = Location.CharacterDetail(aiCharacterDetail.id)
    internal val logLocation = location.convertToLogLocation()
    /**
     * distinctUntilChangedBy drops states whose rows equal the previous rows, and mapNotNull then
     * drops null rows.
     */
    val rows =
        states
            .distinctUntilChangedBy { it.rows }
            .mapNotNull { it.rows }

    /**
     * SetRows is the only State action. Inside this extension, rows refers to the SetRows
     * receiver's rows, not the presenter's rows property, and all other state fields are kept.
     */
    override fun AiCharacterDetailContract.Action.State.reduceState(
        state: AiCharacterDetailContract.State
    ) = when (this) {
        is AiCharacterDetailContract.Action.State.SetRows -> state.copy(rows = rows)
    }

    /**
     * Suspends until kinesisRepository.add returns for each Log event.
     */
    override suspend fun AiCharacterDetailContract.Action.Event.reduceEvent() {
        when (this) {
            is AiCharacterDetailContract.Action.Event.Log -> kinesisRepository.add(streamData)
        }
    }

    /**
     * Each branch handles its intents one at a time in arrival order through flatMapConcat, and
     * merge lets the two branches run independently.
     */
    override fun Flow<AiCharacterDetailContract.Intent>.increaseAction(
        state: () -> AiCharacterDetailContract.State
    ): Flow<FlowAction> = merge(
        filterIsInstance<AiCharacterDetailContract.Intent.Initialize>()
            .flatMapConcat { action ->
                flow {
                    // The list order header, image, name with position, then introduction is the
                    // order the rows are stored in state.
                    val rows = listOf(
                        AiCharacterDetailContract.Row.HeaderRow,
                        AiCharacterDetailContract.Row.Image(action.aiCharacter.introductionImage),
                        AiCharacterDetailContract.Row.CharacterName(
                            action.aiCharacter.name,
                            action.aiCharacter.position
                        ),
                        AiCharacterDetailContract.Row.Introduction(action.aiCharacter.introduction)
                    )
                    // Each Initialize intent produces exactly one SetRows.
                    emit(AiCharacterDetailContract.Action.State.SetRows(rows))
                }
            },
        filterIsInstance<AiCharacterDetailContract.Intent.OnBackPressed>()
            .flatMapConcat {
                // This branch only logs: each back press emits one TransitionBack record at
                // logLocation with the BackButton type.
                flow {
                    emit(
                        AiCharacterDetailContract.Action.Event.Log(
                            TransitionBack(
                                logLocation,
                                TransitionBack.TransitionType.BackButton
                            )
                        )
                    )
                }
            }
    )
}
