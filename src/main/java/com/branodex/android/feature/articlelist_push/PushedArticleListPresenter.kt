/*
 * Specialises the shared article list presenter for pushed articles. It reports the PushedArticles
 * location, loads each further page from the tab article repository, and never enlarges the first
 * article. create is the entry point the fragment calls, forwarding the view and ad flag to the
 * base onCreate.
 */
package com.branodex.android.feature.articlelist_push

import com.branodex.android.domain.repository.TabArticleRepository
import com.branodex.android.entity.Article
import com.branodex.android.entity.log.Location
import com.branodex.android.feature.articlelist.ArticleListDependency
import com.branodex.android.feature.articlelist.ArticleListPresenter
import com.branodex.android.feature.articlelist.ArticleListView

import javax.inject.Inject

import rx.Observable

class PushedArticleListPresenter @Inject constructor(
    private val tabArticleRepository: TabArticleRepository,
    dependency: ArticleListDependency
) : ArticleListPresenter(dependency) {

    fun <T> create(view: T, displayAd: Boolean) where T : ArticleListView {
        super.onCreate(view, displayAd)
    }

    override val location: Location
        get() = Location.PushedArticles

    override fun moreArticle(page: Int): Observable<List<Article>> {
        // Each page from the repository is copied into a new mutable list.
        return tabArticleRepository.morePushedArticles(page).map { it.toMutableList() }
    }

    override fun enlargeFirstArticle(): Boolean {
        return false
    }
}
