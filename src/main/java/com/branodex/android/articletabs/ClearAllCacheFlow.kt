/*
 * Emits three clear events in a fixed order: the cache, then the video cache, then the session.
 */
package com.branodex.android.articletabs

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

@Suppress("FunctionName")
internal fun ClearAllCacheFlow(): Flow<ArticleTabsContract.Action> = flow {
    emit(ArticleTabsContract.Action.Event.ClearCache)
    emit(ArticleTabsContract.Action.Event.ClearVideoCache)
    emit(ArticleTabsContract.Action.Event.ClearSession)
}
