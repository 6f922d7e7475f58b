/*
 * Helps inspect JSON without losing it. copyOf opens an independent reader over a buffer's bytes,
 * and dump streams JSON token by token from a reader into a sink.
 */
package com.branodex.client.schema.common.adapters

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import okio.Buffer
import okio.BufferedSink

object MoshiHelper {
    /**
     * Copies the whole buffer into a fresh one, so reading the returned JsonReader leaves the
     * source buffer's contents untouched.
     */
    fun copyOf(buffer: Buffer): JsonReader {
        val clone = Buffer().also {
            buffer.copyTo(it, 0L, buffer.size)
        }
        return JsonReader.of(clone)
    }

    fun dump(reader: JsonReader, sink: BufferedSink) {
        val writer = JsonWriter.of(sink)
        // Counts open arrays and objects. When closing one brings the count back to zero the dump
        // returns, so a container value is copied once, up to its matching end.
        var depth = 0
        while (reader.peek() != JsonReader.Token.END_DOCUMENT) {
            when (reader.peek() ?: continue) {
                JsonReader.Token.BEGIN_ARRAY -> {
                    depth += 1
                    reader.beginArray()
                    writer.beginArray()
                }
                JsonReader.Token.END_ARRAY -> {
                    reader.endArray()
                    writer.endArray()
                    depth -= 1
                    if (depth == 0) return
                }
                JsonReader.Token.BEGIN_OBJECT -> {
                    depth += 1
                    reader.beginObject()
                    writer.beginObject()
                }
                JsonReader.Token.END_OBJECT -> {
                    reader.endObject()
                    writer.endObject()
                    depth -= 1
                    if (depth == 0) return
                }
                JsonReader.Token.NAME -> {
                    writer.name(reader.nextName())
                }
                JsonReader.Token.STRING -> {
                    writer.value(reader.nextString())
                }
                JsonReader.Token.NUMBER -> {
                    try {
                        // Integers such as 42 are written as longs, while a value like 1.5 fails
                        // nextLong and is then read as a double.
                        writer.value(reader.nextLong())
                    } catch (ex: Exception) {
                        writer.value(reader.nextDouble())
                    }
                }
                JsonReader.Token.BOOLEAN -> {
                    writer.value(reader.nextBoolean())
                }
                JsonReader.Token.NULL -> {
                    reader.nextNull<Unit>()
                    writer.nullValue()
                }
                else -> {
                }
            }
        }
    }
}
