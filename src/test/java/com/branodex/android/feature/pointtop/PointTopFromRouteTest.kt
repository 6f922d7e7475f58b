package com.branodex.android.feature.pointtop

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.branodex.android.BranodexApplication
import com.branodex.android.feature.failOnce
import com.branodex.android.feature.idleUntil
import com.branodex.android.feature.savePicture
import com.branodex.android.feature.signedUp
import com.branodex.android.feature.tap
import com.branodex.android.feature.WeatherScreens
import com.branodex.stub.PointRoutes
import com.branodex.stub.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode

/** branodex://point_top opens the point top, which shows the balance that the stand-in server holds. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BranodexApplication::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PointTopFromRouteTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StubServer.start()
        }
    }

    @Test
    fun pointTopShowsTheBalanceTheServerHolds() {
        signedUp(RuntimeEnvironment.getApplication())
        val activity = WeatherScreens.route<PointTopActivity>("branodex://point_top").get()
        val list = activity.findViewById<RecyclerView>(R.id.list)

        idleUntil { !list.findViewById<TextView>(R.id.amount)?.text.isNullOrEmpty() }

        assertEquals("1,200", list.findViewById<TextView>(R.id.amount).text.toString())
        assertEquals("有効期限: 2026/12/31", list.findViewById<TextView>(R.id.expiration).text.toString())
        savePicture(activity, "point-top.png")
    }

    /**
     * The point start data fails once (a failed balance alone is dropped and shows no error): the
     * error view shows with RELOAD; a tap on RELOAD loads again, the rows and the balance show and
     * RELOAD goes with the error view.
     */
    @Test
    fun reloadShowsWithTheErrorAndLoadsAgain() {
        signedUp(RuntimeEnvironment.getApplication())
        val server = StubServer.current!!
        val answered = failOnce(PointRoutes.START, PointRoutes.HOST)
        val before = server.received(PointRoutes.START).size
        val activity = WeatherScreens.route<PointTopActivity>("branodex://point_top").get()
        val list = activity.findViewById<RecyclerView>(R.id.list)
        val errorView = activity.findViewById<View>(R.id.errorView)
        val reload = activity.findViewById<TextView>(R.id.reloadButton)

        assertTrue(idleUntil { answered.get() == 1 && errorView.isShown })
        assertTrue(reload.isShown)
        savePicture(activity, "point-top-error.png")

        tap(activity, reload)

        assertTrue(idleUntil { answered.get() == 2 && list.adapter!!.itemCount > 2 && !errorView.isShown })
        assertEquals(before + 2, server.received(PointRoutes.START).size)
        assertEquals("1,200", list.findViewById<TextView>(R.id.amount).text.toString())
        assertFalse(reload.isShown)
    }
}
