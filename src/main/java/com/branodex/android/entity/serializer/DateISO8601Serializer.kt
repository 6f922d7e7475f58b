package com.branodex.android.entity.serializer

import com.google.gson.internal.bind.util.ISO8601Utils
import java.text.ParsePosition
import java.util.Date
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** Reads ISO 8601 date-times such as "2020-04-01T09:30:00+09:00"; writes them in UTC. */
object DateISO8601Serializer : KSerializer<Date> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("DateISO8601", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): Date {
        val str = decoder.decodeString()
        return try {
            ISO8601Utils.parse(str, ParsePosition(0))
        } catch (e: java.text.ParseException) {
            throw SerializationException("Invalid ISO 8601 date: $str")
        }
    }

    override fun serialize(encoder: Encoder, value: Date) {
        encoder.encodeString(ISO8601Utils.format(value))
    }
}
