package com.branodex.android.feature.weather_news

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.branodex.android.BranodexApplication
import com.branodex.android.data.repository.awaitAdsRequest
import com.branodex.android.data.repository.PlayServicesAdvertisingId
import com.branodex.android.data.repository.launchedApp
import com.branodex.stub.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/**
 * The overlay ad of a detail screen: the weather screen, opened by its route, asks the ads server
 * for its overlay ad (the launch data turns the overlay and its layout on), shows it over the
 * weather, and reports its impression and the user's tap.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BranodexApplication::class, shadows = [PlayServicesAdvertisingId::class])
@ConscryptMode(ConscryptMode.Mode.OFF)
class WeatherOverlayAdTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StubServer.start()
        }
    }

    @Test
    fun theWeatherScreenShowsTheOverlayAdAndReportsItsImpressionAndClick() {
        launchedApp()
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("branodex://weather_news?source_location=list&source_frame_id=top"))
            .setPackage("com.branodex.android")

        val activity = Robolectric.buildActivity(WeatherNewsActivity::class.java, intent).setup().get()

        var title: TextView? = null
        val deadline = System.currentTimeMillis() + 20_000
        while (title == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            title = textViews(activity.window.decorView).firstOrNull { it.text == "Umbrellas for the rainy season" }
            Thread.sleep(20)
        }
        assertNotNull(title)
        assertEquals("gn_weather", awaitAdsRequest("/v3/overlay_ads").query["frame_id"])
        awaitAdsRequest("/v3/log/imp") { it.query["bid_id"] == "overlay-1" }
        generateSequence(title as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        awaitAdsRequest("/v3/log/click") { it.query["bid_id"] == "overlay-1" }
    }

    private fun textViews(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { textViews(view.getChildAt(it)) }
        else -> emptyList()
    }
}
