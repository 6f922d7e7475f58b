/*
 * Turns a channel-navigation click into a flow of actions by handing the state-supplying block to
 * ChannelNavigationFlow.
 */
package com.branodex.android.articletabs

import kotlinx.coroutines.flow.Flow

internal class ClickChannelNavigationFlow(
    private val block: () -> ArticleTabsContract.State,
) : suspend (ArticleTabsContract.Intent.ClickChannelNavigation) -> Flow<ArticleTabsContract.Action> {
    /**
     * The intent's own contents are never read here.
     */
    override suspend operator fun invoke(intent: ArticleTabsContract.Intent.ClickChannelNavigation): Flow<ArticleTabsContract.Action> =
        ChannelNavigationFlow(block)
}
