/*
 * Drives the channel navigation screen with a flux loop: view callbacks become intents, actions()
 * turns intents into actions, reduce() folds actions into State and emits effects, and onEffect()
 * performs navigation, analytics, preference writes and view calls. Each action that changes a
 * channel list, the last-displayed sets or the loading set rebuilds rows through buildRows.
 * subscribeState then diffs each new row list against the previous one and hands both to the view
 * on the main thread. Preference-backed id sets of channels already shown decide which rows carry
 * a "new" flag; they are read and rewritten on start, captured on follow, and written on pause and
 * hide. setup must run before onAttachView, because effects and the row subscription use view.
 */
package com.branodex.android.feature.channelnavigation

import androidx.recyclerview.widget.DiffUtil
import com.branodex.android.domain.repository.ChannelNavigationRepository
import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.domain.repository.LaunchRepository
import com.branodex.android.domain.repository.PreferenceRepository
import com.branodex.android.domain.repository.TabPreferenceRepository
import com.branodex.android.entity.Category
import com.branodex.android.entity.ChannelNavigation
import com.branodex.android.entity.SwipeTransitionType
import com.branodex.android.entity.TabPreference
import com.branodex.android.entity.log.Location
import com.branodex.android.extension.emptyObservable
import com.branodex.android.extension.mapAndDistinctUntilChanged
import com.branodex.android.extension.observeOnMainThread
import com.branodex.android.extension.onErrorReturnAndResume
import com.branodex.android.extension.pairWithPrevious
import com.branodex.android.extension.safeSubscribe
import com.branodex.android.extension.toObservable
import com.branodex.android.feature.base.FluxPresenter
import com.branodex.android.feature.channelnavigation.ChannelNavigationContract.Action
import com.branodex.android.feature.channelnavigation.ChannelNavigationContract.Effect
import com.branodex.android.feature.channelnavigation.ChannelNavigationContract.Intent
import com.branodex.android.feature.channelnavigation.ChannelNavigationContract.Row
import com.branodex.android.feature.channelnavigation.ChannelNavigationContract.Section
import com.branodex.android.feature.channelnavigation.ChannelNavigationContract.State
import com.branodex.android.presentation.navigation.ActivityScopedNavigator
import com.branodex.client.schema.log.ClickChannelCell
import com.branodex.client.schema.log.ClickChannelShortcut
import com.branodex.client.schema.log.ClickSortChannelTab
import com.branodex.client.schema.log.FollowChannel
import com.branodex.client.schema.log.ImpChannelCell
import com.branodex.client.schema.log.ImpChannelShortcut
import javax.inject.Inject
import rx.Observable
import timber.log.Timber

/**
 * Implements ChannelNavigationCallback so row views can call back into it; each callback only
 * wraps its arguments in an Intent and passes it to processIntent.
 */
class ChannelNavigationPresenter @Inject constructor(
    internal val launchRepository: LaunchRepository,
    internal val channelNavigationRepository: ChannelNavigationRepository,
    internal val preferenceRepository: PreferenceRepository,
    internal val tabPreferenceRepository: TabPreferenceRepository,
    private val kinesisRepository: KinesisRepository,
    private val navigator: ActivityScopedNavigator
) : FluxPresenter<State, Intent, Action, Effect>(), ChannelNavigationCallback {

    /**
     * Used as the source location for category, channel edit and search navigation, while channel
     * detail navigation carries its own section-specific location.
     */
    override val location: Location = Location.ChannelNavigation

    /**
     * Starts with no rows at all, not even section headers; headers appear only once the first
     * load action runs buildRows.
     */
    override val initialState: State = State(
        followedChannels = emptyList(),
        newChannels = emptyList(),
        recommendedChannels = emptyList(),
        channelCategories = emptyList(),
        rows = emptyList(),
        loadingChannelIds = emptySet(),
        lastDisplayedFollowedChannelIdSet = emptySet(),
        lastDisplayedPickUpChannelIdSet = emptySet()
    )

    /**
     * Assigned by setup; reading it earlier throws UninitializedPropertyAccessException, so setup
     * has to precede onAttachView and any effect that reaches the view.
     */
    lateinit var view: ChannelNavigationContract.View

    fun setup(view: ChannelNavigationContract.View) {
        this.view = view
    }

    public override fun onAttachView() {
        super.onAttachView()
        // Dismiss requests are routed through the intent pipeline, so the close happens as an
        // effect that ends in view.dismiss.
        channelNavigationRepository.observeDismiss().safeSubscribe {
            processIntent(Intent.Dismiss)
        }

        // Rows reach the view only through this subscription, so nothing is shown before the view
        // is attached.
        subscribeState(states())
    }

    /**
     * Navigation and logging actions return the state unchanged and only emit an effect, while
     * load, follow and loading-flag actions copy the state and rebuild rows.
     */
    override fun reduce(state: State, action: Action, effectHandler: (Effect) -> Unit): State {
        return when (action) {
            is Action.OnClickChannelShortCut -> {
                effectHandler(Effect.NavigateToSelectedTab(action.tab, action.position))
                state
            }
            is Action.OnClickNewChannelCell -> {
                effectHandler(
                    Effect.NavigateToChannelDetail(
                        channel = action.channel,
                        position = action.position,
                        source = Location.ChannelNavigationNew
                    )
                )
                state
            }
            is Action.OnClickRecommendedChannelCell -> {
                effectHandler(
                    Effect.NavigateToChannelDetail(
                        channel = action.channel,
                        position = action.position,
                        source = Location.ChannelNavigationRecommend
                    )
                )
                state
            }
            is Action.OnClickChannelCategoryCell -> {
                effectHandler(
                    Effect.NavigateToCategoryDetail(
                        action.category,
                        action.position,
                        Location.ChannelNavigationCategory
                    )
                )
                state
            }
            is Action.OnClickChannelEdit -> {
                effectHandler(Effect.NavigateToChannelEdit)
                state
            }
            is Action.OnClickContentSearch -> {
                effectHandler(Effect.NavigateToContentSearch)
                state
            }
            is Action.OnChannelFollowed -> {
                // Takes the last entry of the followed list as the channel just followed, so the
                // list passed in must not be empty; last() throws on an empty list.
                effectHandler(
                    Effect.ShowFollowCompleted(
                        followedChannel = action.followedChannels.last(),
                        placement = action.placement
                    )
                )
                // The just-followed channel is flagged new here because
                // SetLastDisplayedFollowedChannelIdSet, reduced just before, stored a set that was
                // captured before the follow.
                state.copy(followedChannels = action.followedChannels).buildRows()
            }
            is Action.OnClickFollowedChannelCell -> {
                effectHandler(
                    Effect.NavigateToTab(action.channel)
                )
                state
            }
            is Action.OnClickMoveToTab -> {
                effectHandler(
                    Effect.NavigateToTab(action.channel)
                )
                state
            }
            is Action.OnChannelNavigationPreferencesLoaded -> {
                // OnStart emits this ahead of OnFollowedChannelsLoaded, so both last-displayed
                // sets are in state before the followed rows are built against them.
                state.copy(
                    lastDisplayedFollowedChannelIdSet = action.lastDisplayedFollowedChannelIdSet,
                    lastDisplayedPickUpChannelIdSet = action.lastDisplayedPickUpChannelIdSet
                ).buildRows()
            }
            is Action.OnFollowedChannelsLoaded -> {
                state.copy(
                    followedChannels = action.followedChannels
                ).buildRows()
            }
            is Action.OnOtherChannelsLoaded -> {
                state.copy(
                    newChannels = action.newChannels,
                    recommendedChannels = action.recommendedChannels,
                    channelCategories = action.channelCategories
                ).buildRows()
            }
            is Action.OnStartFollow -> {
                // Copies into a new set rather than mutating the old one, so the previous State
                // keeps its own set; adding an id twice still leaves one entry.
                state.copy(
                    loadingChannelIds = (state.loadingChannelIds.toMutableSet().apply {
                        add(action.channel.id)
                    })
                ).buildRows()
            }
            is Action.OnFinishFollow -> {
                // Removing an id that is not present leaves the set as it was.
                state.copy(
                    loadingChannelIds = state.loadingChannelIds.toMutableSet().apply {
                        remove(action.channel.id)
                    }
                ).buildRows()
            }
            is Action.ShowLoadError -> {
                effectHandler(Effect.ShowLoadError)
                state
            }
            is Action.OnPause -> {
                effectHandler(Effect.OnHide)
                state
            }
            is Action.OnHide -> {
                effectHandler(Effect.OnHide)
                // Clearing rows sends an empty list to the view and makes the next buildRows
                // result differ from the last emitted rows, so it is delivered even when identical
                // to what was shown before hiding.
                state.copy(rows = emptyList())
            }
            is Action.SetDisplayedFollowedChannelIdSet -> {
                // State stays unchanged because the screen keeps comparing against the
                // last-displayed sets loaded on start; only the preference is written.
                effectHandler(Effect.SetDisplayedFollowedChannelIdSet(action.idSet))
                state
            }
            is Action.SetLastDisplayedFollowedChannelIdSet -> {
                // Updates state without rebuilding rows; the OnChannelFollowed action right behind
                // it in the follow flow does the rebuild.
                state.copy(
                    lastDisplayedFollowedChannelIdSet = action.idSet
                )
            }
            is Action.Dismiss -> {
                effectHandler(Effect.Dismiss)
                state
            }
        }
    }

    /**
     * Fixed order: followed header and one row per followed channel, then divider, header and a
     * single NewChannels row holding every new channel, then recommended rows, then category rows;
     * headers and dividers appear even when a list is empty.
     */
    private fun State.buildRows(): State {
        val followedChannelIdSet = followedChannels.map { it.v3ChannelId }.toSet()
        val newChannelIdSet = (newChannels + recommendedChannels).map { it.id }.toSet()

        // An empty last-displayed set falls back to the current ids, so nothing is flagged new on
        // a first visit; e.g. with no saved set and followed channels x and y, both count as seen.
        val displayedFollowedChannelIdSet = if (lastDisplayedFollowedChannelIdSet.isNotEmpty()) {
            lastDisplayedFollowedChannelIdSet
        } else {
            followedChannelIdSet
        }
        // Same fallback for pick-up ids: saved {a, b} with new channels a, b, c flags only c (when
        // c is also outside the followed set), while an empty saved set flags none of them.
        val displayedNewChannelIdSet = if (lastDisplayedPickUpChannelIdSet.isNotEmpty()) {
            lastDisplayedPickUpChannelIdSet
        } else {
            newChannelIdSet
        }

        // Followed rows pair each channel with true when its v3ChannelId is missing from the
        // displayed followed set; new and recommended channels are checked by id against both
        // displayed sets.
        val rows = listOf(Row.SectionHeader(Section.FollowedChannels)) +
                followedChannels.map { channel -> Row.FollowedChannel(channel to !displayedFollowedChannelIdSet.contains(channel.v3ChannelId)) } +
                listOf(Row.SectionDivider, Row.SectionHeader(Section.NewChannels)) +
                Row.NewChannels(newChannels.map { it to (!displayedFollowedChannelIdSet.contains(it.id) && !displayedNewChannelIdSet.contains(it.id)) }) +
                listOf(Row.SectionDivider, Row.SectionHeader(Section.RecommendedChannels)) +
                recommendedChannels.map { channel ->
                    val shouldLabelNew = !displayedFollowedChannelIdSet.contains(channel.id) && !displayedNewChannelIdSet.contains(channel.id)
                    // Matches this channel's id against the v3ChannelId values of followed
                    // channels.
                    val isFollowed = followedChannels.map { it.v3ChannelId }.contains(channel.id)
                    // True between OnStartFollow and OnFinishFollow for this id.
                    val isLoading = loadingChannelIds.contains(channel.id)
                    Row.RecommendedChannelWithButton(channel, shouldLabelNew, isFollowed, isLoading)
                } +
                listOf(Row.SectionDivider, Row.SectionHeader(Section.ChannelCategories)) +
                channelCategories.map { Row.ChannelCategory(it) }

        return copy(rows = rows)
    }

    /**
     * Emits (rows, diff) pairs for view.setItems; the diff is null on the first emission because
     * there is no previous list.
     */
    private fun subscribeState(state: Observable<State>) {
        // Every change to the rows reaches the view, so each load shows its section as soon as it
        // lands, and empty lists still produce their headers.
        val mappedState = state
            .mapAndDistinctUntilChanged { it.rows }

        mappedState
            .pairWithPrevious()
            .map { (previous, current) ->
                current to previous?.let { old ->
                    DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                        // Rows count as the same item when their id matches and as unchanged only
                        // when the whole row is equal; a changed row passes the new row itself as
                        // payload, and move detection is off.
                        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = current[newItemPosition].id == old[oldItemPosition].id
                        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = current[newItemPosition] == old[oldItemPosition]
                        override fun getOldListSize(): Int = old.size
                        override fun getNewListSize(): Int = current.size
                        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any = current[newItemPosition]
                    }, false)
                }
            }
            .autoUnsubscribe()
            .observeOnMainThread()
            .subscribe({
                // Runs on the main thread, while the diff above is computed before
                // observeOnMainThread, on the thread that emitted the state.
                view.setItems(it.first, it.second)
            }, {
                logError(it)
            })
    }

    /**
     * Impression intents feed side subscriptions that only log and map to empty observables in the
     * main stream; every other intent becomes zero or more actions, with ShowLoadError attached as
     * the fallback for repository calls.
     */
    override fun actions(intents: Observable<Intent>, getState: () -> State): Observable<Action> {
        // distinct remembers every position seen, so each shortcut position is logged at most once
        // while this stream lives; the logged index is the tab's place in followedChannels, or -1
        // when missing.
        intents.ofType(Intent.OnViewChannelShortCut::class.java).distinct {
            it.position
        }.safeSubscribe { cut ->
            kinesisRepository.add(ImpChannelShortcut(cut.tab.type.toTabType(), cut.tab.id, getState().followedChannels.indexOf(cut.tab)))
        }

        // New-channel impressions log the position reported by the view, unlike the shortcut and
        // recommended cases.
        intents.ofType(Intent.OnViewNewChannelCell::class.java).distinct {
            it.position
        }.safeSubscribe { cell ->
            kinesisRepository.add(ImpChannelCell(Location.ChannelNavigationNew.convertToLogLocation(), cell.channel.logType, cell.channel.logChannelId, cell.position))
        }

        // Deduplicated by view position but logged with the channel's index in
        // recommendedChannels, -1 if absent.
        intents.ofType(Intent.OnViewRecommendedChannelCell::class.java).distinct {
            it.position
        }.safeSubscribe { cell ->
            kinesisRepository.add(ImpChannelCell(Location.ChannelNavigationRecommend.convertToLogLocation(), cell.channel.logType, cell.channel.logChannelId, getState().recommendedChannels.indexOf(cell.channel)))
        }

        return intents.flatMap { intent ->
            when (intent) {
                is Intent.OnViewChannelShortCut -> emptyObservable()
                is Intent.OnViewNewChannelCell -> emptyObservable()
                is Intent.OnViewRecommendedChannelCell -> emptyObservable()
                is Intent.OnClickChannelShortCut -> {
                    // followedChannelsの中のPositionを送る
                    val channelPosition = getState().followedChannels.indexOf(intent.tab)
                    // indexOf gives -1 when the tab is not in the current followed list, and that
                    // value is passed on unchanged.
                    Action.OnClickChannelShortCut(intent.tab, channelPosition).toObservable()
                }
                is Intent.OnClickNewChannelCell -> Action.OnClickNewChannelCell(intent.channel, intent.position).toObservable()
                is Intent.OnClickRecommendedChannelCell -> {
                    // recommendedChannels の中のpositionを送る
                    val recommendChannelPosition = getState().recommendedChannels.indexOf(intent.channel)
                    Action.OnClickRecommendedChannelCell(intent.channel, recommendChannelPosition).toObservable()
                }
                is Intent.OnClickChannelCategoryCell -> Action.OnClickChannelCategoryCell(intent.category, intent.position).toObservable()
                is Intent.OnClickChannelEdit -> Action.OnClickChannelEdit.toObservable()
                is Intent.OnClickContentSearch -> Action.OnClickContentSearch.toObservable()
                is Intent.OnClickAddToTab -> {
                    // concat subscribes to each part in turn, so OnStartFollow is reduced before
                    // the follow request starts and OnFinishFollow only after the follow branch
                    // completes, keeping the loading flag set for the whole request.
                    Observable.concat<Action>(
                        Action.OnStartFollow(intent.channel).toObservable(),
                        tabPreferenceRepository.follow(intent.channel.id)
                            .flatMap<Action> {
                                // OnStart wrote the followed ids of that moment into this
                                // preference, so the channel just followed is flagged new in the
                                // rebuilt rows unless it was already in that set.
                                val displayedFollowedChannelIdSet = preferenceRepository.displayedFollowedChannelIdSet
                                // The last-displayed set must reach state before OnChannelFollowed
                                // rebuilds rows, hence this order; placement is the channel's
                                // index in recommendedChannels, -1 if absent.
                                Observable.concat<Action>(
                                    // フォロー時に表示していたIDセットを保存しておく
                                    Action.SetLastDisplayedFollowedChannelIdSet(displayedFollowedChannelIdSet).toObservable(),
                                    Action.OnChannelFollowed(it, getState().recommendedChannels.indexOf(intent.channel)).toObservable()
                                )
                            }
                            .onErrorReturnAndResume(Action.ShowLoadError),
                        Action.OnFinishFollow(intent.channel).toObservable()
                    )
                }
                is Intent.OnClickFollowedChannelCell -> {
                    Action.OnClickFollowedChannelCell(intent.channel).toObservable()
                }
                is Intent.OnClickMoveToTab -> {
                    Action.OnClickMoveToTab(intent.channel).toObservable()
                }
                is Intent.OnStart -> {
                    // zip waits for both preference reads and the launch call; the fromCallable
                    // reads run when zip subscribes, before the effect below overwrites the
                    // followed-id preference, so the saved set from the previous visit is what
                    // gets loaded into state.
                    Observable.zip(
                        Observable.fromCallable { preferenceRepository.displayedFollowedChannelIdSet },
                        Observable.fromCallable { preferenceRepository.displayedPickUpChannelIdSet },
                        launchRepository.launchWithObservable(false)
                    ) { a, b, c ->
                        Triple(a, b, c)
                    }.flatMap { triple ->
                        val (displayedFollowedChannelIdSet, displayedNewChannelIdSet, followedChannels) = triple
                        // Example: stored set {x} and followed x, y: the preference becomes {x,
                        // y}, state keeps {x} as last displayed, and y is flagged new; with an
                        // empty stored set {x, y} is used and nothing is flagged.
                        val followedChannelIdSet = followedChannels.map { it.v3ChannelId }.toSet()
                        // The preference write comes first, then the last-displayed sets, then the
                        // followed list, so followed rows are built against sets already in state.
                        Observable.concat(
                            Action.SetDisplayedFollowedChannelIdSet(followedChannelIdSet).toObservable(),
                            
                                Action.OnChannelNavigationPreferencesLoaded(
                                    lastDisplayedFollowedChannelIdSet = if (displayedFollowedChannelIdSet.isNotEmpty()) displayedFollowedChannelIdSet else followedChannelIdSet,
                                    lastDisplayedPickUpChannelIdSet = displayedNewChannelIdSet
                                )
                            .toObservable(),
                            Action.OnFollowedChannelsLoaded(followedChannels).toObservable()
                        )
                    }.onErrorReturnAndResume(Action.ShowLoadError)
                }
                is Intent.OnLoadOtherChannels -> {
                    // Runs independently of OnStart; whenever it arrives, its result rebuilds rows
                    // with the new, recommended and category lists.
                    channelNavigationRepository.loadChannels()
                        .map<Action> { Action.OnOtherChannelsLoaded(it.newChannels, it.recommendedChannels, it.channelCategories) }
                        .onErrorReturnAndResume(Action.ShowLoadError)
                }
                is Intent.OnPause -> Action.OnPause.toObservable()
                is Intent.OnHide -> Action.OnHide.toObservable()
                is Intent.Dismiss -> Action.Dismiss.toObservable()
                else -> emptyObservable()
            }
        }
    }

    /**
     * All side effects live here rather than in reduce: navigation, analytics records through
     * kinesisRepository, preference writes and view calls.
     */
    override fun onEffect(effect: Effect, getState: () -> State) {
        when (effect) {
            is Effect.NavigateToSelectedTab -> {
                // Navigation uses the tab's v3ChannelId, while the log record uses its id and the
                // followedChannels index computed in actions.
                navigator.navigateToSelectedTab(effect.tab.v3ChannelId, SwipeTransitionType.ChannelNavigation)
                kinesisRepository.add(ClickChannelShortcut(effect.tab.type.toTabType(), effect.tab.id, effect.position))
            }
            is Effect.NavigateToTab -> {
                navigator.navigateToSelectedTab(effect.channel.id, SwipeTransitionType.ChannelNavigationRecommend)
            }
            is Effect.NavigateToChannelDetail -> {
                navigator.navigateToChannelDetail(effect.channel.id, effect.source)
                kinesisRepository.add(ClickChannelCell(effect.source.convertToLogLocation(), effect.channel.logType, effect.channel.logChannelId, effect.position))
            }
            is Effect.NavigateToCategoryDetail -> {
                navigator.navigateToCategoryChannelList(effect.category, location)
            }
            is Effect.NavigateToChannelEdit -> {
                navigator.navigateToChannelEdit(location)
                kinesisRepository.add(ClickSortChannelTab(ClickSortChannelTab.SortChannelTabTrigger.ChannelSortButton))
            }
            is Effect.NavigateToContentSearch -> {
                navigator.navigateToSearch(location)
            }
            is Effect.ShowFollowCompleted -> {
                // Logs the follow with the channel cell as location, the recommend section as
                // source and placement as the index in recommendedChannels, then shows a message
                // with the channel name.
                kinesisRepository.add(FollowChannel(Location.ChannelCell(effect.followedChannel.v3ChannelId).convertToLogLocation(), Location.ChannelNavigationRecommend.convertToLogLocation(), effect.placement, effect.followedChannel.type.toTabType(), effect.followedChannel.id))
                view.showFollowCompleted(effect.followedChannel.name)
            }
            is Effect.ShowLoadError -> {
                view.showLoadError()
            }
            is Effect.OnHide -> {
                // Records what is on screen now as seen: followed v3ChannelIds and the ids of all
                // new and recommended channels, which the next OnStart loads as last-displayed
                // sets; reached from both OnPause and OnHide.
                val displayedFollowedChannelIdSet = getState().followedChannels.map { it.v3ChannelId }.toSet()
                val displayedNewChannelIdSet = (getState().newChannels + getState().recommendedChannels).map { it.id }.toSet()
                preferenceRepository.displayedFollowedChannelIdSet = displayedFollowedChannelIdSet
                preferenceRepository.displayedPickUpChannelIdSet = displayedNewChannelIdSet
            }
            is Effect.SetDisplayedFollowedChannelIdSet -> {
                // Overwrites only the followed-id preference; the pick-up preference is written
                // only on pause or hide.
                preferenceRepository.displayedFollowedChannelIdSet = effect.idSet
            }
            is Effect.Dismiss -> {
                view.dismiss()
            }
        }
    }

    /**
     * Shortcut clicks carry no position; actions computes it from followedChannels.
     */
    override fun onClickChannelShortCut(tab: TabPreference) {
        processIntent(Intent.OnClickChannelShortCut(tab))
    }

    fun onViewChannelShortCut(tab: TabPreference, position: Int) {
        processIntent(Intent.OnViewChannelShortCut(tab, position))
    }

    override fun onClickNewChannelCell(channel: ChannelNavigation.Channel, position: Int) {
        processIntent(Intent.OnClickNewChannelCell(channel, position))
    }

    override fun onViewNewChannelCell(channel: ChannelNavigation.Channel, position: Int) {
        processIntent(Intent.OnViewNewChannelCell(channel, position))
    }

    /**
     * The logged index is the channel's place in recommendedChannels, not this view position,
     * which is used only to drop repeat impressions.
     */
    fun onViewRecommendedChannelCell(channel: ChannelNavigation.Channel, position: Int) {
        processIntent(Intent.OnViewRecommendedChannelCell(channel, position))
    }

    override fun onClickRecommendedChannelCell(channel: ChannelNavigation.Channel) {
        processIntent(Intent.OnClickRecommendedChannelCell(channel))
    }

    override fun onClickChannelCategory(category: Category, position: Int) {
        processIntent(Intent.OnClickChannelCategoryCell(category, position))
    }

    override fun onClickChannelEdit() {
        processIntent(Intent.OnClickChannelEdit)
    }

    override fun onClickMoveToTab(channel: ChannelNavigation.Channel) {
        processIntent(Intent.OnClickMoveToTab(channel))
    }

    /**
     * Same intent as onClickContentSearch, so the search bar and that callback lead to the same
     * navigation.
     */
    fun onClickSearchBar() {
        processIntent(Intent.OnClickContentSearch)
    }

    override fun onClickAddToTab(channel: ChannelNavigation.Channel) {
        processIntent(Intent.OnClickAddToTab(channel))
    }

    override fun onClickFollowedChannelCell(channel: ChannelNavigation.Channel) {
        processIntent(Intent.OnClickFollowedChannelCell(channel))
    }

    override fun onClickContentSearch() {
        processIntent(Intent.OnClickContentSearch)
    }

    /**
     * Persists the seen id sets but leaves rows in place.
     */
    fun onPause() {
        processIntent(Intent.OnPause)
    }

    /**
     * Persists the seen id sets and clears rows, which the view receives as an empty list.
     */
    fun onHide() {
        processIntent(Intent.OnHide)
    }

    /**
     * The two loads run independently; rows are updated as each one finishes.
     */
    fun onStart() {
        processIntent(Intent.OnStart)
        processIntent(Intent.OnLoadOtherChannels)
    }

    private fun logError(throwable: Throwable) {
        Timber.e(throwable, throwable.message)
    }
}
