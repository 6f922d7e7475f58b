/*
 * Collects every view action in the flow with an ArticleVideoActionCollector bound to the given
 * fragment.
 */
package com.branodex.android.feature.articledetail_video

import kotlinx.coroutines.flow.Flow

suspend inline fun collectArticleVideoActions(
    flow: Flow<ArticleVideoContract.Action.View>,
    fragment: ArticleVideoFragment,
) =
    flow.collect(ArticleVideoActionCollector(fragment))
