package com.branodex.android.ui.weather

import android.app.AlertDialog
import android.view.View
import com.branodex.android.BranodexApplication
import com.branodex.android.feature.WeatherScreens
import com.branodex.android.presentation.modules.settings.SettingsActivity
import com.branodex.stub.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowDialog

/**
 * The weather settings (opened from the weather screen's menu) list the server's places; the place
 * the user picks becomes the weather place, and its forecast is fetched.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BranodexApplication::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class WidgetPreferenceTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StubServer.start()
        }
    }

    @Test
    fun pickingAPlaceMakesItTheWeatherPlace() {
        val app = WeatherScreens.app
        WeatherScreens.signUp()
        val intent = SettingsActivity.getCallingIntentWidget(app, WidgetPreferenceFragment::class.java)
        val activity = Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().get()
        val root = activity.findViewById<View>(android.R.id.content)
        val title = app.getString(com.branodex.android.R.string.setting_current_weather_place)
        WeatherScreens.idleUntil { title in WeatherScreens.texts(root) }

        WeatherScreens.click(root, title)
        var places: AlertDialog? = null
        WeatherScreens.idleUntil {
            places = ShadowDialog.getLatestDialog() as? AlertDialog
            places?.listView?.adapter?.count == 3
        }
        assertEquals(listOf("Tokyo", "Osaka", "Sapporo"), (0 until 3).map { places!!.listView.adapter.getItem(it).toString() })
        shadowOf(places).clickOnItem(2)

        val server = StubServer.current!!
        WeatherScreens.idleUntil { server.received("/v2/weather").isNotEmpty() && "Sapporo" in WeatherScreens.texts(root) }
        assertTrue(WeatherScreens.texts(root).toString(), "Sapporo" in WeatherScreens.texts(root))
        assertEquals("Sapporo", app.applicationComponent.weatherNewsRepository().weatherPlace)
        assertEquals("Sapporo", server.received("/news/timelines/widget/show.json").last().query["name"])
    }
}
