package com.branodex.android.service

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import com.branodex.android.BranodexApplication
import com.branodex.android.feature.WeatherScreens
import com.branodex.stub.StubServer
import com.branodex.stub.WeatherRoutes
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/**
 * The background job that the home screen starts once location is allowed sets the area from the
 * device's position: the server keeps the city nearest to it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    application = BranodexApplication::class,
    shadows = [FusedLocationFromLocationManager::class],
    instrumentedPackages = ["com.google.android.gms.location"],
)
@ConscryptMode(ConscryptMode.Mode.OFF)
class AreaSettingsWorkerTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StubServer.start()
        }
    }

    @Test
    fun areaIsSetToTheCityNearestTheDevice() {
        val app = WeatherScreens.app
        WeatherScreens.startProviders()
        WeatherScreens.signUp()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val here = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 35.45
            longitude = 139.63
            time = System.currentTimeMillis()
        }
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here)

        AreaSettingsWorker.executeWork(app)

        val server = StubServer.current!!
        assertTrue(WeatherScreens.idleUntil { server.stored(WeatherRoutes.HOST, WeatherRoutes.AREA_SETTINGS) != null })
        val stored = server.stored(WeatherRoutes.HOST, WeatherRoutes.AREA_SETTINGS)!!
        assertTrue(stored, stored.contains("\"city_name\":\"Yokohama\""))
        assertTrue(stored, stored.contains("\"flow\":\"background\""))
    }
}
