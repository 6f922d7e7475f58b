package com.branodex.android.feature.contentlist

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.branodex.android.BranodexApplication
import com.branodex.android.feature.idleUntil
import com.branodex.android.feature.signUpDevice
import com.branodex.android.feature.textsIn
import com.branodex.android.presentation.fragment.TabContentsFragmentContract
import com.branodex.android.presentation.modules.BaseActivity
import com.branodex.stub.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/**
 * A tab's content list as the News tab's pager creates it (TabContentsFragmentContract.newInstance
 * with the tab's v3 channel id), hosted in an activity of the app: the list shows the articles that
 * the stand-in server holds for that channel.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BranodexApplication::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class ChannelContentsTest {

    /** An activity of the app that holds one tab page, as the News tab's pager holds each. */
    class TabHostActivity : BaseActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(FrameLayout(this).apply { id = View.generateViewId() })
            val container = (findViewById<View>(android.R.id.content) as FrameLayout).getChildAt(0).id
            supportFragmentManager.beginTransaction()
                .replace(container, TabContentsFragmentContract.newInstance(intent.getStringExtra("tab")!!, false))
                .commitNow()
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

    @Before
    fun signUp() {
        server = StubServer.start()
        signUpDevice()
    }

    private fun openTab(v3ChannelId: String): TabHostActivity {
        val intent = android.content.Intent().putExtra("tab", v3ChannelId)
        return Robolectric.buildActivity(TabHostActivity::class.java, intent).setup().get()
    }

    private fun listOf(activity: TabHostActivity) = activity.findViewById<RecyclerView>(R.id.recyclerView)

    @Test
    fun theFirstTabListsTheArticlesTheServerHoldsForItsChannel() {
        val activity = openTab("category:1")

        val titles = kotlin.collections.listOf(
            "Rain front reaches the coast tonight", "City council approves new bridge", "Train lines resume after signal fault"
        )
        assertTrue(idleUntil { textsIn(listOf(activity)).containsAll(titles) })
        assertTrue(server.requests.any { it.path.startsWith("/v3/channels/category") && it.path.endsWith("/contents") })
    }

    @Test
    fun aSecondTabShowsItsOwnArticles() {
        val activity = openTab("channel:101")

        assertTrue(idleUntil { textsIn(listOf(activity)).containsAll(kotlin.collections.listOf("Pocket telescope reviewed", "New keyboard layout gains fans")) })
        assertFalse(textsIn(listOf(activity)).contains("City council approves new bridge"))
    }

    @Test
    fun aChannelTheServerDoesNotKnowShowsTheErrorViewWithReload() {
        val activity = openTab("channel:999")

        assertTrue(idleUntil { activity.findViewById<View>(com.branodex.android.R.id.reloadCharacterButton)?.isShown == true })
        assertEquals(0, listOf(activity).childCount)
    }
}
