package com.branodex.android.feature.fortune_ranking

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

/** branodex://fortune_ranking lists the signs in the order of the server's ranking. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BranodexApplication::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class FortuneRankingFromRouteTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StubServer.start()
        }
    }

    @Test
    fun rankingListsTheSignsFromFirstPlace() {
        WeatherScreens.signUp()

        val activity = WeatherScreens.route<FortuneRankingActivity>("branodex://fortune_ranking") {
            putExtra("arg_key_date", ZonedDateTime.now())
        }.get()
        val root = activity.findViewById<View>(android.R.id.content)
        WeatherScreens.idleUntil { Constellation.Leo.jpName in WeatherScreens.texts(root) }

        val texts = WeatherScreens.texts(root)
        assertTrue(texts.toString(), "Your best day this week: act boldly." in texts)
        // Leo is first and Gemini second on the server; the first rows come in that order.
        assertTrue(texts.toString(), texts.indexOf(Constellation.Leo.jpName) < texts.indexOf(Constellation.Gemini.jpName))
        assertTrue(StubServer.current!!.received("/v3/fortune/horoscope/ranking").isNotEmpty())
    }
}
