/*
 * Turns a page of loaded rows into a state updater that appends them after the existing rows and
 * clears the first-load flag.
 */
package com.branodex.android.feature.articlelist

import com.branodex.android.feature.articlelist.model.ArticleListRow
import rx.functions.Func1

internal object ArticlesToAppendMapper : Func1<List<ArticleListRow>, (ArticleListPresenter.ListState) -> ArticleListPresenter.ListState> {

    override fun call(articles: List<ArticleListRow>): (ArticleListPresenter.ListState) -> ArticleListPresenter.ListState {
        // An empty page adds no rows but still sets isFirstLoading to false.
        return { state ->
            state.copy(
                    articles = state.articles + articles,
                    isFirstLoading = false )
        }
    }
}
