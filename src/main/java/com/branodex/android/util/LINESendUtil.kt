package com.branodex.android.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent

object LINESendUtil {

    /**
     * Hands the title and url as one text to a messaging app through the share sheet. When no app
     * can take it, nothing happens if installOnly is set; otherwise the error is passed on.
     */
    @JvmStatic
    fun send(activity: Activity, title: String?, url: String, installOnly: Boolean) {
        val text = if (title.isNullOrEmpty()) url else "$title\n$url"
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, text)
        }
        try {
            activity.startActivity(Intent.createChooser(intent, null))
        } catch (e: ActivityNotFoundException) {
            if (!installOnly) throw e
        }
    }
}
