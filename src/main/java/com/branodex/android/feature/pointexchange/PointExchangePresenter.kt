/*
 * Drives the point-exchange screen as a flux loop: view callbacks become intents, actions() turns
 * intents into actions, reduce() folds those actions into State and emits effects, and onEffect()
 * runs the effects. One effect, Exchange, feeds a new intent back in. Analytics events go to
 * kinesisRepository from side subscriptions on the intent stream. setup() must run before any
 * effect or row binding, because onEffect and bindItems use the lateinit view. A failed exchange
 * can leave its id and idempotency key in state so that the next confirmed attempt for the same id
 * reuses the key.
 */
package com.branodex.android.feature.pointexchange

import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.domain.repository.PointRepository
import com.branodex.android.entity.PointStartData
import com.branodex.android.entity.log.Location
import com.branodex.android.extension.emptyObservable
import com.branodex.android.extension.observeOnMainThread
import com.branodex.android.extension.pairWithPrevious
import com.branodex.android.extension.toObservable
import com.branodex.android.feature.base.FluxPresenter
import com.branodex.android.feature.pointexchange.PointExchangeContract.Row
import com.branodex.android.feature.pointexchange.view.PointExchangeListCallback
import com.branodex.android.presentation.navigation.ActivityScopedNavigator
import com.branodex.client.schema.log.ClickPointExchange
import com.branodex.client.schema.log.ClickPointExchange.ButtonLocationType
import com.branodex.client.schema.log.ClickPointExchange.ButtonType
import com.branodex.client.schema.log.ImpPointCell
import java.util.UUID
import javax.inject.Inject
import rx.Observable

class PointExchangePresenter @Inject constructor(
    private val navigator: ActivityScopedNavigator,
    private val pointRepository: PointRepository,
    private val kinesisRepository: KinesisRepository
) : FluxPresenter<PointExchangeContract.State, PointExchangeContract.Intent, PointExchangeContract.Action, PointExchangeContract.Effect>(), PointExchangeListCallback {

    /**
     * Set only by setup(); reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var view: PointExchangeContract.View
    /**
     * Supplies the exchange offers; while it is null, OnSetup carries an empty list.
     */
    private var exchangeGroup: PointStartData.ExchangeGroup? = null

    override val location: Location = Location.pointExchange

    /**
     * Starts with no rows, no balance and no stored retry; rows appear once OnBalanceLoaded or
     * OnSetup runs buildRows.
     */
    override val initialState: PointExchangeContract.State = PointExchangeContract.State(
        rows = emptyList(), balance = null, exchanges = emptyList(),
        lastExchangeId = null, lastIdempotencyKey = null
    )

    /**
     * Callers attach BalanceErrorFallback, so a failed load yields a null balance rather than an
     * error.
     */
    private fun observeBalance(): Observable<PointExchangeContract.Action> =
        pointRepository.loadBalance()
            .map(BalanceToLoadedAction.instance)

    /**
     * Rebuilds rows from scratch: a BalanceRow first, then one ExchangeRow per exchange, each
     * given the current amount, or 0 when balance is null. Example: two exchanges with a balance
     * of 500 give three rows, and both ExchangeRows hold 500.
     */
    private fun buildRows(state: PointExchangeContract.State): PointExchangeContract.State {
        val rows = mutableListOf<Row>()
        rows.add(Row.BalanceRow(state.balance))
        state.exchanges.forEach {
            rows.add(Row.ExchangeRow(it, state.balance?.amount ?: 0))
        }
        return state.copy(rows = rows)
    }

    override fun actions(
        intents: Observable<PointExchangeContract.Intent>,
        getState: () -> PointExchangeContract.State
    ): Observable<PointExchangeContract.Action> {

        // Impression logging: only BalanceRows with a balance pass, and distinct by position logs
        // each position at most once for this subscription, however often it is scrolled past.
        intents.ofType(PointExchangeContract.Intent.OnViewRow::class.java)
            .filter(BalanceRowFilter.instance)
            .distinct(RowPositionSelector.instance)
            .subscribe { intent ->
                val balance = (intent.row as Row.BalanceRow).balance
                // BalanceRowFilter already ensures this; the check lets the compiler treat balance
                // as non-null.
                if (balance != null) {
                    kinesisRepository.add(
                        ImpPointCell(
                            location.convertToLogLocation(),
                            balance.amount
                        )
                    )
                }
            }

        // Logs the page's exchange button; the matching action is produced separately in the
        // flatMap below.
        intents.ofType(PointExchangeContract.Intent.OnClickExchange::class.java)
            .subscribe {
                kinesisRepository.add(
                    ClickPointExchange(
                        ButtonLocationType.PointExchangePage,
                        ButtonType.Exchange
                    )
                )
            }

        // Logs the exchange button inside the agree dialog.
        intents.ofType(PointExchangeContract.Intent.OnClickExchangeAfterAgree::class.java)
            .subscribe {
                kinesisRepository.add(
                    ClickPointExchange(
                        ButtonLocationType.AgreeDialog,
                        ButtonType.Exchange
                    )
                )
            }

        // Back is logged with the AgreeDialog location.
        intents.ofType(PointExchangeContract.Intent.OnClickBack::class.java)
            .subscribe {
                kinesisRepository.add(
                    ClickPointExchange(
                        ButtonLocationType.AgreeDialog,
                        ButtonType.Back
                    )
                )
            }

        // Each intent maps to zero or more actions. OnViewRow and OnClickBack serve only the
        // logging subscriptions above, so they yield nothing here. flatMap merges inner streams,
        // so actions from different intents may interleave.
        return intents.flatMap {
            when (it) {
                is PointExchangeContract.Intent.OnResume -> observeBalance().onErrorReturn(BalanceErrorFallback.instance)
                is PointExchangeContract.Intent.OnScrolledToBalanceRow -> observeBalance().onErrorReturn(BalanceErrorFallback.instance)
                is PointExchangeContract.Intent.OnClickAbout -> PointExchangeContract.Action.OnClickAbout.toObservable()
                is PointExchangeContract.Intent.OnClickTerms -> PointExchangeContract.Action.OnClickTerms.toObservable()
                is PointExchangeContract.Intent.OnClickExchange ->
                    PointExchangeContract.Action.OnClickExchange(it.exchangeId).toObservable()
                is PointExchangeContract.Intent.OnClickExchangeAfterAgree ->
                    PointExchangeContract.Action.OnClickExchangeAfterAgree(it.exchangeId).toObservable()
                is PointExchangeContract.Intent.Exchange -> pointRepository.exchange(it.exchangeId, it.idempotencyKey)
                    .map(ExchangeResponseToAction(it))
                is PointExchangeContract.Intent.OnViewRow -> emptyObservable()
                is PointExchangeContract.Intent.OnClickBack -> emptyObservable()
            }
        }
    }

    /**
     * Emitted at start: a balance load plus OnSetup with the exchanges from setup(). Because of
     * merge, either may reach the reducer first, and both rebuild rows.
     */
    override fun initialActions(): Observable<PointExchangeContract.Action> =
        Observable.merge(
            observeBalance().onErrorReturn(BalanceErrorFallback.instance),
            PointExchangeContract.Action.OnSetup(exchangeGroup?.exchanges
                ?: emptyList()).toObservable()
        )

    /**
     * Pushes rows to the view only when the list changes, paired with a diff against the previous
     * list (null for the first list), and delivers them on the main thread.
     */
    private fun bindItems(states: Observable<PointExchangeContract.State>) {
        states.map(StateRowsMapper.instance)
            .distinctUntilChanged()
            .pairWithPrevious()
            .map(RowsDiffMapper.instance)
            .autoUnsubscribe()
            .observeOnMainThread()
            .subscribe { (rows, diff) ->
                view.setItems(rows, diff)
            }
    }

    /**
     * Subscribes to states() with no-op handlers and registers that subscription via add(), then
     * binds rows through a second subscription.
     */
    override fun onAttachView() {
        super.onAttachView()
        states()
            .subscribe(StateIgnoringAction.instance, ErrorIgnoringAction.instance)
            .also { add(it) }
        bindItems(states())
    }

    override fun onClickAbout() {
        processIntent(PointExchangeContract.Intent.OnClickAbout)
    }

    override fun onClickTerms() {
        processIntent(PointExchangeContract.Intent.OnClickTerms)
    }

    override fun onClickExchange(exchangeId: String) {
        processIntent(PointExchangeContract.Intent.OnClickExchange(exchangeId))
    }

    fun onClickExchangeAfterAgree(exchangeId: String) {
        processIntent(PointExchangeContract.Intent.OnClickExchangeAfterAgree(exchangeId))
    }

    fun onClickBack() {
        processIntent(PointExchangeContract.Intent.OnClickBack)
    }

    fun onResume() {
        processIntent(PointExchangeContract.Intent.OnResume)
    }

    fun onScrolledToBalanceRow() {
        processIntent(PointExchangeContract.Intent.OnScrolledToBalanceRow)
    }

    fun onViewRow(row: Row, position: Int) {
        processIntent(PointExchangeContract.Intent.OnViewRow(row, position))
    }

    /**
     * Must run before onAttachView, since effects and row binding read view and initial actions
     * read exchangeGroup.
     */
    fun setup(
        sourceLocation: Location,
        exchangeGroup: PointStartData.ExchangeGroup,
        view: PointExchangeContract.View
    ) {
        this.view = view
        this.exchangeGroup = exchangeGroup
    }

    override fun onEffect(
        effect: PointExchangeContract.Effect,
        getState: () -> PointExchangeContract.State
    ) {
        // Effect.Exchange loops back as an intent, so the repository call happens in actions() and
        // not in the reducer.
        when (effect) {
            is PointExchangeContract.Effect.NavigateToAbout -> {
                view.showAboutBranodexPoint()
            }
            is PointExchangeContract.Effect.NavigateToTerms -> {
                navigator.navigateToUserTerms()
            }
            is PointExchangeContract.Effect.NavigateToRewardList -> {
                navigator.navigateToRewardList()
            }
            is PointExchangeContract.Effect.ShowConfirmationDialog -> {
                view.showConfirmationDialog(effect.exchangeId)
            }
            is PointExchangeContract.Effect.DismissConfirmationDialog -> {
                view.dismissConfirmationDialog()
            }
            is PointExchangeContract.Effect.ShowErrorToast -> {
                view.showExchangeError(effect.message)
            }
            is PointExchangeContract.Effect.Exchange -> {
                processIntent(PointExchangeContract.Intent.Exchange(effect.exchangeId, effect.idempotencyKey))
            }
        }
    }

    /**
     * Returns the next state and reports effects through effectHandler. Rows are rebuilt only when
     * balance or exchanges change; click actions return the state unchanged.
     */
    override fun reduce(
        state: PointExchangeContract.State,
        action: PointExchangeContract.Action,
        effectHandler: (PointExchangeContract.Effect) -> Unit
    ): PointExchangeContract.State {
        return when (action) {
            is PointExchangeContract.Action.OnBalanceLoaded -> {
                val nextState = state.copy(
                    balance = action.balance
                )
                buildRows(nextState)
            }
            is PointExchangeContract.Action.OnSetup -> {
                val nextState = state.copy(
                    exchanges = action.exchanges
                )
                buildRows(nextState)
            }
            is PointExchangeContract.Action.OnClickAbout -> {
                effectHandler(PointExchangeContract.Effect.NavigateToAbout)
                state
            }
            is PointExchangeContract.Action.OnClickTerms -> {
                effectHandler(PointExchangeContract.Effect.NavigateToTerms)
                state
            }
            is PointExchangeContract.Action.OnClickExchange -> {
                effectHandler(PointExchangeContract.Effect.ShowConfirmationDialog(action.exchangeId))
                state
            }
            is PointExchangeContract.Action.OnClickExchangeAfterAgree -> {
                // Retry a previously failed exchange with its key, otherwise start a new one
                if (state.lastIdempotencyKey != null && state.lastExchangeId == action.exchangeId) {
                    // Example: a network failure stored id A with key K. Confirming A again sends
                    // K, while confirming B gets a new key and leaves A and K in state until B's
                    // response arrives.
                    effectHandler(PointExchangeContract.Effect.Exchange(action.exchangeId, state.lastIdempotencyKey))
                } else {
                    // A fresh random key is made unless a failed attempt for the same exchange id
                    // is stored.
                    effectHandler(PointExchangeContract.Effect.Exchange(action.exchangeId, UUID.randomUUID().toString()))
                }
                state
            }
            is PointExchangeContract.Action.OnExchangeCompleted -> {
                // Success clears the retry fields, so the next exchange gets a fresh key.
                val nextState = state.copy(
                    balance = action.balance,
                    lastExchangeId = null,
                    lastIdempotencyKey = null
                )
                // Navigation is requested before the dialog is dismissed, in this order.
                effectHandler(PointExchangeContract.Effect.NavigateToRewardList)
                effectHandler(PointExchangeContract.Effect.DismissConfirmationDialog)
                buildRows(nextState)
            }
            is PointExchangeContract.Action.OnExchangeFailedByNetworkError -> {
                // Keeps this attempt's id and key, so a later confirmation of the same id resends
                // the same key.
                val nextState = state.copy(
                    lastExchangeId = action.exchangeId,
                    lastIdempotencyKey = action.idempotencyKey
                )
                effectHandler(PointExchangeContract.Effect.ShowErrorToast(null))
                nextState
            }
            is PointExchangeContract.Action.OnExchangeFailedByServerError -> {
                // With a server message, the retry fields are cleared and the next attempt gets a
                // fresh key. Without one, the id and key are kept for reuse, as after a network
                // error.
                val nextState = if (action.message != null) {
                    state.copy(
                        lastExchangeId = null,
                        lastIdempotencyKey = null
                    )
                } else {
                    state.copy(
                        lastExchangeId = action.exchangeId,
                        lastIdempotencyKey = action.idempotencyKey
                    )
                }
                effectHandler(PointExchangeContract.Effect.ShowErrorToast(action.message))
                nextState
            }
        }
    }
}
