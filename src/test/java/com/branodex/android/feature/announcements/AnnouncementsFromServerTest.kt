package com.branodex.android.feature.announcements

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.branodex.android.BranodexApplication
import com.branodex.android.feature.idleUntil
import com.branodex.android.feature.startResolved
import com.branodex.stub.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/**
 * The announcements screen, opened by the menu's route (branodex://announcements): it lists the
 * announcements that the stand-in server holds.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BranodexApplication::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class AnnouncementsFromServerTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StubServer.start()
        }
    }

    @Test
    fun theMenuRouteListsTheAnnouncementsTheServerHolds() {
        val activity = startResolved<AnnouncementsActivity>(Intent(Intent.ACTION_VIEW, Uri.parse("branodex://announcements"))).get()
        val recycler = activity.binding.announcementsRecycler

        assertTrue(idleUntil { recycler.childCount == 2 })
        val messages = (0 until recycler.childCount).map {
            recycler.getChildAt(it).findViewById<TextView>(R.id.announcementCell_message).text.toString()
        }
        assertEquals(listOf("New weather cells in the Top tab", "Channel sheet: follow channels by category"), messages)
        assertTrue(StubServer.current!!.received("/v2/announcement/list").isNotEmpty())
        assertTrue(activity.binding.emptyText.visibility != View.VISIBLE)
    }

    @Test
    fun withNoAnnouncementsTheScreenSaysSo() {
        StubServer.start().store("api.service.example", "/v2/announcement/list", """{"announcements":[]}""")
        val activity = startResolved<AnnouncementsActivity>(Intent(Intent.ACTION_VIEW, Uri.parse("branodex://announcements"))).get()

        assertTrue(idleUntil { StubServer.current!!.received("/v2/announcement/list").isNotEmpty() && activity.binding.emptyText.visibility == View.VISIBLE })
        assertEquals(0, activity.binding.announcementsRecycler.childCount)
        assertEquals("No announcements yet", activity.binding.emptyText.text.toString())
    }
}
