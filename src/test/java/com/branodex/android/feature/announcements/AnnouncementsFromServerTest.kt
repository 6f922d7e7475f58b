package com.branodex.android.feature.announcements

import com.branodex.android.data.net.serviceapi.ServiceApiV2Adapter
import com.branodex.android.data.repository.AnnouncementDataRepository
import com.branodex.android.data.repository.UserDataRepository
import com.branodex.android.domain.repository.PreferenceRepository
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
import org.robolectric.RuntimeEnvironment

/**
 * The announcements screen's list, paged the way its presenter pages it (from page 1, until a page
 * comes back empty), through the announcement repository against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class AnnouncementsFromServerTest {

    private fun repository(): AnnouncementDataRepository {
        val context = RuntimeEnvironment.getApplication()
        return AnnouncementDataRepository(
            context,
            UserDataRepository(context, fake<PreferenceRepository>()),
            ServiceApiV2Adapter(context) { OkHttpClient() }
        )
    }

    @Before
    fun setUp() {
        StubServer.start()
    }

    @Test
    fun theFirstPageListsTheAnnouncementsTheServerHolds() {
        val announcements = runBlocking { repository().getAnnouncements(1) }

        assertEquals(listOf(501, 502), announcements.map { it.id })
        assertEquals("New weather cells in the Top tab", announcements.first().message)
    }

    @Test
    fun thePageAfterTheLastIsEmpty() {
        assertTrue(runBlocking { repository().getAnnouncements(2) }.isEmpty())
    }
}
