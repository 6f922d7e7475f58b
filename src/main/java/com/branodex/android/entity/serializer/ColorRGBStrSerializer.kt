package com.branodex.android.entity.serializer

import com.branodex.android.entity.ColorRGB
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** Reads and writes [ColorRGB] as hex text "#RRGGBB". */
object ColorRGBStrSerializer : KSerializer<ColorRGB> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("com.branodex.android.entity.ColorRGB", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): ColorRGB {
        val str = decoder.decodeString()
        return ColorRGB.from(str) ?: throw SerializationException("Invalid color: $str")
    }

    override fun serialize(encoder: Encoder, value: ColorRGB) {
        encoder.encodeString(value.toHexString())
    }
}
