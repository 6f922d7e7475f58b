/*
 * Supplies Paging 3 with pushed articles, keyed by page numbers that start at 1. load turns the
 * repository call into a suspend call and reports its failure as an error. An empty first page is
 * also reported as an error. getRefreshKey picks a key near the last viewed position.
 */
package com.branodex.android.feature.articlelist_push.view.articlelist

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.branodex.android.domain.repository.TabArticleRepository
import com.branodex.android.entity.Article
import com.branodex.android.extension.toSuspend

class PushedArticleListPagingSource(
    private val tabArticleRepository: TabArticleRepository,
) : PagingSource<Int, Article>() {

    override fun getRefreshKey(state: PagingState<Int, Article>): Int? {
        val anchorPosition = state.anchorPosition ?: return null
        val currentPage = state.closestPageToPosition(anchorPosition) ?: return null
        // For a page whose prevKey is 2, this returns 3. For the first page, prevKey is null and
        // nextKey is 2, so it returns 1.
        return currentPage.prevKey?.plus(1) ?: currentPage.nextKey?.minus(1)
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Article> {
        // The initial load has no key, so it starts at page 1.
        val position = params.key ?: 1

        val response = try {
            tabArticleRepository.morePushedArticles(position).toSuspend()
        } catch (e: Throwable) {
            return LoadResult.Error(e)
        }

        // An empty first page becomes an error rather than an empty list.
        return if (position == 1 && response.isEmpty()) {
            LoadResult.Error(Throwable("$position page articles is empty"))
        } else {
            // Page 1 gets no previous key, and page 3 gets 2.
            val prevKey = (position - 1).takeIf { it > 0 }
            // An empty later page ends paging forward.
            val nextKey = if (response.isNotEmpty()) {
                position + 1
            } else {
                null
            }
            LoadResult.Page(data = response, prevKey = prevKey, nextKey = nextKey)
        }
    }

    companion object
}
