/*
 * Drives a paged reward list by turning intents into state, view and navigation actions.
 * Initialize resets the paging state, loads the first page and toggles the progress and loading
 * flags around the request. AttachReward loads the next page using the stored cursor.
 * OnClickRewardRow emits a navigation action carrying the row's url. The reducer below folds state
 * actions into RewardListContract.State, and rewardRows exposes just the row list from the
 * resulting states.
 */
package com.branodex.android.feature.rewards

import com.branodex.android.domain.repository.RewardRepository
import com.branodex.android.feature.base.FlowPresenter
import com.branodex.android.feature.rewards.RewardListContract.RewardRow
import com.branodex.android.util.flow.FlowAction
import com.branodex.android.util.flow.NavigationActionFlow
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart

/**
 * Initialize is passed as the starting intent list, and navigationActionFlow is handed to the base
 * class as an extra action flow.
 */
class RewardListPresenter @AssistedInject constructor(
    @Assisted coroutineScope: CoroutineScope,
    private val rewardRepository: RewardRepository,
    navigationActionFlow: NavigationActionFlow
) : FlowPresenter<RewardListContract.Intent, RewardListContract.State, RewardListContract.Action, RewardListContract.Action.Event, RewardListContract.Action.View, RewardListContract.Action.State>(
    coroutineScope,
    RewardListContract.State.initialize(),
    listOf(RewardListContract.Intent.Initialize),
    extraActionFlows = listOf(navigationActionFlow)
) {

    /**
     * Each state action replaces exactly one field through copy and leaves the others as they
     * were.
     */
    override fun RewardListContract.Action.State.reduceState(
        state: RewardListContract.State
    ): RewardListContract.State {
        return when (val action = this) {
            is RewardListContract.Action.State.SetRewardRows -> {
                state.copy(rewardRows = action.rewardRows)
            }
            is RewardListContract.Action.State.SetLoadingReward -> {
                state.copy(isLoadingReward = action.isLoadingReward)
            }
            is RewardListContract.Action.State.SetNextSinceId -> {
                state.copy(nextSinceId = action.nextSinceId)
            }
        }
    }

    /**
     * Within each merged branch, flatMapConcat handles intents of that type one at a time, in
     * arrival order.
     */
    override fun Flow<RewardListContract.Intent>.increaseAction(
        state: () -> RewardListContract.State
    ): Flow<FlowAction> = merge(
        this
            .filterIsInstance<RewardListContract.Intent.Initialize>()
            .flatMapConcat {
                flow<FlowAction> {
                    // サービス引数の初期化
                    emit(RewardListContract.Action.State.SetNextSinceId(null))
                    emit(RewardListContract.Action.State.SetRewardRows(emptyList()))
                    emit(RewardListContract.Action.State.SetLoadingReward(true))

                    // ロード処理 開始
                    emit(RewardListContract.Action.View.ShowProgress)

                    // ロード処理
                    runCatching {
                        // A null sinceId requests the first page.
                        rewardRepository.fetchRewards(sinceId = null)
                    }.onFailure {
                        // A failed first load shows both the error view and the empty view.
                        emit(RewardListContract.Action.View.ShowErrorView)
                        emit(RewardListContract.Action.View.ShowEmptyView)
                    }.onSuccess {
                        // On an empty first page the cursor stays null, so AttachReward never
                        // pages afterwards.
                        if (it.rewards.isEmpty()) emit(RewardListContract.Action.View.ShowEmptyView)
                        else {
                            emit(RewardListContract.Action.State.SetNextSinceId(it.nextSinceId))
                            emit(RewardListContract.Action.State.SetRewardRows(RewardRow.fromReward(it.rewards)))
                        }
                    }

                    // ロード処理 終了
                    emit(RewardListContract.Action.View.HideProgress)
                    emit(RewardListContract.Action.State.SetLoadingReward(false))
                }
            },
        this
            .filterIsInstance<RewardListContract.Intent.AttachReward>()
            .flatMapConcat { intent ->
                flow<FlowAction> {
                    // すでにloading中or全てロード済み
                    if (state().isLoadingReward) return@flow
                    // A null cursor means there is nothing further to load, or that no non-empty
                    // first page has loaded yet.
                    if (state().nextSinceId == null) return@flow

                    // まだロードしなくてもいい
                    val positionCache = 5
                    // Paging starts only within the last five rows: with 20 rows, position 15
                    // returns early (15 <= 15), but position 16 triggers a fetch.
                    if (intent.position <= state().rewardRows.size - positionCache) return@flow

                    flow {
                        // The cursor is read at fetch time through state() rather than captured
                        // earlier.
                        emit(rewardRepository.fetchRewards(state().nextSinceId))
                    }.onStart {
                        // onStart and catch emit into the outer flow via this@flow, so their
                        // actions reach the same collector as the results.
                        this@flow.emit(RewardListContract.Action.State.SetLoadingReward(true))
                    }.catch {
                        this@flow.emit(RewardListContract.Action.View.ShowErrorView)
                        this@flow.emit(RewardListContract.Action.State.SetLoadingReward(false))
                    }.collect {
                        emit(RewardListContract.Action.State.SetLoadingReward(false))
                        // New rows are appended to the current list, so earlier pages are kept.
                        emit(RewardListContract.Action.State.SetRewardRows(state().rewardRows + RewardRow.fromReward(it.rewards)))
                        emit(RewardListContract.Action.State.SetNextSinceId(it.nextSinceId))
                    }
                }
            },
        this
            .filterIsInstance<RewardListContract.Intent.OnClickRewardRow>()
            .flatMapConcat { intent ->
                flow<FlowAction> {
                    emit(NavigationActionFlow.NavigateToExternalBrowser(url = intent.url))
                }
            }
    )

    /**
     * Emits only when the row list differs by equality from the previous state's list.
     */
    val rewardRows: Flow<List<RewardRow>> = states
        .distinctUntilChangedBy { it.rewardRows }
        .map { it.rewardRows }

}
