package com.branodex.android.feature

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import com.branodex.android.presentation.modules.intenthandle.IntentHandleActivity
import com.branodex.android.util.PrefUtil
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A device that signed up earlier: the user id and auth token that sign-up stores. */
fun signedUpUser(userId: Long = 1001) {
    val context = RuntimeEnvironment.getApplication()
    PrefUtil.setString(context, "id", userId.toString())
    PrefUtil.setString(context, "auth_token", "auth-$userId")
}

/** Opens an app link as Android does: the activity whose intent filter takes the link gets it. */
fun <T : Activity> startFromRoute(link: String, type: Class<T>): T {
    val route = Intent(Intent.ACTION_VIEW, Uri.parse(link))
    val target = RuntimeEnvironment.getApplication().packageManager.resolveActivity(route, 0)!!.activityInfo
    check(target.name == type.name) { "$link opens ${target.name}" }
    route.setClassName(target.packageName, target.name)
    return Robolectric.buildActivity(type, route).setup().get()
}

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
    check(target.name == type.name) { "$link opens ${target.name}" }
    return Robolectric.buildActivity(type, started!!.setClassName(target.packageName, target.name)).setup().get()
}

/** Runs the main looper (laying [root] out) until [done] holds or 20 seconds have passed. */
fun idleUntil(root: View? = null, done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 20_000
    while (System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        root?.run {
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 1920)
        }
        if (done()) return
        Thread.sleep(50)
    }
}
