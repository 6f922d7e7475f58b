package com.branodex.android.feature.search

import com.branodex.android.data.net.serviceapi.ServiceApiV2Adapter
import com.branodex.android.data.net.serviceapi.ServiceApiV3Adapter
import com.branodex.android.data.repository.ChannelNavigationDataRepository
import com.branodex.android.domain.repository.CredentialRepository
import com.branodex.android.feature.fake
import com.branodex.stub.StubServer
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import rx.Observable

/**
 * Searching articles and channels as the search screen does: the search API call that the search
 * repository makes for articles, channel navigation for channels, against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class SearchContentsTest {

    private lateinit var server: StubServer
    private val credentials = fake<CredentialRepository>(
        "loadBearerJwtToken" to Observable.just("Bearer stub-token"),
        "loadAuthToken" to Observable.just("stub-token")
    )

    /** The article search call of the search repository (SearchDataRepository.articles), first page. */
    private fun searchArticles(query: String) =
        ServiceApiV2Adapter(RuntimeEnvironment.getApplication()) { OkHttpClient() }.searchApi
            .getArticles("stub-token", query, 0, null).toBlocking().first()

    @Before
    fun setUp() {
        server = StubServer.start()
    }

    @Test
    fun searchFindsAnArticleByAWordOfItsTitle() {
        val page = searchArticles("telescope")

        assertEquals(listOf("Pocket telescope reviewed"), page.articles.map { it.title })
    }

    @Test
    fun aWordNoTitleHoldsFindsNothing() {
        val page = searchArticles("volcano")

        assertTrue(page.articles.isEmpty())
    }

    @Test
    fun searchFindsAChannelByItsName() {
        val api = ServiceApiV3Adapter(RuntimeEnvironment.getApplication()) { OkHttpClient() }
        val page = ChannelNavigationDataRepository(credentials, api.appApi, api.channelNavigationApi)
            .loadChannelsByKeyword("Tech", null).toBlocking().first()

        assertEquals(listOf("Tech Daily"), page.channels.map { it.name })
    }
}
