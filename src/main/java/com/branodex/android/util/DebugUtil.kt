/*
 * Resolves DebugOption values with a fallback; the options here read booleans from the default
 * shared preferences.
 */
package com.branodex.android.util

import android.content.Context

import androidx.preference.PreferenceManager

object DebugUtil {

    fun <T : Any> getOptionValue(
        context: Context,
        opt: DebugOption<T>,
        defaultValue: T
    ): T {
        return opt.getValue(context) ?: defaultValue
    }

    private class PreferenceBooleanOption(private val key: String) : DebugOption<Boolean> {
        override fun getValue(context: Context): Boolean {
            val pref = PreferenceManager.getDefaultSharedPreferences(context)
            // A missing key reads as false, so this option never returns null and getOptionValue
            // never falls back to its default for it.
            return pref.getBoolean(key, false)
        }
    }

    val SHOW_PREF_KEY_DEBUG_PLACEMENT: DebugOption<Boolean> = PreferenceBooleanOption("")
}
