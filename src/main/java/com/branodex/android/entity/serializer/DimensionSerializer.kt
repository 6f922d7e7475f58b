package com.branodex.android.entity.serializer

import com.branodex.android.entity.cachedarticle.common.Dimension
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.FloatArraySerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.float
import kotlinx.serialization.json.floatOrNull

/**
 * Margins and paddings in the CSS shorthand: one number for all sides, or an array of 1 to 4
 * numbers [top, right, bottom, left] with the CSS rules for the sides left out. An object
 * {"top": …, "right": …, "bottom": …, "left": …} is read too. Written as a 4-element array.
 */
class DimensionSerializer : KSerializer<Dimension> {
    private val arraySerializer = FloatArraySerializer()

    override val descriptor: SerialDescriptor = arraySerializer.descriptor

    override fun deserialize(decoder: Decoder): Dimension {
        if (decoder !is JsonDecoder) return fromSides(decoder.decodeSerializableValue(arraySerializer).toList())
        return when (val element = decoder.decodeJsonElement()) {
            is JsonPrimitive -> fromSides(listOf(element.float))
            is JsonArray -> fromSides(element.map { (it as JsonPrimitive).float })
            is JsonObject -> Dimension(
                top = (element["top"] as? JsonPrimitive)?.floatOrNull ?: 0f,
                right = (element["right"] as? JsonPrimitive)?.floatOrNull ?: 0f,
                bottom = (element["bottom"] as? JsonPrimitive)?.floatOrNull ?: 0f,
                left = (element["left"] as? JsonPrimitive)?.floatOrNull ?: 0f
            )
        }
    }

    override fun serialize(encoder: Encoder, value: Dimension) {
        encoder.encodeSerializableValue(arraySerializer, floatArrayOf(value.top, value.right, value.bottom, value.left))
    }

    private fun fromSides(sides: List<Float>): Dimension = when (sides.size) {
        1 -> Dimension(sides[0], sides[0], sides[0], sides[0])
        2 -> Dimension(sides[0], sides[1], sides[0], sides[1])
        3 -> Dimension(sides[0], sides[1], sides[2], sides[1])
        4 -> Dimension(sides[0], sides[1], sides[2], sides[3])
        else -> throw SerializationException("Invalid dimension: $sides")
    }
}
