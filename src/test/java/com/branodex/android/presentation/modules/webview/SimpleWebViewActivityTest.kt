package com.branodex.android.presentation.modules.webview

import android.app.Activity
import android.content.Intent
import android.webkit.WebView
import com.branodex.android.BranodexApplication
import com.branodex.android.R
import com.branodex.android.feature.idleUntil
import com.branodex.android.feature.signedUp
import com.branodex.android.feature.tapLink
import com.branodex.android.presentation.modules.intenthandle.IntentHandleActivity
import com.branodex.android.presentation.navigation.Navigator
import com.branodex.stub.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/**
 * The privacy policy and the terms open in the in-app browser; the browser keeps web links, hands the
 * app's links to the deep-link handler and store links to the system.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BranodexApplication::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class SimpleWebViewActivityTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StubServer.start()
        }
    }

    /** Runs [navigate] from a screen and opens the in-app browser it starts. */
    private fun openFrom(navigate: (Activity) -> Unit): SimpleWebViewActivity {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        navigate(caller)
        val started = shadowOf(caller).nextStartedActivity
        assertEquals(SimpleWebViewActivity::class.java.name, started.component!!.className)
        return Robolectric.buildActivity(SimpleWebViewActivity::class.java, started).setup().get()
    }

    private fun loaded(activity: SimpleWebViewActivity) = shadowOf(activity.findViewById<WebView>(R.id.webView)).lastLoadedUrl

    @Test
    fun privacyPolicyAndTermsOpenInTheInAppBrowser() {
        signedUp(RuntimeEnvironment.getApplication())
        assertEquals("https://news.example/about/privacypolicy", loaded(openFrom { Navigator().navigateToPrivacyPolicy(it) }))
        assertEquals("https://news.example/about/terms", loaded(openFrom { Navigator().navigateToUserTerms(it) }))
    }

    @Test
    fun linksOfThePageStayInTheBrowserOrLeaveItByTheirKind() {
        val activity = openFrom { Navigator().navigateToSimpleWebView(it, "https://example.org/campaign") }
        val webView = activity.findViewById<WebView>(R.id.webView)

        tapLink(webView, "https://example.org/next", handled = false)

        tapLink(webView, "newsapp://tab?channel_id=42")
        var opened: Intent? = null
        idleUntil { shadowOf(activity).nextStartedActivity?.also { opened = it } != null }
        assertEquals(IntentHandleActivity::class.java.name, opened!!.component!!.className)
        assertEquals("newsapp://tab?channel_id=42", opened!!.dataString)

        tapLink(webView, "market://details?id=org.example")
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "market://details?id=org.example", store.action to store.dataString)
        assertTrue(activity.isFinishing)
    }
}
