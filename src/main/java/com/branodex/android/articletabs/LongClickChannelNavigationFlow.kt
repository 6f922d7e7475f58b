/*
 * Turns a long-press on channel navigation into a cold flow of two actions: navigation to the
 * channel edit screen with the intent's location, then a sort-channel-tab click log.
 */
package com.branodex.android.articletabs

import com.branodex.android.util.flow.FlowAction
import com.branodex.android.util.flow.NavigationActionFlow
import com.branodex.client.schema.log.ClickSortChannelTab
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * ロングタップ -> チャンネル並び替え画面へ遷移とログ送信
 */
internal class LongClickChannelNavigationFlow : suspend (ArticleTabsContract.Intent.LongClickChannelNavigation) -> Flow<FlowAction> {

    override suspend operator fun invoke(
        navigation: ArticleTabsContract.Intent.LongClickChannelNavigation
    ): Flow<FlowAction> = flow {
        // Navigation is emitted before the log event, so collectors always receive them in this
        // order.
        emit(NavigationActionFlow.NavigateToChannelEdit(navigation.location))
        emit(
            ArticleTabsContract.Action.Event.LogClickSortChannelTab(
                ClickSortChannelTab.SortChannelTabTrigger.ChannelNavigationButton
            )
        )
    }
}
