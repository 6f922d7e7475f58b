package com.branodex.android.feature.rain_radar

import com.branodex.android.BranodexApplication
import com.branodex.android.feature.WeatherScreens
import com.branodex.stub.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/**
 * branodex://rain_radar, as the weather screen opens it with the user's coordinates: the radar
 * loads the server's rain cloud frames for that place.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BranodexApplication::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class RainRadarFromRouteTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StubServer.start()
        }
    }

    @Test
    fun radarLoadsTheRainCloudFrames() {
        WeatherScreens.signUp()
        val activity = WeatherScreens.route<RainRadarActivity>("branodex://rain_radar") {
            putExtra("arg_key_latitude", 34.69f)
            putExtra("arg_key_longitude", 135.5f)
        }.get()

        assertTrue(WeatherScreens.idleUntil { activity.rainCloud != null })

        val rainCloud = activity.rainCloud!!
        assertEquals(13, rainCloud.images.size)
        assertEquals("https://cdn.example/raincloud/0.png", rainCloud.images[6].imageUrl)
        assertEquals(1, StubServer.current!!.received("/v3/weather/rainclouds").size)
    }
}
