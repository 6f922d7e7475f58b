package com.branodex.android.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The genres offered by the audio tutorial, each with programs to follow. */
@Serializable
data class AudioTutorialData(
    @SerialName("genres")
    val audioGenres: List<AudioGenre>
)
