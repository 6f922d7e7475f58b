package com.branodex.android.feature.channeldetail

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.branodex.android.BranodexApplication
import com.branodex.android.feature.idleUntil
import com.branodex.android.feature.signUpDevice
import com.branodex.android.feature.startResolved
import com.branodex.android.feature.textsIn
import com.branodex.stub.FeedRoutes
import com.branodex.stub.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/**
 * A channel's detail page, opened by the route the navigator sends (branodex://v3_channels/{id}):
 * it shows the channel and its articles from the stand-in server, and adds the channel to the
 * user's tabs.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BranodexApplication::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class ChannelDetailTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StubServer.start()
        }
    }

    private lateinit var server: StubServer

    @Before
    fun signUp() {
        server = StubServer.start()
        signUpDevice()
    }

    private fun open(channelId: String): ChannelDetailActivity = startResolved<ChannelDetailActivity>(
        Intent(Intent.ACTION_VIEW, Uri.parse("branodex://v3_channels/$channelId?source_location=channel_navigation"))
    ).get()

    @Test
    fun theChannelPageShowsTheChannelAndItsArticles() {
        val activity = open("channel:101")
        val list = activity.findViewById<RecyclerView>(R.id.list)

        assertTrue(idleUntil { textsIn(list).containsAll(listOf("Pocket telescope reviewed", "New keyboard layout gains fans")) })
        assertEquals("Gadgets, apps and the web", activity.findViewById<TextView>(R.id.description).text.toString())
    }

    @Test
    fun addingTheChannelToTheTabsFollowsItOnTheServer() {
        val activity = open("channel:101")
        val follow = activity.findViewById<Button>(R.id.followButton)
        assertTrue(idleUntil { follow.visibility == View.VISIBLE && follow.hasOnClickListeners() })

        follow.performClick()

        val moveToTab = activity.findViewById<Button>(R.id.unfollowButton)
        assertTrue(idleUntil { moveToTab.visibility == View.VISIBLE })
        assertTrue(server.requests.any { it.method == "PUT" && it.path.startsWith(FeedRoutes.FOLLOWED + "/") })
        assertTrue(FeedRoutes.followed(server).contains("channel:101"))
    }
}
