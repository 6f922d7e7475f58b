package com.branodex.android.feature.weather_news

import android.graphics.drawable.ColorDrawable
import android.widget.TextView
import com.branodex.android.BranodexApplication
import com.branodex.android.feature.WeatherScreens
import com.branodex.android.feature.savePicture
import com.branodex.stub.StubServer
import com.branodex.stub.WeatherRoutes
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode

/** branodex://weather_news shows the stand-in server's forecast for the place the user chose. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BranodexApplication::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WeatherNewsFromRouteTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StubServer.start()
        }
    }

    @Test
    fun weatherScreenShowsTheForecastOfTheChosenPlace() {
        WeatherScreens.signUp()
        WeatherScreens.app.applicationComponent.weatherNewsRepository().weatherPlace = "Osaka"

        val activity = WeatherScreens.route<WeatherNewsActivity>("branodex://weather_news").get()
        WeatherScreens.idleUntil { activity.binding.dailyWeatherView.childCount > 0 }

        assertEquals("Osaka", activity.binding.weatherPlaceName.text.toString())
        assertEquals("Rain", activity.binding.weatherName.text.toString())
        assertEquals("10℃", activity.binding.weatherHighTemperature.text.toString())
        assertEquals("6℃", activity.binding.weatherLowTemperature.text.toString())
        assertEquals("90%", activity.binding.precipitationTextView.text.toString())
        val days = activity.binding.dailyWeatherView
        assertEquals(7, days.childCount)
        assertEquals("10℃", days.getChildAt(0).findViewById<TextView>(R.id.weather_high_temperature).text.toString())
        assertEquals("Osaka", StubServer.current!!.received("/news/timelines/widget/show.json").last().query["name"])
        savePicture(activity, "weather-screen.png")
    }

    @Test
    fun forecastCodesWithoutAnIconStillShowTheScreen() {
        WeatherScreens.signUp()
        val server = StubServer.current!!
        // Every day and hour of the forecast carries a weather code that has no icon.
        val places = server.stored(WeatherRoutes.HOST, "/v2/weather")!!
        server.store(WeatherRoutes.HOST, "/v2/weather", places.replace(Regex("""\[\s*\d{3},"""), "[999,"))
        WeatherScreens.app.applicationComponent.weatherNewsRepository().weatherPlace = "Osaka"
        try {
            val activity = WeatherScreens.route<WeatherNewsActivity>("branodex://weather_news").get()
            WeatherScreens.idleUntil { activity.binding.dailyWeatherView.childCount > 0 }

            assertEquals(7, activity.binding.dailyWeatherView.childCount)
            assertEquals(
                activity.getColor(com.branodex.android.entity.R.color.weather_light_blue),
                (activity.binding.weatherColorBar.background as ColorDrawable).color
            )
        } finally {
            server.store(WeatherRoutes.HOST, "/v2/weather", places)
        }
    }
}
