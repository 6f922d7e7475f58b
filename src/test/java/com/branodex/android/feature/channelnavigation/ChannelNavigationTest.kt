package com.branodex.android.feature.channelnavigation

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.branodex.android.BranodexApplication
import com.branodex.android.feature.channeldetail.ChannelDetailActivity
import com.branodex.android.feature.idleUntil
import com.branodex.android.feature.nextStarted
import com.branodex.android.feature.savePicture
import com.branodex.android.feature.tap
import com.branodex.android.feature.signUpDevice
import com.branodex.android.feature.rowShowing
import com.branodex.android.feature.textsOfAllRows
import com.branodex.android.presentation.fragment.ChannelNavigationFragmentContract
import com.branodex.android.presentation.modules.BaseActivity
import com.branodex.stub.FeedRoutes
import com.branodex.stub.StubServer
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.util.concurrent.CountDownLatch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/**
 * The channel sheet, opened the way the News tab opens it (ChannelNavigationFragmentContract
 * .newInstance added to the activity's coordinator, shown once its view is created): it lists the
 * followed, recommended and new channels and the categories from the stand-in server, and adding a
 * recommended channel to the tabs follows it there and moves it among the followed channels; a
 * touch at a new channel's banner opens that channel.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BranodexApplication::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChannelNavigationTest {

    /** An activity of the app with a coordinator, to which the sheet is added as the News tab adds it. */
    class SheetHostActivity : BaseActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            val coordinator = CoordinatorLayout(this).apply { id = View.generateViewId() }
            setContentView(coordinator)
            val sheet = ChannelNavigationFragmentContract.newInstance() as ChannelNavigationFragmentContract
            sheet.listener = object : ChannelNavigationFragmentContract.Listener {
                override fun onViewCreated() = sheet.show()
                override fun onDismiss() = Unit
            }
            supportFragmentManager.beginTransaction()
                .add(coordinator.id, sheet, ChannelNavigationFragmentContract.TAG)
                .commit()
        }
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StubServer.start()
        }
    }

    private lateinit var server: StubServer
    private lateinit var activity: SheetHostActivity
    private val sheet get() = activity.findViewById<RecyclerView>(R.id.recyclerView)

    /** Drags the sheet up to its full height, as a user does. */
    private fun expand() {
        val behavior = BottomSheetBehavior.from(activity.findViewById<View>(R.id.channelNavigationContainer))
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        assertTrue(idleUntil { behavior.state == BottomSheetBehavior.STATE_EXPANDED })
    }

    @Before
    fun openSheet() {
        server = StubServer.start()
        signUpDevice()
        activity = Robolectric.buildActivity(SheetHostActivity::class.java).setup().get()
    }

    @Test
    fun theSheetListsFollowedRecommendedAndCategoryChannels() {
        assertTrue(idleUntil { textsOfAllRows(sheet).containsAll(listOf("Top", "Sports", "Gadgets, apps and the web", "Technology")) })
        assertTrue(server.received("/v3/app/start/channels").isNotEmpty())

        sheet.scrollToPosition(0)
        savePicture(activity, "channel-sheet.png")
        expand()
        savePicture(activity, "channel-sheet-expanded.png")
    }

    @Test
    fun aFollowedChannelAppearsInTheSheet() {
        assertTrue(idleUntil { rowShowing(sheet, "Gadgets, apps and the web") != null })

        expand()

        tap(activity, rowShowing(sheet, "Gadgets, apps and the web")!!.findViewById<TextView>(R.id.button))

        assertTrue(idleUntil { textsOfAllRows(sheet).containsAll(listOf("Tech Daily", "タブに移動")) })
        assertTrue(FeedRoutes.followed(server).contains("channel:101"))
        assertEquals("Tech Dailyをフォローしました", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aTapAtANewChannelsBannerOpensThatChannel() {
        expand()
        assertTrue(idleUntil { sheet.findViewById<View>(R.id.banner)?.run { isShown && height > 0 } == true })

        tap(activity, sheet.findViewById(R.id.banner))

        assertEquals("channel:102", nextStarted(activity, ChannelDetailActivity::class.java).data!!.pathSegments.last())
    }

    @Test
    fun theSheetListsTheChannelsWhenTheServerHasNoNewOnes() {
        server.store(FeedRoutes.HOST, FeedRoutes.FEED, server.stored(FeedRoutes.HOST, FeedRoutes.FEED)!!.replace("\"new\": true", "\"new\": false"))
        (RuntimeEnvironment.getApplication() as BranodexApplication).applicationComponent.channelNavigationRepository().clearChannelNavigationCache()
        activity = Robolectric.buildActivity(SheetHostActivity::class.java).setup().get()

        assertTrue(idleUntil { textsOfAllRows(sheet).containsAll(listOf("Top", "Gadgets, apps and the web", "Technology")) })
    }

    @Test
    fun aChannelLoadThatFailsAfterItsCallerLeftIsSentAgainByTheNextLoad() {
        val repository = (RuntimeEnvironment.getApplication() as BranodexApplication).applicationComponent.channelNavigationRepository()
        assertTrue(idleUntil { textsOfAllRows(sheet).contains("Top") })
        val sent = server.received("/v3/app/start/channels").size
        // The server fails the next load only once its caller has left it.
        val left = CountDownLatch(1)
        server.route("GET", "/v3/app/start/channels", FeedRoutes.HOST) { _, _ -> left.await(); StubServer.json("{}", 500) }
        repository.clearChannelNavigationCache()
        repository.loadChannels().subscribe({}, {}).unsubscribe()
        left.countDown()
        assertTrue(idleUntil { server.received("/v3/app/start/channels").size > sent })
        FeedRoutes.register(server)

        assertTrue(idleUntil { runCatching { repository.loadChannels().toBlocking().first() }.isSuccess })
    }
}
