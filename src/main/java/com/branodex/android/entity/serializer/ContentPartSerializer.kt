package com.branodex.android.entity.serializer

import com.branodex.android.entity.cachedarticle.contentpart.ContentPart
import com.branodex.android.entity.cachedarticle.contentpart.ImagePart
import com.branodex.android.entity.cachedarticle.contentpart.LinkPart
import com.branodex.android.entity.cachedarticle.contentpart.ParagraphPart
import com.branodex.android.entity.cachedarticle.contentpart.TitlePart
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject

/**
 * A part of a cached article's body: a JSON object whose "type" ("title", "paragraph", "image",
 * "link") picks the part, beside that part's own fields. A part of an unknown type reads as null,
 * which CachedArticle.content allows, so a newer server's parts are skipped.
 */
object ContentPartSerializer : KSerializer<ContentPart> {
    private const val TYPE_KEY = "type"

    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.branodex.android.entity.cachedarticle.contentpart.ContentPart")

    override fun deserialize(decoder: Decoder): ContentPart {
        val jsonDecoder = decoder as? JsonDecoder
            ?: throw SerializationException("ContentPart can only be read from JSON")
        val element = jsonDecoder.decodeJsonElement() as? JsonObject
            ?: throw SerializationException("ContentPart must be a JSON object")
        val fields = JsonObject(element.filterKeys { it != TYPE_KEY })
        val json = jsonDecoder.json
        return when ((element[TYPE_KEY] as? JsonPrimitive)?.contentOrNull) {
            "title" -> json.decodeFromJsonElement(TitlePart.serializer(), fields)
            "paragraph" -> json.decodeFromJsonElement(ParagraphPart.serializer(), fields)
            "image" -> json.decodeFromJsonElement(ImagePart.serializer(), fields)
            "link" -> json.decodeFromJsonElement(LinkPart.serializer(), fields)
            else -> unknownPart()
        }
    }

    override fun serialize(encoder: Encoder, value: ContentPart) {
        val jsonEncoder = encoder as? JsonEncoder
            ?: throw SerializationException("ContentPart can only be written as JSON")
        val json = jsonEncoder.json
        val (type, element) = when (value) {
            is TitlePart -> "title" to json.encodeToJsonElement(TitlePart.serializer(), value)
            is ParagraphPart -> "paragraph" to json.encodeToJsonElement(ParagraphPart.serializer(), value)
            is ImagePart -> "image" to json.encodeToJsonElement(ImagePart.serializer(), value)
            is LinkPart -> "link" to json.encodeToJsonElement(LinkPart.serializer(), value)
        }
        jsonEncoder.encodeJsonElement(JsonObject(mapOf(TYPE_KEY to JsonPrimitive(type)) + element.jsonObject))
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> unknownPart(): T = null as T
}
