/*
 * Turns each search-screen intent into an Observable of actions that describe state changes, or
 * into null when nothing should change. invoke reads the current state through stateProvider and
 * uses the presenter's repositories and query. It also writes presenter.query and the seen-id sets
 * directly, at the moment invoke runs rather than when the result is subscribed. Loads are wrapped
 * in Observable.concat, so a start action is emitted before the remote result and a closing action
 * after it. Load-more and follow failures become actions through the private handler objects, so
 * those streams complete normally.
 */
package com.branodex.android.feature.search

import com.branodex.android.entity.ChannelNavigation
import com.branodex.android.entity.ChannelPage
import com.branodex.android.entity.FirebaseAnalyticsEvent
import com.branodex.android.entity.Search
import com.branodex.android.entity.TabPreference
import com.branodex.android.entity.log.Location
import com.branodex.android.extension.emptyObservable
import com.branodex.android.extension.indexOrNullOf
import com.branodex.android.extension.toObservable
import com.branodex.android.feature.contentlist.model.ContentListRow
import com.branodex.android.feature.search.SearchContentsContract.Action
import com.branodex.android.feature.search.SearchContentsContract.Action.IsLoadingMoreChanged
import com.branodex.android.feature.search.SearchContentsContract.Action.MoreArticlesLoaded
import com.branodex.android.feature.search.SearchContentsContract.Action.MoreChannelsLoaded
import com.branodex.android.feature.search.SearchContentsContract.Action.OnChannelFollowed
import com.branodex.android.feature.search.SearchContentsContract.Action.OnClickArticle
import com.branodex.android.feature.search.SearchContentsContract.Action.OnClickChannelCell
import com.branodex.android.feature.search.SearchContentsContract.Action.OnClickFollowedChannelCell
import com.branodex.android.feature.search.SearchContentsContract.Action.OnClickHistoryDeleteConfirm
import com.branodex.android.feature.search.SearchContentsContract.Action.OnClickMoveToTab
import com.branodex.android.feature.search.SearchContentsContract.Action.OnClickShare
import com.branodex.android.feature.search.SearchContentsContract.Action.OnFinishFollow
import com.branodex.android.feature.search.SearchContentsContract.Action.OnStartFollow
import com.branodex.android.feature.search.SearchContentsContract.Action.QueryChanged
import com.branodex.android.feature.search.SearchContentsContract.Action.ScreenStateChanged
import com.branodex.android.feature.search.SearchContentsContract.Action.ShowHistoryDeleteConfirmationDialog
import com.branodex.android.feature.search.SearchContentsContract.Action.ShowLoadError
import com.branodex.android.feature.search.SearchContentsContract.Action.SuggestionLoaded
import com.branodex.android.feature.search.SearchContentsContract.ScreenState
import com.branodex.client.schema.log.ImpArticle
import com.branodex.client.schema.log.ImpChannelCell
import rx.Observable

/*
 * ユーザーのアクション（MVI における Intent）を画面状態の変化（MVI における Action）
 * へ変換（MVI における Intent Process）する処理
 */
internal class IntentProcessor(
    private val stateProvider: () -> SearchContentsContract.State,
    private val presenter: SearchContentsPresenter
) : (SearchContentsContract.Intent) -> Observable<SearchContentsContract.Action>? {

    /**
     * Branches yield null when an intent needs no action, while intent types with no branch fall
     * through to emptyObservable, so callers see two different "nothing" results.
     */
    override fun invoke(
        intent: SearchContentsContract.Intent
    ): Observable<SearchContentsContract.Action>? {
        return when (intent) {

            /* 画面の特定領域が表示された
             *  - コンテンツを表示
             *  - 追加コンテンツを読み込む
             */
            is SearchContentsContract.Intent.OnViewContent -> {
                // The state is read once, so the impression check and the load-more check below
                // work on the same snapshot.
                val state = stateProvider()
                val contentRow = intent.contentRow
                // Only channel carousel rows and article rows log impressions or trigger paging;
                // every other row type returns null.
                when (contentRow) {
                    is ContentListRow.ChannelsCarouselRow -> {
                        /* コンテンツ本体の表示 */
                        synchronized(presenter.seenChannelIds) {
                            // Placement can be at or past the end of channelRows, and then no
                            // impression is logged.
                            if (state.channelRows.size > intent.placement) {
                                // For carousel rows, placement indexes channelRows directly,
                                // unlike articles, whose placement is looked up below.
                                val channel =
                                    state.channelRows[intent.placement].channel
                                // Each channel id is logged at most once until OnNewSearch clears
                                // the set, and the check and the add run under the set's own lock
                                // so they stay paired for code holding that lock.
                                if (!presenter.seenChannelIds.contains(channel.id)) {
                                    presenter.seenChannelIds.add(channel.id)
                                    // The location is always SearchChannelArticle here, and the
                                    // placement logged is the intent's placement unchanged.
                                    presenter.kinesisRepository.add(
                                        ImpChannelCell(
                                            location = Location.SearchChannelArticle.convertToLogLocation(),
                                            type = channel.logType,
                                            id = channel.logChannelId,
                                            placement = intent.placement
                                        )
                                    )
                                }
                            }
                        }

                        /* 追加コンテンツの読み込み */
                        if (!state.isLoadingMore && intent.placement > state.channelRows.size - 4 && state.nextPageToken != null) {
                            // Paging starts when no load is running, a next-page token exists and
                            // the placement is within the last three rows. With 10 channel rows,
                            // 10 - 4 = 6, so placements 7, 8 and 9 trigger it. The sequence is
                            // IsLoadingMoreChanged(true), then MoreChannelsLoaded, then
                            // IsLoadingMoreChanged(false). On error the handler emits false and
                            // completes, so concat still emits the closing false after it.
                            Observable.concat(
                                @Suppress("UNCHECKED_CAST_TO_NOTHING")
                                IsLoadingMoreChanged(true).toObservable(),
                                presenter.channelNavigationRepository.loadChannelsByKeyword(
                                    presenter.query,
                                    state.nextPageToken
                                ).map(ChannelPageMapper.instance)
                                    .onErrorResumeNext(ChannelLoadMoreErrorHandler.instance),
                                @Suppress("UNCHECKED_CAST_TO_NOTHING")
                                IsLoadingMoreChanged(false).toObservable()
                            )
                        } else {
                            // No load is needed, but any impression above has already been
                            // recorded.
                            null
                        }
                    }
                    is ContentListRow.ArticleRow -> {
                        /* コンテンツ本体の表示 */
                        synchronized(presenter.seenArticleIds) {
                            // The article comes from the row, so deduplication is by article id,
                            // not by row position.
                            val article = (intent.contentRow as ContentListRow.ArticleRow).article
                            // A first-seen article is marked seen before logging, so it is never
                            // logged again in this search even if its index lookup below fails.
                            if (!presenter.seenArticleIds.contains(article.id)) {
                                presenter.seenArticleIds.add(article.id)

                                // The Firebase event is sent for every first-seen article, even
                                // when the row is not found in articleRows.
                                presenter.firebaseAnalyticsRepository.sendEventLog(FirebaseAnalyticsEvent.ArticleImpression)
                                // The logged placement is the row's index within articleRows, not
                                // intent.placement. If the row is absent, only the Kinesis record
                                // is skipped.
                                state.articleRows.indexOrNullOf(intent.contentRow)?.let { index ->
                                    presenter.kinesisRepository.add(
                                        ImpArticle(
                                            location = presenter.location.convertToLogLocation(),
                                            articleId = article.id,
                                            placement = index,
                                            logicType = article.logicType,
                                            layoutType = article.layoutType,
                                            autoStart = article.video?.autoStart
                                        )
                                    )
                                }
                            }
                        }

                        /* 追加コンテンツの読み込み */
                        if (!state.isLoadingMore && state.contentRows != null && intent.placement > state.contentRows.size - 4 && state.nextSinceId != null) {
                            // Unlike the channel case, the threshold uses contentRows, and a null
                            // contentRows blocks paging. With 30 content rows, 30 - 4 = 26, so
                            // placements from 27 upward request the next 20 articles after
                            // nextSinceId. The loading flag is set and cleared in the same way as
                            // for channels.
                            Observable.concat(
                                @Suppress("UNCHECKED_CAST_TO_NOTHING")
                                IsLoadingMoreChanged(true).toObservable(),
                                presenter.searchRepository.articles(
                                    presenter.query,
                                    state.nextSinceId,
                                    20
                                ).map(ArticlePageMapper.instance)
                                    .onErrorResumeNext(ArticleLoadMoreErrorHandler.instance),
                                @Suppress("UNCHECKED_CAST_TO_NOTHING")
                                IsLoadingMoreChanged(false).toObservable()
                            )
                        } else {
                            null
                        }
                    }
                    else -> null
                }
            }

            /* 記事がクリックされた */
            is SearchContentsContract.Intent.OnClickContent -> {
                when (intent.contentRow) {
                    is ContentListRow.WithArticle -> {
                        // This `return null` leaves invoke itself, so a clicked row missing from
                        // articleRows produces no action at all. The index passed on is the
                        // position within articleRows.
                        val index = stateProvider().articleRows.indexOrNullOf(intent.contentRow)
                            ?: return null
                        
                            OnClickArticle(
                                intent.contentRow,
                                index
                            )
                        .toObservable()
                    }
                    else -> null
                }
            }

            /* 検索キーワードが変更された */
            is SearchContentsContract.Intent.OnSearchTextChanged -> {
                // Repeating identical text yields null, so suggestions are not reloaded for an
                // unchanged query.
                if (presenter.query == intent.query) {
                    null
                } else {
                    // The query is stored before loadSuggestions is called, so the suggestions
                    // match the new text.
                    presenter.query = intent.query

                    // The screen switches to the suggestion state first, so it changes before any
                    // suggestion result arrives.
                    Observable.concat(
                        /* サジェスト表示用に画面状態を変更する */
                        @Suppress("UNCHECKED_CAST_TO_NOTHING")
                        
                            ScreenStateChanged(
                                ScreenState.SUGGESTION
                            )
                        .toObservable(),
                        /* 入力中のキーワードに対するサジェストを読み込む */
                        presenter.loadSuggestions(presenter.query)
                            .map(SuggestionQueryMapper.instance)
                    )
                }
            }

            /* 検索が実行された
             * 新しいワードを検索する場合と直前と同じワードを繰り返し検索する場合がある
             */
            is SearchContentsContract.Intent.OnNewSearch -> {
                // A blank query (empty or only whitespace) starts no search.
                if (presenter.query.isBlank()) {
                    null
                } else {
                    // Clearing both sets lets items that already appeared in an earlier result log
                    // impressions again for this search.
                    presenter.seenChannelIds.clear()
                    presenter.seenArticleIds.clear()

                    presenter.buildSearchActions()
                }
            }

            /* クリアボタンが押された */
            is SearchContentsContract.Intent.OnClearKeyword -> {
                // The screen state changes before the query is emptied. presenter.query itself is
                // not modified in this branch.
                Observable.concat(
                    @Suppress("UNCHECKED_CAST_TO_NOTHING")
                    
                        ScreenStateChanged(
                            ScreenState.SUGGESTION
                        )
                    .toObservable(),
                    @Suppress("UNCHECKED_CAST_TO_NOTHING")
                    
                        QueryChanged(
                            ""
                        )
                    .toObservable()
                )
            }

            /* サジェストがクリックされた */
            is SearchContentsContract.Intent.OnClickSuggestion -> {
                // The suggestion's text becomes the query before QueryChanged and
                // buildSearchActions read it. Unlike OnNewSearch, the seen-id sets are left as
                // they are.
                presenter.query = intent.query.query
                Observable.concat(
                    @Suppress("UNCHECKED_CAST_TO_NOTHING")
                    
                        QueryChanged(
                            query = presenter.query
                        )
                    .toObservable(),
                    presenter.buildSearchActions()
                )
            }

            /* 検索ワード履歴の削除がクリックされた */
            is SearchContentsContract.Intent.OnClickHistoryDelete -> {
                
                    // Only opens the confirmation dialog; history is cleared only on
                    // OnClickHistoryDeleteConfirm.
                    ShowHistoryDeleteConfirmationDialog
                .toObservable()
            }

            /* 検索ワード履歴の削除が確定された */
            is SearchContentsContract.Intent.OnClickHistoryDeleteConfirm -> {
                // concat subscribes to the second part only after the first completes. History is
                // therefore cleared, suggestions for the current query are reloaded and emitted as
                // SuggestionLoaded, and only then is OnClickHistoryDeleteConfirm emitted.
                Observable.concat(
                    presenter.searchRepository.clearHistory()
                        .flatMap(QueryReloader(presenter)::reloadSuggestions)
                        .map(InitialSuggestionMapper.instance),
                    @Suppress("UNCHECKED_CAST_TO_NOTHING")
                    
                        OnClickHistoryDeleteConfirm
                    .toObservable()
                )
            }

            /* チャンネルがクリックされた */
            is SearchContentsContract.Intent.OnClickChannelCell -> {
                
                    // The row and its placement are passed through unchanged.
                    OnClickChannelCell(
                        intent.channelListRow,
                        intent.placement
                    )
                .toObservable()
            }

            /* チャンネルからタブへの追加がリクエストされた */
            is SearchContentsContract.Intent.OnClickAddToTab -> {
                // OnStartFollow is emitted first. The follow result, which is the list of tab
                // preferences, becomes OnChannelFollowed, and any error becomes ShowLoadError.
                // Because the handler completes normally, OnFinishFollow is emitted last in both
                // cases.
                Observable.concat(
                    @Suppress("UNCHECKED_CAST_TO_NOTHING")
                    
                        OnStartFollow(
                            intent.channel
                        )
                    .toObservable(),
                    presenter.tabPreferenceRepository.follow(intent.channel.id)
                        .map(ChannelFollowedMapper(intent)::toChannelFollowed)
                        .onErrorResumeNext(FollowErrorHandler.instance),
                    @Suppress("UNCHECKED_CAST_TO_NOTHING")
                    
                        OnFinishFollow(
                            intent.channel
                        )
                    .toObservable()
                )
            }

            /* フォロー済みのチャンネルがクリックされた */
            is SearchContentsContract.Intent.OnClickFollowedChannelCell -> {
                // The following three branches only wrap the intent's payload in the matching
                // action.
                OnClickFollowedChannelCell(intent.channelListRow).toObservable()
            }

            /* チャンネルからタブへの移動がリクエストされた */
            is SearchContentsContract.Intent.OnClickMoveToTab -> {
                OnClickMoveToTab(intent.channel).toObservable()
            }

            /* 記事のシェアがリクエストされた */
            is SearchContentsContract.Intent.OnClickShare -> {
                OnClickShare(intent.article).toObservable()
            }

            else -> emptyObservable()
        }
    }

    /**
     * Adapts the Unit emitted by clearHistory to a suggestion reload. presenter.query is read when
     * clearHistory emits, not when the intent was processed.
     */
    private class QueryReloader(private val presenter: SearchContentsPresenter) {
        fun reloadSuggestions(@Suppress("UNUSED_PARAMETER") unit: Unit): Observable<List<Suggestion>> {
            return presenter.loadSuggestions(presenter.query)
        }
    }

    /**
     * Keeps the intent so the placement can be read. The cast holds because it is only built in
     * the OnClickAddToTab branch.
     */
    private class ChannelFollowedMapper(
        private val intent: SearchContentsContract.Intent
    ) {
        fun toChannelFollowed(
            channels: List<TabPreference>
        ): Action =
            OnChannelFollowed(
                followedChannels = channels,
                placement = (intent as SearchContentsContract.Intent.OnClickAddToTab).placement
            )
    }

    /**
     * Replaces any follow failure with a single ShowLoadError and drops the throwable.
     */
    private object FollowErrorHandler {
        val instance: (Throwable) -> Observable<Action> = ::toShowLoadError

        fun toShowLoadError(e: Throwable): Observable<Action> =
            @Suppress("UNCHECKED_CAST_TO_NOTHING")
            
                ShowLoadError
            .toObservable()
    }


    /**
     * Carries the page's next token and channels into MoreChannelsLoaded, which drives the next
     * channel page request.
     */
    private object ChannelPageMapper {
        val instance: (ChannelPage) -> Action = ::toMoreChannelsLoaded

        fun toMoreChannelsLoaded(
            channelPage: ChannelPage
        ): Action =
            MoreChannelsLoaded(channelPage.nextPageToken, channelPage.channels)
    }

    /**
     * Any channel paging failure only clears the loading flag, so the token is unchanged and a
     * later scroll can retry.
     */
    private object ChannelLoadMoreErrorHandler {
        val instance: (Throwable) -> Observable<Action> = ::toLoadMoreStopped

        fun toLoadMoreStopped(e: Throwable): Observable<Action> =
            @Suppress("UNCHECKED_CAST_TO_NOTHING")
            
                IsLoadingMoreChanged(false)
            .toObservable()
    }

    /**
     * Wraps suggestions loaded while typing in SuggestionLoaded.
     */
    private object SuggestionQueryMapper {
        val instance: (List<Suggestion>) -> SuggestionLoaded = ::toSuggestionLoaded

        fun toSuggestionLoaded(
            suggestions: List<Suggestion>
        ): SuggestionLoaded =
            SuggestionLoaded(suggestions)
    }

    /**
     * Carries nextSinceId and the articles into MoreArticlesLoaded, which drives the next article
     * page request.
     */
    private object ArticlePageMapper {
        val instance: (Search.PageResponse) -> Action = ::toMoreArticlesLoaded

        fun toMoreArticlesLoaded(
            pageResponse: Search.PageResponse
        ): Action =
            MoreArticlesLoaded(pageResponse.nextSinceId, pageResponse.articles)
    }


    /**
     * Any article paging failure only clears the loading flag, which leaves nextSinceId in place
     * for a retry.
     */
    private object ArticleLoadMoreErrorHandler {
        val instance: (Throwable) -> Observable<Action> = ::toLoadMoreStopped

        fun toLoadMoreStopped(e: Throwable): Observable<Action> =
            @Suppress("UNCHECKED_CAST_TO_NOTHING")
            
                IsLoadingMoreChanged(false)
            .toObservable()
    }

    /**
     * Same mapping as SuggestionQueryMapper, used for suggestions reloaded after history deletion.
     */
    private object InitialSuggestionMapper {
        val instance: (List<Suggestion>) -> SuggestionLoaded = ::toSuggestionLoaded

        fun toSuggestionLoaded(
            suggestions: List<Suggestion>
        ): SuggestionLoaded =
            SuggestionLoaded(suggestions)
    }
}
