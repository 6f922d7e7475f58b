package com.branodex.android.entity.log

import com.google.gson.annotations.SerializedName

/**
 * Extra payloads sent alongside an Action.
 */
sealed class ActionParam {

    /**
     * The fields are vars, so the location context can be set or changed after construction.
     */
    open class VideoParam(
        var tabLocation: String,
        var sourceLocation: String,
        var placement: Int?
    ) : ActionParam()

    /**
     * The location fields default to empty strings and a null placement when only the playback
     * numbers are known.
     */
    class VideoStop(
        val duration: Float,
        val position: Float,
        val watchTime: Float,
        tabLocation: String = "",
        sourceLocation: String = "",
        placement: Int? = null
    ) : VideoParam(tabLocation, sourceLocation, placement)

    /**
     * Where the live video was started from (null when unknown) and how long it played.
     */
    class LiveStop(
        @SerializedName("source_location") val sourceLocation: String?,
        @SerializedName("playback_seconds") val playbackSeconds: Float
    ) : ActionParam()
}
