/*
 * Maps ClickMenuCell targets to and from JSON strings. Static entries are checked by exact text
 * before dynamic ones, so an exact static value always wins.
 */
package com.branodex.client.schema.common.adapters

import com.branodex.client.schema.common.parse
import com.branodex.client.schema.log.ClickMenuCell
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

public class MenuTargetAdapter : JsonAdapter<ClickMenuCell.Target>() {
override fun fromJson(reader: JsonReader): ClickMenuCell.Target? {
val value = reader.nextString()
staticEnumLoop@for (i in ClickMenuCell.StaticTarget.values()) {
if (i.jsonValue == value) {
return i
}
}
// Dynamic entries are tried in declaration order, and the first whose pattern matches receives the
// text captured by its placeholder.
dynamicEnumLoop@for (i in ClickMenuCell.DynamicTarget.values()) {
val destructured = value.parse(i.format.replace("%s", "(.*)"))
if (destructured != null) {
return i(destructured.match.groupValues[1])
}
}
throw JsonDataException("unknown menuTarget(value:$value). maybe you should add to MenuTargetAdapter")
}

override fun toJson(writer: JsonWriter, value: ClickMenuCell.Target?) {
writer.value(value?.jsonValue)
}
}
