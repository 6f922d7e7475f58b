/*
 * Drives the reward ranking screen with one state stream: the rankings fetch and toggle clicks
 * each become reducer functions, which are merged and folded by scan starting from a loading
 * state. The shared state stream feeds three renderers that push rows with a diff, the ranking's
 * own record and toasts to the view on the main thread. setup must be called first, since it
 * stores the view and creates every subscription. Clicks made before that are kept by a
 * ReplaySubject and replayed when the stream subscribes.
 */
package com.branodex.android.feature.rewardranking

import com.branodex.android.domain.repository.ABTestingsRepository
import com.branodex.android.domain.repository.LiveQuizRepository
import com.branodex.android.entity.log.Location
import com.branodex.android.extension.distinctUntilFieldChanged
import com.branodex.android.extension.filterNotNull
import com.branodex.android.extension.mapAndDistinctUntilChanged
import com.branodex.android.extension.mapNotNull
import com.branodex.android.extension.observeOnComputationThread
import com.branodex.android.extension.observeOnMainThread
import com.branodex.android.extension.pairWithPrevious
import com.branodex.android.extension.safeSubscribe
import com.branodex.android.extension.toReducer
import com.branodex.android.presentation.presenter.BasePresenter
import javax.inject.Inject
import rx.Observable
import rx.schedulers.Schedulers
import rx.subjects.ReplaySubject

class RewardRankingPresenter @Inject internal constructor(
    private val liveQuizRepository: LiveQuizRepository,
    private val abTestingsRepository: ABTestingsRepository
) : BasePresenter(), RewardRankingContract.ListCallback {

    override val location = Location.rewardRanking

    sealed class Event {
        data class OnToggleClick(val rankingType: RewardRankingContract.RankingType) : Event()
    }

    companion object {
        /**
         * Starts loading on the weekly tab with no rankings, so the first render is the toggle row
         * plus a progress row.
         */
        private val initialState = RewardRankingContract.State(
            isLoading = true,
            currentRanking = RewardRankingContract.RankingType.Weekly,
            rankings = mapOf(),
            toastMessage = null
        )
    }

    lateinit var view: RewardRankingContract.View

    private val scheduler = Schedulers.computation()
    /**
     * ReplaySubject keeps every event and replays all of them to a new subscriber, so a click that
     * arrives before bindStates subscribes still reaches the reducer.
     */
    private val events = ReplaySubject.create<Event>()

    private fun createRankingsReducer(): Observable<(RewardRankingContract.State) -> RewardRankingContract.State> {
        return liveQuizRepository.getRewardRankings().toReducer(RewardRankingsReducer)
    }

    private fun renderMyRecord(states: Observable<RewardRankingContract.State>) {
        // Only the rankings map and selected type are compared, so a toast or loading change alone
        // does not send the record again.
        states.map(RankingsAndCurrentMapper)
            .distinctUntilChanged()
            .mapNotNull(MyRecordSelector)
            .observeOnMainThread()
            .safeSubscribe { view.showMyRecord(it) }
    }

    private fun renderRows(states: Observable<RewardRankingContract.State>) {
        // Rows are rebuilt only when the rankings map or selected type changes. The first
        // successful fetch both clears isLoading and fills the empty map, so the progress row is
        // replaced.
        states.distinctUntilFieldChanged(RankingsAndCurrentPairer)
            .map { state ->
                if (state.isLoading) {
                    listOf(
                        RewardRankingContract.Row.Toggle(state.currentRanking),
                        RewardRankingContract.Row.Progress
                    )
                } else {
                    listOf(
                        RewardRankingContract.Row.Toggle(state.currentRanking)
                    ) + (state.rankings[state.currentRanking]?.records ?: listOf()).map { record ->
                        when (record.rank <= 3) {
                            true -> RewardRankingContract.Row.Big(record, isBranodexPointEnabled)
                            false -> RewardRankingContract.Row.Normal(record, isBranodexPointEnabled)
                        }
                    }
                }
            }
            .pairWithPrevious()
            .map(RowsDiffCalculator)
            .observeOnMainThread()
            .safeSubscribe { view.setRows(it.first, it.second) }
    }

    /**
     * Read each time a row list is built; a change in this flag alone does not trigger a rebuild.
     */
    val isBranodexPointEnabled
        get() = abTestingsRepository.isBranodexPointForLiveEnabled

    private fun renderToasts(states: Observable<RewardRankingContract.State>) {
        // No shown reducer clears toastMessage, so later states keep carrying it; the distinct
        // step stops the same message being shown again on every state.
        states.mapAndDistinctUntilChanged(ToastMessageSelector)
            .filterNotNull()
            .observeOnMainThread()
            .safeSubscribe { view.showToast(it) }
    }

    private fun bindStates() {
        val events = events.observeOnComputationThread()

        val reducers = Observable.merge(createRankingsReducer(), createUiReducers(events))
        // scan applies reducers one at a time in arrival order. share lets the three renderers use
        // one scan and one fetch subscription instead of each starting its own.
        val states = reducers
            .observeOn(scheduler)
            .scan(initialState, StateChangeLogger)
            .autoUnsubscribe()
            .doOnError(ErrorLogger)
            .share()
            .observeOnComputationThread()

        renderRows(states)
        renderMyRecord(states)
        renderToasts(states)
    }

    private fun createUiReducers(events: Observable<Event>): Observable<(RewardRankingContract.State) -> RewardRankingContract.State> {
        // OnToggleClick is the only event turned into a reducer; any other Event subtype is
        // dropped here.
        val toggle = events.mapNotNull { it as? Event.OnToggleClick }
        return toggle.toReducer(ToggleRankingReducer)
    }

    override fun onToggleClick(type: RewardRankingContract.RankingType) {
        // Only queues the event; the state changes when the stream applies ToggleRankingReducer.
        events.onNext(Event.OnToggleClick(type))
    }

    fun setup(view: RewardRankingContract.View) {
        this.view = view
        bindStates()
    }
}
