/*
 * Runs the channel tab edit screen as a flux loop: view callbacks push intents into a subject that
 * setup subscribes, actions turns intents into actions, reduce folds them into State and raises
 * effects, and onEffect carries out those effects on the view and the repositories. Saving takes a
 * round trip, because the Save action only raises an effect, and that effect comes back as
 * Intent.Save to call updateChannels. Sort and unfollow logs build up in State and are sent only
 * after the save emits. setup must run before any callback or onAttachView, since both rely on
 * view.
 */
package com.branodex.android.feature.channeledit

import androidx.recyclerview.widget.DiffUtil
import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.domain.repository.LaunchRepository
import com.branodex.android.domain.repository.TabPreferenceRepository
import com.branodex.android.entity.TabPreference
import com.branodex.android.entity.UpdateChannels
import com.branodex.android.entity.log.Location
import com.branodex.android.extension.emptyObservable
import com.branodex.android.extension.observeOnMainThread
import com.branodex.android.extension.onErrorReturnAndResume
import com.branodex.android.extension.pairWithPrevious
import com.branodex.android.extension.safeSubscribe
import com.branodex.android.extension.toObservable
import com.branodex.android.feature.base.FluxPresenter
import com.branodex.android.feature.channeledit.ChannelEditContract.Action
import com.branodex.android.feature.channeledit.ChannelEditContract.Effect
import com.branodex.android.feature.channeledit.ChannelEditContract.Intent
import com.branodex.android.feature.channeledit.ChannelEditContract.State
import com.branodex.android.feature.channeledit.ChannelEditContract.View
import com.branodex.android.feature.channeledit.model.ChannelEdit
import com.branodex.client.schema.log.SortChannelTab
import com.branodex.client.schema.log.UnFollowChannel
import javax.inject.Inject
import rx.Observable
import rx.subjects.PublishSubject
import java.util.Collections

class ChannelEditPresenter @Inject constructor(
    private val launchRepository: LaunchRepository,
    private val tabPreferenceRepository: TabPreferenceRepository,
    private val kinesisRepository: KinesisRepository
) : FluxPresenter<State, Intent, Action, Effect>() {

    private val tabSortLocation = Location.ChannelTabSort
    override val location: Location
        get() = tabSortLocation

    /**
     * All five lists start empty, so nothing is shown until OnFollowedTabsLoaded arrives.
     */
    override val initialState: State = State(emptyList(), emptyList(), emptyList(), emptyList(), emptyList())

    /**
     * A PublishSubject passes on only what arrives after setup subscribes to it, so earlier
     * callbacks are lost.
     */
    private val intentSubject = PublishSubject.create<Intent>()
    private var sourceLocation: Location? = null
    private lateinit var view: View

    /**
     * Loads the followed tabs once and turns them into a single OnFollowedTabsLoaded action; a
     * failed load is logged and becomes ShowLoadError instead.
     */
    override fun initialActions(): Observable<Action> =
        launchRepository.launchWithObservable(false)
            .map(FollowedTabsMapper::toFollowedTabsAction)
            .doOnError(LoadErrorLogger)
            .onErrorReturnAndResume(Action.ShowLoadError)

    override fun actions(
        intents: Observable<Intent>,
        getState: () -> State
    ): Observable<Action> =
        intents
            .flatMap {
                // OnClickOk only yields Action.Save, and the ids come back later as Intent.Save.
                // That intent runs updateChannels, maps its result to OnSaved, and then emits
                // NavigateToPreviousPage once the update completes; any error is logged and turned
                // into ShowLoadError. Cancel and back both check for unsaved edits, while
                // cancelling the confirmation emits nothing and leaves the screen open.
                when (it) {
                    is Intent.OnClickOk -> Action.Save.toObservable()
                    is Intent.Save -> Observable.concat<Action>(
                        tabPreferenceRepository.updateChannels(
                            UpdateChannels(it.currentTabIds, it.unfollowedTabIds)
                        ).map(OnSavedMapper::toSavedAction),
                        Action.NavigateToPreviousPage.toObservable()
                    )
                        .doOnError(ActionErrorLogger)
                        .onErrorReturnAndResume(Action.ShowLoadError)
                    is Intent.OnClickCancel -> Action.CheckTabEditState.toObservable()
                    is Intent.OnClickOkInConfirmation -> Action.NavigateToPreviousPage.toObservable()
                    is Intent.OnClickCancelInConfirmation -> emptyObservable()
                    is Intent.OnClickUnfollowTab -> Action.UnfollowTab(it.tab).toObservable()
                    is Intent.OnMoveTab -> Action.SortTab(it.tab, it.from, it.to).toObservable()
                    is Intent.OnClickBack -> Action.CheckTabEditState.toObservable()
                }
            }

    /**
     * Returns the next State and fires effects synchronously through effectHandler. currentTabs
     * gets a copy (toList) of the loaded tabs, so in-place moves don't alter initialTabs, which
     * CheckTabEditState compares against.
     */
    override fun reduce(
        state: State,
        action: Action,
        effectHandler: (Effect) -> Unit
    ): State =
        when (action) {
            is Action.OnFollowedTabsLoaded -> state.copy(
                initialTabs = action.tabs,
                currentTabs = action.tabs.toList()
            )
            is Action.SortTab -> {
                // Logged positions exclude the header rows
                val headerSize = state.currentTabs.filterIsInstance<ChannelEdit.Header>().size
                // With the single header that FollowedTabsMapper puts at index 0, a move from
                // position 2 to 4 is logged as a move from 1 to 3.
                val log = SortChannelTab(
                    location.convertToLogLocation(),
                    type = action.tab.type.toTabType(),
                    id = action.tab.id,
                    from = action.from - headerSize,
                    to = action.to - headerSize
                )
                state.copy(
                    currentTabs = state.currentTabs.moveItem(action.from, action.to),
                    sortTabLogs = state.sortTabLogs + log
                )
            }
            is Action.UnfollowTab -> {
                val log = UnFollowChannel(
                    location.convertToLogLocation(),
                    location.convertToLogLocation(),
                    type = action.tab.type.toTabType(),
                    id = action.tab.id
                )
                // Keeps every header and drops every tab that shares the unfollowed tab's
                // v3ChannelId; the tab is added to unfollowedTabs so Save can send its id.
                state.copy(
                    currentTabs = state.currentTabs.filter {
                        (it is ChannelEdit.Tab && it.tabPreference.v3ChannelId != action.tab.v3ChannelId) || it is ChannelEdit.Header
                    },
                    unfollowedTabs = state.unfollowedTabs + ChannelEdit.Tab(action.tab),
                    unfollowTabLogs = state.unfollowTabLogs + log
                )
            }
            is Action.Save -> {
                // Headers are filtered out, so only channel ids reach UpdateChannels, in their
                // edited order.
                val currentTabs = state.currentTabs
                    .filterIsInstance<ChannelEdit.Tab>()
                    .map { it.tabPreference.v3ChannelId }
                val unfollowedTabs = state.unfollowedTabs
                    .filterIsInstance<ChannelEdit.Tab>()
                    .map { it.tabPreference.v3ChannelId }
                effectHandler(Effect.Save(currentTabs, unfollowedTabs))
                state
            }
            Action.OnSaved -> {
                // This is the only place the collected sort and unfollow logs are sent.
                effectHandler(Effect.SendLog(state.sortTabLogs, state.unfollowTabLogs))
                effectHandler(Effect.NavigateToPreviousPage)
                state
            }
            is Action.CheckTabEditState -> {
                // List equality compares element by element, so any reorder or unfollow asks for
                // confirmation, while moving a tab back to its old slot counts as unchanged.
                if (state.currentTabs != state.initialTabs) {
                    effectHandler(Effect.ShowConfirmation)
                } else {
                    effectHandler(Effect.NavigateToPreviousPage)
                }
                state
            }
            Action.NavigateToPreviousPage -> {
                effectHandler(Effect.NavigateToPreviousPage)
                state
            }
            Action.ShowLoadError -> {
                effectHandler(Effect.ShowLoadError)
                state
            }
        }

    // Moves the item at [from] to [to] in place by swapping neighbours
    private fun List<ChannelEdit>.moveItem(from: Int, to: Int) =
        also {
            // Example on [H, A, B, C]: a move from 1 to 3 swaps (1,2) then (2,3), giving [H, B, C,
            // A]; a move from 3 to 1 swaps (3,2) then (2,1), giving [H, C, A, B]. When from equals
            // to, the range is empty and the list stays as it is.
            if (from < to) {
                for (i in from until to) {
                    Collections.swap(it, i, i + 1)
                }
            } else {
                for (i in from downTo to + 1) {
                    Collections.swap(it, i, i - 1)
                }
            }
        }

    /**
     * Save loops back as an intent, so the repository call goes through actions. SendLog queues
     * all sort logs before the unfollow logs, and the other effects are view calls.
     */
    override fun onEffect(effect: Effect, getState: () -> State) {
        when (effect) {
            is Effect.Save ->
                processIntent(Intent.Save(effect.currentTabIds, effect.unfollowedTabIds))
            is Effect.SendLog -> {
                effect.sortTabLogs.forEach(kinesisRepository::add)
                effect.unfollowTabLogs.forEach(kinesisRepository::add)
            }
            Effect.ShowConfirmation -> view.showConfirmation()
            Effect.NavigateToPreviousPage -> view.showPreviousPage()
            Effect.ShowLoadError -> view.showLoadError()
        }
    }

    override fun onAttachView() {
        super.onAttachView()
        bindStates(states())
    }

    /**
     * Only changes to currentTabs reach the view. Each new list is paired with the one before it,
     * TabDiffCalculator adds a DiffUtil result (null when there is no previous list), and both go
     * to setItems on the main thread.
     */
    private fun bindStates(states: Observable<State>) {
        states.map(CurrentTabsSelector::currentTabsOf)
            .distinctUntilChanged()
            .pairWithPrevious()
            .map(TabDiffCalculator::calcTabDiff)
            .autoUnsubscribe()
            .observeOnMainThread()
            .safeSubscribe(
                object : (Pair<List<ChannelEdit>?, DiffUtil.DiffResult?>) -> Unit {
                    override fun invoke(itemsAndDiff: Pair<List<ChannelEdit>?, DiffUtil.DiffResult?>) {
                        val (currentItem, diffResult) = itemsAndDiff
                        view.setItems(currentItem!!, diffResult)
                    }
                })
    }

    /**
     * Each callback only pushes an intent; the state changes later, in actions and reduce.
     */
    fun onClickBack() {
        intentSubject.onNext(Intent.OnClickBack)
    }

    fun onClickCancelButton() {
        intentSubject.onNext(Intent.OnClickCancel)
    }

    fun onClickCancelInConfirmation() {
        intentSubject.onNext(Intent.OnClickCancelInConfirmation)
    }

    fun onClickOkButton() {
        intentSubject.onNext(Intent.OnClickOk)
    }

    fun onClickOkInConfirmation() {
        intentSubject.onNext(Intent.OnClickOkInConfirmation)
    }

    fun onClickUnfollowButton(tabPreference: TabPreference) {
        intentSubject.onNext(Intent.OnClickUnfollowTab(tabPreference))
    }

    /**
     * from and to are list positions that count the header; reduce subtracts the header count only
     * for the log.
     */
    fun onMove(tabPreference: TabPreference, from: Int, to: Int) {
        intentSubject.onNext(Intent.OnMoveTab(tabPreference, from, to))
    }

    /**
     * Must be called before the click callbacks and before onAttachView. The backpressure buffer
     * queues intents that arrive while processIntent is still busy, rather than dropping them.
     */
    fun setup(view: View, sourceLocation: Location) {
        this.view = view
        this.sourceLocation = sourceLocation
        intentSubject.onBackpressureBuffer()
            .autoUnsubscribe()
            .subscribe(IntentForwarder(this), {})
    }
}
