package com.branodex.android.entity.serializer

import java.time.OffsetDateTime
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** An ISO 8601 date-time with offset, e.g. "2020-04-01T09:05:00+09:00". */
object ZonedDateTimeIso8601Serializer : KSerializer<ZonedDateTime> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("ZonedDateTimeIso8601", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): ZonedDateTime {
        val str = decoder.decodeString()
        return try {
            OffsetDateTime.parse(str, DateTimeFormatter.ISO_OFFSET_DATE_TIME).toZonedDateTime()
        } catch (e: DateTimeParseException) {
            throw SerializationException("Invalid ISO 8601 date-time: $str")
        }
    }

    override fun serialize(encoder: Encoder, value: ZonedDateTime) {
        encoder.encodeString(value.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME))
    }
}
