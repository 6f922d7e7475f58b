package com.branodex.android.feature.metapsgame

import android.net.Uri
import android.webkit.WebView
import com.branodex.android.BranodexApplication
import com.branodex.android.feature.idleUntil
import com.branodex.android.feature.WeatherScreens
import com.branodex.stub.StubServer
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/**
 * branodex://metaps_game?url= opens the game page in the screen's web view, with the device's
 * advertising id in place of [adid] (none on this device, which has no Play services).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BranodexApplication::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class MetapsGameFromRouteTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StubServer.start()
        }
    }

    @Test
    fun gameLoadsItsUrlWithTheAdvertisingId() {
        val game = "https://game.example/offerwall?adid=[adid]&media=branodex"
        val activity = WeatherScreens.route<MetapsGameActivity>("branodex://metaps_game?url=" + Uri.encode(game)).get()
        val webView = activity.findViewById<WebView>(R.id.webView)

        idleUntil { shadowOf(webView).lastLoadedUrl != null }

        assertEquals("https://game.example/offerwall?adid=&media=branodex", shadowOf(webView).lastLoadedUrl)
    }
}
