package com.branodex.android.feature

import android.content.Context
import android.os.Looper
import java.time.Duration
import androidx.preference.PreferenceManager
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper, its clock moving on, until [done] holds or [timeoutMs] passes, while the app's network calls
 * answer on their own threads; returns whether [done] held.
 */
fun idleUntil(timeoutMs: Long = 20_000, done: () -> Boolean): Boolean {
    val deadline = System.currentTimeMillis() + timeoutMs
    while (System.currentTimeMillis() < deadline) {
        // The main clock moves on with the real one, so that animations and delays run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        if (done()) return true
        Thread.sleep(20)
    }
    shadowOf(Looper.getMainLooper()).idle()
    return done()
}

/** The device signed up earlier: the service API token and user id that the sign-up stored. */
fun signedUp(context: Context, authToken: String = "stub-token", userId: String = "1001") {
    PreferenceManager.getDefaultSharedPreferences(context).edit()
        .putString("auth_token", authToken)
        .putString("id", userId)
        .commit()
}

/** The views under [root] (itself included), depth first. */
fun android.view.View.allViews(): List<android.view.View> =
    listOf(this) + ((this as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).allViews() } } ?: emptyList())

/** The texts of the shown text views under this view, in layout order. */
fun android.view.View.shownTexts(): List<String> =
    allViews().filter { it.isShown }.mapNotNull { (it as? android.widget.TextView)?.text?.toString() }.filter { it.isNotEmpty() }
