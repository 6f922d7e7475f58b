/*
 * Maps a long-click intent directly onto the flow that navigates and logs it.
 */
package com.branodex.android.articletabs

import com.branodex.android.util.flow.FlowAction
import kotlinx.coroutines.flow.Flow

@Suppress("FunctionName")
internal fun LongClickTabIntentHandler(
    intent: ArticleTabsContract.Intent.LongClickTab
): Flow<FlowAction> = LongClickTabFlow(intent)
