/*
 * Drives a search screen that shows suggestions or search history while the user types, and after
 * a search shows one list of matching channels and articles. View callbacks become Intents through
 * processIntent. actions() turns each Intent into a stream of Actions, many of them loaded from
 * repositories. reduce() folds each Action into an immutable State and hands Effects to
 * onEffect(), which updates the view, navigates and sends logs. observeStates() splits the State
 * into separate view updates and diffs the combined content rows. setUp() must run before
 * initialActions() reads query and before any Effect reaches the view, because view,
 * sourceLocation and query are lateinit.
 */
package com.branodex.android.feature.search

import androidx.recyclerview.widget.DiffUtil
import com.branodex.android.domain.repository.ChannelNavigationRepository
import com.branodex.android.domain.repository.FirebaseAnalyticsRepository
import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.domain.repository.LaunchRepository
import com.branodex.android.domain.repository.SearchRepository
import com.branodex.android.domain.repository.TabPreferenceRepository
import com.branodex.android.entity.Article
import com.branodex.android.entity.ChannelNavigation
import com.branodex.android.entity.FirebaseAnalyticsEvent
import com.branodex.android.entity.Quadruple
import com.branodex.android.entity.SwipeTransitionType
import com.branodex.android.entity.log.Location
import com.branodex.android.extension.map
import com.branodex.android.extension.observeOnMainThread
import com.branodex.android.extension.pairWithPrevious
import com.branodex.android.extension.safeSubscribe
import com.branodex.android.extension.toObservable
import com.branodex.android.feature.base.FluxPresenter
import com.branodex.android.feature.channellist.model.ChannelListRow
import com.branodex.android.feature.channellist.view.ChannelListCallback
import com.branodex.android.feature.contentlist.model.ContentListRow
import com.branodex.android.feature.contentlist.view.ContentListCallback
import com.branodex.android.feature.contentlist.view.ContentListCallbackDelegate
import com.branodex.android.log.BranodexListLogger
import com.branodex.android.presentation.modules.search.suggestion.SearchSuggestionCallback
import com.branodex.android.presentation.modules.search.suggestion.SuggestionRow
import com.branodex.android.presentation.navigation.ActivityScopedNavigator
import com.branodex.android.presentation.navigation.ArticleNavigator
import com.branodex.client.schema.log.ClickChannelCell
import com.branodex.client.schema.log.DeleteSearchHistory
import com.branodex.client.schema.log.FollowChannel
import com.branodex.client.schema.log.SearchChannelArticle
import com.branodex.client.schema.log.ShareArticle
import javax.inject.Inject
import rx.Observable

/**
 * ContentListCallback is delegated to contentListCallbackDelegate, but onClickContent,
 * onViewContent and onLongClickContent are overridden below. The first two are routed through
 * intents so that article rows are handled here, while other row types are still passed to the
 * delegate from actions().
 */
class SearchContentsPresenter @Inject constructor(
    private val launchRepository: LaunchRepository,
    internal val channelNavigationRepository: ChannelNavigationRepository,
    internal val searchRepository: SearchRepository,
    internal val tabPreferenceRepository: TabPreferenceRepository,
    internal val kinesisRepository: KinesisRepository,
    private val branodexListLogger: BranodexListLogger,
    private val articleNavigator: ArticleNavigator,
    private val navigator: ActivityScopedNavigator,
    internal val contentListCallbackDelegate: ContentListCallbackDelegate,
    internal val firebaseAnalyticsRepository: FirebaseAnalyticsRepository
) : FluxPresenter<SearchContentsContract.State, SearchContentsContract.Intent, SearchContentsContract.Action, SearchContentsContract.Effect>(),
    SearchSuggestionCallback,
    ContentListCallback by contentListCallbackDelegate,
    ChannelListCallback {
    /**
     * Assigned only in setUp(). Any Effect or long click that touches the view before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var view: SearchContentsContract.View
    /**
     * Read only when the search log is sent, as the screen the user came from.
     */
    private lateinit var sourceLocation: Location
    /**
     * The query used by the next search. It is written by setUp() and by the text-change, clear
     * and suggestion intents. It is read by buildSearchActions(), by the suggestion reload after a
     * history delete, and by paging for more articles.
     */
    internal lateinit var query: String

    /**
     * The screen starts in the suggestion state with nothing loaded. A null contentRows means no
     * result list has been built yet, and observeStates() treats it as an empty list.
     */
    override val initialState: SearchContentsContract.State = SearchContentsContract.State(
        screenState = SearchContentsContract.ScreenState.SUGGESTION,
        loadingState = SearchContentsContract.LoadingState.LOADED,
        isLoadingMore = false,
        nextPageToken = null,
        nextSinceId = null,
        suggestionRows = emptyList(),
        channelRows = emptyList(),
        articleRows = emptyList(),
        contentRows = null,
        followedChannelIds = emptyList(),
        loadingChannelIds = emptySet()
    )

    internal val seenChannelIds = hashSetOf<String>()
    internal val seenArticleIds = hashSetOf<Long>()

    /**
     * Assigned only when a search result arrives. This way location reflects the last completed
     * search, not the text currently being typed.
     */
    private var currentQuery: String by LocationChangeObserver("", this)
    /**
     * Rebuilt on every read, so logs and navigation after a new result carry that result's query.
     */
    override val location: Location
        get() = Location.SearchChannelArticle(currentQuery)

    /**
     * View側の更新/ロギング
     */
    override fun onEffect(effect: SearchContentsContract.Effect, getState: () -> SearchContentsContract.State) {
        when (effect) {
            is SearchContentsContract.Effect.AddHistory -> {
                // The repository call's return value is not used here; adding the entry is the
                // only purpose.
                searchRepository.addHistory(effect.query)
            }
            is SearchContentsContract.Effect.QueryChanged -> {
                view.setQuery(effect.query)
            }
            is SearchContentsContract.Effect.ScrollToTop -> {
                view.scrollToTop()
            }
            is SearchContentsContract.Effect.ShowLoadError -> {
                view.showLoadError()
            }
            is SearchContentsContract.Effect.ShowHistoryDeleteConfirmationDialog -> {
                view.showHistoryDeleteConfirmationDialog()
            }
            is SearchContentsContract.Effect.SendHistoryDeleteLog -> {
                // The delete log uses Location.SearchChannelArticle with no query, unlike the
                // share log, which uses location.
                kinesisRepository.add(DeleteSearchHistory(Location.SearchChannelArticle.convertToLogLocation()))
            }
            is SearchContentsContract.Effect.NavigateToArticle -> {
                // Sends the analytics event and the list click log before navigating. location is
                // passed as both location arguments of navigateToArticle.
                firebaseAnalyticsRepository.sendEventLog(FirebaseAnalyticsEvent.ArticleClick)
                branodexListLogger.sendClickLog(effect.article, location, effect.placement)
                articleNavigator.navigateToArticle(effect.article, location, location, effect.placement)
            }
            is SearchContentsContract.Effect.NavigateToChannelDetail -> {
                // Navigates first, then logs the click with the channel's log type, log id and the
                // cell's placement.
                navigator.navigateToChannelDetail(effect.channel.id, Location.SearchChannelArticle)
                kinesisRepository.add(
                    ClickChannelCell(
                        Location.SearchChannelArticle.convertToLogLocation(),
                        effect.channel.logType,
                        effect.channel.logChannelId,
                        effect.placement
                    )
                )
            }
            is SearchContentsContract.Effect.NavigateToTab -> {
                // Reached both from a followed-channel cell and from the move-to-tab button.
                navigator.navigateToSelectedTab(
                    effect.channel.id,
                    SwipeTransitionType.SearchChannelArticle
                )
            }
            is SearchContentsContract.Effect.ShowFollowCompleted -> {
                // followedChannel is the last entry of the list returned by the follow call (see
                // OnChannelFollowed in reduce).
                view.showFollowCompleted(effect.followedChannel.name)
                kinesisRepository.add(
                    FollowChannel(
                        Location.ChannelCell(effect.followedChannel.v3ChannelId).convertToLogLocation(),
                        Location.SearchChannelArticle.convertToLogLocation(),
                        effect.placement,
                        effect.followedChannel.type.toTabType(),
                        effect.followedChannel.id
                    )
                )
            }
            is SearchContentsContract.Effect.SendSearchLog -> {
                // Uses currentQuery, the query of the search whose result was just loaded.
                kinesisRepository.add(
                    SearchChannelArticle(
                        Location.SearchChannelArticle.convertToLogLocation(),
                        currentQuery,
                        effect.channelNum,
                        sourceLocation.convertToLogLocation()
                    )
                )
            }
            is SearchContentsContract.Effect.SendShareLog -> {
                // Uses location, so the share log carries the query of the last completed search.
                kinesisRepository.add(
                    ShareArticle(
                        location.convertToLogLocation(),
                        effect.article.id,
                        ShareArticle.TARGET_SYSTEM
                    )
                )
            }
        }
    }

    /**
     * Each Action produces a new State. Effects are handed to effectHandler while the State is
     * computed, and cases that only trigger Effects return the state unchanged.
     */
    override fun reduce(
        state: SearchContentsContract.State,
        action: SearchContentsContract.Action,
        effectHandler: (SearchContentsContract.Effect) -> Unit
    ): SearchContentsContract.State {
        return when (action) {
            is SearchContentsContract.Action.AddHistory -> {
                effectHandler(SearchContentsContract.Effect.AddHistory(action.query))
                state
            }
            is SearchContentsContract.Action.SuggestionLoaded -> {
                state.copy(suggestionRows = action.suggestionRows)
            }
            is SearchContentsContract.Action.NewSearchResultLoaded -> {
                // All rows are rebuilt from scratch. Follow flags come from the freshly loaded
                // followedChannelIds in the action. Loading flags are taken from the current
                // state, so a follow still in progress keeps its spinner.
                val channelRows = action.channels.map {
                    ChannelListRow.ChannelRow(
                        channel = it,
                        isFollowed = action.followedChannelIds.contains(it.id),
                        isLoading = state.loadingChannelIds.contains(it.id)
                    )
                }
                val articleRows = action.articles.map { ContentListRow.ArticleRow(it) }
                // Both Effects are emitted before the new state is returned. The logged channel
                // count is the size of the first page only.
                effectHandler(SearchContentsContract.Effect.ScrollToTop)
                effectHandler(SearchContentsContract.Effect.SendSearchLog(action.channels.size))
                // Replaces both paging cursors and both row lists, then rebuilds contentRows. For
                // example, 3 channels and 20 articles give 23 content rows: header, carousel,
                // header, then 20 article rows.
                state.copy(
                    nextPageToken = action.nextPageToken,
                    nextSinceId = action.nextSinceId,
                    channelRows = channelRows,
                    articleRows = articleRows,
                    followedChannelIds = action.followedChannelIds
                ).updateContentRows()
            }
            is SearchContentsContract.Action.MoreChannelsLoaded -> {
                // New channels are appended only while the state still holds a page token.
                // Duplicates are removed by id, keeping the first occurrence: existing [a, b] plus
                // new [b, c] gives [a, b, c]. With a null token the new channels are discarded,
                // but the token is still replaced by the action's token.
                val channels = state.channelRows.map { it.channel }.let {
                    if (state.nextPageToken != null) {
                        (it + action.channels).distinctBy { channel -> channel.id }
                    } else {
                        it
                    }
                }
                val channelRows = channels.map {
                    ChannelListRow.ChannelRow(
                        channel = it,
                        isFollowed = state.followedChannelIds.contains(it.id),
                        isLoading = state.loadingChannelIds.contains(it.id)
                    )
                }
                // contentRows is not rebuilt in this case. The carousel shows the new channels
                // only after a later action calls updateContentRows().
                state.copy(
                    nextPageToken = action.nextPageToken,
                    channelRows = channelRows
                )
            }
            is SearchContentsContract.Action.MoreArticlesLoaded -> {
                // Same rule as for channels, keyed on nextSinceId and article id. Existing ids [1,
                // 2, 3] plus new [3, 4] give [1, 2, 3, 4].
                val articles = state.articleRows.map { it.article }.let {
                    if (state.nextSinceId != null) {
                        (it + action.articles).distinctBy { article -> article.id }
                    } else {
                        it
                    }
                }
                val articleRows = articles.map { ContentListRow.ArticleRow(it) }
                // contentRows is rebuilt so the appended articles reach the view.
                state.copy(
                    nextSinceId = action.nextSinceId,
                    articleRows = articleRows
                ).updateContentRows()
            }
            is SearchContentsContract.Action.ScreenStateChanged -> {
                state.copy(screenState = action.screenState)
            }
            is SearchContentsContract.Action.LoadingStateChanged -> {
                state.copy(loadingState = action.loadingState)
            }
            is SearchContentsContract.Action.IsLoadingMoreChanged -> {
                state.copy(isLoadingMore = action.isLoadingMore)
            }
            is SearchContentsContract.Action.QueryChanged -> {
                effectHandler(SearchContentsContract.Effect.QueryChanged(action.query))
                state
            }
            is SearchContentsContract.Action.ShowLoadError -> {
                effectHandler(SearchContentsContract.Effect.ShowLoadError)
                state
            }
            is SearchContentsContract.Action.ShowHistoryDeleteConfirmationDialog -> {
                effectHandler(SearchContentsContract.Effect.ShowHistoryDeleteConfirmationDialog)
                state
            }
            is SearchContentsContract.Action.OnClickHistoryDeleteConfirm -> {
                effectHandler(SearchContentsContract.Effect.SendHistoryDeleteLog)
                state
            }
            is SearchContentsContract.Action.ClearSearchResult -> {
                // Paging cursors and followedChannelIds are left as they are. The null contentRows
                // is mapped to an empty list by observeStates(), so the view gets an empty list.
                state.copy(channelRows = emptyList(), articleRows = emptyList(), contentRows = null)
            }
            is SearchContentsContract.Action.OnClickArticle -> {
                effectHandler(SearchContentsContract.Effect.NavigateToArticle(action.contentRow.article, action.placement))
                state
            }
            is SearchContentsContract.Action.OnClickChannelCell -> {
                // Only a ChannelRow carries a channel; any other row type is ignored.
                if (action.channelListRow is ChannelListRow.ChannelRow) {
                    effectHandler(SearchContentsContract.Effect.NavigateToChannelDetail(action.channelListRow.channel, action.placement))
                }
                state
            }
            is SearchContentsContract.Action.OnClickFollowedChannelCell -> {
                if (action.channelListRow is ChannelListRow.ChannelRow) {
                    effectHandler(SearchContentsContract.Effect.NavigateToTab(action.channelListRow.channel))
                }
                state
            }
            is SearchContentsContract.Action.OnClickMoveToTab -> {
                effectHandler(SearchContentsContract.Effect.NavigateToTab(action.channel))
                state
            }
            is SearchContentsContract.Action.OnFollowedChannelsLoaded -> {
                // Followed ids are the v3ChannelId of each followed channel and are compared
                // against channel.id in the rows. Both row sets are refreshed.
                state.copy(followedChannelIds = action.followedChannels.map { it.v3ChannelId })
                    .updateChannelRows()
                    .updateContentRows()
            }
            is SearchContentsContract.Action.OnChannelFollowed -> {
                // Requires a non-empty list, because last() throws on an empty one. contentRows is
                // not rebuilt here; the OnFinishFollow that follows in the OnClickAddToTab chain
                // rebuilds it.
                effectHandler(SearchContentsContract.Effect.ShowFollowCompleted(action.followedChannels.last(), action.placement))
                state.copy(followedChannelIds = action.followedChannels.map { it.v3ChannelId })
                    .updateChannelRows()
            }
            is SearchContentsContract.Action.OnStartFollow -> {
                // The set is copied before the add, so the previous State's set is never mutated.
                val loadingIds = state.loadingChannelIds.toMutableSet().also { it.add(action.channel.id) }
                state.copy(loadingChannelIds = loadingIds)
                    .updateChannelRows()
                    .updateContentRows()
            }
            is SearchContentsContract.Action.OnFinishFollow -> {
                // Removing an id that is absent does nothing, so OnFinishFollow is harmless after
                // a failed follow.
                val loadingIds = state.loadingChannelIds.toMutableSet().also { it.remove(action.channel.id) }
                state.copy(loadingChannelIds = loadingIds)
                    .updateChannelRows()
                    .updateContentRows()
            }
            is SearchContentsContract.Action.OnClickShare -> {
                effectHandler(SearchContentsContract.Effect.SendShareLog(action.article))
                state
            }
        }
    }

    /**
     * flatMap merges the inner streams. An earlier search that is still loading keeps emitting its
     * Actions after a newer intent arrives, and streams from different intents can interleave.
     */
    override fun actions(
        intents: Observable<SearchContentsContract.Intent>,
        getState: () -> SearchContentsContract.State
    ): Observable<SearchContentsContract.Action> = intents.flatMap<SearchContentsContract.Action> { intent ->
        when (intent) {
            is SearchContentsContract.Intent.OnSearchTextChanged -> {
                // query is assigned when the intent is handled. A later buildSearchActions() or history reload
                // reads this value.
                query = intent.query
                // Switches to the suggestion screen first, then emits suggestions for the typed
                // text once they load.
                Observable.concat<SearchContentsContract.Action>(
                    SearchContentsContract.Action.ScreenStateChanged(SearchContentsContract.ScreenState.SUGGESTION).toObservable(),
                    loadSuggestions(intent.query).map { SearchContentsContract.Action.SuggestionLoaded(it) }
                )
            }
            is SearchContentsContract.Intent.OnClearKeyword -> {
                query = ""
                // Clears the text field through a QueryChanged Effect. It then loads suggestions
                // for the empty query, which loadSuggestions() answers with history rows.
                Observable.concat<SearchContentsContract.Action>(
                    SearchContentsContract.Action.QueryChanged("").toObservable(),
                    SearchContentsContract.Action.ScreenStateChanged(SearchContentsContract.ScreenState.SUGGESTION).toObservable(),
                    loadSuggestions("").map { SearchContentsContract.Action.SuggestionLoaded(it) }
                )
            }
            is SearchContentsContract.Intent.OnNewSearch -> buildSearchActions()
            is SearchContentsContract.Intent.OnClickSuggestion -> {
                // query must be set before buildSearchActions() is called, because buildSearchActions() captures it when
                // the Observable is built.
                query = intent.query.query
                // QueryChanged comes first, so the text field shows the chosen suggestion before
                // the search starts.
                Observable.concat<SearchContentsContract.Action>(
                    SearchContentsContract.Action.QueryChanged(query).toObservable(),
                    buildSearchActions()
                )
            }
            is SearchContentsContract.Intent.OnClickHistoryDelete ->
                SearchContentsContract.Action.ShowHistoryDeleteConfirmationDialog.toObservable()
            is SearchContentsContract.Intent.OnClickHistoryDeleteConfirm -> {
                // Values emitted by clearHistory are discarded. concat waits for it to complete
                // before logging the delete and reloading suggestions, so the reload sees the
                // cleared history.
                Observable.concat<SearchContentsContract.Action>(
                    searchRepository.clearHistory().flatMap { Observable.empty<SearchContentsContract.Action>() },
                    SearchContentsContract.Action.OnClickHistoryDeleteConfirm.toObservable(),
                    loadSuggestions(query).map { SearchContentsContract.Action.SuggestionLoaded(it) }
                )
            }
            is SearchContentsContract.Intent.OnClickContent -> {
                // Non-article rows are handed straight to the delegate as a side effect and
                // produce no Action.
                val contentRow = intent.contentRow
                if (contentRow is ContentListRow.ArticleRow) {
                    SearchContentsContract.Action.OnClickArticle(contentRow, intent.placement).toObservable()
                } else {
                    contentListCallbackDelegate.onClickContent(contentRow, intent.placement)
                    Observable.empty<SearchContentsContract.Action>()
                }
            }
            is SearchContentsContract.Intent.OnViewContent -> {
                // Every viewed row goes to the delegate first, whether or not more articles are
                // loaded.
                contentListCallbackDelegate.onViewContent(intent.contentRow, intent.placement)
                val state = getState()
                val nextSinceId = state.nextSinceId
                // 最後の記事が表示されたら続きを読み込む
                if (intent.contentRow == state.articleRows.lastOrNull() && nextSinceId != null && !state.isLoadingMore) {
                    // A load starts only when the viewed row equals the last article row, a cursor
                    // exists, and no load is running. It requests 20 articles. Errors are
                    // swallowed, so IsLoadingMoreChanged(false) still follows. On failure
                    // nextSinceId is unchanged, so viewing the last row again retries.
                    Observable.concat<SearchContentsContract.Action>(
                        SearchContentsContract.Action.IsLoadingMoreChanged(true).toObservable(),
                        searchRepository.articles(query, nextSinceId, 20)
                            .map<SearchContentsContract.Action> {
                                SearchContentsContract.Action.MoreArticlesLoaded(it.nextSinceId, it.articles)
                            }
                            .onErrorResumeNext { Observable.empty() },
                        SearchContentsContract.Action.IsLoadingMoreChanged(false).toObservable()
                    )
                } else {
                    Observable.empty<SearchContentsContract.Action>()
                }
            }
            is SearchContentsContract.Intent.OnClickChannelCell ->
                SearchContentsContract.Action.OnClickChannelCell(intent.channelListRow, intent.placement).toObservable()
            is SearchContentsContract.Intent.OnClickFollowedChannelCell ->
                SearchContentsContract.Action.OnClickFollowedChannelCell(intent.channelListRow).toObservable()
            is SearchContentsContract.Intent.OnClickMoveToTab ->
                SearchContentsContract.Action.OnClickMoveToTab(intent.channel).toObservable()
            is SearchContentsContract.Intent.OnClickAddToTab ->
                Observable.concat<SearchContentsContract.Action>(
                    SearchContentsContract.Action.OnStartFollow(intent.channel).toObservable(),
                    tabPreferenceRepository.follow(intent.channel.id)
                        .map<SearchContentsContract.Action> {
                            // The spinner is set by OnStartFollow and cleared by OnFinishFollow
                            // whether the follow succeeds or fails. A failure emits ShowLoadError
                            // in place of OnChannelFollowed.
                            SearchContentsContract.Action.OnChannelFollowed(it, intent.placement)
                        }
                        .onErrorResumeNext { SearchContentsContract.Action.ShowLoadError.toObservable() },
                    SearchContentsContract.Action.OnFinishFollow(intent.channel).toObservable()
                )
            is SearchContentsContract.Intent.OnClickShare ->
                SearchContentsContract.Action.OnClickShare(intent.article).toObservable()
            else -> Observable.empty<SearchContentsContract.Action>()
        }
    }

    /**
     * A blank preset query only loads history suggestions. Otherwise the preset query is shown in
     * the text field and searched immediately.
     */
    override fun initialActions(): Observable<SearchContentsContract.Action> {
        val queryActions: Observable<out SearchContentsContract.Action> = if (query.isBlank()) {
            loadSuggestions("").map { SearchContentsContract.Action.SuggestionLoaded(it) }
        } else {
            Observable.concat<SearchContentsContract.Action>(
                SearchContentsContract.Action.QueryChanged(query).toObservable(),
                buildSearchActions()
            )
        }
        // concat subscribes to the follow-change stream only after queryActions completes. Each
        // change reloads followed channels through launchWithObservable(false) and becomes
        // OnFollowedChannelsLoaded.
        return Observable.concat<SearchContentsContract.Action>(
            queryActions,
            tabPreferenceRepository.changeListener
                .flatMap { launchRepository.launchWithObservable(false) }
                .map { SearchContentsContract.Action.OnFollowedChannelsLoaded(it) }
        )
    }

    /**
     * One states() subscription is registered through add() with empty handlers. observeStates()
     * then attaches the view-updating streams.
     */
    override fun onAttachView() {
        super.onAttachView()
        add(states().subscribe({ }, { }))
        observeStates(states())
    }

    /**
     * Emits in this order: clear, SEARCH screen, LOADING, result, LOADED, AddHistory. query is
     * read once when this Observable is built, so all loads and the history entry use that value.
     * An error in any loader becomes ShowLoadError, and LOADED and AddHistory are still emitted.
     */
    internal fun buildSearchActions(): Observable<SearchContentsContract.Action> = Observable.concat<SearchContentsContract.Action>(
        SearchContentsContract.Action.ClearSearchResult.toObservable(),
        SearchContentsContract.Action.ScreenStateChanged(SearchContentsContract.ScreenState.SEARCH).toObservable(),
        SearchContentsContract.Action.LoadingStateChanged(SearchContentsContract.LoadingState.LOADING).toObservable(),
        Observable.zip(
            query.toObservable(),
            channelNavigationRepository.loadChannelsByKeyword(query, null),
            searchRepository.articles(query, null, 20),
            launchRepository.launchWithObservable(false),
            ::Quadruple
        ).map<SearchContentsContract.Action> { (searchedQuery, channelPage, pageResponse, followedChannels) ->
            currentQuery = searchedQuery
            // The query passed through zip is stored as currentQuery, so location matches the
            // search that produced this result even if query has changed since.
            SearchContentsContract.Action.NewSearchResultLoaded(
                channelPage.nextPageToken,
                pageResponse.nextSinceId,
                channelPage.channels,
                pageResponse.articles,
                followedChannels.map { it.v3ChannelId }
            )
        }.onErrorResumeNext { SearchContentsContract.Action.ShowLoadError.toObservable() },
        SearchContentsContract.Action.LoadingStateChanged(SearchContentsContract.LoadingState.LOADED).toObservable(),
        SearchContentsContract.Action.AddHistory(query).toObservable()
    )

    /**
     * Both sources are loaded, but only one list is used. A blank query, empty or whitespace,
     * returns history rows; any other query returns suggestion rows. Suggestion errors become an
     * empty list, while history errors are not caught.
     */
    internal fun loadSuggestions(query: String): Observable<List<SuggestionRow>> =
        Observable.zip(
            searchRepository.suggestions(query).onErrorReturn { emptyList() },
            searchRepository.histories(query),
            ::Pair
        ).map { (suggestions, histories) ->
            if (query.isBlank()) {
                histories.map { SuggestionRow.ofHistory(it) }
            } else {
                suggestions.map { SuggestionRow.ofSuggestion(it) }
            }
        }

    /**
     * Each field is observed on its own stream with distinctUntilChanged, so the view is called
     * only when that field actually changes. Delivery happens on the main thread.
     */
    private fun observeStates(state: Observable<SearchContentsContract.State>) {
        state.map { it.screenState }
            .distinctUntilChanged()
            .autoUnsubscribe()
            .observeOnMainThread()
            .safeSubscribe { view.setScreenState(it) }
        state.map { it.loadingState }
            .distinctUntilChanged()
            .autoUnsubscribe()
            .observeOnMainThread()
            .safeSubscribe { view.setLoadingState(it) }
        state.map { it.suggestionRows }
            .distinctUntilChanged()
            .autoUnsubscribe()
            .observeOnMainThread()
            .safeSubscribe { view.setSuggestions(it) }
        // A null contentRows is mapped to an empty list, and a null previous list is also treated
        // as empty. Each new list is paired with the one before it for diffing.
        state.map { it.contentRows.orEmpty() }
            .distinctUntilChanged()
            .pairWithPrevious()
            .map { (previous, current) ->
                val oldRows = previous.orEmpty()
                // The diff is computed before observeOnMainThread, so it runs on the thread that
                // emits the state.
                current to DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                    override fun getOldListSize(): Int = oldRows.size

                    override fun getNewListSize(): Int = current.size

                    // Rows match only when they are fully equal. A row whose follow or loading
                    // flag changed is therefore treated as a removal plus an insertion, not as an
                    // in-place change.
                    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                        oldRows[oldItemPosition] == current[newItemPosition]

                    // This check is only reached for rows that are already equal, so it always
                    // returns true.
                    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                        oldRows[oldItemPosition] == current[newItemPosition]
                })
            }
            .autoUnsubscribe()
            .observeOnMainThread()
            .safeSubscribe { (items, diffResult) -> view.setItems(items, diffResult) }
    }

    /**
     * A null query is stored as "", which initialActions() treats as blank and answers with
     * history suggestions.
     */
    fun setUp(view: SearchContentsContract.View, sourceLocation: Location, query: String?) {
        this.view = view
        this.sourceLocation = sourceLocation
        this.query = query ?: ""
    }

    fun onClickClear() {
        processIntent(SearchContentsContract.Intent.OnClearKeyword)
    }

    fun onClickHistoryDeleteConfirm() {
        processIntent(SearchContentsContract.Intent.OnClickHistoryDeleteConfirm)
    }

    fun onClickSearch() {
        processIntent(SearchContentsContract.Intent.OnNewSearch)
    }

    /**
     * Runs the same intent as onClickSearch(), re-searching whatever query currently holds.
     */
    fun onRefresh() {
        processIntent(SearchContentsContract.Intent.OnNewSearch)
    }

    fun onSearchTextChanged(text: String) {
        processIntent(SearchContentsContract.Intent.OnSearchTextChanged(text))
    }

    override fun onClickAddToTab(channel: ChannelNavigation.Channel, placement: Int) {
        processIntent(SearchContentsContract.Intent.OnClickAddToTab(channel, placement))
    }

    /**
     * The adapter position is passed through as the placement used in navigation and logs.
     */
    override fun onClickChannelCell(row: ChannelListRow, position: Int) {
        processIntent(SearchContentsContract.Intent.OnClickChannelCell(row, position))
    }

    override fun onClickContent(contentRow: ContentListRow, placement: Int) {
        processIntent(SearchContentsContract.Intent.OnClickContent(contentRow, placement))
    }

    /**
     * The position is carried in the intent, but actions() does not copy it into
     * OnClickFollowedChannelCell.
     */
    override fun onClickFollowedChannelCell(row: ChannelListRow, position: Int) {
        processIntent(SearchContentsContract.Intent.OnClickFollowedChannelCell(row, position))
    }

    override fun onClickMoveToTab(channel: ChannelNavigation.Channel) {
        processIntent(SearchContentsContract.Intent.OnClickMoveToTab(channel))
    }

    override fun onClickShare(article: Article) {
        processIntent(SearchContentsContract.Intent.OnClickShare(article))
    }

    override fun onDeleteHistoryClick() {
        processIntent(SearchContentsContract.Intent.OnClickHistoryDelete)
    }

    /**
     * Handled directly, without an intent. Only article rows open the action dialog, and other row
     * types do nothing here.
     */
    override fun onLongClickContent(contentRow: ContentListRow, placement: Int) {
        if (contentRow is ContentListRow.ArticleRow) {
            view.showActionDialog(contentRow.article)
        }
    }

    override fun onSuggestionClick(query: SuggestionRow.Query) {
        processIntent(SearchContentsContract.Intent.OnClickSuggestion(query))
    }

    override fun onViewContent(contentRow: ContentListRow, placement: Int) {
        processIntent(SearchContentsContract.Intent.OnViewContent(contentRow, placement))
    }

    /**
     * フォロー状態とロード状態をChannelListRowに反映
     */
    private fun SearchContentsContract.State.updateChannelRows() = copy(
        channelRows = channelRows.map {
            // Row order is kept and only the two flags are recomputed. The carousel holds its own
            // copy of channelRows, so updateContentRows() must run after this method for the
            // carousel to show the change.
            ChannelListRow.ChannelRow(
                channel = it.channel,
                isFollowed = this.followedChannelIds.contains(it.channel.id),
                isLoading = this.loadingChannelIds.contains(it.channel.id)
            )
        }
    )

    /**
     * If both lists are empty, the result is an empty list, not null. Channels appear as one
     * section header plus one carousel holding all channel rows. Articles appear as a section
     * header followed by each article row in order.
     */
    private fun SearchContentsContract.State.updateContentRows() = this.copy(
        contentRows = mutableListOf<ContentListRow>().also { list ->
            if (channelRows.isNotEmpty()) {
                // The callback is this presenter, so taps in the carousel come back as
                // onClickChannelCell, onClickAddToTab and related calls, then go through the
                // intent flow.
                val channelsCarousel = ContentListRow.ChannelsCarouselRow(
                    channelRows = this.channelRows,
                    channelListCallback = this@SearchContentsPresenter
                )
                list.add(ContentListRow.SectionHeaderRow("関連チャンネル"))
                list.add(channelsCarousel)
            }

            if (articleRows.isNotEmpty()) {
                list.add(ContentListRow.SectionHeaderRow("関連記事"))
                list.addAll(this.articleRows)
            }
        }
    )
}
