/*
 * Dagger implements this assisted factory for PushedArticleListPresenter. It fills in the injected
 * dependencies itself, while each caller supplies the coroutine scope.
 */
package com.branodex.android.feature.articlelist_push.view.articlelist

import dagger.assisted.AssistedFactory
import kotlinx.coroutines.CoroutineScope

@AssistedFactory
internal interface Factory {
    fun create(
        coroutineScope: CoroutineScope
    ): PushedArticleListPresenter
}
