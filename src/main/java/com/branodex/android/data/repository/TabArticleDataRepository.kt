/*
 * Serves paged article lists for tabs. Category pages come from an in-memory map when present;
 * otherwise an auth token is loaded and the popular-articles API is called. Pushed articles are
 * always fetched. Fetched lists go to ArticleRepository.setCache, and only setTopicCache and
 * setVideoTopCache write into the local map.
 */
package com.branodex.android.data.repository

import com.branodex.android.data.net.serviceapi.ServiceApiV2Adapter
import com.branodex.android.domain.repository.ArticleRepository
import com.branodex.android.domain.repository.CredentialRepository
import com.branodex.android.domain.repository.TabArticleRepository
import com.branodex.android.entity.Article
import com.branodex.android.entity.TabPreference
import com.branodex.android.extension.rfc3339Format
import javax.inject.Inject
import javax.inject.Singleton
import rx.Observable

@Singleton
class TabArticleDataRepository @Inject constructor(
  private val credentialRepository: CredentialRepository,
  private val serviceApiV2Adapter: ServiceApiV2Adapter,
  private val articleRepository: ArticleRepository,
  private val userDataRepository: UserDataRepository
) : TabArticleRepository {

  // Cached article pages keyed by (tab type, category id), then by page number
  private val articleCache =
    HashMap<Pair<TabPreference.Type, Long>, HashMap<Int, List<Article>>>()

  override fun clearCache() {
    articleCache.clear()
  }

  /**
   * Removes every page held for that category, including the -1 and 1001 entries set below.
   */
  override fun clearCategoryCache(categoryId: Long) {
    articleCache.remove(TabPreference.Type.CATEGORY to categoryId)
  }

  override val pageSize: Int = PAGE_SIZE

  override fun moreCategoryArticles(
    categoryId: Long,
    page: Int
  ): Observable<List<Article>> {
    // A hit on the (CATEGORY, categoryId) key and then the page number returns the stored list
    // without a network call.
    if (articleCache[TabPreference.Type.CATEGORY to categoryId]?.get(page) != null) {
      return Observable.just(articleCache[TabPreference.Type.CATEGORY to categoryId]?.get(page)!!)
    }
    return credentialRepository.loadAuthToken()
      .flatMap {
        // Pages are 1-based here, but the API takes a 0-based index, so page 2 is sent as 1. The
        // install time is sent as RFC 3339 text, or null when unknown.
        serviceApiV2Adapter.popularArticlesApi.getMoreArticlesObs(
          it,
          categoryId,
          PAGE_SIZE,
          page - 1,
          userDataRepository.getInstalledAt()?.rfc3339Format()
        )
      }
      .map { it.response.articles }
      .doOnNext(articleRepository::setCache)
  }

  override fun morePushedArticles(page: Int): Observable<List<Article>> {
    return credentialRepository.loadAuthToken()
      .flatMap {
        serviceApiV2Adapter.articleApi.getPushedArticles(
          it!!,
          page - 1,
          pageSize
        )
      }
      .map { it.articles }
      .doOnNext(articleRepository::setCache)
  }

  override fun setTopicCache(articles: List<Article>) {
    // Stores the list as page 1 under id -1, so moreCategoryArticles(-1, 1) returns it from
    // memory.
    articleCache[TabPreference.Type.CATEGORY to -1L] = hashMapOf(1 to articles)
  }

  override fun setVideoTopCache(articles: List<Article>) {
    // Replaces any pages under id 1001 with this single page 1.
    articleCache[TabPreference.Type.CATEGORY to 1001L] = hashMapOf(1 to articles)
  }

  companion object {
    const val PAGE_SIZE = 20
  }
}
