/*
 * Presenter for the article tab screen, built on FlowPresenter: incoming intents are mapped to
 * actions in increaseAction, event actions run side effects in reduceEvent, and state actions fold
 * into a new State in reduceState. Loading starts on its own only when either tutorial flag is
 * set. Article instances also reload tabs whenever tab preferences change. The view reads tabItems
 * and channelNewShown, both derived from the shared states flow, and TabSessionManager calls are
 * delegated to tabSessionManagerImpl.
 */
package com.branodex.android.articletabs

import com.branodex.android.domain.repository.ABTestingsRepository
import com.branodex.android.domain.repository.AppLaunchRepository
import com.branodex.android.domain.repository.ChannelNavigationRepository
import com.branodex.android.domain.repository.BranodexLogRepository
import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.domain.repository.LaunchRepository
import com.branodex.android.domain.repository.PreferenceRepository
import com.branodex.android.domain.repository.SessionRepository
import com.branodex.android.domain.repository.TabPreferenceRepository
import com.branodex.android.domain.repository.VideoRepository
import com.branodex.android.extension.safeSubscribe
import com.branodex.android.extension.syncFlow
import com.branodex.android.feature.base.FlowPresenter
import com.branodex.android.ui.TabItem
import com.branodex.android.util.flow.FlowAction
import com.branodex.android.util.flow.NavigationActionFlow
import com.branodex.client.schema.log.ClickChannelNavigation
import com.branodex.client.schema.log.ClickSortChannelTab
import com.branodex.client.schema.log.SwipeTab
import com.branodex.client.schema.log.UseHomeButtonFunction

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

/**
 * isArticle and coroutineScope are supplied per instance through assisted injection, while the
 * repositories come from the graph; several repositories are internal so the intent handler
 * classes built from this presenter can reach them.
 */
class ArticleTabsPresenter @AssistedInject constructor(
    @Assisted coroutineScope: CoroutineScope,
    @Assisted private val isArticle: Boolean,
    navigationActionFlow: NavigationActionFlow,
    internal val launchRepository: LaunchRepository,
    internal val videoRepository: VideoRepository,
    internal val appLaunchRepository: AppLaunchRepository,
    private val sessionRepository: SessionRepository,
    internal val tabPreferenceRepository: TabPreferenceRepository,
    internal val preferenceRepository: PreferenceRepository,
    internal val channelNavigationRepository: ChannelNavigationRepository,
    private val kinesisRepository: KinesisRepository,
    private val branodexLogRepository: BranodexLogRepository,
    private val tabSessionManagerImpl: TabSessionManagerImpl,
    internal val abTestingsRepository: ABTestingsRepository
) : FlowPresenter<ArticleTabsContract.Intent, ArticleTabsContract.State, ArticleTabsContract.Action, ArticleTabsContract.Action.Event, ArticleTabsContract.Action.View, ArticleTabsContract.Action.State>(
    coroutineScope = coroutineScope,
    initializeState = ArticleTabsContract.State.initialize(),
    initializeIntents = if (preferenceRepository.tutorialCompleted || preferenceRepository.legacyTutorialCompleted) {
        /**
         * These Sync intents pass through flatMapConcat in increaseAction, so they run one after
         * another in this order: tab items load first, then EndWithSend, then channel navigation.
         */
        listOf(
            ArticleTabsContract.Intent.Sync.LoadTabItems(restartSession = false),
            ArticleTabsContract.Intent.Sync.EndWithSend,
            ArticleTabsContract.Intent.Sync.LoadChannelNavigation
        )
    } else {
        // With neither tutorial flag set, nothing loads at start, and tabs stay unloaded until
        // some intent arrives later.
        emptyList()
    },
    extraIntentFlows = if (isArticle) {
        listOf(
            callbackFlow {
                // Each change from the tab preference repository becomes a LoadTabItems intent
                // without restarting the session. The result of trySend is ignored, so a change
                // that cannot be buffered is dropped rather than suspending the listener.
                val listener =
                    tabPreferenceRepository.changeListener.safeSubscribe {
                        trySend(
                            ArticleTabsContract.Intent.Sync.LoadTabItems(
                                restartSession = false
                            )
                        )
                    }
                // awaitClose keeps the flow open for as long as it is collected; the listener is
                // unsubscribed only when collection is cancelled, so it never outlives the
                // presenter's collection.
                awaitClose { listener.unsubscribe() }
            }
        )
    } else {
        // Non-article instances do not react to tab preference changes.
        emptyList()
    },
    extraActionFlows = listOf(navigationActionFlow)
),
    TabSessionManager by tabSessionManagerImpl {

    // Emits only when the list differs from the previous state's list, and empty lists are
    // filtered out, so collectors see only loaded tab lists.
    val tabItems: Flow<List<TabItem>> =
        states.distinctUntilChangedBy { it.tabItems }
            .filter { it.tabItems.isNotEmpty() }
            .map { it.tabItems }

    // Unlike tabItems, every distinct value is passed through, including false.
    val channelNewShown: Flow<Boolean> =
        states.distinctUntilChangedBy { it.channelNewShown }
            .map { it.channelNewShown }

    fun isArticle(): Boolean = isArticle

    // Handles side-effect actions only; none of these branches changes State.
    override suspend fun ArticleTabsContract.Action.Event.reduceEvent() {
        when (this) {
            ArticleTabsContract.Action.Event.ClearCache ->
                launchRepository.clearCache()
            ArticleTabsContract.Action.Event.ClearVideoCache ->
                videoRepository.clearCache()
            ArticleTabsContract.Action.Event.ClearSession ->
                sessionRepository.clearSession()
            is ArticleTabsContract.Action.Event.OnChangeTab -> {
                // The from, to and lastVisiblePosition values are passed through as named
                // arguments.
                onChangeTab(
                    from = from,
                    to = to,
                    lastVisiblePosition = lastVisiblePosition
                )
            }
            is ArticleTabsContract.Action.Event.LogUseHomeButtonFunction -> {
                // Each logging branch copies the event's fields into a log schema object and hands
                // it to kinesisRepository.
                kinesisRepository.add(UseHomeButtonFunction(location))
            }

            is ArticleTabsContract.Action.Event.LogSwipeTab -> {
                kinesisRepository.add(
                    SwipeTab(
                        from,
                        to,
                        fromLocation,
                        toLocation,
                        transitionType
                    )
                )
            }

            is ArticleTabsContract.Action.Event.LogClickChannelNavigation -> {
                kinesisRepository.add(ClickChannelNavigation(isNewMarkOnShow = isNewMarkOnShow))
            }

            is ArticleTabsContract.Action.Event.LogClickSortChannelTab -> {
                kinesisRepository.add(ClickSortChannelTab(trigger = trigger))
            }

            is ArticleTabsContract.Action.Event.LogImpErrorScreen ->
                branodexLogRepository.impErrorScreenIfNeeded(location)
        }
    }

    override fun ArticleTabsContract.Action.State.reduceState(
        state: ArticleTabsContract.State
    ): ArticleTabsContract.State {
        return when (this) {
            is ArticleTabsContract.Action.State.SetTabItems -> {
                // Completing the action's job after the copy lets any code waiting on it resume
                // once the new tab items are part of the reduced state.
                state.copy(tabItems = tabItems).also { job.complete() }
            }
            is ArticleTabsContract.Action.State.SetLatestUpdatedDate -> {
                state.copy(latestUpdatedDate = latestUpdatedDate)
            }
            is ArticleTabsContract.Action.State.SetChannelNewShown -> {
                state.copy(channelNewShown = channelNewShown)
            }
        }
    }

    // Each intent type gets its own branch. flatMapConcat processes intents of the same type one
    // at a time, in arrival order, while merge lets different types run concurrently. For example,
    // two quick LoadTabItems intents are serialized, but an OnPageSelected can be handled while
    // they run.
    override fun Flow<ArticleTabsContract.Intent>.increaseAction(
        state: () -> ArticleTabsContract.State
    ): Flow<FlowAction> {
        return merge(
            filterIsInstance<ArticleTabsContract.Intent.Sync>()
                .flatMapConcat { action ->
                    syncFlow(
                        collectContext = if (action is ArticleTabsContract.Intent.Sync.LoadTabItems) {
                            // Only LoadTabItems is collected on the main dispatcher. Every other
                            // Sync intent is collected on Default, and all of them build their
                            // flows on Default.
                            Dispatchers.Main
                        } else {
                            Dispatchers.Default
                        },
                        flowContext = Dispatchers.Default,
                        block = SyncIntentHandlerBlock(action, this@ArticleTabsPresenter, state)
                    )
                },
            filterIsInstance<ArticleTabsContract.Intent.OnResume>()
                .flatMapConcat {
                    // The state supplier is passed through rather than a snapshot, so the handler
                    // reads the state as it is when it runs, not as it was when the intent
                    // arrived.
                    ClearCacheIfUpdatedFlow(this@ArticleTabsPresenter, state)
                },
            filterIsInstance<ArticleTabsContract.Intent.Reset>()
                .flatMapConcat(::ResetIntentHandler),
            filterIsInstance<ArticleTabsContract.Intent.OnPageSelected>()
                .flatMapConcat(::PageSelectedIntentHandler),
            filterIsInstance<ArticleTabsContract.Intent.ClickHomeTab>()
                .flatMapConcat(::ClickHomeTabIntentHandler),
            filterIsInstance<ArticleTabsContract.Intent.LongClickTab>()
                .flatMapConcat(::LongClickTabIntentHandler),
            filterIsInstance<ArticleTabsContract.Intent.ClickChannelNavigation>()
                .flatMapConcat(
                    ClickChannelNavigationFlow(state)
                ),
            filterIsInstance<ArticleTabsContract.Intent.LongClickChannelNavigation>()
                .flatMapConcat(LongClickChannelNavigationFlow()),
            filterIsInstance<ArticleTabsContract.Intent.ImpressErrorView>()
                .flatMapConcat { flow(ImpressErrorScreenCollector(this@ArticleTabsPresenter)) }
        )
    }

}
