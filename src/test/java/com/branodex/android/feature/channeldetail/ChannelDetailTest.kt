package com.branodex.android.feature.channeldetail

import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.branodex.android.BranodexApplication
import com.branodex.android.entity.Category
import com.branodex.android.feature.idleUntil
import com.branodex.android.feature.nextStarted
import com.branodex.android.feature.savePicture
import com.branodex.android.feature.signUpDevice
import com.branodex.android.feature.startCategoryList
import com.branodex.android.feature.startResolved
import com.branodex.android.feature.tap
import com.branodex.android.feature.textsIn
import com.branodex.stub.FeedRoutes
import com.branodex.stub.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode

/**
 * A channel's detail page, opened by the route the navigator sends (branodex://v3_channels/{id}):
 * it shows the channel and its articles from the stand-in server, and adds the channel to the
 * user's tabs.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BranodexApplication::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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

    /** Food's channel, opened by a tap on its row in the Food category's list. */
    private fun openFromFood(): ChannelDetailActivity {
        val category = Category(4, "Food", "https://cdn.example/icons/cat-food.png", null, 1)
        val categoryList = startCategoryList(category).get()
        val rows = categoryList.findViewById<RecyclerView>(com.branodex.android.feature.categorychannellist.R.id.list)
        assertTrue(idleUntil { textsIn(rows).contains("Recipes and restaurant news") })
        tap(categoryList, rows.getChildAt(0).findViewById(com.branodex.android.feature.channellist.R.id.description))
        val started = nextStarted(categoryList, ChannelDetailActivity::class.java)
        return Robolectric.buildActivity(ChannelDetailActivity::class.java, started).setup().get()
    }

    private fun boundsOf(view: View): Rect {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        return Rect(at[0], at[1], at[0] + view.width, at[1] + view.height)
    }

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

    @Test
    fun theNameDescriptionAndTabButtonsShowClearOfTheBar() {
        val activity = openFromFood()
        val name = activity.findViewById<TextView>(R.id.titleText)
        val follow = activity.findViewById<Button>(R.id.followButton)
        assertTrue(idleUntil { name.isShown && follow.isShown && follow.hasOnClickListeners() })
        savePicture(activity, "channel-detail.png")

        val bar = boundsOf(activity.findViewById(R.id.toolbar))
        assertEquals("Food Life", name.text.toString())
        assertFalse(Rect.intersects(bar, boundsOf(name)))
        assertFalse(Rect.intersects(bar, boundsOf(activity.findViewById(R.id.description))))
        assertNull(follow.backgroundTintList)

        tap(activity, follow)

        val moveToTab = activity.findViewById<Button>(R.id.unfollowButton)
        assertTrue(idleUntil { moveToTab.isShown })
        savePicture(activity, "channel-detail-followed.png")
        assertNull(moveToTab.backgroundTintList)
    }
}
