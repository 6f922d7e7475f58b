package com.branodex.android.entity.serializer

import com.branodex.android.entity.cachedarticle.common.Color
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.float
import kotlinx.serialization.json.int

/**
 * A cached article's colour: hex text "#RRGGBB" / "#RRGGBBAA", or an array [r, g, b] or
 * [r, g, b, a] with 0–255 channels (an alpha up to 1.0 is read as a fraction). Written back as
 * "#RRGGBBAA" text.
 */
class ColorSerializer : KSerializer<Color> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("com.branodex.android.entity.cachedarticle.common.Color", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): Color {
        if (decoder !is JsonDecoder) return Color(parseHex(decoder.decodeString()))
        return when (val element = decoder.decodeJsonElement()) {
            is JsonPrimitive -> Color(parseHex(element.content))
            is JsonArray -> {
                if (element.size !in 3..4) throw SerializationException("Invalid color: $element")
                val r = element[0].let { (it as JsonPrimitive).int }
                val g = element[1].let { (it as JsonPrimitive).int }
                val b = element[2].let { (it as JsonPrimitive).int }
                val a = if (element.size == 4) {
                    val alpha = (element[3] as JsonPrimitive).float
                    if (alpha <= 1f) (alpha * 255).toInt() else alpha.toInt()
                } else {
                    0xFF
                }
                Color(argb(a, r, g, b))
            }
            else -> throw SerializationException("Invalid color: $element")
        }
    }

    override fun serialize(encoder: Encoder, value: Color) {
        val c = value.color
        encoder.encodeString(
            String.format(
                java.util.Locale.US, "#%02X%02X%02X%02X",
                (c shr 16) and 0xFF, (c shr 8) and 0xFF, c and 0xFF, (c ushr 24) and 0xFF
            )
        )
    }

    private fun argb(a: Int, r: Int, g: Int, b: Int): Int =
        ((a and 0xFF) shl 24) or ((r and 0xFF) shl 16) or ((g and 0xFF) shl 8) or (b and 0xFF)

    private fun parseHex(str: String): Int {
        val hex = str.trim().removePrefix("#")
        val value = hex.toLongOrNull(16) ?: throw SerializationException("Invalid color: $str")
        return when (hex.length) {
            6 -> argb(0xFF, (value shr 16).toInt(), (value shr 8).toInt(), value.toInt())
            8 -> argb(value.toInt(), (value shr 24).toInt(), (value shr 16).toInt(), (value shr 8).toInt())
            else -> throw SerializationException("Invalid color: $str")
        }
    }
}
