package com.branodex.android.feature.pointtop

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.branodex.android.BranodexApplication
import com.branodex.android.feature.idleUntil
import com.branodex.android.feature.savePicture
import com.branodex.android.feature.signedUp
import com.branodex.android.feature.WeatherScreens
import com.branodex.stub.StubServer
import org.junit.Assert.assertEquals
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
}
