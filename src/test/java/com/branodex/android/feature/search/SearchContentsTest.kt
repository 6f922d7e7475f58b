package com.branodex.android.feature.search

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.branodex.android.BranodexApplication
import com.branodex.android.StartupProvider
import com.branodex.android.feature.allViews
import com.branodex.android.feature.articledetail.ArticleDetailActivity
import com.branodex.android.feature.articledetail.ArticleScreens
import com.branodex.android.feature.idleUntil
import com.branodex.android.feature.rowShowing
import com.branodex.android.feature.savePicture
import com.branodex.android.feature.signUpDevice
import com.branodex.android.feature.startResolved
import com.branodex.android.feature.tap
import com.branodex.android.feature.textsIn
import com.branodex.stub.FeedRoutes
import com.branodex.stub.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/**
 * The search screen, opened by its route (branodex://search_contents, as the menu's search bar
 * opens it): the user types a word and searches; the list shows what the stand-in server finds.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BranodexApplication::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SearchContentsTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StubServer.start()
        }
    }

    private lateinit var screen: ActivityController<SearchContentsActivity>
    private val activity get() = screen.get()
    private val results get() = activity.findViewById<RecyclerView>(R.id.searchResultView)

    @Before
    fun openSearch() {
        StubServer.start()
        signUpDevice()
        screen = startResolved(Intent(Intent.ACTION_VIEW, Uri.parse("branodex://search_contents?source_location=menu")))
    }

    private fun search(word: String) {
        val edit = activity.findViewById<EditText>(R.id.queryEdit)
        edit.setText(word)
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    @Test
    fun searchFindsArticlesAndChannelsAndOpensAnArticleThenASecondWordGetsItsOwnResults() {
        StartupProvider.firebase()
        search("the")

        assertTrue(idleUntil { textsIn(results).containsAll(listOf("Harbor club wins the cup final", "Gadgets, apps and the web")) })
        assertEquals("the", StubServer.current!!.received("/v2/search/articles").last().query["query"])
        assertFalse(textsIn(results).contains("City council approves new bridge"))

        rowShowing(results, "Harbor club wins the cup final")!!.performClick()
        var tapped: Intent? = null
        assertTrue(idleUntil { shadowOf(activity).nextStartedActivity?.also { tapped = it } != null })
        screen.pause().stop()
        val article = startResolved<ArticleDetailActivity>(tapped!!)
        assertTrue(idleUntil { ArticleScreens.cacheTexts(article.get()).contains("Harbor club wins the cup final") })
        article.pause().stop().destroy()
        screen.restart().resume()

        search("telescope")
        assertTrue(idleUntil { textsIn(results).contains("Pocket telescope reviewed") })
        assertFalse(textsIn(results).contains("Harbor club wins the cup final"))
    }

    @Test
    fun searchFindsAChannelByItsName() {
        search("Tech")

        // A channel row shows the channel's logo and description ("Tech Daily"'s).
        assertTrue(idleUntil { textsIn(results).contains("Gadgets, apps and the web") })
        assertEquals("Tech", StubServer.current!!.received("/v3/channels/search").last().query["query"])
        savePicture(activity, "search-channels.png")

        // Its タブに追加 button follows it.
        tap(activity, results.allViews().first { it.id == com.branodex.android.feature.channellist.R.id.button })
        assertTrue(idleUntil { textsIn(results).contains("タブに移動") })
        assertEquals("Tech Dailyをフォローしました", ShadowToast.getTextOfLatestToast())
        assertTrue(FeedRoutes.followed(StubServer.current!!).contains("channel:101"))
    }

    @Test
    fun aWordNoTitleHoldsShowsNotFound() {
        search("volcano")

        assertTrue(idleUntil {
            StubServer.current!!.received("/v2/search/articles").isNotEmpty() &&
                activity.findViewById<View>(R.id.notFoundText).visibility == View.VISIBLE
        })
        assertTrue(textsIn(results).none { it.contains("Pocket telescope") })
        savePicture(activity, "search-not-found.png")
    }
}
