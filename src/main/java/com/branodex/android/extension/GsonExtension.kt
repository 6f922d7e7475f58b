package com.branodex.android.extension

import com.google.gson.Gson
import com.google.gson.JsonParseException

/** Parses json into the class, or gives null when json is null, blank or not valid for it. */
fun <T> Gson.fromJsonOrNull(json: String?, classOfT: Class<T>): T? {
    if (json.isNullOrBlank()) return null
    return try {
        fromJson(json, classOfT)
    } catch (e: JsonParseException) {
        null
    }
}
