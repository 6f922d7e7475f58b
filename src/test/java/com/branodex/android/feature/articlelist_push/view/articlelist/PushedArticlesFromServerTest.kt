package com.branodex.android.feature.articlelist_push.view.articlelist

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView
import com.branodex.android.BranodexApplication
import com.branodex.android.feature.articlelist_push.PushedArticleListActivity
import com.branodex.android.feature.articlelist_push.R
import com.branodex.android.feature.idleUntil
import com.branodex.android.feature.rowShowing
import com.branodex.android.feature.signUpDevice
import com.branodex.android.feature.startResolved
import com.branodex.android.feature.textsIn
import com.branodex.stub.StubServer
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import java.time.Duration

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

    @Test
    fun aLongPressOnARowDoesNotAlsoOpenTheArticle() {
        signUpDevice()
        val activity = startResolved<PushedArticleListActivity>(
            Intent(Intent.ACTION_VIEW, Uri.parse("branodex://pushed_articles?source_location=menu"))
        ).get()
        val list = { activity.findViewById<RecyclerView>(R.id.recyclerView) }
        val title = "City council approves new bridge"
        assertTrue(idleUntil { list()?.let { textsIn(it).contains(title) } == true })

        // The finger rests on the row past the long-press time, then lifts.
        val row = rowShowing(list(), title)!!
        val at = IntArray(2).also { row.getLocationInWindow(it) }
        val x = at[0] + row.width / 2f
        val y = at[1] + row.height / 2f
        val hold = ViewConfiguration.getLongPressTimeout() + 200L
        val down = SystemClock.uptimeMillis()
        activity.window.callback.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(hold))
        activity.window.callback.dispatchTouchEvent(MotionEvent.obtain(down, down + hold, MotionEvent.ACTION_UP, x, y, 0))
        idleUntil(3_000) { shadowOf(activity).peekNextStartedActivity() != null }

        assertNull(shadowOf(activity).peekNextStartedActivity())
    }
}
