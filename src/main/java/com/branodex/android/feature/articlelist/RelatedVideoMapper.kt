/*
 * Maps an id paired with its related video articles to an updater that stores them under that id.
 */
package com.branodex.android.feature.articlelist

import com.branodex.android.entity.Article
import rx.functions.Func1

internal object RelatedVideoMapper : Func1<Pair<Long, List<Article>>, (ArticleListPresenter.ListState) -> ArticleListPresenter.ListState> {

    override fun call(articleMap: Pair<Long, List<Article>>): (ArticleListPresenter.ListState) -> ArticleListPresenter.ListState {
        return { state ->
            state.copy(relatedVideoArticles = HashMap(state.relatedVideoArticles).apply {
                put(articleMap.first, articleMap.second)
            })
        }
    }
}
