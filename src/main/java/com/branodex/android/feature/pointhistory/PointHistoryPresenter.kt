/*
 * Drives a paged point-transaction history screen as a flux loop: intents become actions, reduce
 * folds each action into State, and effects trigger side work. A page load emits StartLoading,
 * then the page's results or a ShowErrorToast action, and each such state change rebuilds the row
 * list. The view's reports of viewed rows can request the next page near the end, which comes back
 * in as an intent. Row lists are diffed against the previous one and pushed to the view on the
 * main thread. setup must store the view before attach, render or effects.
 */
package com.branodex.android.feature.pointhistory

import androidx.recyclerview.widget.DiffUtil

import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.domain.repository.PointRepository
import com.branodex.android.entity.log.Location
import com.branodex.android.extension.observeOnMainThread
import com.branodex.android.extension.pairWithPrevious
import com.branodex.android.extension.toObservable
import com.branodex.android.feature.base.FluxPresenter

import javax.inject.Inject

import rx.Observable

class PointHistoryPresenter @Inject constructor(
    private val pointRepository: PointRepository,
    private val kinesisRepository: KinesisRepository
) : FluxPresenter<PointHistoryContract.State, PointHistoryContract.Intent, PointHistoryContract.Action, PointHistoryContract.Effect>() {

    /**
     * Set only by setup; reading it earlier throws because it is lateinit.
     */
    private lateinit var view: PointHistoryContract.View

    override val location: Location = Location.pointExchange

    override val initialState: PointHistoryContract.State =
        PointHistoryContract.State(emptyList(), emptyList(), null, false)

    private fun loadPage(pageToken: String?): Observable<PointHistoryContract.Action> {
        // concat subscribes to the repository only after StartLoading, so the progress row shows
        // first; a failure becomes ShowErrorToast, which also clears loading.
        return Observable.concat(
            PointHistoryContract.Action.StartLoading.toObservable(),
            pointRepository.loadTransactions(pageToken).flatMap(TransactionPageMapper.instance)
                .onErrorReturn(ErrorToActionMapper.instance)
        )
    }

    /**
     * While loading, keeps current rows and appends a progress row; otherwise one row per
     * transaction, or a single empty row when there are none. Example: rows [T1, T2] while loading
     * gives [T1, T2, Progress].
     */
    private fun PointHistoryContract.State.buildRows(): PointHistoryContract.State {
        val newRows: MutableList<PointHistoryContract.Row> = mutableListOf()
        if (isLoading) {
            if (rows.isNotEmpty()) newRows.addAll(rows)
            newRows.add(PointHistoryContract.Row.ProgressRow)
        } else {
            if (this.transactions.isEmpty()) {
                newRows.add(PointHistoryContract.Row.EmptyRow)
            } else {
                transactions.forEach {
                    newRows.add(PointHistoryContract.Row.TransactionRow(it))
                }
            }
        }
        // distinctBy keeps the first row for each id, so a second progress row from a repeated
        // StartLoading, or a transaction seen twice across pages, appears once.
        return copy(rows = newRows.distinctBy { it.id })
    }

    private fun renderItems(states: Observable<PointHistoryContract.State>) {
        // distinctUntilChanged skips states whose rows equal the last ones, and pairWithPrevious
        // gives DiffCalculator the old and new lists.
        states.map(RowsSelector.instance)
            .distinctUntilChanged()
            .pairWithPrevious()
            .map(DiffCalculator.instance)
            .autoUnsubscribe()
            .observeOnMainThread()
            .subscribe { pair: Pair<List<PointHistoryContract.Row>, DiffUtil.DiffResult?> ->
                view.setItems(pair.first, pair.second)
            }
    }

    override fun actions(intents: Observable<PointHistoryContract.Intent>,
                         getState: () -> PointHistoryContract.State): Observable<PointHistoryContract.Action> {
        // Viewed-row intents map straight to actions; next-page intents start a page load through
        // loadPage.
        return intents.flatMap { intent ->
            when (intent) {
                is PointHistoryContract.Intent.OnViewContent -> PointHistoryContract.Action.OnViewContent(intent.row, intent.position).toObservable()
                is PointHistoryContract.Intent.LoadNextTransactionPage -> loadPage(intent.nextPageToken)
            }
        }
    }

    override fun onAttachView() {
        super.onAttachView()
        // Subscribes to states with handlers that do nothing and registers the subscription with
        // add; errors on it are swallowed.
        add(states().subscribe(NoOpStateSubscriber.instance, NoOpErrorSubscriber.instance))
        renderItems(states())
    }

    override fun initialActions(): Observable<PointHistoryContract.Action> {
        // The first page is requested with no token.
        return loadPage(null)
    }

    /**
     * Next-page effects go back in as an intent so the load passes through actions; error effects
     * only show a toast.
     */
    override fun onEffect(effect: PointHistoryContract.Effect, getState: () -> PointHistoryContract.State) {
        when (effect) {
            is PointHistoryContract.Effect.LoadNextTransactionPage -> processIntent(PointHistoryContract.Intent.LoadNextTransactionPage(effect.nextPageToken))
            is PointHistoryContract.Effect.ShowErrorToast -> view.showErrorToast()
        }
    }

    override fun reduce(state: PointHistoryContract.State, action: PointHistoryContract.Action, effectHandler: (PointHistoryContract.Effect) -> Unit): PointHistoryContract.State {
        return when (action) {
            is PointHistoryContract.Action.OnTransactionsLoaded -> state.copy(
                transactions = state.transactions + action.transactions,
                nextPageToken = action.nextPageToken
            ).buildRows()
            is PointHistoryContract.Action.OnViewContent -> {
                // Request the next page once one of the last rows is viewed
                if (!state.isLoading && state.nextPageToken != null && action.position > state.rows.size - 2) {
                    // With 10 rows only position 9 passes (9 > 8); the isLoading and null-token
                    // checks stop repeat requests during a load and after the last page.
                    effectHandler(PointHistoryContract.Effect.LoadNextTransactionPage(state.nextPageToken))
                }
                // State is returned unchanged; any load happens through the effect.
                state
            }
            is PointHistoryContract.Action.StartLoading -> state.copy(isLoading = true).buildRows()
            is PointHistoryContract.Action.FinishLoading -> state.copy(isLoading = false).buildRows()
            is PointHistoryContract.Action.ShowErrorToast -> {
                effectHandler(PointHistoryContract.Effect.ShowErrorToast)
                // Clearing isLoading removes the progress row when the rows are rebuilt.
                state.copy(isLoading = false).buildRows()
            }
        }
    }

    /**
     * placement is compared with rows.size in reduce to decide whether to fetch the next page.
     */
    fun onViewContent(row: PointHistoryContract.Row, placement: Int) {
        processIntent(PointHistoryContract.Intent.OnViewContent(row, placement))
    }

    fun setup(sourceLocation: Location, view: PointHistoryContract.View) {
        // Must run before onAttachView, which renders through this view.
        this.view = view
    }
}
