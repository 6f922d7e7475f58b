/*
 * Dagger generates this factory, which builds presenters from a scope and isArticle.
 */
package com.branodex.android.articletabs

import dagger.assisted.AssistedFactory
import kotlinx.coroutines.CoroutineScope

@AssistedFactory
interface Factory {
    fun create(coroutineScope: CoroutineScope, isArticle: Boolean): ArticleTabsPresenter
}
