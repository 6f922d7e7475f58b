/*
 * Builds and reads the query parameters that carry navigation context in a URI: the last and
 * source screen locations, a placement number and a playback status. The Uri.Builder extensions
 * append values under the shared key constants, and the Intent properties read them back from the
 * intent's data URI under the same keys. Playback status travels as a JSON string. It is encoded
 * with one Json configuration and decoded with a more lenient one, and a decoding failure yields
 * null rather than an exception.
 */
package com.branodex.android.extension

import android.content.Intent
import android.net.Uri
import com.branodex.android.entity.log.Location
import com.branodex.android.presentation.model.PlayBackStatus
import kotlinx.serialization.json.Json
import timber.log.Timber

const val QUERY_KEY_LAST_LOCATION = "last_location"
const val QUERY_KEY_LAST_FRAME_ID = "last_frame_id"
const val QUERY_KEY_PLAYBACK_STATUS = "playback_status"
const val QUERY_KEY_SOURCE_LOCATION = "source_location"
const val QUERY_KEY_SOURCE_FRAME_ID = "source_frame_id"
const val QUERY_KEY_PLACEMENT = "placement"

/**
 * Appends both parts of the location, and queryLastLocation reads them back only as a pair.
 */
fun Uri.Builder.addLastLocation(source: Location) {
    appendQueryParameter(QUERY_KEY_LAST_LOCATION, source.value)
    appendQueryParameter(QUERY_KEY_LAST_FRAME_ID, source.frameId)
}

fun Uri.Builder.addPlacement(placement: Int) {
    appendQueryParameter(QUERY_KEY_PLACEMENT, placement.toString())
}

/**
 * Builds a fresh Json configuration on every call, then stores the encoded status as one string
 * parameter.
 */
fun Uri.Builder.addPlaybackStatus(playBackStatus: PlayBackStatus) {
    val json = Json {
        encodeDefaults = true
        ignoreUnknownKeys = true
        allowSpecialFloatingPointValues = true
        allowStructuredMapKeys = true
    }
    // Encoding failures are logged and rethrown, so the caller gets the exception and no parameter
    // is appended.
    val deserializedVideoStatus = try {
        json.encodeToString(PlayBackStatus.serializer(), playBackStatus)
    } catch (e: Exception) {
        Timber.e(e)
        throw e
    }
    appendQueryParameter(QUERY_KEY_PLAYBACK_STATUS, deserializedVideoStatus)
}

fun Uri.Builder.addSourceLocation(source: Location) {
    appendQueryParameter(QUERY_KEY_SOURCE_LOCATION, source.value)
    appendQueryParameter(QUERY_KEY_SOURCE_FRAME_ID, source.frameId)
}

/**
 * Yields a Location only when both the presence-filtered location value and the frame id are
 * non-null. If either is missing, the result is null.
 */
val Intent.queryLastLocation: Location?
    get() =
        (data?.get(QUERY_KEY_LAST_LOCATION).presence() to data?.get(QUERY_KEY_LAST_FRAME_ID))
            .run {
                first?.let { lastLocation ->
                    second?.let { lastFrameId ->
                        Location(lastLocation, lastFrameId)
                    }
                }
            }

/**
 * Null when the parameter is missing or is not an integer: "3" gives 3 and "3a" gives null.
 */
val Intent.queryPlacement: Int?
    get() = data?.get(QUERY_KEY_PLACEMENT)?.toIntOrNull()

/**
 * Reads a parcelable extra under the playback status key, not the data URI that
 * queryPlaybackStatus parses.
 */
val Intent.playBackStatus: PlayBackStatus?
    get() = getParcelableExtra(QUERY_KEY_PLAYBACK_STATUS)

/**
 * Decoding tolerates unknown keys, lenient syntax and values that cannot be applied, which are
 * coerced to defaults. Any remaining exception is logged and becomes null.
 */
val Intent.queryPlaybackStatus: PlayBackStatus?
    get() = data?.get(QUERY_KEY_PLAYBACK_STATUS)?.let {
        try {
            val json = Json {
                encodeDefaults = true
                ignoreUnknownKeys = true
                isLenient = true
                coerceInputValues = true
                allowSpecialFloatingPointValues = true
            }
            json.decodeFromString(PlayBackStatus.serializer(), it)
        } catch (e: Exception) {
            Timber.e(e, e.message)
            null
        }
    }

/**
 * Accepts a null intent and never returns null. A missing intent, URI or parameter becomes an
 * empty string for that part.
 */
val Intent?.querySourceLocation: Location
    get() = Location(
        this?.data?.get(QUERY_KEY_SOURCE_LOCATION) ?: "",
        this?.data?.get(QUERY_KEY_SOURCE_FRAME_ID) ?: ""
    )
