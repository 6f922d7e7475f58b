/*
 * Turns each sync intent for the article tabs presenter into view, state, event or navigation
 * actions, emitted in order to the collector. Loading tabs shows progress, reads from the article
 * or video source, and on success hands the tab items together with a fresh Job to state. It then
 * suspends until that Job completes before it stamps the update date. Ending with send and channel
 * navigation act only in article mode. Selecting a tab either switches to an existing tab or
 * navigates to channel detail.
 */
package com.branodex.android.articletabs

import com.branodex.android.articletabs.ArticleTabsContract.Action
import com.branodex.android.articletabs.ArticleTabsContract.Action.View
import com.branodex.android.articletabs.ArticleTabsContract.Intent
import com.branodex.android.articletabs.ArticleTabsContract.State
import com.branodex.android.entity.log.Location
import com.branodex.android.extension.indexOfFirstOrNull
import com.branodex.android.extension.toSuspend
import com.branodex.android.ui.TabItem
import com.branodex.android.util.flow.FlowAction
import com.branodex.android.util.flow.NavigationActionFlow
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import java.util.Date

/**
 * The state is passed as a function, so each read returns the current state at that moment rather
 * than a snapshot taken at call time.
 */
internal suspend fun ArticleTabsPresenter.collectSyncIntent(
    sync: Intent.Sync,
    state: () -> State,
    collector: FlowCollector<FlowAction>
) {
    when (sync) {
        is Intent.Sync.LoadTabItems -> {
            collector.emit(View.HideErrorView)
            collector.emit(View.ShowProgress)
            // Exceptions from either repository are caught here, so a failing load is handled as
            // the error path below instead of propagating.
            runCatching {
                when(isArticle()) {
                    true -> launchRepository.launch(sync.restartSession).map { TabItem.fromTabPreference(it) }
                    false -> videoRepository.loadTabs().toSuspend().map { TabItem.fromTabPreference(it) }
                }
            }.apply {
                // On the error path, the error view is shown and progress is hidden. The cache
                // that is cleared matches the current mode: the article cache or the video cache.
                suspend fun showError() {
                    collector.emit(View.ShowErrorView)
                    collector.emit(View.HideProgress)
                    collector.emit(if (isArticle()) Action.Event.ClearCache else Action.Event.ClearVideoCache)
                }
                onSuccess { tabItems ->
                    collector.emit(View.HideProgress)
                    // The receiver of SetTabItems is expected to complete this Job. Joining it
                    // delays SetLatestUpdatedDate until that happens.
                    val job = Job()
                    collector.emit(Action.State.SetTabItems(tabItems, job))
                    // wait for the job handed over with the tab items
                    job.join()
                    collector.emit(Action.State.SetLatestUpdatedDate(Date()))
                }
                onFailure {
                    showError()
                }
            }
        }
        Intent.Sync.EndWithSend -> {
            // Nothing is sent in video mode or while no tabs are loaded.
            if (!isArticle() || state().tabItems.isEmpty()) return
            runCatching { appLaunchRepository.endWithSend(System.currentTimeMillis()) }
                .onSuccess {
                    // ShowFortuneNew is emitted only when the fortune bottom tab has not been
                    // shown yet. A failed endWithSend emits nothing.
                    if (preferenceRepository.isShownFortuneBottomTab()) return@onSuccess
                    collector.emit(View.ShowFortuneNew)
                }
        }
        Intent.Sync.LoadChannelNavigation -> {
            if (!isArticle()) return
            // The channel navigation is shown as soon as launch succeeds. If launch or
            // loadChannels fails, the function returns without emitting SetChannelNewShown.
            val tabPreferences = runCatching { launchRepository.launch(false) }
                .onSuccess {
                    collector.emit(View.ShowChannelNavigation(abTestingsRepository.isNewChannelEditButtonDesignEnabled()))
                }
                .getOrElse { return }
            val channelNavigation = runCatching { channelNavigationRepository.loadChannels().toSuspend() }
                .getOrElse { return }
            val tabIds = tabPreferences.map { it.v3ChannelId }.toSet()
            val recommendedChannelIds =
                (channelNavigation.newChannels + channelNavigation.recommendedChannels).map { it.id }.toSet()
            val displayedFollowedChannels = preferenceRepository.displayedFollowedChannelIdSet
            val displayedPickUpChannels = preferenceRepository.displayedPickUpChannelIdSet
            val addedChannels = preferenceRepository.addedChannelIdSet
            // The badge is new only when both displayed sets are non-empty and some tab or
            // recommended id is unseen. For example, tabs {a,b}, recommended {c}, followed {a},
            // pick-up {b} and added {} leave {c}, so the result is true.
            val isNew =
                displayedFollowedChannels.isNotEmpty() && displayedPickUpChannels.isNotEmpty() &&
                        (tabIds + recommendedChannelIds)
                            .minus(displayedFollowedChannels)
                            .minus(displayedPickUpChannels)
                            .minus(addedChannels)
                            .isNotEmpty()
            collector.emit(Action.State.SetChannelNewShown(isNew))
        }
        is Intent.Sync.SelectTab -> {
            // 違う画面からの遷移のとき、既に生成されているタブの中に該当のチャンネルがあるかどうかを探す
            val matchIndex = state().tabItems.indexOfFirstOrNull { it.v3ChannelId == sync.v3ChannelId }
            // If no tab matches, navigation falls back to DeepLink as the location whenever
            // sourceLocation is null.
            if (matchIndex != null) {
                // タブが存在しているときはそのタブに遷移する
                collector.emit(View.SelectTab(matchIndex, sync.transitionType))
            } else {
                // タブが存在しないときはNavigationの処理(RouteViewModel)でチャンネル詳細に遷移
                collector.emit(
                    NavigationActionFlow.NavigateToChannelDetail(
                        sync.v3ChannelId,
                        sync.sourceLocation ?: Location.DeepLink
                    )
                )
            }
        }
        else -> {}
    }
}
