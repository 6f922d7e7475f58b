package com.branodex.android.feature.categorychannellist

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.branodex.android.BranodexApplication
import com.branodex.android.entity.Category
import com.branodex.android.feature.idleUntil
import com.branodex.android.feature.savePicture
import com.branodex.android.feature.signUpDevice
import com.branodex.android.feature.startCategoryList
import com.branodex.android.feature.tap
import com.branodex.android.feature.textsIn
import com.branodex.stub.FeedRoutes
import com.branodex.stub.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/**
 * A category's channels, opened the way the channel sheet's navigator opens them
 * (branodex://category_v2 with the category as JSON): the list shows the category's channels from
 * the stand-in server, and a channel's add-to-tab button follows it there.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BranodexApplication::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CategoryChannelListTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StubServer.start()
        }
    }

    private lateinit var server: StubServer
    private lateinit var activity: CategoryChannelListActivity
    private val list get() = activity.findViewById<RecyclerView>(R.id.list)

    @Before
    fun openTechnology() {
        server = StubServer.start()
        signUpDevice()
        val category = Category(3, "Technology", "https://cdn.example/icons/cat-tech.png", null, 1)
        activity = startCategoryList(category).get()
    }

    @Test
    fun theCategoryListsItsChannels() {
        assertTrue(idleUntil { textsIn(list).containsAll(listOf("Gadgets, apps and the web", "Pocket telescope reviewed")) })
        assertEquals("Technology", activity.findViewById<TextView>(R.id.name).text.toString())
        assertTrue(server.received("/v3/channels/categories/3").isNotEmpty())
        savePicture(activity, "category-channels.png")
    }

    @Test
    fun addingAChannelToTheTabsFollowsIt() {
        assertTrue(idleUntil { textsIn(list).contains("タブに追加") })
        // The user taps once the screen has finished starting: the launch that it asks for after the
        // channels has been answered (a second launch waits for it) and its answer has reached the
        // screen. A tap during that launch is overwritten by its older followed channels.
        val app = RuntimeEnvironment.getApplication() as BranodexApplication
        runBlocking { app.applicationComponent.launchRepository().launch(false) }
        idleUntil(1_000) { false }

        tap(activity, list.getChildAt(0).findViewById(com.branodex.android.feature.channellist.R.id.button))

        assertTrue(idleUntil { textsIn(list).contains("タブに移動") })
        savePicture(activity, "category-channel-followed.png")
        assertEquals("Tech Dailyをフォローしました", ShadowToast.getTextOfLatestToast())
        assertTrue(FeedRoutes.followed(server).contains("channel:101"))
    }

    @Test
    fun aFailedFirstPageShowsTheErrorAndStopsTheSpinner() {
        server.route("GET", "/v3/channels/categories/3", FeedRoutes.HOST) { _, _ -> StubServer.json("{}", 500) }
        activity = startCategoryList(Category(3, "Technology", "https://cdn.example/icons/cat-tech.png", null, 1)).get()

        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == "エラーが発生しました。時間をおいてお試しください。" })
        assertTrue(idleUntil { list.adapter?.itemCount == 0 })
    }
}
