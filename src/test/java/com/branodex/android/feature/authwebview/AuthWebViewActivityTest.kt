package com.branodex.android.feature.authwebview

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import com.branodex.android.BranodexApplication
import com.branodex.android.data.repository.PlayServicesAdvertisingId
import com.branodex.android.feature.idleUntil
import com.branodex.android.feature.signedUp
import com.branodex.android.feature.startThroughIntentHandle
import com.branodex.android.feature.tapLink
import com.branodex.android.presentation.modules.intenthandle.IntentHandleActivity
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
 * branodex://auth_webview?url= fetches a login token from the server and opens the page with it and the
 * advertising ID; the page's web links load in place and its app links go to the deep-link handler.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BranodexApplication::class, shadows = [PlayServicesAdvertisingId::class])
@ConscryptMode(ConscryptMode.Mode.OFF)
class AuthWebViewActivityTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StubServer.start()
        }
    }

    @Test
    fun pageOpensWithTheLoginTokenFromTheServer() {
        signedUp(RuntimeEnvironment.getApplication())
        val activity = startThroughIntentHandle("branodex://auth_webview?url=https%3A%2F%2Fpartner.example%2Fcampaign", AuthWebViewActivity::class.java)
        val webView = activity.findViewById<WebView>(R.id.webView)
        assertTrue(idleUntil { shadowOf(webView).lastLoadedUrl != null })

        val loaded = Uri.parse(shadowOf(webView).lastLoadedUrl)
        assertEquals("https://partner.example/campaign", loaded.buildUpon().clearQuery().build().toString())
        assertTrue(loaded.getQueryParameter("token")!!.startsWith("stub."))
        assertEquals(PlayServicesAdvertisingId.AD_ID, loaded.getQueryParameter("adid"))
        assertEquals(1, StubServer.current!!.received("/v2/auth/jwt").count { it.method == "POST" })

        tapLink(webView, "https://partner.example/next")
        assertTrue(idleUntil { shadowOf(webView).lastLoadedUrl == "https://partner.example/next" })

        tapLink(webView, "branodex://coupons/502")
        var opened: Intent? = null
        idleUntil { shadowOf(activity).nextStartedActivity?.also { opened = it } != null }
        assertEquals(IntentHandleActivity::class.java.name, opened!!.component!!.className)
        assertEquals("branodex://coupons/502", opened!!.dataString)
    }
}
