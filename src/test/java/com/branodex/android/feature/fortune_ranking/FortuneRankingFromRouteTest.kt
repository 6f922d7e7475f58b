package com.branodex.android.feature.fortune_ranking

import android.view.View
import android.widget.TextView
import com.branodex.android.BranodexApplication
import com.branodex.android.R
import com.branodex.android.entity.HoroscopeData.Horoscope.Constellation
import com.branodex.android.feature.MainThreadThrows
import com.branodex.android.feature.WeatherScreens
import com.branodex.android.feature.failOnce
import com.branodex.android.feature.savePicture
import com.branodex.android.feature.tap
import com.branodex.stub.StubServer
import com.branodex.stub.WeatherRoutes
import java.time.ZonedDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode

/** branodex://fortune_ranking lists the signs in the order of the server's ranking. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BranodexApplication::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FortuneRankingFromRouteTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StubServer.start()
        }
    }

    @get:Rule
    val mainThreadThrows = MainThreadThrows()

    /** A fresh state of the server for each test, so that one test's route does not reach the next. */
    @Before
    fun setUp() {
        StubServer.start()
    }

    /** The ranking screen of today, opened by its route. */
    private fun openRanking(): FortuneRankingActivity =
        WeatherScreens.route<FortuneRankingActivity>("branodex://fortune_ranking") {
            putExtra("arg_key_date", ZonedDateTime.now())
        }.get()

    @Test
    fun rankingListsTheSignsFromFirstPlace() {
        WeatherScreens.signUp()

        val activity = openRanking()
        val root = activity.findViewById<View>(android.R.id.content)
        WeatherScreens.idleUntil { Constellation.Leo.jpName in WeatherScreens.texts(root) }

        val texts = WeatherScreens.texts(root)
        assertTrue(texts.toString(), "Your best day this week: act boldly." in texts)
        // Leo is first and Gemini second on the server; the first rows come in that order.
        assertTrue(texts.toString(), texts.indexOf(Constellation.Leo.jpName) < texts.indexOf(Constellation.Gemini.jpName))
        assertTrue(StubServer.current!!.received("/v3/fortune/horoscope/ranking").isNotEmpty())
    }

    @Test
    fun failedRankingShowsTheErrorPageAndReloadBringsTheRanking() {
        WeatherScreens.signUp()
        // The ranking fails once with 500, then answers as usual.
        failOnce(WeatherRoutes.RANKING, WeatherRoutes.HOST)
        val server = StubServer.current!!

        val activity = openRanking()
        val root = activity.findViewById<View>(android.R.id.content)
        val title = activity.getString(R.string.error_character_view_title)
        WeatherScreens.idleUntil { title in WeatherScreens.texts(root) }

        val texts = WeatherScreens.texts(root)
        assertTrue(texts.toString(), title in texts)
        assertTrue(texts.toString(), activity.getString(R.string.error_character_view_message) in texts)
        assertTrue(texts.toString(), activity.getString(R.string.reload) in texts)
        assertEquals(1, server.received(WeatherRoutes.RANKING).size)
        savePicture(activity, "fortune-ranking-error.png")

        val reload = activity.findViewById<TextView>(R.id.reloadCharacterButton)
        tap(activity, reload)
        WeatherScreens.idleUntil { Constellation.Leo.jpName in WeatherScreens.texts(root) }

        val after = WeatherScreens.texts(root)
        assertEquals(2, server.received(WeatherRoutes.RANKING).size)
        assertTrue(after.toString(), Constellation.Leo.jpName in after)
        assertFalse(after.toString(), title in after)
        assertFalse(after.toString(), activity.getString(R.string.reload) in after)
    }
}
