package com.branodex.android.entity.serializer

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** A [Date] written as text in one fixed pattern, in the device's time zone. */
abstract class SimpleDateSerializer(private val pattern: String) : KSerializer<Date> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("Date($pattern)", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): Date {
        val str = decoder.decodeString()
        return try {
            SimpleDateFormat(pattern, Locale.US).parse(str) ?: throw SerializationException("Invalid date: $str")
        } catch (e: ParseException) {
            throw SerializationException("Invalid date: $str")
        }
    }

    override fun serialize(encoder: Encoder, value: Date) {
        encoder.encodeString(SimpleDateFormat(pattern, Locale.US).format(value))
    }
}

/** "yyyy-MM-dd", e.g. a birthday "1990-04-01". */
object DateSerializerYMd : SimpleDateSerializer("yyyy-MM-dd")

/** "yyyy-MM-dd HH:mm", e.g. a forecast time "2020-04-01 09:00". */
object DateSerializerYMdHHmm : SimpleDateSerializer("yyyy-MM-dd HH:mm")
