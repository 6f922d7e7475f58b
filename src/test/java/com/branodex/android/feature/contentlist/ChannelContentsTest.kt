package com.branodex.android.feature.contentlist

import org.robolectric.RuntimeEnvironment
import com.branodex.android.data.net.serviceapi.ServiceApiV3Adapter
import com.branodex.android.data.repository.ChannelContentsDataRepository
import com.branodex.android.domain.repository.AnnouncementRepository
import com.branodex.android.domain.repository.ArticleRepository
import com.branodex.android.domain.repository.CredentialRepository
import com.branodex.android.domain.repository.LocationRepository
import com.branodex.android.domain.usecase.ChannelContentsUseCaseImpl
import com.branodex.android.feature.contentlist.model.ContentListRow
import com.branodex.android.feature.fake
import com.branodex.stub.StubServer
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rx.Observable

/**
 * The content list of a tab, as ContentsPresenter loads it: the channel contents use case asks the
 * service API for the channel's first page and each content becomes a row of the list.
 */
@RunWith(RobolectricTestRunner::class)
class ChannelContentsTest {

    private lateinit var server: StubServer

    private fun useCase(): ChannelContentsUseCaseImpl {
        val api = ServiceApiV3Adapter(RuntimeEnvironment.getApplication()) { OkHttpClient() }
        val repository = ChannelContentsDataRepository(api.channelContentsApi, fake<AnnouncementRepository>(), api.appApi)
        return ChannelContentsUseCaseImpl(
            repository,
            fake<CredentialRepository>("loadBearerJwtToken" to Observable.just("Bearer stub-token")),
            fake<LocationRepository>(),
            fake<ArticleRepository>()
        )
    }

    private fun rowsOf(channelId: String): List<ContentListRow> = runBlocking {
        useCase().getChannelContents(channelId, null).items.mapIndexedNotNull { index, content ->
            ContentListRow.fromContent(content, false, index == 0, false, false)
        }
    }

    private fun titles(rows: List<ContentListRow>) =
        rows.filterIsInstance<ContentListRow.WithArticle>().map { it.article.title }

    @Before
    fun setUp() {
        server = StubServer.start()
    }

    @Test
    fun theFirstTabListsTheArticlesTheServerHoldsForItsChannel() {
        val rows = rowsOf("category:1")

        assertEquals(
            listOf("Rain front reaches the coast tonight", "City council approves new bridge", "Train lines resume after signal fault"),
            titles(rows)
        )
        assertTrue(server.received("/v3/channels/category:1/contents").isNotEmpty() ||
            server.received("/v3/channels/category%3A1/contents").isNotEmpty())
    }

    @Test
    fun aSecondTabShowsItsOwnArticles() {
        assertEquals(listOf("Harbor club wins the cup final", "Marathon record falls in spring race"), titles(rowsOf("category:2")))
        assertEquals(listOf("Pocket telescope reviewed", "New keyboard layout gains fans"), titles(rowsOf("channel:101")))
    }

    @Test
    fun aChannelTheServerDoesNotKnowFailsTheLoad() {
        val failure = runCatching { rowsOf("channel:999") }.exceptionOrNull()
        assertTrue(failure != null)
    }
}
