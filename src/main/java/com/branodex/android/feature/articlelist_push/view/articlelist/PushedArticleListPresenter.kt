/*
 * Presents the pushed-article list: it pages article rows from a Pager over
 * PushedArticleListPagingSource and turns UI intents into a merged stream of actions. Event
 * actions go to reduceEvent for side effects such as prefetching, logging, navigation and sharing.
 * State actions go to reduceState, which returns updated State copies. Impressions are reported
 * once per row: increaseAction reads the impressed-id set from the current State through the state
 * lambda, adds to it and stores it back with SetImpressedRowIds.
 */
package com.branodex.android.feature.articlelist_push.view.articlelist

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import com.branodex.android.domain.repository.ArticleActionRepository
import com.branodex.android.domain.repository.CachedArticleRepository
import com.branodex.android.domain.repository.FavoriteRepository
import com.branodex.android.domain.repository.FirebaseAnalyticsRepository
import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.domain.repository.TabArticleRepository
import com.branodex.android.entity.ContentList
import com.branodex.android.entity.FirebaseAnalyticsEvent
import com.branodex.android.entity.log.Location
import com.branodex.android.extension.toSuspend
import com.branodex.android.feature.articlelist_push.view.articlelist.PushedArticleListContract.Action
import com.branodex.android.feature.articlelist_push.view.articlelist.PushedArticleListContract.ArticleListRow
import com.branodex.android.feature.articlelist_push.view.articlelist.PushedArticleListContract.Intent
import com.branodex.android.feature.articlelist_push.view.articlelist.PushedArticleListContract.State
import com.branodex.android.feature.base.FlowPresenter
import com.branodex.android.log.BranodexListLogger
import com.branodex.android.presentation.navigation.ArticleNavigator
import com.branodex.android.util.flow.FlowAction
import com.branodex.client.schema.log.ClipArticle
import com.branodex.client.schema.log.ImpArticle
import com.branodex.client.schema.log.ShareArticle
import dagger.Lazy
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import rx.Observable

/**
 * The assisted coroutineScope is supplied when the presenter is created; it backs both the
 * FlowPresenter base and the paging cache for articlesRows.
 */
class PushedArticleListPresenter @AssistedInject constructor(
    @Assisted coroutineScope: CoroutineScope,
    private val tabArticleRepository: TabArticleRepository,
    private val cachedArticleRepository: CachedArticleRepository,
    private val branodexListLogger: BranodexListLogger,
    private val articleNavigator: ArticleNavigator,
    private val kinesisRepository: Lazy<KinesisRepository>,
    private val articleActionRepository: ArticleActionRepository,
    private val favoriteRepository: FavoriteRepository,
    private val firebaseAnalyticsRepository: FirebaseAnalyticsRepository
) : FlowPresenter<Intent, State, Action, Action.Event, Action.View, Action.State>(coroutineScope, State.initialize()) {

    /**
     * Every log and navigation call below uses this location, except the share log, which builds a
     * Location.Cache from the article id.
     */
    private val location: Location = Location.PushedArticles

    /**
     * Built once during construction; cachedIn keeps loaded pages in coroutineScope, so collectors
     * that re-subscribe, for example after a configuration change, get the same pages without
     * reloading.
     */
    val articlesRows: Flow<PagingData<ArticleListRow>> =
        loadPushedArticleRow()
            .cachedIn(coroutineScope)

    /**
     * Runs side effects for event actions; each branch makes one repository, logger or navigator
     * call and changes no State.
     */
    override suspend fun Action.Event.reduceEvent() {
        val action = this
        when (action) {
            is Action.Event.PrefetchArticle -> {
                cachedArticleRepository.prefetch(action.article)
            }
            is Action.Event.LogImpArticle -> {
                // The Lazy wrapper resolves KinesisRepository only on the first impression, clip
                // or share log; autoStart stays null for articles without a video.
                kinesisRepository.get()
                    .add(
                        ImpArticle(
                            location.convertToLogLocation(),
                            action.article.id,
                            action.placement,
                            logicType = action.article.logicType,
                            layoutType = action.article.layoutType,
                            autoStart = action.article.video?.autoStart
                        )
                    )
            }
            is Action.Event.LogClickArticle -> {
                // The last argument is passed as null for every click from this list.
                branodexListLogger.sendClickLog(
                    action.article,
                    location,
                    action.placement,
                    action.article.layoutType,
                    null
                )
            }
            is Action.Event.NavigateToArticle -> {
                // Navigation is switched to the main dispatcher, and the same location is passed
                // for both location parameters.
                withContext(Dispatchers.Main) {
                    articleNavigator.navigateToArticle(action.article, location, location, action.placement)
                }
            }
            is Action.Event.EventLogFirebase -> {
                firebaseAnalyticsRepository.sendEventLog(action.event)
            }
            is Action.Event.LogClipArticle -> {
                kinesisRepository.get()
                    .add(ClipArticle(location.convertToLogLocation(), action.articleId))
            }
            is Action.Event.LogShareArticle -> {
                // Unlike the other Kinesis logs, this one derives its log location from the
                // article id rather than from the pushed-articles location.
                kinesisRepository.get()
                    .add(
                        ShareArticle(
                            Location.Cache(action.articleId).convertToLogLocation(),
                            action.articleId,
                            ShareArticle.TARGET_SYSTEM
                        )
                    )
            }
            is Action.Event.SendShareArticle -> {
                // Sharing runs on the main dispatcher, and the three trailing arguments are left
                // null.
                withContext(Dispatchers.Main) {
                    articleActionRepository.share(action.articleId, null, null, null)
                }
            }
        }
    }

    /**
     * The only state action replaces impressedRowIds with the given set and keeps every other
     * field of State.
     */
    override fun Action.State.reduceState(state: State): State =
        when (this) {
            is Action.State.SetImpressedRowIds -> {
                state.copy(impressedRowIds = rowIds)
            }
        }

    /**
     * With initialLoadSize equal to pageSize, the first load fetches exactly one page.
     * prefetchDistance 5 asks for the next page once the list is within five items of the loaded
     * end. Placeholders are disabled, so the list only holds loaded rows. Each page is then
     * wrapped item by item into ArticleRow.
     */
    private fun loadPushedArticleRow(): Flow<PagingData<ArticleListRow>> =
        Pager(
            config = PagingConfig(
                pageSize = tabArticleRepository.pageSize,
                prefetchDistance = 5,
                enablePlaceholders = false,
                initialLoadSize = tabArticleRepository.pageSize
            ),
            pagingSourceFactory = { PushedArticleListPagingSource(tabArticleRepository) }
        )
            .flow
            .map { articles ->
                articles.map { article -> ArticleListRow.ArticleRow(article) }
            }

    /**
     * Each intent type gets its own flatMapConcat branch, so intents of one type are handled one
     * at a time in arrival order, while the four branches run concurrently through merge.
     */
    override fun Flow<Intent>.increaseAction(
        state: () -> State
    ): Flow<FlowAction> =
        merge(
            filterIsInstance<Intent.OnImpressionRow>()
                .flatMapConcat { (articleRow, placement) ->
                    flow {
                        val article = articleRow.article
                        // Rows already impressed are not reported again
                        val impressedRowIds = state().impressedRowIds.also {
                            if (it.contains(articleRow.id)) return@flow
                            if (!it.add(articleRow.id)) return@flow
                        }

                        // Prefetch is emitted before the impression is recorded in State and
                        // logged to Kinesis.
                        emit(Action.Event.PrefetchArticle(article))
                        emit(Action.Event.EventLogFirebase(FirebaseAnalyticsEvent.ArticleImpression))
                        emit(Action.State.SetImpressedRowIds(impressedRowIds))
                        emit(Action.Event.LogImpArticle(article, placement))
                    }
                },
            filterIsInstance<Intent.OnClickItem>()
                .flatMapConcat { (articleRow, placement) ->
                    flow {
                        val article = articleRow.article
                        // Both click logs are emitted before the navigation event.
                        emit(Action.Event.EventLogFirebase(FirebaseAnalyticsEvent.ArticleClick))
                        emit(Action.Event.LogClickArticle(article, placement))
                        emit(Action.Event.NavigateToArticle(article, placement))
                    }
                },
            filterIsInstance<Intent.OnClickClipArticle>()
                .flatMapConcat { intent ->
                    flow {
                        // The inner flow emits once, after putFavorite completes and the chained
                        // Observable of the intent has been turned into a suspend result.
                        val article = intent.articleRow.article
                        flow {
                            emit(
                                favoriteRepository.putFavorite(
                                    ContentList.Content.Type.Article,
                                    article.id.toString()
                                )
                                    .andThen(Observable.just(intent))
                                    .toSuspend()
                            )
                        }.catch {
                            // The error is reported to the outer flow, not to the collector below
                            this@flow.emit(Action.View.ShowClippedError)
                        }.collect {
                            // These run only when the favorite call succeeds, so the clip log and
                            // the completion message are never sent after a failure.
                            emit(Action.Event.LogClipArticle(article.id))
                            emit(Action.View.ShowClippedCompleted)
                        }
                    }
                },
            filterIsInstance<Intent.OnClickShareArticle>()
                .flatMapConcat { (articleRow, _) ->
                    flow {
                        val article = articleRow.article
                        // The share log is emitted before the share event, so it is recorded even
                        // if the share itself is never finished.
                        emit(Action.Event.LogShareArticle(article.id))
                        emit(Action.Event.SendShareArticle(article.id))
                    }
                })

    companion object
}
