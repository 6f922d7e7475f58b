package com.branodex.android.articletabs

import com.branodex.android.util.flow.FlowAction
import kotlinx.coroutines.flow.FlowCollector

/**
 * The body of the flow that runs one Sync intent; it hands the work to collectSyncIntent.
 */
internal class SyncIntentHandlerBlock(
    private val sync: ArticleTabsContract.Intent.Sync,
    private val presenter: ArticleTabsPresenter,
    private val state: () -> ArticleTabsContract.State,
) : suspend (FlowCollector<FlowAction>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<FlowAction>) {
        presenter.collectSyncIntent(sync, state, collector)
    }
}
