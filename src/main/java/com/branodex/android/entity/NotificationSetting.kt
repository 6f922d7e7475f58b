/*
 * Holds a user's notification preferences as a kotlinx.serialization model: up to four delivery
 * time slots, a breaking-news flag and a list of extra settings. SerialName maps the Kotlin names
 * to the JSON keys "times" and "optional_settings".
 */
package com.branodex.android.entity

import com.branodex.android.entity.serializer.TimeSlotSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.Locale

@Serializable
data class NotificationSetting(
    @SerialName("times")
    val timeSetting: TimeSetting,
    val breaking: Boolean,
    @SerialName("optional_settings")
    val optionalSettings: List<OptionalSetting>
) {
    /**
     * Each slot defaults to null, so a slot missing from the input decodes as unset rather than
     * failing.
     */
    @Serializable
    data class TimeSetting(
        @Serializable(with = TimeSlotSerializer::class)
        val morning: TimeSlot? = null,
        @Serializable(with = TimeSlotSerializer::class)
        val noon: TimeSlot? = null,
        @Serializable(with = TimeSlotSerializer::class)
        val evening: TimeSlot? = null,
        @Serializable(with = TimeSlotSerializer::class)
        val night: TimeSlot? = null,
    ) {
        @Serializable
        data class TimeSlot(val hour: Int, val minute: Int) {
            /**
             * Pads each field to two digits, so hour 7, minute 5 gives "07:05"; the US locale
             * keeps the digits ASCII.
             */
            override fun toString(): String = String.format(Locale.US, "%02d:%02d", hour, minute)
        }
    }

    @Serializable
    data class OptionalSetting(
        val id: Int,
        val name: String,
        val kind: Kind,
        val choices: List<String>? = null,
        val order: Int,
        val value: String? = null
    ) {
        @Serializable
        enum class Kind {
            /**
             * The kind is written as the lowercase strings "bool" and "list".
             */
            @SerialName("bool") BOOL,
            @SerialName("list") LIST
        }
    }
}
