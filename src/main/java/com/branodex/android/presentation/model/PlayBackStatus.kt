/*
 * Holds a video's playback state. With kotlinx.serialization it uses snake_case keys, and it can
 * be passed between Android components as a Parcelable. The parcel stores only position, state,
 * mute and fullscreen, in that order, so playbackStartAt always comes back as null.
 */
package com.branodex.android.presentation.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PlayBackStatus(
    var position: Long = 0L,
    var state: VideoState = VideoState.LOADING,
    @SerialName("is_mute")
    var isMute: Boolean = true,
    @SerialName("is_fullscreen")
    var isFullScreen: Boolean = false,
    @SerialName("playback_start_at")
    var playbackStartAt: Long? = null,
) : Parcelable {
    /**
     * Reads fields in the same order writeToParcel writes them. The state is looked up by ordinal,
     * so reordering the enum entries changes how existing parcels are read. A value of 1 restores
     * true, and any other value restores false.
     */
    constructor(source: Parcel) : this(
        source.readLong(),
        VideoState.entries[source.readInt()],
        1 == source.readInt(),
        1 == source.readInt(),
        playbackStartAt = null,
    )

    override fun describeContents(): Int {
        return 0
    }

    enum class VideoState {
        @SerialName("loading")
        LOADING,

        @SerialName("playing")
        PLAYING,

        @SerialName("pausing")
        PAUSING,

        @SerialName("completed")
        COMPLETED,
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(position)
        // Writes the ordinal, for example PAUSING becomes 2.
        writeInt(state.ordinal)
        writeInt((if (isMute) 1 else 0))
        writeInt((if (isFullScreen) 1 else 0))
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlayBackStatus> = object : Parcelable.Creator<PlayBackStatus> {
            override fun createFromParcel(source: Parcel): PlayBackStatus {
                return PlayBackStatus(source)
            }

            override fun newArray(size: Int): Array<PlayBackStatus?> {
                return arrayOfNulls(size)
            }
        }
    }
}
