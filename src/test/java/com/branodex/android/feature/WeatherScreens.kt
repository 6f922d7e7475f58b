package com.branodex.android.feature

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.startup.InitializationProvider
import com.branodex.android.BranodexApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNotNull
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Starting the weather, area, morning and fortune screens the way the program starts them. */
object WeatherScreens {

    val app: BranodexApplication get() = RuntimeEnvironment.getApplication() as BranodexApplication

    /** Signs the device up on the stand-in server, as the program does at its first start. */
    fun signUp() {
        runBlocking { app.applicationComponent.signUpUseCase().signUp(app) }
    }

    /**
     * Runs the manifest's androidx.startup provider (WorkManager's initializer), which Android runs
     * as the process starts and Robolectric only when its authority is first used.
     */
    fun startProviders() {
        app.applicationInfo.processName = app.packageName
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
    }

    /** Starts the activity that Android resolves the route [uri] to, through to resumed. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> route(uri: String, extras: Intent.() -> Unit = {}): ActivityController<T> {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(app.packageName).apply(extras)
        val resolved = app.packageManager.resolveActivity(intent, 0)
        assertNotNull("no activity for $uri", resolved)
        val type = Class.forName(resolved!!.activityInfo.name) as Class<T>
        return Robolectric.buildActivity(type, intent.setClassName(app, type.name)).setup()
    }

    /** The texts that [root] shows, laid out on a phone-sized screen. */
    fun texts(root: View, height: Int = 1920): List<String> {
        root.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        )
        root.layout(0, 0, 1080, height)
        val found = mutableListOf<String>()
        fun walk(view: View) {
            if (view.visibility != View.VISIBLE) return
            if (view is TextView && view.text.isNotEmpty()) found += view.text.toString()
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(root)
        return found
    }

    /** Clicks the row or button of [root] that shows [text], as a tap on it would. */
    fun click(root: View, text: String) {
        texts(root)
        fun find(view: View): View? {
            if (view.visibility != View.VISIBLE) return null
            if (view is TextView && view.text.toString() == text) return view
            if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))?.let { return it }
            return null
        }
        var target: View? = find(root) ?: throw AssertionError("no view shows $text")
        while (target != null && !target.hasOnClickListeners()) target = target.parent as? View
        (target ?: throw AssertionError("nothing to click at $text")).performClick()
    }

    /** Runs the main looper until [done] holds or [seconds] pass; answers whether it held. */
    fun idleUntil(seconds: Int = 20, done: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
        return done()
    }
}
