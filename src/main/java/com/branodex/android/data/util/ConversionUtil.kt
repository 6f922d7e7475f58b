/*
 * Supplies a random UUID string that is kept in preferences, so later calls read back the stored
 * value instead of making a new one.
 */
package com.branodex.android.data.util

import android.content.Context
import com.branodex.android.util.PrefUtil
import java.util.UUID

object ConversionUtil {
    fun fetchConversionUUID(context: Context): String {
        var uuid: String? = PrefUtil.getString(context, KEY_CONVERSION_UUID, null)
        // A missing entry means first use: a fresh random UUID is generated and saved before it is
        // returned.
        if (uuid == null) {
            uuid = UUID.randomUUID().toString()
            PrefUtil.setString(context, KEY_CONVERSION_UUID, uuid)
        }
        return uuid
    }

    private const val KEY_CONVERSION_UUID = "conversion_uuid"
}
