/*
 * Runs the interest survey dialog as a one-way loop. Clicks become intents, actions() turns them
 * into actions (some only after a repository call), reduce() folds each action into a new
 * immutable State and hands effects to the handler, and onEffect() acts on the view and the log
 * repository. initialActions() sequences loading and is reused for reload. bindState() pushes rows
 * and selection status to the view.
 */
package com.branodex.android.feature.tutorial.interestsurvey

import com.branodex.android.domain.repository.InterestSurveyRepository
import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.entity.log.Location
import com.branodex.android.extension.observeOnMainThread
import com.branodex.android.extension.pairWithPrevious
import com.branodex.android.extension.toObservable
import com.branodex.android.feature.base.FluxPresenter
import com.branodex.android.feature.tutorial.interestsurvey.InterestSurveyContract.Action
import com.branodex.android.feature.tutorial.interestsurvey.InterestSurveyContract.Effect
import com.branodex.android.feature.tutorial.interestsurvey.InterestSurveyContract.Intent
import com.branodex.android.feature.tutorial.interestsurvey.InterestSurveyContract.State
import com.branodex.android.feature.tutorial.interestsurvey.model.Row
import com.branodex.client.schema.log.SelectInterest
import com.branodex.client.schema.log.SendInterest
import com.branodex.client.schema.log.SkipSelectInterest
import com.branodex.client.schema.log.ViewSelectInterest
import javax.inject.Inject
import rx.Observable

class InterestSurveyPresenter @Inject constructor(
    private val interestSurveyRepository: InterestSurveyRepository,
    private val kinesisRepository: KinesisRepository
) : FluxPresenter<InterestSurveyContract.State, InterestSurveyContract.Intent, InterestSurveyContract.Action, InterestSurveyContract.Effect>(),
    InterestListCallback {
    /**
     * Set only through setup(). Reading it earlier throws UninitializedPropertyAccessException, so
     * setup() must run before any effect or state binding touches the view.
     */
    private lateinit var view: InterestSurveyContract.View

    /**
     * Starts with no interests, no rows and both flags false. Rows stay empty until StartLoading
     * is reduced.
     */
    override val initialState: InterestSurveyContract.State = InterestSurveyContract.State(emptyList(), emptyList(), false, false)
    override val location: Location = Location.InterestDialog

    /**
     * Rebuilds rows from the flags and interests, and failure wins over loading. A failed load
     * gives one ReloadRow, loading gives one ProgressRow, and otherwise there is one unselected
     * InterestRow per interest, so any earlier selection is reset.
     */
    private fun InterestSurveyContract.State.withRows(): InterestSurveyContract.State {
        val rows: List<Row> = when {
            isFailedLoadingInterests -> listOf(Row.ReloadRow)
            isLoading -> listOf(Row.ProgressRow)
            else -> interests.map { Row.InterestRow(it, isSelected = false) }
        }
        return copy(rows = rows)
    }


    /**
     * Emits StartLoading, then the loaded or failed action, then FinishLoading. Because
     * onErrorReturn turns the error into an item, concat still reaches FinishLoading. Trace on
     * failure: a ProgressRow appears, the failure only sets the flag, and FinishLoading rebuilds
     * the rows as one ReloadRow.
     */
    override fun initialActions(): Observable<Action> =
        Observable.concat(
            Action.StartLoading.toObservable(),
            interestSurveyRepository.getInterests().map<Action>(
                InterestsLoadedMapper
            )
                .onErrorReturn(
                    LoadErrorMapper
                ),
            Action.FinishLoading.toObservable()
        )

    override fun actions(
        intents: Observable<Intent>,
        getState: () -> State
    ): Observable<Action> {
        // flatMap gives each intent its own inner stream, so a slow repository call does not hold
        // back later clicks, and their actions may interleave.
        return intents.flatMap {
            when (it) {
                is Intent.OnClickInterestRow ->
                    Action.OnClickInterestRow(it.position, it.isSelected).toObservable()
                is Intent.OnClickSkip -> {
                    // Read at click time, before the skip request. It is true unless loading the
                    // interests failed.
                    val isInterestListShown = !getState().isFailedLoadingInterests
                    interestSurveyRepository.skip()
                        .andThen(
                            Observable.concat(
                                Action.OnSentInterest(false).toObservable(),
                                Action.SendSkipSelectInterestLog(isInterestListShown).toObservable()
                            )
                        )
                }
                is Intent.OnClickNext -> {
                    // Ids of selected interest rows in list order. The same list goes to the
                    // repository and to the log, possibly empty.
                    val interestIds =
                        getState().rows
                            .filterIsInstance<Row.InterestRow>()
                            .filter { row -> row.isSelected }
                            .map { row -> row.interest.id }
                    // The close and log actions come only after next() completes. If the chain
                    // errors, SendErrorMapper emits OnFailedToSendInterest instead, so no
                    // selection log is sent.
                    interestSurveyRepository.next(interestIds)
                        .andThen(
                            Observable.concat(
                                Action.OnSentInterest(true).toObservable(),
                                Action.SendSelectInterestLog(interestIds).toObservable()
                            )
                        )
                        .onErrorReturn(
                            SendErrorMapper
                        )
                }
                is Intent.OnClickReload -> initialActions()
            }
        }
    }

    /**
     * Returns a new state without side effects, apart from calls to effectHandler. Actions that
     * only trigger effects return the state unchanged.
     */
    override fun reduce(
        state: InterestSurveyContract.State,
        action: InterestSurveyContract.Action,
        effectHandler: (InterestSurveyContract.Effect) -> Unit
    ): InterestSurveyContract.State {
        return when (action) {
            is Action.StartLoading -> state.copy(isLoading = true).withRows()
            is Action.FinishLoading -> state.copy(isLoading = false).withRows()

            is Action.OnInterestsLoaded ->
                state.copy(interests = action.interests, isFailedLoadingInterests = false).withRows()
            is Action.OnClickInterestRow -> {
                // Only the InterestRow at the clicked position is replaced. For example, position
                // 2 with isSelected true selects row 2 and leaves the others as they were. A
                // position holding a non-interest row, or lying outside the list, changes nothing.
                val rows = state.rows.mapIndexed { index, row ->
                    if (row is Row.InterestRow && index == action.position) {
                        Row.InterestRow(row.interest, action.isSelected)
                    } else
                        row
                }
                state.copy(rows = rows)
            }

            is Action.OnSentInterest -> {
                effectHandler(Effect.CloseDialog(action.hasAnswered))
                state
            }

            is Action.SendSkipSelectInterestLog -> {
                effectHandler(Effect.SendSkipSelectInterestLog(action.isInterestListShown))
                state
            }

            is Action.SendSelectInterestLog -> {
                effectHandler(Effect.SendSelectInterestLog(action.interestIds))
                state
            }

            is Action.OnFailedToSendInterest -> {
                // A send failure still closes the dialog, reported as not answered, and then shows
                // the error.
                effectHandler(Effect.CloseDialog(hasAnswered = false))
                effectHandler(Effect.ShowSendError)
                state
            }

            is Action.OnFailedToLoadInterest -> state.copy(isFailedLoadingInterests = true)
        }
    }

    /**
     * A successful send is logged as two records, the selection and SendInterest(true). A failed
     * send logs SendInterest(false) before the view shows the error.
     */
    override fun onEffect(
        effect: InterestSurveyContract.Effect,
        getState: () -> InterestSurveyContract.State
    ) {
        when (effect) {
            is Effect.CloseDialog -> {
                view.next(effect.hasAnswered)
            }
            is Effect.SendSkipSelectInterestLog -> kinesisRepository.add(
                SkipSelectInterest(
                    effect.isInterestListShown
                )
            )
            is Effect.SendSelectInterestLog -> {
                kinesisRepository.add(SelectInterest(effect.interestIds))
                kinesisRepository.add(SendInterest(true))
            }
            is Effect.ShowSendError -> {
                kinesisRepository.add(SendInterest(false))
                view.showSendError()
            }
        }
    }

    /**
     * Derives two streams and delivers both on the main thread. Rows are paired with the previous
     * list and diffed, and a flag tells whether any row is selected, so the bottom button also
     * follows reloads that clear selections.
     */
    private fun bindState(state: Observable<State>) {
        val rows = state.map(RowsSelector)
        rows.pairWithPrevious()
            .map(DiffPairMapper)
            .autoUnsubscribe()
            .observeOnMainThread()
            .subscribe { (rows, diffResult) -> view.setItems(rows, diffResult) }
        state.map(AnySelectedPredicate)
            .autoUnsubscribe()
            .observeOnMainThread()
            .subscribe { hasSelected -> view.updateBottomButtonState(hasSelected) }
    }

    override fun onAttachView() {
        super.onAttachView()
        // Its items and errors are both ignored. The view bindings below subscribe to states()
        // separately.
        val disposables = states().subscribe(IgnoreStateAction, IgnoreErrorAction)
        add(disposables)
        bindState(states())
    }

    override fun onClickInterestRow(position: Int, isSelected: Boolean) =
        processIntent(
            Intent.OnClickInterestRow(
                position,
                isSelected
            )
        )

    fun onClickNext() = processIntent(Intent.OnClickNext)
    override fun onClickReload() = processIntent(Intent.OnClickReload)
    fun onClickSkip() = processIntent(Intent.OnClickSkip)
    /**
     * Logs the dialog view directly, without going through an intent, state or effect.
     */
    fun onViewInterestDialog() = kinesisRepository.add(ViewSelectInterest())

    fun setup(view: InterestSurveyContract.View) {
        this.view = view
    }
}
