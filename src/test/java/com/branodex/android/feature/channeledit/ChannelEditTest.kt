package com.branodex.android.feature.channeledit

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.branodex.android.BranodexApplication
import com.branodex.android.feature.idleUntil
import com.branodex.android.feature.signUpDevice
import com.branodex.android.feature.startResolved
import com.branodex.android.feature.tap
import com.branodex.android.feature.textsIn
import com.branodex.stub.FeedRoutes
import com.branodex.stub.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/**
 * Editing the tabs, opened by the route that a long press on the tab strip sends
 * (branodex://channel_edit): the screen lists the user's tabs from the launch data, and removing one
 * and saving unfollows it on the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BranodexApplication::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class ChannelEditTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StubServer.start()
        }
    }

    private lateinit var server: StubServer
    private lateinit var activity: ChannelEditActivity
    private val list get() = activity.findViewById<RecyclerView>(R.id.recyclerView)

    /** Opens the screen with three tabs followed and removes "Tech Daily" from them. */
    private fun openAndRemoveTechDaily() {
        server = StubServer.start()
        signUpDevice()
        server.store(FeedRoutes.HOST, FeedRoutes.FOLLOWED + "/ids", """["topic:1","category:2","channel:101"]""")
        activity = startResolved<ChannelEditActivity>(
            Intent(Intent.ACTION_VIEW, Uri.parse("branodex://channel_edit?source_location=article_tabs"))
        ).get()
        assertTrue(idleUntil { textsIn(list).containsAll(listOf("Top", "Sports", "Tech Daily")) })

        val techRow = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.name)?.text == "Tech Daily" }
        tap(activity, techRow.findViewById(R.id.unfollowButton))
        assertTrue(idleUntil { !textsIn(list).contains("Tech Daily") })
    }

    @Test
    fun removingATabAndSavingUnfollowsIt() {
        openAndRemoveTechDaily()
        activity.findViewById<View>(R.id.positiveButton).performClick()

        assertTrue(idleUntil { activity.isFinishing })
        val saved = server.requests.last { it.method == "PUT" && it.path == FeedRoutes.FOLLOWED }
        assertTrue(saved.body.contains("channel:101"))
        assertEquals(listOf("topic:1", "category:2"), FeedRoutes.followed(server))
    }

    @Test
    fun cancellingAfterAChangeAsksBeforeDiscardingIt() {
        openAndRemoveTechDaily()
        activity.findViewById<View>(R.id.negativeButton).performClick()
        assertTrue(idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        assertTrue(!activity.isFinishing)
        assertTrue(server.requests.none { it.method == "PUT" && it.path == FeedRoutes.FOLLOWED })
    }
}
