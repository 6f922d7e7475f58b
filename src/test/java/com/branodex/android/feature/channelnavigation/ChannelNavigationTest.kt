package com.branodex.android.feature.channelnavigation

import com.branodex.android.data.net.serviceapi.ServiceApiV2Adapter
import com.branodex.android.data.net.serviceapi.ServiceApiV3Adapter
import com.branodex.android.data.repository.ChannelNavigationDataRepository
import com.branodex.android.data.repository.TabPreferenceDataRepository
import com.branodex.android.data.repository.UserDataRepository
import com.branodex.android.domain.repository.CredentialRepository
import com.branodex.android.domain.repository.LaunchRepository
import com.branodex.android.domain.repository.PreferenceRepository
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
 * The channel sheet, a category's channel list and a channel's detail page, loaded the way their
 * presenters load them: through the channel navigation and tab preference repositories, against the
 * stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class ChannelNavigationTest {

    private lateinit var server: StubServer
    private val credentials = fake<CredentialRepository>("loadBearerJwtToken" to Observable.just("Bearer stub-token"))

    private fun v3() = ServiceApiV3Adapter(RuntimeEnvironment.getApplication()) { OkHttpClient() }

    private fun channelNavigation(): ChannelNavigationDataRepository {
        val api = v3()
        return ChannelNavigationDataRepository(credentials, api.appApi, api.channelNavigationApi)
    }

    private fun tabPreferences(): TabPreferenceDataRepository {
        val context = RuntimeEnvironment.getApplication()
        return TabPreferenceDataRepository(
            credentials,
            UserDataRepository(context, fake<PreferenceRepository>()),
            fake<LaunchRepository>(),
            ServiceApiV3Adapter(context) { OkHttpClient() },
            ServiceApiV2Adapter(context) { OkHttpClient() }
        )
    }

    @Before
    fun setUp() {
        server = StubServer.start()
    }

    @Test
    fun theSheetListsNewRecommendedAndCategoryChannels() {
        val sheet = channelNavigation().loadChannels().toBlocking().first()

        assertEquals(listOf("Food Life"), sheet.newChannels.map { it.name })
        assertEquals(listOf("Tech Daily"), sheet.recommendedChannels.map { it.name })
        assertEquals(listOf("News", "Sports", "Technology", "Food"), sheet.channelCategories.map { it.name })
    }

    @Test
    fun aFollowedChannelAppearsAmongTheFollowedChannels() {
        val followed = tabPreferences().follow("channel:102").toBlocking().first()

        assertTrue(followed.map { it.v3ChannelId }.contains("channel:102"))
        assertTrue(followed.map { it.v3ChannelId }.containsAll(listOf("category:1", "category:2")))
        assertTrue(server.requests.any { it.method == "PUT" && it.path.startsWith("/v3/user/followed_channels/") })
    }

    @Test
    fun followingAChannelTheServerDoesNotKnowFails() {
        val failure = runCatching { tabPreferences().follow("channel:999").toBlocking().first() }.exceptionOrNull()

        assertTrue(failure != null)
    }

    @Test
    fun aCategoryListsItsChannels() {
        val page = channelNavigation().loadCategoryChannels(3, null).toBlocking().first()

        assertEquals(listOf("Tech Daily"), page.channels.map { it.name })
    }

    @Test
    fun theChannelDetailPageShowsTheChannel() {
        val channel = channelNavigation().loadChannelDetail("channel:101", null).toBlocking().first()

        assertEquals("Tech Daily", channel.name)
    }
}
