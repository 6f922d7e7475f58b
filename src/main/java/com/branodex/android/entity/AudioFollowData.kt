/*
 * Holds the audio programs decoded from the JSON key "programs".
 */
package com.branodex.android.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AudioFollowData(
        @SerialName("programs")
    val audioPrograms: List<AudioProgram>,
)
