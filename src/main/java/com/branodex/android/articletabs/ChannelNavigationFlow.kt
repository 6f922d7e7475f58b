/*
 * Clears the channel "new" mark, then logs the channel navigation click, reporting whether the
 * mark was showing beforehand.
 */
package com.branodex.android.articletabs

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

@Suppress("FunctionName")
internal fun ChannelNavigationFlow(
    state: () -> ArticleTabsContract.State,
): Flow<ArticleTabsContract.Action> = flow {
    // Read before the clear is emitted, so the log carries the earlier value.
    val isChannelSubsidize = state().channelNewShown
    emit(ArticleTabsContract.Action.State.SetChannelNewShown(false))
    emit(
        ArticleTabsContract.Action.Event.LogClickChannelNavigation(
            isNewMarkOnShow = isChannelSubsidize
        )
    )
}
