/*
 * Converts ClickAICommentButton targets to and from their JSON string form. Reading looks for an
 * exact static match first, then tries each dynamic pattern, and throws if nothing fits.
 */
package com.branodex.client.schema.common.adapters

import com.branodex.client.schema.common.parse
import com.branodex.client.schema.log.ClickAICommentButton
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

public class AiCommentButtonTargetAdapter : JsonAdapter<ClickAICommentButton.Target>() {
override fun fromJson(reader: JsonReader): ClickAICommentButton.Target? {
val value = reader.nextString()
staticEnumLoop@for (i in ClickAICommentButton.StaticTarget.values()) {
if (i.jsonValue == value) {
return i
}
}
dynamicEnumLoop@for (i in ClickAICommentButton.DynamicTarget.values()) {
// A format like "x_%s" becomes the pattern "x_(.*)", so the text "x_7" yields the target built
// from the captured "7".
val destructured = value.parse(i.format.replace("%s", "(.*)"))
if (destructured != null) {
return i(destructured.match.groupValues[1])
}
}
throw JsonDataException("unknown Target(value:$value). maybe you should add to AiCommentButtonTargetAdapter")
}

override fun toJson(writer: JsonWriter, value: ClickAICommentButton.Target?) {
writer.value(value?.jsonValue)
}
}
