/*
 * Drives a screen that lists one category's channels in a one-way loop: view callbacks become
 * intents, actions() turns intents into actions, reduce() folds actions into State and raises
 * effects, and onEffect() navigates, calls the view or feeds a new intent back in. Alongside the
 * main stream, actions() logs impressions and clicks to the analytics stream. setup() must run
 * first, because the view, the category id and the location all come from fields it sets. Channel
 * pages load one after another by token, the followed channels reload on every tab-preference
 * change, and the rebuilt rows go to the view with a diff.
 */
package com.branodex.android.feature.categorychannellist

import com.branodex.android.domain.repository.ChannelNavigationRepository
import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.domain.repository.LaunchRepository
import com.branodex.android.domain.repository.TabPreferenceRepository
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
import com.branodex.android.feature.categorychannellist.CategoryChannelListContract.Action
import com.branodex.android.feature.categorychannellist.CategoryChannelListContract.Effect
import com.branodex.android.feature.categorychannellist.CategoryChannelListContract.Intent
import com.branodex.android.feature.categorychannellist.CategoryChannelListContract.State
import com.branodex.android.feature.channellist.model.ChannelListRow
import com.branodex.android.feature.channellist.view.ChannelListCallback
import com.branodex.android.presentation.navigation.ActivityScopedNavigator
import com.branodex.client.schema.log.ClickChannelCell
import com.branodex.client.schema.log.FollowChannel
import com.branodex.client.schema.log.ImpChannelCell
import javax.inject.Inject
import rx.Observable

/**
 * Also implements ChannelListCallback, so the list's click callbacks arrive here and are turned
 * into intents.
 */
class CategoryChannelListPresenter @Inject constructor(
    private val channelNavigationRepository: ChannelNavigationRepository,
    private val kinesisRepository: KinesisRepository,
    private val launchRepository: LaunchRepository,
    private val tabPreferenceRepository: TabPreferenceRepository,
    private val navigator: ActivityScopedNavigator
) : FluxPresenter<State, Intent, Action, Effect>(), ChannelListCallback {
    /**
     * Set by setup(); as a lateinit field, any effect that touches the view before setup() throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var view: CategoryChannelListContract.View
    private lateinit var sourceLocation: Location
    /**
     * Stays -1 until setup() supplies the real id; location and both page loads read it, so
     * setup() must come before initialActions() builds its stream.
     */
    private var categoryId = -1L

    /**
     * Starts with no channels or rows, a null page token, isLoading false and no follows in
     * progress.
     */
    override val initialState = State(emptyList(), emptyList(), emptyList(), null, false, emptySet())

    /**
     * Recomputed on every read, so it reflects the id stored by setup(); it serves as the source
     * location for navigation and logs.
     */
    override val location: Location
        get() = Location.CategoryChannels(categoryId)

    /**
     * concat subscribes to each source only after the previous one completes, so the order is:
     * loading on, first page (a null token asks for the start), loading off, followed channels
     * once, then a reload on each tab-preference change; the change listener is only subscribed
     * after the first followed-channels load completes.
     */
    override fun initialActions(): Observable<Action> =
        Observable.concat(
            Action.StartLoading.toObservable(),
            channelNavigationRepository.loadCategoryChannels(categoryId = categoryId, nextPageToken = null)
                .map<Action> { ChannelPageLoadedMapper(it) }
                // 何らかのエラーが発生してもそのまま処理を続ける
                .doOnError(InitialLoadErrorLogger)
                .onErrorReturnAndResume(Action.ShowLoadError),
            Action.FinishLoading.toObservable(),
            launchRepository.launchWithObservable(restartSession = false)
                .map { FollowedChannelsLoadedMapper(it) },
            // フォローしているチャンネル
            tabPreferenceRepository.changeListener
                .flatMap { launchRepository.launchWithObservable(restartSession = false) }
                .map(FollowedChannelsLoadedMapperInit)
        )

    override fun onAttachView() {
        super.onAttachView()
        // Row changes are bound each time a view attaches, which needs the view already stored by
        // setup().
        bindStates(states())
    }

    /**
     * Subscribes two logging side streams on intents, then returns the main mapping; an intent can
     * yield one or several actions, and unmatched intents yield none.
     */
    override fun actions(intents: Observable<Intent>, getState: () -> State): Observable<Action> {
        // Impressions are logged once per position: distinct keys on position, so viewing row 5
        // again logs nothing new while this subscription lives; non-channel rows are filtered out
        // first.
        intents.ofType(Intent.OnViewChannelCell::class.java)
            .filter(ChannelRowFilterAction)
            .distinct(ChannelPositionMapper)
            .safeSubscribe {
                // The filter above ensures this cast to ChannelRow succeeds.
                val channel = (it.row as ChannelListRow.ChannelRow).channel
                kinesisRepository.add(
                    ImpChannelCell(
                        location.convertToLogLocation(),
                        channel.logType,
                        channel.logChannelId,
                        it.position
                    )
                )
            }
        // Click logging has no distinct step, so every click on a channel row is logged.
        intents.ofType(Intent.OnClickChannelCell::class.java)
            .filter(ClickChannelRowFilter)
            .safeSubscribe {
                val channel = (it.row as ChannelListRow.ChannelRow).channel
                kinesisRepository.add(
                    ClickChannelCell(
                        location.convertToLogLocation(),
                        channel.logType,
                        channel.logChannelId,
                        it.position
                    )
                )
            }

        return intents.flatMap {
            when (it) {
                is Intent.OnViewChannelCell -> Action.OnViewChannelCell(it.row, it.position).toObservable()
                is Intent.OnClickChannelCell -> Action.OnClickChannelCell(it.row, it.position).toObservable()
                is Intent.OnClickAddToTab -> {
                    // The channel is marked as following, the request runs, then the mark is
                    // removed; onErrorResumeNext turns a failure into ShowLoadError and completes,
                    // so OnFinishFollow still clears the row's spinner.
                    Observable.concat(
                        Action.OnStartFollow(it.channel).toObservable(),
                        tabPreferenceRepository.follow(it.channel.id)
                            .map(FollowedChannelsMapper(it))
                            .doOnError(FollowErrorLogger)
                            .onErrorResumeNext(FollowErrorToAction),
                        Action.OnFinishFollow(it.channel).toObservable()
                    )
                }
                is Intent.OnClickFollowedChannelCell -> Action.OnClickFollowedChannelCell(it.row, it.position).toObservable()
                is Intent.OnClickMoveToTab -> Action.OnClickMoveToTab(it.channel).toObservable()
                is Intent.LoadNextChannelPage -> {
                    // Paging uses the same bracket: StartLoading adds a progress row, and a
                    // failure becomes ShowLoadError then completes, so FinishLoading still runs.
                    Observable.concat(
                        Action.StartLoading.toObservable(),
                        channelNavigationRepository.loadCategoryChannels(categoryId, it.nextPageToken)
                            .map<Action> { ChannelPageToAction(it) }
                            .onErrorResumeNext(LoadErrorToAction),
                        Action.FinishLoading.toObservable()
                    )
                }
                // OnClickBack is a single object, so it is matched by equality rather than with
                // is.
                Intent.OnClickBack -> Action.NavigateToPreviousPage.toObservable()
                else -> emptyObservable()
            }
        }
    }

    /**
     * Apart from effectHandler calls this only folds state; branches that just raise effects
     * return the state as is, and branches that change channels, followed ids, loading ids or
     * isLoading call withRows() to keep rows in step.
     */
    override fun reduce(state: State, action: Action, effectHandler: (Effect) -> Unit): State {
        return when (action) {
            is Action.OnViewChannelCell -> {
                // Paging starts when the viewed position is past rows.size - 2, i.e. the last row:
                // with 20 rows, position 19 qualifies and 18 does not. isLoading blocks a second
                // request while one is pending, and a null token means there are no more pages.
                if (!state.isLoading && state.nextPageToken != null && action.position > state.rows.size - 2) {
                    effectHandler(Effect.LoadNextChannelPage(state.nextPageToken))
                }
                state
            }
            is Action.OnClickChannelCell -> {
                (action.row as? ChannelListRow.ChannelRow)?.channel?.let {
                    effectHandler(Effect.NavigateToChannelDetail(it))
                }
                state
            }
            is Action.OnChannelFollowed -> {
                // Reports the last element of the returned list as the newly followed channel; an
                // empty list makes last() throw NoSuchElementException.
                effectHandler(Effect.ShowFollowCompleted(action.followedChannels.last(), action.placement))
                state.copy(followedChannelIds = action.followedChannels.map(TabPreference::v3ChannelId))
                    .withRows()
            }
            is Action.OnClickFollowedChannelCell -> {
                (action.row as? ChannelListRow.ChannelRow)?.channel?.let {
                    effectHandler(Effect.NavigateToTab(it))
                }
                state
            }
            is Action.OnClickMoveToTab -> {
                effectHandler(Effect.NavigateToTab(action.channel))
                state
            }
            is Action.OnChannelPageLoaded -> {
                // Appends the page to the channels already held rather than replacing them, and
                // stores the page's token for the next request.
                state.copy(
                    channels = state.channels + action.channelPage.channels,
                    nextPageToken = action.channelPage.nextPageToken,
                    isLoading = false
                ).withRows()
            }
            is Action.OnFollowedChannelsLoaded -> {
                state.copy(followedChannelIds = action.followedChannels.map(TabPreference::v3ChannelId))
                    .withRows()
            }
            is Action.NavigateToChannelDetail -> {
                effectHandler(Effect.NavigateToChannelDetail(action.channel))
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
            // Toggling isLoading rebuilds rows so the trailing progress row appears or disappears.
            Action.StartLoading -> state.copy(isLoading = true).withRows()
            Action.FinishLoading -> state.copy(isLoading = false).withRows()
            is Action.OnStartFollow -> {
                // Copies the set before changing it so the previous State is left intact; several
                // channels can be in progress at once.
                state.copy(loadingChannelIds = state.loadingChannelIds.toMutableSet().apply {
                    add(action.channel.id)
                }).withRows()
            }
            is Action.OnFinishFollow -> {
                state.copy(loadingChannelIds = state.loadingChannelIds.toMutableSet().apply {
                    remove(action.channel.id)
                }).withRows()
            }
        }
    }

    override fun onEffect(effect: Effect, getState: () -> State) {
        when (effect) {
            is Effect.LoadNextChannelPage -> processIntent(Intent.LoadNextChannelPage(effect.nextPageToken))
            is Effect.NavigateToChannelDetail -> navigator.navigateToChannelDetail(effect.channel.id, location)
            is Effect.NavigateToTab -> navigator.navigateToSelectedTab(effect.channel.id, SwipeTransitionType.ChannelNavigationCategory)
            Effect.NavigateToPreviousPage -> view.showPreviousPage()
            is Effect.ShowFollowCompleted -> {
                val channel = effect.followedChannel
                // Logs the follow with the channel cell as the target and this screen as the
                // source, then shows a confirmation naming the channel.
                kinesisRepository.add(
                    FollowChannel(
                        Location.ChannelCell(channel.v3ChannelId).convertToLogLocation(),
                        location.convertToLogLocation(),
                        effect.placement,
                        channel.type.toTabType(),
                        channel.id
                    )
                )
                view.showFollowCompleted(channel.name)
            }
            Effect.ShowLoadError -> view.showLoadError()
        }
    }

    /**
     * Each callback only wraps its arguments in an intent; all handling happens in actions() and
     * reduce().
     */
    override fun onClickAddToTab(channel: ChannelNavigation.Channel, placement: Int) {
        processIntent(Intent.OnClickAddToTab(channel, placement))
    }

    override fun onClickChannelCell(row: ChannelListRow, position: Int) {
        processIntent(Intent.OnClickChannelCell(row, position))
    }

    override fun onClickFollowedChannelCell(row: ChannelListRow, position: Int) {
        processIntent(Intent.OnClickFollowedChannelCell(row, position))
    }

    override fun onClickMoveToTab(channel: ChannelNavigation.Channel) {
        processIntent(Intent.OnClickMoveToTab(channel))
    }

    fun onClickBack() {
        processIntent(Intent.OnClickBack)
    }

    fun onViewChannelCell(row: ChannelListRow, position: Int) {
        processIntent(Intent.OnViewChannelCell(row, position))
    }

    fun setup(
        view: CategoryChannelListContract.View,
        categoryId: Long,
        sourceLocation: Location
    ) {
        this.view = view
        this.categoryId = categoryId
        this.sourceLocation = sourceLocation
    }

    /**
     * Rebuilds the whole row list from channels, with each row's followed and in-progress flags
     * looked up by id, and appends one ProgressRow while loading; 3 channels with isLoading true
     * give 4 rows, the last being the progress row.
     */
    private fun State.withRows(): State {
        val rows: List<ChannelListRow> = channels.map {
            ChannelListRow.ChannelRow(
                channel = it,
                isFollowed = followedChannelIds.contains(it.id),
                isLoading = loadingChannelIds.contains(it.id)
            )
        } + if (isLoading) listOf(ChannelListRow.ProgressRow) else emptyList()

        return copy(rows = rows)
    }

    /**
     * Only changed rows reach the view: states are reduced to their rows, repeats are dropped, and
     * each list is paired with the one before it for a diff; delivery moves to the main thread
     * before the view is touched.
     */
    private fun bindStates(states: Observable<State>) {
        states.mapAndDistinctUntilChanged(StateRowsSelector)
            .pairWithPrevious()
            .map(RowsDiffCalculator)
            .autoUnsubscribe()
            .observeOnMainThread()
            .safeSubscribe {
                view.setItems(items = it.first, diff = it.second)
            }
    }
}
