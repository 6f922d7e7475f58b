package com.branodex.android.articletabs

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class ClickChannelNavigationFlow(
    private val block: () -> Any,
) {
    /**
     * The intent argument is not read, and each call returns a new cold flow that runs nothing
     * until collected.
     */
    suspend operator fun invoke(intent: ArticleTabsContract.Intent.ClickChannelNavigation): Flow<Any> =
        flow(ChannelNavigationFlow(block))
}
