package com.branodex.android.feature.fortune_top

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.branodex.android.BranodexApplication
import com.branodex.android.activity.MainActivity
import com.branodex.android.entity.HoroscopeData.Horoscope.Constellation
import com.branodex.android.feature.MainThreadThrows
import com.branodex.android.feature.WeatherScreens
import com.branodex.android.feature.allViews
import com.branodex.android.feature.fortune_detail.FortuneDetailActivity
import com.branodex.android.feature.nextStarted
import com.branodex.android.feature.savePicture
import com.branodex.android.feature.tap
import com.branodex.android.util.PrefUtil
import com.branodex.stub.StubServer
import com.branodex.stub.WeatherRoutes
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode

/**
 * The Fortune bottom tab of the home screen shows the horoscope that the stand-in server holds for
 * the sign of the birthday the user registered.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BranodexApplication::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FortuneTabTest {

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

    /** The launcher's main screen, with a touch on the Fortune tab at its place. */
    private fun openFortuneTab(): MainActivity {
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(WeatherScreens.app, MainActivity::class.java)
        val activity = Robolectric.buildActivity(MainActivity::class.java, launcher).setup().get()
        WeatherScreens.idleUntil { activity.findViewById<View>(com.branodex.android.R.id.fortuneBtn) != null }
        tap(activity, activity.findViewById(com.branodex.android.R.id.fortuneBtn))
        return activity
    }

    @Test
    fun fortuneTabShowsTheHoroscopeOfTheRegisteredSign() {
        val app = WeatherScreens.app
        WeatherScreens.signUp()
        PrefUtil.setBoolean(app, "tutorial_completed", true)
        // A birthday on 12 November: Scorpio, twelfth on the server's ranking.
        runBlocking { app.applicationComponent.fortuneUseCase().registerProfile(1990, 11, 12) }

        val activity = openFortuneTab()

        val root = activity.findViewById<View>(android.R.id.content)
        WeatherScreens.idleUntil { "Take it slow and check twice." in WeatherScreens.texts(root) }

        val texts = WeatherScreens.texts(root)
        assertTrue(texts.toString(), "Take it slow and check twice." in texts)
        assertTrue(texts.toString(), Constellation.Scorpio.jpName in texts)
        // The first-place sign is what an unregistered user would see instead.
        assertFalse(texts.toString(), "Your best day this week: act boldly." in texts)

        // The user scrolls down to the detail button under the sign's stars; a tap at its place opens the detail.
        activity.findViewById<RecyclerView>(R.id.recyclerview).scrollToPosition(4)
        shadowOf(Looper.getMainLooper()).idle()
        savePicture(activity, "fortune-tab.png")
        tap(activity, activity.findViewById(R.id.detailButton))
        nextStarted(activity, FortuneDetailActivity::class.java)
    }

    @Test
    fun failedHoroscopeShowsTheErrorInTheFortuneTab() {
        val app = WeatherScreens.app
        WeatherScreens.signUp()
        PrefUtil.setBoolean(app, "tutorial_completed", true)
        StubServer.current!!.route("GET", "/v3/fortune/horoscope", WeatherRoutes.HOST) { _, _ -> StubServer.json("{}", 500) }

        val activity = openFortuneTab()

        val root = activity.findViewById<View>(android.R.id.content)
        val title = app.getString(com.branodex.android.R.string.error_character_view_title)
        WeatherScreens.idleUntil { title in WeatherScreens.texts(root) }

        val texts = WeatherScreens.texts(root)
        assertTrue(texts.toString(), title in texts)
        assertTrue(texts.toString(), app.getString(com.branodex.android.R.string.error_character_view_message) in texts)
        val icons = root.allViews().filter { it.id == com.branodex.android.R.id.errorCharacterIcon && it.isShown }
        assertTrue(icons.joinToString { "${it.width}x${it.height} ${(it as? ImageView)?.drawable}" },
            icons.any { it.width > 0 && (it as ImageView).drawable != null })
        assertTrue(StubServer.current!!.received("/v3/fortune/horoscope").isNotEmpty())
        savePicture(activity, "fortune-tab-error.png")
    }
}
