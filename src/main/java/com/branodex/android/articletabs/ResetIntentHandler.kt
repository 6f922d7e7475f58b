/*
 * A reset ignores its intent's contents and clears all caches and the session.
 */
package com.branodex.android.articletabs

import kotlinx.coroutines.flow.Flow

@Suppress("FunctionName", "UNUSED_PARAMETER")
internal fun ResetIntentHandler(
    intent: ArticleTabsContract.Intent.Reset
): Flow<ArticleTabsContract.Action> = ClearAllCacheFlow()
