/*
 * Turns a home-tab click into one log event, converting the tab's location into its log form.
 */
package com.branodex.android.articletabs

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

@Suppress("FunctionName")
internal fun ClickHomeTabFlow(
    tab: ArticleTabsContract.Intent.ClickHomeTab
): Flow<ArticleTabsContract.Action> = flow {
    emit(
        ArticleTabsContract.Action.Event.LogUseHomeButtonFunction(
            location = tab.location.convertToLogLocation()
        )
    )
}
