/*
 * Reads and writes Location values as JSON strings. Parsing tries static entries by exact text,
 * then long-valued dynamic patterns, then string-valued ones, and the first hit wins. Writing
 * emits the jsonValue, or null for a null Location.
 */
package com.branodex.client.schema.common.adapters

import com.branodex.client.schema.common.DynamicLongLocation
import com.branodex.client.schema.common.DynamicStringLocation
import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StaticLocation
import com.branodex.client.schema.common.parse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

public class LocationAdapter : JsonAdapter<Location>() {
override fun fromJson(reader: JsonReader): Location? {
val value = reader.nextString()
staticEnumLoop@for (i in StaticLocation.values()) {
if (i.jsonValue == value) {
return i
}
}
dynamicLongEnumLoop@for (i in DynamicLongLocation.values()) {
val destructured = value.parse(i.format.replace("%s", "(.*)"))
if (destructured != null) {
// When the deserializer rejects the captured text it returns null, so the search moves on to later
// entries instead of failing here.
return i(i.deserializer(destructured.match.groupValues[1])
?: continue@dynamicLongEnumLoop)
}
}
dynamicStringEnumLoop@for (i in DynamicStringLocation.values()) {
val destructured = value.parse(i.format.replace("%s", "(.*)"))
if (destructured != null) {
return i(destructured.match.groupValues[1])
}
}
throw JsonDataException("unknown location(value:$value). maybe you should add to LocationAdapter")
}

override fun toJson(writer: JsonWriter, value: Location?) {
writer.value(value?.jsonValue)
}
}
