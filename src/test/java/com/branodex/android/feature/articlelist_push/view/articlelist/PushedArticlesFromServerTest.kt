package com.branodex.android.feature.articlelist_push.view.articlelist

import androidx.paging.PagingSource
import com.branodex.android.data.net.serviceapi.ServiceApiV2Adapter
import com.branodex.android.data.repository.TabArticleDataRepository
import com.branodex.android.data.repository.UserDataRepository
import com.branodex.android.domain.repository.ArticleRepository
import com.branodex.android.domain.repository.CredentialRepository
import com.branodex.android.domain.repository.PreferenceRepository
import com.branodex.android.feature.fake
import com.branodex.stub.StubServer
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import rx.Observable

/**
 * The past pushed articles list, paged the way its presenter's pager pages it: the pushed-article
 * paging source over the tab article repository, against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class PushedArticlesFromServerTest {

    private fun source(): PushedArticleListPagingSource {
        val context = RuntimeEnvironment.getApplication()
        val repository = TabArticleDataRepository(
            fake<CredentialRepository>("loadAuthToken" to Observable.just("stub-token")),
            ServiceApiV2Adapter(context) { OkHttpClient() },
            fake<ArticleRepository>(),
            UserDataRepository(context, fake<PreferenceRepository>())
        )
        return PushedArticleListPagingSource(repository)
    }

    private fun load(key: Int?) = runBlocking { source().load(PagingSource.LoadParams.Refresh(key, 20, false)) }

    @Before
    fun setUp() {
        StubServer.start()
    }

    @Test
    fun theListShowsThePushedArticlesTheServerHolds() {
        val page = load(null) as PagingSource.LoadResult.Page

        assertEquals(listOf("City council approves new bridge", "Harbor club wins the cup final"), page.data.map { it.title })
        assertNull(page.prevKey)
        assertEquals(2, page.nextKey)
    }

    @Test
    fun thePageAfterTheLastPushedArticleEndsTheList() {
        val page = load(2) as PagingSource.LoadResult.Page

        assertTrue(page.data.isEmpty())
        assertNull(page.nextKey)
    }
}
