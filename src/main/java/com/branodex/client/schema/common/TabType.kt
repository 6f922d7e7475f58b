/*
 * Maps each tab kind to the lowercase JSON name Moshi reads and writes.
 */
package com.branodex.client.schema.common

import com.squareup.moshi.Json

@Suppress("EnumEntryName")
public enum class TabType {
@Json(name = "topic")
Topic,
@Json(name = "category")
Category,
@Json(name = "channel")
Channel,
@Json(name = "clip")
Clip,
@Json(name = "mynews")
MyNews,
}
