package com.branodex.android.feature

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.branodex.android.presentation.modules.intenthandle.IntentHandleActivity
import com.branodex.stub.StubServer
import java.util.concurrent.atomic.AtomicInteger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Opens an app link through the app's deep-link handler, as in-app links and pushes open it, and
 * starts the activity that the handler asks for.
 */
fun <T : Activity> startThroughIntentHandle(link: String, type: Class<T>): T {
    val context = RuntimeEnvironment.getApplication()
    val handler = Robolectric.buildActivity(
        IntentHandleActivity::class.java,
        IntentHandleActivity.getCallingIntent(context, link, "coupon_tab", 0)
    ).setup().get()
    var started: Intent? = null
    idleUntil { shadowOf(handler).nextStartedActivity?.also { started = it } != null }
    val target = context.packageManager.resolveActivity(started!!, 0)!!.activityInfo
    assertEquals(type.name, target.name)
    return Robolectric.buildActivity(type, started!!.setClassName(target.packageName, target.name)).setup().get()
}

/** The intent that [activity] starts next, once it starts one; asserts that it opens an activity of [type]. */
fun nextStarted(activity: Activity, type: Class<out Activity>): Intent {
    var started: Intent? = null
    assertTrue(idleUntil { shadowOf(activity).nextStartedActivity?.also { started = it } != null })
    assertEquals(type.name, RuntimeEnvironment.getApplication().packageManager.resolveActivity(started!!, 0)!!.activityInfo.name)
    return started!!
}

/** A tap on a link of the page, as the web view hands it to its client; asserts the client took it over when [handled]. */
fun tapLink(webView: WebView, link: String, handled: Boolean = true) {
    assertEquals(handled, shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, mainFrameRequest(link, gesture = true)))
}

/** A GET of [link] in the page's main frame, as a web view hands it to its client. */
fun mainFrameRequest(link: String, gesture: Boolean = false): WebResourceRequest = object : WebResourceRequest {
    override fun getUrl(): Uri = Uri.parse(link)
    override fun isForMainFrame() = true
    override fun isRedirect() = false
    override fun hasGesture() = gesture
    override fun getMethod() = "GET"
    override fun getRequestHeaders(): Map<String, String> = emptyMap()
}

/**
 * Has the stand-in server answer a GET of [path] at [host] with 500 the first time and with its
 * stored body after; gives the count of the requests that this route answered.
 */
fun failOnce(path: String, host: String): AtomicInteger {
    val server = StubServer.current!!
    val answered = AtomicInteger()
    server.route("GET", path, host) { _, _ ->
        if (answered.getAndIncrement() == 0) StubServer.json("{}", 500) else StubServer.json(server.stored(host, path)!!)
    }
    return answered
}
