package com.branodex.android.feature.coupondetail

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import com.branodex.android.BranodexApplication
import com.branodex.android.feature.idleUntil
import com.branodex.android.feature.signedUp
import com.branodex.android.feature.startThroughIntentHandle
import com.branodex.android.feature.tapLink
import com.branodex.stub.StubServer
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
import org.robolectric.shadows.ShadowToast

/**
 * branodex://coupons/{id} opens the coupon's page from the coupon renderer, signed with the user's
 * login token; the page shows that coupon as the stand-in server holds it. Its app links open in
 * the app, and a page outside the renderer loads without the token.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BranodexApplication::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class CouponDetailFromRouteTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StubServer.start()
        }
    }

    @Test
    fun couponPageShowsTheServersCoupon() {
        signedUp(RuntimeEnvironment.getApplication())
        val activity = startThroughIntentHandle("branodex://coupons/502", CouponDetailActivity::class.java)
        val webView = activity.findViewById<WebView>(R.id.webView)

        idleUntil { shadowOf(webView).lastLoadedUrl != null }

        val loaded = Uri.parse(shadowOf(webView).lastLoadedUrl)
        assertEquals("https://coupon-renderer.example/coupons/502", loaded.buildUpon().clearQuery().build().toString())
        assertTrue(loaded.getQueryParameter("token")!!.startsWith("stub."))
        val page = OkHttpClient().newCall(Request.Builder().url(loaded.toString()).build()).execute().body!!.string()
        assertTrue(page.contains("<h1 id=\"title\">Free cookie with any latte</h1>"))
        assertTrue(page.contains("href=\"branodex://coupon_brands/11\">Corner Cafe</a>"))
    }

    @Test
    fun theCouponPagesLinksKeepTheTokenOnTheRenderer() {
        signedUp(RuntimeEnvironment.getApplication())
        val activity = startThroughIntentHandle("branodex://coupons/502", CouponDetailActivity::class.java)
        val webView = activity.findViewById<WebView>(R.id.webView)
        idleUntil { shadowOf(webView).lastLoadedUrl != null }

        tapLink(webView, "branodex://coupon_brands/11")
        var opened: Intent? = null
        idleUntil { shadowOf(activity).nextStartedActivity?.also { opened = it } != null }
        assertEquals("branodex://coupon_brands/11", opened!!.data!!.buildUpon().clearQuery().build().toString())

        tapLink(webView, "https://maps.example/search?q=Corner+Cafe")
        idleUntil { shadowOf(webView).lastLoadedUrl!!.startsWith("https://maps.example/") }
        assertEquals("https://maps.example/search?q=Corner+Cafe&token=", shadowOf(webView).lastLoadedUrl)
    }

    /** A link whose coupon id is not a number closes the screen with the loading error, as a missing id does. */
    @Test
    fun aLinkWithoutANumericIdShowsTheLoadingError() {
        signedUp(RuntimeEnvironment.getApplication())
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("branodex://coupons/latte"))
        val activity = Robolectric.buildActivity(CouponDetailActivity::class.java, intent).setup().get()

        assertTrue(activity.isFinishing)
        assertEquals(activity.getString(com.branodex.android.R.string.message_error_loading), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }
}
