/*
 * Loads the prefectures of one region and turns prefecture clicks into navigation. Intents enter
 * increaseAction, which maps them to view actions (progress, error, navigation) or state actions;
 * reduceState applies state actions to State, and the prefectures flow reads the list back out of
 * states. Initialize is passed to the base class in its starting intent list.
 */
package com.branodex.android.feature.area_settings.prefectures

import android.view.View
import com.branodex.android.domain.usecase.AreaUseCase
import com.branodex.android.entity.Prefecture
import com.branodex.android.feature.area_settings.prefectures.PrefecturesContract.Action
import com.branodex.android.feature.area_settings.prefectures.PrefecturesContract.Intent
import com.branodex.android.feature.area_settings.prefectures.PrefecturesContract.State
import com.branodex.android.feature.base.FlowPresenter
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineScope
import com.branodex.android.util.flow.FlowAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

class PrefecturesPresenter @AssistedInject constructor(
    @Assisted coroutineScope: CoroutineScope,
    @Assisted private val regionId: Long,
    private val areaUseCase: AreaUseCase,
) : FlowPresenter<Intent, State, Action, Nothing, Action.View, Action.State>(
    coroutineScope,
    State.initialize(),
    listOf(Intent.Initialize),
) {
    /**
     * Emits only when the prefectures list differs from the previous one, so state updates that
     * leave the list equal don't resend it.
     */
    val prefectures: Flow<List<Prefecture>> = states
        .distinctUntilChangedBy { it.prefectures }
        .map { it.prefectures }

    override fun Flow<Intent>.increaseAction(
        state: () -> State,
    ): Flow<FlowAction> = merge(
        filterIsInstance<Intent.Initialize>().flatMapConcat {
            // flatMapConcat runs repeated Initialize intents one after another, so a retry waits
            // for an earlier load to finish.
            flow {
                emit(Action.View.SetError(View.GONE))
                emit(Action.View.SetProgress(View.VISIBLE))
                // A null result becomes an empty list. On failure the error is shown before
                // progress is hidden, and the list is left unchanged.
                runCatching { areaUseCase.getPrefectures(regionId) }.fold(
                    onSuccess = {
                        emit(Action.View.SetProgress(View.GONE))
                        emit(Action.State.SetPrefectures(it.orEmpty()))
                    },
                    onFailure = {
                        emit(Action.View.SetError(View.VISIBLE))
                        emit(Action.View.SetProgress(View.GONE))
                    },
                )
            }
        },
        filterIsInstance<Intent.ClickPrefecture>().flatMapConcat {
            // Navigation uses the clicked prefecture's own regionId, not the presenter's regionId.
            flow {
                emit(
                    Action.View.NavigateToCity(
                        it.prefecture.regionId,
                        it.prefecture.id,
                        it.prefecture.name,
                    )
                )
            }
        },
    )

    /**
     * Only the prefectures field is replaced, and copy keeps the rest of State.
     */
    override fun Action.State.reduceState(state: State): State = when (val action = this) {
        is Action.State.SetPrefectures -> state.copy(prefectures = action.prefectures)
    }
}
