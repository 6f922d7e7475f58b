/*
 * Maps a home-tab click intent straight to the flow that logs it.
 */
package com.branodex.android.articletabs

import kotlinx.coroutines.flow.Flow

@Suppress("FunctionName")
internal fun ClickHomeTabIntentHandler(
    intent: ArticleTabsContract.Intent.ClickHomeTab
): Flow<ArticleTabsContract.Action> = ClickHomeTabFlow(intent)
