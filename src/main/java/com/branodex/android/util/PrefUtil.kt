package com.branodex.android.util

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager

/**
 * Reads and writes the app's default shared preferences, the same file PreferenceDataRepository
 * uses, so a key written here is seen there.
 */
object PrefUtil {

    /** The callers' contexts come from Java and Dagger without nullability; a null one is a bug. */
    private fun prefs(context: Context?): SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(requireNotNull(context) { "context is null" })

    @JvmStatic
    fun getString(context: Context?, key: String, defaultValue: String?): String? =
        prefs(context).getString(key, defaultValue)

    /** A null value removes the key. */
    @JvmStatic
    fun setString(context: Context?, key: String, value: String?) {
        prefs(context).edit().apply { if (value == null) remove(key) else putString(key, value) }.apply()
    }

    @JvmStatic
    fun getBoolean(context: Context?, key: String, defaultValue: Boolean): Boolean =
        prefs(context).getBoolean(key, defaultValue)

    @JvmStatic
    fun setBoolean(context: Context?, key: String, value: Boolean) {
        prefs(context).edit().putBoolean(key, value).apply()
    }

    @JvmStatic
    fun getInt(context: Context?, key: String, defaultValue: Int): Int =
        prefs(context).getInt(key, defaultValue)

    @JvmStatic
    fun setInt(context: Context?, key: String, value: Int) {
        prefs(context).edit().putInt(key, value).apply()
    }

    @JvmStatic
    fun getLong(context: Context?, key: String, defaultValue: Long): Long =
        prefs(context).getLong(key, defaultValue)

    /** A null value removes the key. */
    @JvmStatic
    fun setLong(context: Context?, key: String, value: Long?) {
        prefs(context).edit().apply { if (value == null) remove(key) else putLong(key, value) }.apply()
    }

    @JvmStatic
    fun remove(context: Context?, key: String) {
        prefs(context).edit().remove(key).apply()
    }

    @JvmStatic
    fun remove(context: Context?, vararg keys: String) {
        prefs(context).edit().apply { keys.forEach { remove(it) } }.apply()
    }
}
