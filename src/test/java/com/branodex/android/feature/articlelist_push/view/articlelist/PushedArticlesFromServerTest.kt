package com.branodex.android.feature.articlelist_push.view.articlelist

import android.content.Intent
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import com.branodex.android.BranodexApplication
import com.branodex.android.feature.articlelist_push.PushedArticleListActivity
import com.branodex.android.feature.articlelist_push.R
import com.branodex.android.feature.idleUntil
import com.branodex.android.feature.signUpDevice
import com.branodex.android.feature.startResolved
import com.branodex.android.feature.textsIn
import com.branodex.stub.StubServer
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/**
 * The past pushed articles, opened by the menu's route (branodex://pushed_articles): the list shows
 * the pushed articles that the stand-in server holds.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BranodexApplication::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class PushedArticlesFromServerTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StubServer.start()
        }
    }

    @Test
    fun theMenuRouteListsThePushedArticlesTheServerHolds() {
        signUpDevice()
        val activity = startResolved<PushedArticleListActivity>(
            Intent(Intent.ACTION_VIEW, Uri.parse("branodex://pushed_articles?source_location=menu"))
        ).get()
        val list = { activity.findViewById<RecyclerView>(R.id.recyclerView) }

        val titles = listOf("City council approves new bridge", "Harbor club wins the cup final")
        assertTrue(idleUntil { list()?.let { textsIn(it).containsAll(titles) } == true })
        assertTrue(StubServer.current!!.received("/v2/article/push").isNotEmpty())
    }
}
