package com.branodex.android.ui

import android.content.Intent
import android.webkit.WebView
import com.branodex.android.BranodexApplication
import com.branodex.android.R
import com.branodex.android.feature.idleUntil
import com.branodex.android.feature.signedUp
import com.branodex.android.feature.startThroughIntentHandle
import com.branodex.android.feature.tapLink
import com.branodex.stub.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/**
 * branodex://webapp?url= opens the page in the menu web view, with the login token for the app's own
 * hosts; the page drives the screen by gnaction: links (navigation bar, outside browser, close).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BranodexApplication::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class ChannelMenuWebViewTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StubServer.start()
        }
    }

    @Test
    fun webAppLinkOpensThePageThatDrivesTheScreen() {
        signedUp(RuntimeEnvironment.getApplication())
        val activity = startThroughIntentHandle("branodex://webapp?url=https%3A%2F%2Fmenu.newsapp.example%2Fhoroscope", ChannelMenuWebViewActivity::class.java)
        var webView: WebView? = null
        idleUntil { activity.findViewById<WebView>(R.id.webview)?.also { webView = it } != null }
        val shadow = shadowOf(webView!!)
        assertEquals("https://menu.newsapp.example/horoscope", shadow.lastLoadedUrl)
        assertEquals("stub-token", shadow.lastAdditionalHttpHeaders["Branodex-Auth-Token"])

        tapLink(webView!!, "gnaction://navigationbar.close")
        assertTrue(idleUntil(2_000) { !activity.supportActionBar!!.isShowing })
        tapLink(webView!!, "gnaction://navigationbar.open")
        assertTrue(idleUntil(2_000) { activity.supportActionBar!!.isShowing })

        tapLink(webView!!, "https://other.example/next")
        assertEquals("https://other.example/next", shadow.lastLoadedUrl)

        tapLink(webView!!, "gnaction://open-browser/https://example.org/page")
        val browser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://example.org/page", browser.action to browser.dataString)

        tapLink(webView!!, "gnaction://view.close")
        assertTrue(activity.isFinishing)
    }
}
