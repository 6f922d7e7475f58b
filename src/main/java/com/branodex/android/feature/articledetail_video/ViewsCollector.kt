package com.branodex.android.feature.articledetail_video

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Applies the presenter's view actions to the fragment for as long as the launching scope lives.
 */
internal class ViewsCollector(
    private val views: Flow<ArticleVideoContract.Action.View>,
    private val fragment: ArticleVideoFragment
) : suspend CoroutineScope.() -> Unit {
    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        views.collect(ArticleVideoActionCollector(fragment))
    }
}
