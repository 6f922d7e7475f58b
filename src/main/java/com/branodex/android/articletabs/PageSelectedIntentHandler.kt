/*
 * Passes a page-selected intent directly to the flow that builds its events.
 */
package com.branodex.android.articletabs

import kotlinx.coroutines.flow.Flow

@Suppress("FunctionName")
internal fun PageSelectedIntentHandler(
    intent: ArticleTabsContract.Intent.OnPageSelected
): Flow<ArticleTabsContract.Action> = PageSelectedFlow(intent)
