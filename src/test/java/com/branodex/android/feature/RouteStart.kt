package com.branodex.android.feature

import android.app.Activity
import android.content.Intent
import com.branodex.android.presentation.modules.intenthandle.IntentHandleActivity
import org.junit.Assert.assertEquals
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
