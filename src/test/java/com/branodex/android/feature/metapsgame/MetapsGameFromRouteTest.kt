package com.branodex.android.feature.metapsgame

import android.net.Uri
import android.os.Looper
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import com.branodex.android.BranodexApplication
import com.branodex.android.feature.idleUntil
import com.branodex.android.feature.tap
import com.branodex.android.feature.WeatherScreens
import com.branodex.stub.StubServer
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowToast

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

    /** RELOAD shows only with a page error, and a tap on it loads the page again. */
    @Test
    fun reloadShowsWithAPageErrorAndReloads() {
        val game = "https://game.example/offerwall?adid=[adid]&media=branodex"
        val activity = WeatherScreens.route<MetapsGameActivity>("branodex://metaps_game?url=" + Uri.encode(game)).get()
        val webView = activity.findViewById<WebView>(R.id.webView)
        val reload = activity.findViewById<Button>(R.id.reloadButton)
        idleUntil { shadowOf(webView).lastLoadedUrl != null }

        shadowOf(webView).performSuccessfulPageLoadClientCallbacks()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertFalse(reload.isShown)

        @Suppress("DEPRECATION")
        shadowOf(webView).webViewClient.onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP,
            "net::ERR_NAME_NOT_RESOLVED", shadowOf(webView).lastLoadedUrl)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertTrue(reload.isShown)

        tap(activity, reload)
        assertEquals(1, shadowOf(webView).reloadInvocations)
    }

    /** A popup link that no app opens shows the loading error and keeps the game open. */
    @Test
    fun aPopupLinkNoAppOpensShowsTheLoadingError() {
        val game = "https://game.example/offerwall?adid=[adid]&media=branodex"
        val activity = WeatherScreens.route<MetapsGameActivity>("branodex://metaps_game?url=" + Uri.encode(game)).get()
        val popup = activity.findViewById<WebView>(R.id.webView).getChildAt(0) as WebView
        shadowOf(activity.application).checkActivities(true)

        @Suppress("DEPRECATION")
        assertTrue(shadowOf(popup).webViewClient.shouldOverrideUrlLoading(popup, "nowhere-app://reward"))
        assertEquals(activity.getString(com.branodex.android.R.string.message_error_loading), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
    }
}
