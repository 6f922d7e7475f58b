package com.branodex.client.schema.common.adapters

import com.branodex.client.schema.StreamPayload
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type
import okio.Buffer

/**
 * A payload's "data" is declared as the StreamData interface: it is written with the adapter of
 * its runtime class and read back as the class that the payload's "type" names, which is the
 * class's canonical name without "com.branodex.client.schema." (e.g. "log.ReadArticle").
 * Schema types declared as `object` are written as `{}` and read back as their single instance.
 */
class StreamPayloadJsonAdapterFactory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        if (annotations.isNotEmpty()) return null
        val rawType = Types.getRawType(type)
        return when {
            rawType == StreamPayload::class.java ->
                StreamPayloadAdapter(moshi.nextAdapter(this, type, annotations), moshi)
            rawType == StreamData::class.java -> StreamDataAdapter(moshi).nullSafe()
            StreamData::class.java.isAssignableFrom(rawType) ->
                rawType.kotlin.objectInstance?.let { ObjectAdapter(it).nullSafe() }
            else -> null
        }
    }

    private class StreamPayloadAdapter(
        private val delegate: JsonAdapter<StreamPayload>,
        private val moshi: Moshi
    ) : JsonAdapter<StreamPayload>() {
        override fun fromJson(reader: JsonReader): StreamPayload? {
            val payload = delegate.fromJson(reader) ?: return null
            val pending = payload.data as? PendingData ?: return payload
            val dataClass = dataClassOf(payload.type)
            val data = moshi.adapter(dataClass).fromJson(MoshiHelper.copyOf(pending.buffer))
                ?: throw JsonDataException("null data for type ${payload.type}")
            return payload.copy(data = data)
        }

        override fun toJson(writer: JsonWriter, value: StreamPayload?) {
            delegate.toJson(writer, value)
        }

        private fun dataClassOf(type: String): Class<out StreamData> {
            // A nested class "log.Foo.Bar" is loaded by its binary name "log.Foo$Bar".
            var name = SCHEMA_PACKAGE + type
            while (true) {
                val cls = try {
                    Class.forName(name, false, StreamPayload::class.java.classLoader)
                } catch (e: ClassNotFoundException) {
                    null
                }
                if (cls != null && StreamData::class.java.isAssignableFrom(cls)) {
                    @Suppress("UNCHECKED_CAST")
                    return cls as Class<out StreamData>
                }
                val dot = name.lastIndexOf('.')
                if (dot < SCHEMA_PACKAGE.length) {
                    throw JsonDataException("unknown type(value:$type). maybe you should add to com.branodex.client.schema")
                }
                name = name.substring(0, dot) + "$" + name.substring(dot + 1)
            }
        }
    }

    private class StreamDataAdapter(private val moshi: Moshi) : JsonAdapter<StreamData>() {
        override fun fromJson(reader: JsonReader): StreamData {
            // The class is not known until the payload's type is read, so the value is kept.
            val buffer = Buffer()
            MoshiHelper.dump(reader, buffer)
            return PendingData(buffer)
        }

        override fun toJson(writer: JsonWriter, value: StreamData?) {
            @Suppress("UNCHECKED_CAST")
            val adapter = moshi.adapter(value!!.javaClass) as JsonAdapter<StreamData>
            adapter.toJson(writer, value)
        }
    }

    private class ObjectAdapter(private val instance: Any) : JsonAdapter<Any>() {
        override fun fromJson(reader: JsonReader): Any {
            reader.skipValue()
            return instance
        }

        override fun toJson(writer: JsonWriter, value: Any?) {
            writer.beginObject()
            writer.endObject()
        }
    }

    private class PendingData(val buffer: Buffer) : StreamData

    private companion object {
        const val SCHEMA_PACKAGE = "com.branodex.client.schema."
    }
}
