package com.branodex.android.feature

import android.content.Context
import android.os.Looper
import androidx.preference.PreferenceManager
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper until [done] holds or [timeoutMs] passes, while the app's network calls
 * answer on their own threads; returns whether [done] held.
 */
fun idleUntil(timeoutMs: Long = 20_000, done: () -> Boolean): Boolean {
    val deadline = System.currentTimeMillis() + timeoutMs
    while (System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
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
