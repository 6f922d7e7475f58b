package com.branodex.android.feature.area_settings

import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import com.branodex.android.BranodexApplication
import com.branodex.android.feature.MainThreadThrows
import com.branodex.android.feature.WeatherScreens
import com.branodex.android.feature.allViews
import com.branodex.android.feature.failOnce
import com.branodex.android.feature.savePicture
import com.branodex.android.feature.tap
import com.branodex.stub.StubServer
import com.branodex.stub.WeatherRoutes
import org.junit.Assert.assertEquals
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
import org.robolectric.shadows.ShadowToast

/**
 * branodex://area_settings: the user picks a region, a prefecture and a city; the server keeps that
 * city as the area and the screen shows it as the area set.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BranodexApplication::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AreaSettingsFromRouteTest {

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

    /** The area screen of a signed-up user, at Tokyo's cities after a tap at Kanto and at Tokyo. */
    private fun openTokyosCities(): AreaSettingsActivity {
        WeatherScreens.signUp()
        val activity = WeatherScreens.route<AreaSettingsActivity>("branodex://area_settings").get()
        val root = activity.findViewById<View>(android.R.id.content)
        WeatherScreens.idleUntil { "Kanto" in WeatherScreens.texts(root) }
        WeatherScreens.click(root, "Kanto")
        WeatherScreens.idleUntil { "Kanagawa" in WeatherScreens.texts(root) }
        WeatherScreens.click(root, "Tokyo")
        WeatherScreens.idleUntil { "Shinjuku" in WeatherScreens.texts(root) }
        return activity
    }

    @Test
    fun choosingACityStoresItAsTheArea() {
        val activity = openTokyosCities()
        val root = activity.findViewById<View>(android.R.id.content)
        savePicture(activity, "area-cities.png")
        // The city page covers the region list: an opaque page, and a touch on a city reaches the city.
        val cities = activity.supportFragmentManager.findFragmentByTag("CitiesFragment")!!.requireView()
        assertEquals(255, (cities.background as ColorDrawable).alpha)
        tap(activity, cities.allViews().first { (it as? TextView)?.text == "Shinjuku" })
        WeatherScreens.idleUntil { StubServer.current!!.received(WeatherRoutes.AREA_SETTINGS).any { it.method == "PUT" } }
        WeatherScreens.idleUntil { activity.supportFragmentManager.backStackEntryCount == 0 && "TokyoShinjuku" in WeatherScreens.texts(root) }

        val stored = StubServer.current!!.stored(WeatherRoutes.HOST, WeatherRoutes.AREA_SETTINGS)!!
        assertTrue(stored, stored.contains("\"city_id\":13104"))
        assertTrue(WeatherScreens.texts(root).toString(), "TokyoShinjuku" in WeatherScreens.texts(root))
        assertEquals(1, StubServer.current!!.received(WeatherRoutes.AREA_SETTINGS).count { it.method == "PUT" })
        savePicture(activity, "area-regions.png")

        // The message names the prefecture and city joined, as the presenter passes them.
        val toast = ShadowToast.getLatestToast()!!.view!!
        savePicture(activity.window, "area-toast-set.png", toastOver(toast))
        assertEquals(activity.getString(R.string.area_toast_title_set_area, "TokyoShinjuku"), toast.findViewById<TextView>(R.id.titleText).text.toString())
        assertEquals(View.GONE, toast.findViewById<View>(R.id.descriptionText).visibility)
    }

    @Test
    fun aFailedPutShowsTheFailureMessage() {
        StubServer.current!!.route("PUT", WeatherRoutes.AREA_SETTINGS, WeatherRoutes.HOST) { _, _ -> StubServer.json("{}", 500) }
        val activity = openTokyosCities()
        WeatherScreens.click(activity.findViewById(android.R.id.content), "Shinjuku")
        WeatherScreens.idleUntil { ShadowToast.getLatestToast() != null }

        val toast = ShadowToast.getLatestToast()!!.view!!
        savePicture(activity.window, "area-toast-failed.png", toastOver(toast))
        assertEquals(activity.getString(R.string.area_toast_title_failed), toast.findViewById<TextView>(R.id.titleText).text.toString())
        val description = toast.findViewById<TextView>(R.id.descriptionText)
        assertEquals(activity.getString(R.string.area_toast_description_failed), description.text.toString())
        assertEquals(View.VISIBLE, description.visibility)
    }

    @Test
    fun aTapOnReloadAfterAFailedRegionsRequestLoadsTheRegions() {
        val regionsAsked = failOnce("/v3/area/regions", WeatherRoutes.HOST)
        WeatherScreens.signUp()
        val activity = WeatherScreens.route<AreaSettingsActivity>("branodex://area_settings").get()
        val root = activity.findViewById<View>(android.R.id.content)
        val errorPage = activity.findViewById<View>(R.id.errorLayout)
        assertTrue(WeatherScreens.idleUntil { regionsAsked.get() == 1 && errorPage.visibility == View.VISIBLE })
        savePicture(activity, "area-regions-error.png")

        // The error page lies over the empty list: a touch at RELOAD reaches RELOAD.
        tap(activity, errorPage.findViewById(com.branodex.android.R.id.reloadCharacterButton))
        WeatherScreens.idleUntil { "Kanto" in WeatherScreens.texts(root) }
        assertEquals(2, StubServer.current!!.received("/v3/area/regions", WeatherRoutes.HOST).size)
        assertTrue(WeatherScreens.texts(root).toString(), "Kanto" in WeatherScreens.texts(root))
    }

    /** Draws a toast's [view] over the screen, centred 24dp above the bottom, where Android shows it. */
    private fun toastOver(view: View): (Canvas) -> Unit = { canvas ->
        view.measure(View.MeasureSpec.makeMeasureSpec(canvas.width, View.MeasureSpec.AT_MOST), View.MeasureSpec.UNSPECIFIED)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        canvas.translate((canvas.width - view.measuredWidth) / 2f, canvas.height - view.measuredHeight - 24 * view.resources.displayMetrics.density)
        view.draw(canvas)
    }
}
