/*
 * On a long click, emits navigation to channel editing with the tab's location as source, then a
 * sort-tab click log with the tab trigger.
 */
package com.branodex.android.articletabs

import com.branodex.android.util.flow.FlowAction
import com.branodex.android.util.flow.NavigationActionFlow
import com.branodex.client.schema.log.ClickSortChannelTab
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

@Suppress("FunctionName")
internal fun LongClickTabFlow(
    tab: ArticleTabsContract.Intent.LongClickTab,
): Flow<FlowAction> = flow {
    emit(NavigationActionFlow.NavigateToChannelEdit(source = tab.location))
    emit(
        ArticleTabsContract.Action.Event.LogClickSortChannelTab(
            trigger = ClickSortChannelTab.SortChannelTabTrigger.Tab
        )
    )
}
