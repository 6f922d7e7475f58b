/*
 * Stores SDK strings in the private "ADS_SDK" preferences file, keyed by each CacheName entry's
 * name; without a context, reads give an empty string and writes are skipped.
 */
package com.branodex.ads.sdk.android

import android.content.Context
import android.content.SharedPreferences

/**
 * Utility for accessing the SDK's shared preferences
 */

internal object Cache {
    fun getPref(context: Context): SharedPreferences {
        return context.getSharedPreferences("ADS_SDK", Context.MODE_PRIVATE)
    }

    enum class CacheName {
        sspConfig;

        fun getString(context: Context?): String {
            return context?.let {
                val name = this.toString()
                // A missing key also reads as an empty string.
                getPref(context).getString(name, "")
            } ?: ""
        }

        fun setString(context: Context?, str: String?) {
            context ?: return
            val name = this.toString()
            val pref = getPref(context)
            val editor = pref.edit()
            editor.putString(name, str)
            editor.apply()
        }
    }
}
