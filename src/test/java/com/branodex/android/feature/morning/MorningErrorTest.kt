package com.branodex.android.feature.morning

import android.view.View
import com.branodex.android.BranodexApplication
import com.branodex.android.feature.WeatherScreens
import com.branodex.stub.StubServer
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/** A morning link without its date can't be read: the digest shows its error page, and no articles. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BranodexApplication::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class MorningErrorTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StubServer.start()
        }
    }

    @Test
    fun aLinkWithoutDateShowsTheErrorPage() {
        WeatherScreens.signUp()
        val activity = WeatherScreens.route<MorningActivity>("branodex://morning").get()
        val root = activity.findViewById<View>(android.R.id.content)
        val title = activity.getString(R.string.morning_error_title)

        assertTrue(WeatherScreens.idleUntil { title in WeatherScreens.texts(root) })
        assertFalse("Cold front brings clear skies to the capital" in WeatherScreens.texts(root, 8000))
        assertTrue(StubServer.current!!.received("/v3/article/popular").isEmpty())
    }
}
