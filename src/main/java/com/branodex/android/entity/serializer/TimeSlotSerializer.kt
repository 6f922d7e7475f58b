package com.branodex.android.entity.serializer

import com.branodex.android.entity.NotificationSetting
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * A notification time slot as "H:M" text, e.g. "7:05" (hour 0–23, minute 0–59); written back as
 * "07:05".
 */
object TimeSlotSerializer : KSerializer<NotificationSetting.TimeSetting.TimeSlot> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("TimeSlot", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): NotificationSetting.TimeSetting.TimeSlot {
        val str = decoder.decodeString()
        val split = str.split(":")
        val hour = split.getOrNull(0)?.toIntOrNull()
        val minute = split.getOrNull(1)?.toIntOrNull()
        if (split.size != 2 || hour == null || minute == null || hour !in 0..23 || minute !in 0..59) {
            throw SerializationException("Invalid time slot: $str")
        }
        return NotificationSetting.TimeSetting.TimeSlot(hour, minute)
    }

    override fun serialize(encoder: Encoder, value: NotificationSetting.TimeSetting.TimeSlot) {
        encoder.encodeString(value.toString())
    }
}
