/*
 * Replaces the collapse data of one AI comment row and emits the new row list as a
 * SetCacheContentRows action. The rows are read from the state supplier when emit runs, so the
 * change applies to the rows present at that moment.
 */
package com.branodex.android.feature.articledetail_cache.view.article_cache

import com.branodex.android.extension.indexOfFirstOrNull
import com.branodex.android.feature.articledetail_cache.view.article_cache.ArticleCacheContract.Action
import com.branodex.android.feature.articledetail_cache.view.article_cache.ArticleCacheContract.Intent
import com.branodex.android.feature.articledetail_cache.view.article_cache.ArticleCacheContract.State
import kotlinx.coroutines.flow.FlowCollector

class CollapseAiCommentEmitter(
    private val collapse: Intent.OnInitializedAiCommentCollapse,
    private val presenter: ArticleCachePresenter,
    private val state: () -> State,
) {

    suspend fun emit(collector: FlowCollector<Action>) {
        val newCollapseData = collapse.newCollapseData
        val updatedArticle = collapse.aiCommentArticle.copy(collapseData = newCollapseData)

        val contents = state().cacheContentRows
        // Matches on commentIndex; e.g. for rows with indices 0 and 1 and a collapse for 1, i is
        // 1.
        val i = contents.indexOfFirstOrNull {
            it.aiCommentArticle?.commentIndex == collapse.aiCommentArticle.commentIndex
        }
        // With no matching row nothing is emitted.
        i ?: return
        // A row without an AI comment only matches when the target commentIndex is null; it is
        // skipped.
        contents[i].aiCommentArticle ?: return
        // Works on a copy so the state's list is not mutated; only index i changes.
        val updated = contents.toMutableList().apply {
            this[i] = this[i].copy(aiCommentArticle = updatedArticle)
        }
        collector.emit(Action.State.SetCacheContentRows(updated, null))
    }
}
