/*
 * Drives the point top screen as a Flux loop. List and lifecycle callbacks become intents,
 * actions() maps each intent to a stream of actions, reduce() folds actions into State and
 * requests effects, and onEffect() carries out navigation, dialogs, error views and the read-time
 * log. onIntent() sends impression and click logs to kinesisRepository on its own path, and the
 * two id sets keep impressions to one per id. buildRows() rebuilds the row list whenever balance,
 * the loading flag or start data change, and bindStates() pushes each changed list with a DiffUtil
 * result to the view. setup() must run before anything touches view.
 */
package com.branodex.android.feature.pointtop

import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.domain.repository.PointRepository
import com.branodex.android.domain.repository.PreferenceRepository
import com.branodex.android.entity.PointStartData
import com.branodex.android.entity.log.Location
import com.branodex.android.extension.emptyObservable
import com.branodex.android.extension.indexOrNullOf
import com.branodex.android.extension.observeOnMainThread
import com.branodex.android.extension.pairWithPrevious
import com.branodex.android.extension.switch
import com.branodex.android.extension.toObservable
import com.branodex.android.feature.base.FluxPresenter
import com.branodex.android.feature.pointtop.view.PointTopListCallback
import com.branodex.android.presentation.navigation.ActivityScopedNavigator
import com.branodex.android.util.BuildUtil
import com.branodex.client.schema.log.ClickPointCarouselImageCell
import com.branodex.client.schema.log.ClickPointChallengeCell
import com.branodex.client.schema.log.ClickPointChallengeHelp
import com.branodex.client.schema.log.ClickPointExchangeGroupCell
import com.branodex.client.schema.log.ClickPointGridImageCell
import com.branodex.client.schema.log.ImpPointCarouselImageCell
import com.branodex.client.schema.log.ImpPointCell
import com.branodex.client.schema.log.ImpPointChallengeCell
import com.branodex.client.schema.log.ImpPointDialog
import com.branodex.client.schema.log.ImpPointExchangeGroupCell
import com.branodex.client.schema.log.ImpPointGridImageCell
import com.branodex.client.schema.log.ReadPointTopPage
import javax.inject.Inject
import rx.Observable

/**
 * The list's cells call the PointTopListCallback methods below, and each one only forwards an
 * intent through processIntent.
 */
class PointTopPresenter @Inject constructor(
    private val navigator: ActivityScopedNavigator,
    private val pointRepository: PointRepository,
    private val preferenceRepository: PreferenceRepository,
    private val kinesisRepository: KinesisRepository
) : FluxPresenter<PointTopContract.State, PointTopContract.Intent, PointTopContract.Action, PointTopContract.Effect>(), PointTopListCallback {

    /**
     * Assigned only in setup(); any read before that, from bindStates' subscriber or from
     * onEffect, throws because the property is lateinit.
     */
    private lateinit var view: PointTopContract.View
    /**
     * Used as the source for navigation and, through convertToLogLocation(), as the log location.
     */
    override val location: Location
        get() = Location.pointTop
    /**
     * Starts with no rows; the first rows appear when OnStartLoading from initialActions() runs
     * buildRows().
     */
    override val initialState: PointTopContract.State
        get() = PointTopContract.State(
            rows = emptyList(),
            balance = null,
            pointStartData = null,
            isLoading = false,
            startAt = null
        )
    /**
     * Fixed for the presenter's lifetime; onIntent compares dialog URLs with it to tell the
     * tutorial dialog from a challenge dialog.
     */
    private val aboutUrl: String = when {
        BuildUtil.isStagingOrQa() -> {
            "https://point-st.pointapp.example/about.html"
        }
        else -> {
            "https://point.pointapp.example/about.html"
        }
    }
    /**
     * Ids of rows already logged as impressions; they are never cleared, so each id is logged once
     * per presenter instance.
     */
    private val shownRowIds = hashSetOf<Long>()
    /**
     * Carousel image cell ids already logged; kept apart from shownRowIds, so a String id never
     * mixes with row ids.
     */
    private val shownCarouselCellIds = hashSetOf<String>()

    /**
     * Has no error handling of its own: OnResume and scrolling add their fallbacks, and
     * loadPointStartData covers it with onErrorReturn.
     */
    private fun observeBalance(): Observable<PointTopContract.Action.OnBalanceLoaded> {
        return pointRepository.loadBalance().map(BalanceToAction)
    }

    /**
     * Rebuilds the whole list from balance, isLoading and pointStartData, always starting with the
     * balance row and a separator. Example: with an empty carousel, one challenge, two grid cells
     * and one exchange group, the result is Balance, Sep, Sep, Section(Earn), ChallengeHeader,
     * Challenge, Grid, Grid, Sep, Section(Exchange), ExchangeGroup.
     */
    private fun PointTopContract.State.buildRows(): PointTopContract.State {
        val rows = mutableListOf<PointTopContract.Row>(
            PointTopContract.Row.BalanceRow(balance),
            PointTopContract.Row.SectionSeparator
        )
        // While loading, only a progress row follows, even if start data from an earlier load is
        // still in state.
        if (isLoading) {
            rows.add(PointTopContract.Row.ProgressRow)
        } else {
            // With no start data, for example after a failed first fetch, the list stays as just
            // the balance row and the separator.
            pointStartData?.run {
                if (carouselImageCells.isNotEmpty()) {
                    rows.add(PointTopContract.Row.CarouselRow(carouselImageCells))
                }
                rows.add(PointTopContract.Row.SectionSeparator)
                rows.add(PointTopContract.Row.SectionRow(PointTopContract.Section.Earn))
                // The header comes only with at least one challenge, so an empty list adds neither
                // the header nor any rows.
                if (challengeProgresses.isNotEmpty()) {
                    rows.add(PointTopContract.Row.ChallengeHeaderRow)
                }
                rows.addAll(challengeProgresses.map { PointTopContract.Row.ChallengeRow(it) })
                rows.addAll(gridImageCells.map { PointTopContract.Row.GridImageRow(it) })
                rows.addAll(listOf(
                    PointTopContract.Row.SectionSeparator,
                    PointTopContract.Row.SectionRow(PointTopContract.Section.Exchange)
                ))
                rows.addAll(exchangeGroups.map { PointTopContract.Row.ExchangeGroupRow(it) })
            }
        }
        // copy keeps every other field and replaces only rows.
        return copy(rows = rows)
    }

    /**
     * concat runs its parts in order: OnStartLoading (progress row, error view hidden), then the
     * merged loads, then OnFinishLoading. The first error from either merged source ends the merge
     * and cancels the other. onErrorReturn turns that error into one OnError and completes, so
     * OnFinishLoading is still emitted.
     */
    private fun loadPointStartData(): Observable<PointTopContract.Action> {
        return Observable.concat(
            PointTopContract.Action.OnStartLoading.toObservable(),
            Observable.merge(
                observeBalance(),
                pointRepository.fetchPointStartData().map(StartDataToAction)
            ).onErrorReturn(ErrorToOnErrorAction),
            PointTopContract.Action.OnFinishLoading.toObservable()
        )
    }

    /**
     * distinctUntilChanged drops states whose row list equals the previous one, so actions that
     * only request effects or change startAt never redraw. RowsDiffer then pairs each list with a
     * diff against the last one, and the diff is null when there is no previous list.
     */
    private fun bindStates(states: Observable<PointTopContract.State>) {
        states.map(StateToRows)
            .distinctUntilChanged()
            .pairWithPrevious()
            .map(RowsDiffer)
            .autoUnsubscribe()
            .observeOnMainThread()
            .subscribe {
                // rows is the new list, and diffResult may be null.
                val (rows, diffResult) = it
                view.setItems(rows, diffResult)
            }
    }

    /**
     * flatMap lets one intent yield zero or more actions, and streams from different intents may
     * interleave. OnViewRow and OnViewCarouselImageCell yield nothing here because onIntent
     * handles their logging.
     */
    override fun actions(
        intents: Observable<PointTopContract.Intent>,
        getState: () -> PointTopContract.State
    ): Observable<PointTopContract.Action> {
        return intents.flatMap {
            when (it) {
                is PointTopContract.Intent.OnResume -> {
                    // Merges three independent sources: a balance refresh whose failure is
                    // swallowed, OnResume (which stamps startAt), and a choice made by switch on
                    // the stored preference between no action and OnLaunchFirst.
                    Observable.merge(
                        observeBalance()
                            .onErrorResumeNext(BalanceLoadFallback),
                        PointTopContract.Action.OnResume.toObservable(),
                        preferenceRepository.hasAlreadyShownAboutBranodexPoint()
                            .switch(
                                emptyObservable<PointTopContract.Action>(),
                                PointTopContract.Action.OnLaunchFirst.toObservable()
                            )
                    )
                }
                is PointTopContract.Intent.OnPause -> {
                    PointTopContract.Action.OnPause.toObservable()
                }
                is PointTopContract.Intent.OnScrolledToCurrentPoint -> {
                    // The same balance refresh as on resume, with its own fallback, so an error
                    // emits no action.
                    observeBalance()
                        .onErrorResumeNext(CurrentPointFallback)
                }
                is PointTopContract.Intent.OnClickAbout -> {
                    PointTopContract.Action.OnClickAbout.toObservable()
                }
                is PointTopContract.Intent.OnClickTerms -> {
                    PointTopContract.Action.OnClickTerms.toObservable()
                }
                is PointTopContract.Intent.OnClickPointHistory -> {
                    PointTopContract.Action.OnClickPointHistory.toObservable()
                }
                is PointTopContract.Intent.OnClickRewardList -> {
                    PointTopContract.Action.OnClickRewardList.toObservable()
                }
                is PointTopContract.Intent.OnClickGridImage -> {
                    PointTopContract.Action.OnClickImageCell(it.row.imageCell.deeplinkUrl).toObservable()
                }
                is PointTopContract.Intent.OnClickExchangeGroup -> {
                    PointTopContract.Action.OnClickExchangeGroup(it.row.exchangeGroup).toObservable()
                }
                is PointTopContract.Intent.OnViewDialog -> {
                    PointTopContract.Action.OnViewTutorialDialog.toObservable()
                }
                is PointTopContract.Intent.OnViewRow -> {
                    emptyObservable<PointTopContract.Action>()
                }
                is PointTopContract.Intent.OnClickRetry -> {
                    // Retry reruns the full load sequence, so the error view is hidden again and
                    // the progress row returns.
                    loadPointStartData()
                }
                is PointTopContract.Intent.OnClickChallengeHelp -> {
                    PointTopContract.Action.OnClickChallengeHelp.toObservable()
                }
                is PointTopContract.Intent.OnClickChallenge -> {
                    // A challenge with an empty detail URL gives no action, so nothing opens;
                    // onIntent applies the same check before logging.
                    if (it.challengeRow.challenge.detailPageUrl.isNotEmpty()) {
                        PointTopContract.Action.OnClickChallenge(it.challengeRow.challenge.detailPageUrl).toObservable()
                    } else {
                        emptyObservable<PointTopContract.Action>()
                    }
                }
                is PointTopContract.Intent.OnViewCarouselImageCell -> {
                    emptyObservable<PointTopContract.Action>()
                }
                is PointTopContract.Intent.OnClickCarouselImageCell -> {
                    PointTopContract.Action.OnClickImageCell(it.imageCell.deeplinkUrl).toObservable()
                }
            }
        }
    }

    /**
     * The first load uses the same sequence as a retry.
     */
    override fun initialActions(): Observable<PointTopContract.Action> = loadPointStartData()

    override fun onAttachView() {
        super.onAttachView()
        add(states().subscribe(NoOpStateSubscriber, NoOpErrorSubscriber))
        // A second, separate subscription to states() renders rows; view must already be set
        // through setup().
        bindStates(states())
    }

    override fun onClickAbout() = processIntent(PointTopContract.Intent.OnClickAbout)

    override fun onClickCarouselImage(imageCell: PointStartData.ImageCell, position: Int) {
        processIntent(PointTopContract.Intent.OnClickCarouselImageCell(imageCell, position))
    }

    override fun onClickChallenge(challengeRow: PointTopContract.Row.ChallengeRow) {
        processIntent(PointTopContract.Intent.OnClickChallenge(challengeRow))
    }

    override fun onClickChallengeHelp() = processIntent(PointTopContract.Intent.OnClickChallengeHelp)

    override fun onClickExchangeGroup(row: PointTopContract.Row.ExchangeGroupRow) {
        processIntent(PointTopContract.Intent.OnClickExchangeGroup(row))
    }

    override fun onClickGridImageCell(row: PointTopContract.Row.GridImageRow) {
        processIntent(PointTopContract.Intent.OnClickGridImage(row))
    }

    override fun onClickPointHistory() = processIntent(PointTopContract.Intent.OnClickPointHistory)

    override fun onClickRetryButton() = processIntent(PointTopContract.Intent.OnClickRetry)

    override fun onClickRewardList() = processIntent(PointTopContract.Intent.OnClickRewardList)

    override fun onClickTerms() = processIntent(PointTopContract.Intent.OnClickTerms)

    /**
     * Pairs with onResume: OnResume stamps startAt and OnPause logs the time since then, so a
     * pause without a prior resume logs nothing.
     */
    fun onPause() = processIntent(PointTopContract.Intent.OnPause)

    fun onResume() = processIntent(PointTopContract.Intent.OnResume)

    fun onScrolledToCurrentPoint() {
        processIntent(PointTopContract.Intent.OnScrolledToCurrentPoint)
    }

    override fun onViewCarouselImage(imageCell: PointStartData.ImageCell, position: Int) {
        processIntent(PointTopContract.Intent.OnViewCarouselImageCell(imageCell, position))
    }

    /**
     * onIntent logs a tutorial impression when url equals aboutUrl, or a challenge impression when
     * it matches a challenge's detailPageUrl.
     */
    fun onViewDialog(url: String) = processIntent(PointTopContract.Intent.OnViewDialog(url))

    /**
     * Safe to call repeatedly for the same row, because onIntent logs each row id only once.
     */
    fun onViewRow(row: PointTopContract.Row, position: Int) {
        processIntent(PointTopContract.Intent.OnViewRow(row, position))
    }

    /**
     * Stores the view used by bindStates and onEffect; call it before onAttachView.
     */
    fun setup(
        sourceLocation: Location,
        view: PointTopContract.View
    ) {
        this.view = view
    }

    /**
     * Runs the effects that reduce requests; the view branches need setup() to have run first.
     */
    override fun onEffect(
        effect: PointTopContract.Effect,
        getState: () -> PointTopContract.State
    ) {
        when (effect) {
            is PointTopContract.Effect.NavigateToAbout -> view.showWebViewDialog(aboutUrl)
            is PointTopContract.Effect.NavigateToTerms -> navigator.navigateToUserTerms()
            is PointTopContract.Effect.NavigateToPointHistory -> navigator.navigateToPointHistory(location)
            is PointTopContract.Effect.NavigateToRewardList -> navigator.navigateToRewardList()
            is PointTopContract.Effect.NavigateToDeeplink -> {
                navigator.navigateToDeepLink(effect.deeplinkUrl, location.value, location)
            }
            is PointTopContract.Effect.NavigateToPointExchange -> {
                navigator.navigateToPointExchange(effect.exchangeGroup, location)
            }
            is PointTopContract.Effect.SendReadLog ->
                effect.startAt?.toLong()
                    ?.run {
                        // No log is sent when startAt is null, as with a second pause. Example:
                        // startAt 10000 and now 12500 give diff 2500, which is logged as 2.5
                        // seconds.
                        val diff = System.currentTimeMillis() - this
                        kinesisRepository.add(ReadPointTopPage(diff.toFloat() / 1000))
                    }
            is PointTopContract.Effect.OnViewTutorialDialog -> {
                // Sets the preference that the OnResume branch of actions() reads when choosing
                // whether to emit OnLaunchFirst.
                preferenceRepository.setAlreadyShownAboutBranodexPoint()
            }
            is PointTopContract.Effect.OnStartLoading -> {
                // Each load hides any error view left from a previous failure.
                view.hideErrorView()
            }
            is PointTopContract.Effect.OnError -> {
                view.showErrorView()
            }
            is PointTopContract.Effect.NavigateToFAQ -> {
                navigator.navigateToHelpDialog()
            }
            is PointTopContract.Effect.NavigateToChallengeDetail -> {
                view.showWebViewDialog(effect.url)
            }
        }
    }

    /**
     * Handles logging only. A return inside the when ends the whole method, which is how the
     * duplicate and no-match cases skip logging.
     */
    override fun onIntent(
        intent: PointTopContract.Intent,
        getState: () -> PointTopContract.State
    ) {
        when (intent) {
            is PointTopContract.Intent.OnViewRow -> {
                // Check and add happen under one lock, so two concurrent impressions with the same
                // id log only once. The id is recorded before the row type is checked, so rows
                // that log nothing are marked too.
                synchronized(shownRowIds) {
                    if (shownRowIds.contains(intent.row.id)) {
                        return
                    }
                    shownRowIds.add(intent.row.id)
                }
                when (intent.row) {
                    is PointTopContract.Row.BalanceRow -> {
                        // Logs the repository's cached balance amount, not the balance held in
                        // state.
                        pointRepository.getCachedBalance()
                            .autoUnsubscribe()
                            .subscribe {
                                kinesisRepository.add(ImpPointCell(location.convertToLogLocation(), it.amount))
                            }
                    }
                    is PointTopContract.Row.GridImageRow -> {
                        // The index passed to the log comes from indexOrNullOf over rows of the
                        // same type only, not the whole list. A null result skips the log.
                        getState().rows.filterIsInstance<PointTopContract.Row.GridImageRow>()
                            .indexOrNullOf(intent.row)
                            ?.run {
                                kinesisRepository.add(
                                    ImpPointGridImageCell(
                                        location.convertToLogLocation(),
                                        this,
                                        intent.row.imageCell.deeplinkUrl
                                    )
                                )
                            }
                    }
                    is PointTopContract.Row.ExchangeGroupRow -> {
                        // Same per-type index lookup as for grid rows, logged with the exchange
                        // group's name.
                        getState().rows.filterIsInstance<PointTopContract.Row.ExchangeGroupRow>()
                            .indexOrNullOf(intent.row)
                            ?.run {
                                kinesisRepository.add(
                                    ImpPointExchangeGroupCell(
                                        location.convertToLogLocation(),
                                        this,
                                        intent.row.exchangeGroup.name
                                    )
                                )
                            }
                    }
                    is PointTopContract.Row.ChallengeRow -> {
                        // Same per-type index lookup, logged with the challenge key and no
                        // location.
                        getState().rows.filterIsInstance<PointTopContract.Row.ChallengeRow>()
                            .indexOrNullOf(intent.row)
                            ?.run {
                                kinesisRepository.add(
                                    ImpPointChallengeCell(
                                        this,
                                        intent.row.challenge.key
                                    )
                                )
                            }
                    }
                    else -> Unit
                }
            }
            is PointTopContract.Intent.OnViewDialog -> {
                // The about URL always logs a tutorial dialog impression and stops there.
                if (intent.url == aboutUrl) {
                    kinesisRepository.add(
                        ImpPointDialog(
                            ImpPointDialog.DialogType.PointTutorialDialog,
                            location = location.convertToLogLocation()
                        )
                    )
                    return
                }
                // If there is no start data, or no challenge whose detailPageUrl matches, nothing
                // is logged.
                val pointStartData = getState().pointStartData ?: return
                val challengeRow = pointStartData.challengeProgresses?.firstOrNull {
                    it.detailPageUrl == intent.url
                } ?: return
                kinesisRepository.add(
                    ImpPointDialog(
                        ImpPointDialog.DialogType.ChallengeDialog,
                        challengeRow.key,
                        location.convertToLogLocation()
                    )
                )
            }
            is PointTopContract.Intent.OnClickGridImage -> {
                // Click logs have no deduplication, unlike impressions; each click logs again.
                getState().rows.filterIsInstance<PointTopContract.Row.GridImageRow>()
                    .indexOrNullOf(intent.row)
                    ?.run {
                        kinesisRepository.add(
                            ClickPointGridImageCell(
                                location.convertToLogLocation(),
                                this,
                                intent.row.imageCell.deeplinkUrl
                            )
                        )
                    }
            }
            is PointTopContract.Intent.OnClickExchangeGroup -> {
                getState().rows.filterIsInstance<PointTopContract.Row.ExchangeGroupRow>()
                    .indexOrNullOf(intent.row)
                    ?.run {
                        kinesisRepository.add(
                            ClickPointExchangeGroupCell(
                                location.convertToLogLocation(),
                                this,
                                intent.row.exchangeGroup.name
                            )
                        )
                    }
            }
            is PointTopContract.Intent.OnClickChallenge -> {
                // The same empty-URL guard as in actions(), so a click that opens nothing is not
                // logged.
                if (intent.challengeRow.challenge.detailPageUrl.isNotEmpty()) {
                    getState().rows.filterIsInstance<PointTopContract.Row.ChallengeRow>()
                        .indexOrNullOf(intent.challengeRow)
                        ?.run {
                            kinesisRepository.add(
                                ClickPointChallengeCell(
                                    this,
                                    intent.challengeRow.challenge.key
                                )
                            )
                        }
                }
            }
            is PointTopContract.Intent.OnClickCarouselImageCell -> {
                // Uses the position supplied by the view, not an index computed from state.
                kinesisRepository.add(
                    ClickPointCarouselImageCell(
                        intent.imageCell.id,
                        intent.position,
                        intent.imageCell.deeplinkUrl
                    )
                )
            }
            is PointTopContract.Intent.OnViewCarouselImageCell -> {
                // Carousel impressions are deduplicated by image cell id, using the same
                // check-and-add under a lock.
                synchronized(shownCarouselCellIds) {
                    if (shownCarouselCellIds.contains(intent.imageCell.id)) {
                        return
                    }
                    shownCarouselCellIds.add(intent.imageCell.id)
                }
                kinesisRepository.add(
                    ImpPointCarouselImageCell(
                        intent.imageCell.id,
                        intent.position
                    )
                )
            }
            is PointTopContract.Intent.OnClickChallengeHelp -> {
                kinesisRepository.add(ClickPointChallengeHelp)
            }
            else -> Unit
        }
    }

    /**
     * Effects are requested through effectHandler while reducing, before the new state is
     * returned; actions with no branch return the state unchanged.
     */
    override fun reduce(
        state: PointTopContract.State,
        action: PointTopContract.Action,
        effectHandler: (PointTopContract.Effect) -> Unit
    ): PointTopContract.State {
        var tempState = state
        when (action) {
            is PointTopContract.Action.OnResume -> {
                tempState = tempState.copy(
                    startAt = System.currentTimeMillis()
                )
            }
            is PointTopContract.Action.OnPause -> {
                // The effect gets startAt before it is cleared; swapping the two steps would
                // always pass null and skip the read log.
                effectHandler(PointTopContract.Effect.SendReadLog(tempState.startAt))
                tempState = tempState.copy(
                    startAt = null
                )
            }
            is PointTopContract.Action.OnBalanceLoaded -> {
                // Rebuilding rows puts the new balance into the BalanceRow.
                tempState = tempState.copy(
                    balance = action.balance
                ).buildRows()
            }
            is PointTopContract.Action.OnClickAbout -> {
                effectHandler(PointTopContract.Effect.NavigateToAbout)
            }
            is PointTopContract.Action.OnClickTerms -> {
                effectHandler(PointTopContract.Effect.NavigateToTerms)
            }
            is PointTopContract.Action.OnClickPointHistory -> {
                effectHandler(PointTopContract.Effect.NavigateToPointHistory)
            }
            is PointTopContract.Action.OnClickRewardList -> {
                effectHandler(PointTopContract.Effect.NavigateToRewardList)
            }
            is PointTopContract.Action.OnClickImageCell -> {
                effectHandler(PointTopContract.Effect.NavigateToDeeplink(action.url))
            }
            is PointTopContract.Action.OnClickExchangeGroup -> {
                effectHandler(PointTopContract.Effect.NavigateToPointExchange(action.exchangeGroup))
            }
            is PointTopContract.Action.OnStartLoading -> {
                // Hides the error view and replaces any start-data rows with the progress row.
                effectHandler(PointTopContract.Effect.OnStartLoading)
                tempState = tempState.copy(
                    isLoading = true
                ).buildRows()
            }
            is PointTopContract.Action.OnFinishLoading -> {
                // Reveals whatever start data is now in state. After a failed retry, data from an
                // earlier successful load is kept.
                tempState = tempState.copy(
                    isLoading = false
                ).buildRows()
            }
            is PointTopContract.Action.OnLaunchFirst -> {
                // The first launch opens the same about dialog as a click on about.
                effectHandler(PointTopContract.Effect.NavigateToAbout)
            }
            is PointTopContract.Action.OnViewTutorialDialog -> {
                effectHandler(PointTopContract.Effect.OnViewTutorialDialog)
            }
            is PointTopContract.Action.OnError -> {
                effectHandler(PointTopContract.Effect.OnError)
            }
            is PointTopContract.Action.OnFetchStartData -> {
                // This arrives while isLoading is still true, so the rows stay the same until
                // OnFinishLoading, and distinctUntilChanged skips the redraw.
                tempState = tempState.copy(pointStartData = action.pointStartData).buildRows()
            }
            is PointTopContract.Action.OnClickChallengeHelp -> {
                effectHandler(PointTopContract.Effect.NavigateToFAQ)
            }
            is PointTopContract.Action.OnClickChallenge -> {
                effectHandler(PointTopContract.Effect.NavigateToChallengeDetail(action.detailPageUrl))
            }
            is PointTopContract.Action.OnClickCarouselImageCell -> {
                effectHandler(PointTopContract.Effect.NavigateToDeeplink(action.imageCell.deeplinkUrl))
            }
        }
        return tempState
    }
}
