package com.branodex.android.feature.contentlist

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.branodex.android.BranodexApplication
import com.branodex.android.data.repository.PlayServicesAdvertisingId
import com.branodex.android.data.repository.awaitAdsRequest
import com.branodex.android.data.repository.launchedApp
import com.branodex.android.feature.idleUntil
import com.branodex.android.feature.rowShowing
import com.branodex.android.feature.textsOfAllRows
import com.branodex.stub.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/**
 * The ads of a tab's content list, opened as the News tab's pager opens a tab after the launch
 * turned ads on: the list shows the native ad that the stand-in ads server holds for the frame,
 * and the ads server receives its impression and click.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BranodexApplication::class, shadows = [PlayServicesAdvertisingId::class])
@ConscryptMode(ConscryptMode.Mode.OFF)
class FeedAdsTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StubServer.start()
        }
    }

    private lateinit var activity: ChannelContentsTest.TabHostActivity

    /** The tab's list, after the launch that turns ads on. */
    private fun openTab(v3ChannelId: String): RecyclerView {
        launchedApp()
        activity = Robolectric.buildActivity(ChannelContentsTest.TabHostActivity::class.java, Intent().putExtra("tab", v3ChannelId)).setup().get()
        return activity.findViewById(R.id.recyclerView)
    }

    @Test
    fun job76_theFeedShowsTheServersNativeAdAndReportsItsImpressionAndClick() {
        val list = openTab("category:1")

        assertTrue(idleUntil { textsOfAllRows(list).contains("Spring sale at the corner shop") })
        awaitAdsRequest("/v3/log/imp") { it.query["bid_id"] == "list-1" }
        rowShowing(list, "Spring sale at the corner shop")!!.performClick()
        awaitAdsRequest("/v3/log/click") { it.query["bid_id"] == "list-1" }
        assertEquals("https://shop.example/spring", shadowOf(activity).nextStartedActivity?.dataString)
    }
}
