package com.branodex.android.articletabs

import kotlinx.coroutines.flow.Flow

/**
 * Passes the intent unchanged to LongClickTabFlow for navigation and logging.
 */
@Suppress("FunctionName")
internal fun LongClickTabIntentHandler(
    intent: ArticleTabsContract.Intent.LongClickTab
): Flow<ArticleTabsContract.Action> = LongClickTabFlow(intent)
