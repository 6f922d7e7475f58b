/*
 * Fetches related articles for an article id and timestamp by running the service call on the IO
 * dispatcher, so a suspending caller does not block its own thread.
 */
package com.branodex.android.data.repository

import com.branodex.android.data.net.serviceapi.RelatedArticleService
import com.branodex.android.domain.repository.RelatedArticleRepository
import com.branodex.android.entity.RelatedArticles

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RelatedArticleDateRepository @Inject constructor(
  private val relatedArticleService: RelatedArticleService
) : RelatedArticleRepository {

  override suspend fun getRelatedArticles(id: String, timestamp: Long): RelatedArticles.Response = withContext(Dispatchers.IO) {
    relatedArticleService.getRelatedArticles(id, timestamp)
  }
}
