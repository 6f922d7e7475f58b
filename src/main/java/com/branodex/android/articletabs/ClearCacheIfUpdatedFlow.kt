/*
 * Emits a single cache-clear event, but only when the presenter is an article and the repository
 * reports an update since the state's latest update date.
 */
package com.branodex.android.articletabs

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

@Suppress("FunctionName")
internal fun ClearCacheIfUpdatedFlow(
    presenter: ArticleTabsPresenter,
    state: () -> ArticleTabsContract.State
): Flow<ArticleTabsContract.Action> = flow {
    if (!presenter.isArticle()) {
        return@flow
    }
    // A null date ends the flow with nothing emitted.
    val date = state().latestUpdatedDate ?: return@flow
    if (!presenter.tabPreferenceRepository.isUpdatedSince(date)) {
        return@flow
    }
    emit(ArticleTabsContract.Action.Event.ClearCache)
}
