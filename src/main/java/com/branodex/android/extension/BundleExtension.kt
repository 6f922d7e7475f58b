package com.branodex.android.extension

import android.content.Intent
import android.os.Bundle
import com.branodex.android.entity.log.Location
import org.json.JSONObject

private const val KEY_SOURCE = "source"
private const val KEY_LAST_LOCATION = "last_location"
private const val KEY_PLACEMENT = "placement"

/**
 * The bundle's entries as one JSON object, e.g. a push payload {"loc":"push","type":"article"}.
 * Nested bundles become nested objects; other values are written with JSONObject's rules.
 */
fun Bundle.toJsonString(): String = toJsonObject().toString()

private fun Bundle.toJsonObject(): JSONObject = JSONObject().also { json ->
    keySet().sorted().forEach { key ->
        @Suppress("DEPRECATION")
        when (val value = get(key)) {
            is Bundle -> json.put(key, value.toJsonObject())
            null -> json.put(key, JSONObject.NULL)
            else -> json.put(key, JSONObject.wrap(value) ?: value.toString())
        }
    }
}

/**
 * A flag of a push payload, where values come as text: "true"/"1" is true, "false"/"0" false; a
 * real Boolean is taken as it is and anything else gives defaultValue.
 */
fun Bundle.getJsonBoolean(key: String, defaultValue: Boolean): Boolean {
    @Suppress("DEPRECATION")
    return when (val value = get(key)) {
        is Boolean -> value
        is String -> when (value.trim().lowercase()) {
            "true", "1" -> true
            "false", "0" -> false
            else -> defaultValue
        }
        is Number -> value.toInt() != 0
        else -> defaultValue
    }
}

/** The screen that opened this one, as put by [setSource]. */
fun Intent.getSource(): Location? = getStringExtra(KEY_SOURCE)?.let { Location(it) }

fun Intent.setSource(location: Location?): Intent = apply {
    if (location == null) removeExtra(KEY_SOURCE) else putExtra(KEY_SOURCE, location.value)
}

fun Bundle.getSource(): Location? = getString(KEY_SOURCE)?.let { Location(it) }

fun Bundle.setSource(location: Location?): Bundle = apply {
    if (location == null) remove(KEY_SOURCE) else putString(KEY_SOURCE, location.value)
}

/** The screen the user was on before the source screen. */
fun Intent.getLastLocation(): Location? = getStringExtra(KEY_LAST_LOCATION)?.let { Location(it) }

fun Intent.setLastLocation(location: Location?): Intent = apply {
    if (location == null) removeExtra(KEY_LAST_LOCATION) else putExtra(KEY_LAST_LOCATION, location.value)
}

/** The position of the tapped cell in its list, when the caller gave one. */
fun Intent.getPlacement(): Int? = if (hasExtra(KEY_PLACEMENT)) getIntExtra(KEY_PLACEMENT, 0) else null

/**
 * The source screen that Uri.Builder.addSourceLocation put in the intent's uri (the source_location
 * and source_frame_id query parameters), or null when the uri has none.
 */
fun Intent.getQuerySourceLocation(): Location? = data?.getQueryParameter(QUERY_KEY_SOURCE_LOCATION)?.let {
    Location(it, data?.getQueryParameter(QUERY_KEY_SOURCE_FRAME_ID).orEmpty())
}

/** The same for an intent that may be absent: without a source in the uri, an empty location. */
@JvmName("getQuerySourceLocationOf")
fun getQuerySourceLocation(intent: Intent?): Location = intent?.getQuerySourceLocation() ?: Location("")

/** The previous screen given as the "last_location" query parameter of the intent's uri. */
fun Intent.getQueryLastLocation(): Location? = data?.getQueryParameter(KEY_LAST_LOCATION)?.let { Location(it) }

/** The list position given as the "placement" query parameter of the intent's uri. */
fun Intent.getQueryPlacement(): Int? = data?.getQueryParameter(KEY_PLACEMENT)?.toIntOrNull()
