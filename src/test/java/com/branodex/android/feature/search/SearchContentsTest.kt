package com.branodex.android.feature.search

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.branodex.android.BranodexApplication
import com.branodex.android.feature.idleUntil
import com.branodex.android.feature.signUpDevice
import com.branodex.android.feature.startResolved
import com.branodex.android.feature.textsIn
import com.branodex.stub.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/**
 * The search screen, opened by its route (branodex://search_contents, as the menu's search bar
 * opens it): the user types a word and searches; the list shows what the stand-in server finds.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BranodexApplication::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class SearchContentsTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StubServer.start()
        }
    }

    private lateinit var activity: SearchContentsActivity
    private val results get() = activity.findViewById<RecyclerView>(R.id.searchResultView)

    @Before
    fun openSearch() {
        StubServer.start()
        signUpDevice()
        activity = startResolved<SearchContentsActivity>(
            Intent(Intent.ACTION_VIEW, Uri.parse("branodex://search_contents?source_location=menu"))
        ).get()
    }

    private fun search(word: String) {
        val edit = activity.findViewById<EditText>(R.id.queryEdit)
        edit.setText(word)
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    @Test
    fun searchFindsAnArticleByAWordOfItsTitle() {
        search("telescope")

        assertTrue(idleUntil { textsIn(results).contains("Pocket telescope reviewed") })
        assertEquals("telescope", StubServer.current!!.received("/v2/search/articles").last().query["query"])
        assertFalse(textsIn(results).contains("City council approves new bridge"))
    }

    @Test
    fun searchFindsAChannelByItsName() {
        search("Tech")

        // A channel row shows the channel's logo and description ("Tech Daily"'s).
        assertTrue(idleUntil { textsIn(results).contains("Gadgets, apps and the web") })
        assertEquals("Tech", StubServer.current!!.received("/v3/channels/search").last().query["query"])
    }

    @Test
    fun aWordNoTitleHoldsShowsNotFound() {
        search("volcano")

        assertTrue(idleUntil {
            StubServer.current!!.received("/v2/search/articles").isNotEmpty() &&
                activity.findViewById<View>(R.id.notFoundText).visibility == View.VISIBLE
        })
        assertTrue(textsIn(results).none { it.contains("Pocket telescope") })
    }
}
