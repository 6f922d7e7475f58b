package com.branodex.android.feature.articlelist_push.view.articlelist

import androidx.paging.PagingSource
import com.branodex.android.domain.repository.TabArticleRepository
import com.branodex.android.entity.Article
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import rx.Observable

class PushedArticleListPagingSourceTest {

    private fun article(id: Long) = Article(id = id, title = "Article $id", domain = "news.example", url = "https://news.example/$id", shareCode = "s$id")

    /** Pushed articles by page, as the service API hands them out. */
    private class PagedRepository(private val pages: Map<Int, List<Article>>) : TabArticleRepository {
        override val pageSize: Int = 20
        val requested = mutableListOf<Int>()
        override fun moreCategoryArticles(categoryId: Long, page: Int): Observable<List<Article>> = Observable.just(emptyList())
        override fun morePushedArticles(page: Int): Observable<List<Article>> {
            requested += page
            return pages[page]?.let { Observable.just(it) } ?: Observable.error(IllegalStateException("offline"))
        }
        override fun setVideoTopCache(articles: List<Article>) = Unit
        override fun clearCache() = Unit
        override fun setTopicCache(articles: List<Article>) = Unit
        override fun clearCategoryCache(categoryId: Long) = Unit
    }

    private fun load(source: PushedArticleListPagingSource, key: Int?) = runBlocking {
        source.load(PagingSource.LoadParams.Refresh(key, 20, false))
    }

    @Test
    fun firstPageListsThePushedArticlesAndPointsToTheNext() {
        val repository = PagedRepository(mapOf(1 to listOf(article(1002), article(2001))))
        val page = load(PushedArticleListPagingSource(repository), null) as PagingSource.LoadResult.Page

        assertEquals(listOf(1), repository.requested)
        assertEquals(listOf(1002L, 2001L), page.data.map { it.id })
        assertNull(page.prevKey)
        assertEquals(2, page.nextKey)
    }

    @Test
    fun anEmptyLaterPageEndsThePaging() {
        val page = load(PushedArticleListPagingSource(PagedRepository(mapOf(3 to emptyList()))), 3) as PagingSource.LoadResult.Page

        assertTrue(page.data.isEmpty())
        assertEquals(2, page.prevKey)
        assertNull(page.nextKey)
    }

    @Test
    fun anEmptyFirstPageOrAFailedRequestIsAnError() {
        assertTrue(load(PushedArticleListPagingSource(PagedRepository(mapOf(1 to emptyList()))), 1) is PagingSource.LoadResult.Error)
        assertTrue(load(PushedArticleListPagingSource(PagedRepository(emptyMap())), 2) is PagingSource.LoadResult.Error)
    }
}
