package com.branodex.android.feature.fortune_detail

import android.view.View
import com.branodex.android.BranodexApplication
import com.branodex.android.entity.HoroscopeData.Horoscope.Constellation
import com.branodex.android.feature.WeatherScreens
import com.branodex.stub.StubServer
import java.time.ZonedDateTime
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/** branodex://fortune_detail, as the fortune tab opens it for a sign, shows that sign's horoscope. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BranodexApplication::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class FortuneDetailFromRouteTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StubServer.start()
        }
    }

    @Test
    fun detailShowsTheServersHoroscopeOfTheSign() {
        WeatherScreens.signUp()

        val activity = WeatherScreens.route<FortuneDetailActivity>("branodex://fortune_detail") {
            putExtra("arg_key_constellation", Constellation.Leo)
            putExtra("arg_key_date", ZonedDateTime.now())
        }.get()
        val root = activity.findViewById<View>(android.R.id.content)
        WeatherScreens.idleUntil { "Total luck for leo: 5 of 5." in WeatherScreens.texts(root) }

        val texts = WeatherScreens.texts(root)
        assertTrue(texts.toString(), "Total luck for leo: 5 of 5." in texts)
        assertTrue(texts.toString(), Constellation.Leo.jpName in texts)
        assertTrue(StubServer.current!!.received("/v3/fortune/horoscope/ranking").isNotEmpty())
    }
}
