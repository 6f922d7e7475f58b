/*
 * Maps a description-link click to a single navigation action that opens its URL in a web view.
 */
package com.branodex.android.feature.articledetail_video

import com.branodex.android.util.flow.NavigationActionFlow
import kotlinx.coroutines.flow.FlowCollector

internal class DescriptionLinkFlow(
    private val click: ArticleVideoContract.Intent.OnDescriptionLinkClick,
    private val presenter: ArticleVideoPresenter
) {
    suspend fun invoke(collector: FlowCollector<Any?>) {
        // Emits once, and cacheLocation is read at emit time.
        collector.emit(NavigationActionFlow.NavigateToWebView(click.url, presenter.cacheLocation))
    }
}
