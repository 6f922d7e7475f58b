/*
 * Builds an updater that swaps the first row whose article equals the given article for the given
 * row, working on a copied list.
 */
package com.branodex.android.feature.articlelist

import com.branodex.android.entity.Article
import com.branodex.android.extension.indexOfFirstOrNull
import com.branodex.android.feature.articlelist.model.ArticleListRow
import rx.functions.Func1

internal object ReplaceArticleRowMapper : Func1<Pair<Article, ArticleListRow>, (ArticleListPresenter.ListState) -> ArticleListPresenter.ListState> {

    override fun call(mapping: Pair<Article, ArticleListRow>): (ArticleListPresenter.ListState) -> ArticleListPresenter.ListState {
        val article = mapping.first
        val row = mapping.second
        return { state ->
            val newRows = ArrayList(state.articles)
            // Only the first match is replaced; if no row holds an equal article, the copied list
            // stays unchanged and a new state is still returned.
            newRows.indexOfFirstOrNull { it.article == article }?.let { index ->
                newRows[index] = row
            }
            state.copy(articles = newRows)
        }
    }
}
