package com.branodex.android.feature.morning

import android.view.View
import com.branodex.android.BranodexApplication
import com.branodex.android.entity.HoroscopeData.Horoscope.Constellation
import com.branodex.android.feature.WeatherScreens
import com.branodex.stub.StubServer
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/**
 * branodex://morning/{date}, as the morning push opens it: the digest shows the day's popular
 * articles, the weather of the place in use and the horoscope the server holds.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BranodexApplication::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class MorningFromRouteTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StubServer.start()
        }
    }

    @Test
    fun morningDigestShowsArticlesWeatherAndHoroscope() {
        WeatherScreens.signUp()
        val today = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyyMMdd"))

        val activity = WeatherScreens.route<MorningActivity>("branodex://morning/$today").get()
        val root = activity.findViewById<View>(android.R.id.content)
        val firstArticle = "Cold front brings clear skies to the capital"
        WeatherScreens.idleUntil { firstArticle in WeatherScreens.texts(root, 8000) }

        val texts = WeatherScreens.texts(root, 8000)
        assertTrue(texts.toString(), firstArticle in texts)
        assertTrue(texts.toString(), "New rail line starts service this spring" in texts)
        // No birthday registered: the first-place sign's horoscope stands in.
        assertTrue(texts.toString(), Constellation.Leo.jpName in texts)
        // No place chosen: the default place's weather (Tokyo: 12℃ and 4℃ today).
        assertTrue(texts.toString(), "12℃" in texts && "4℃" in texts)
        val server = StubServer.current!!
        assertTrue(server.received("/v3/banner/morning").isNotEmpty())
    }
}
