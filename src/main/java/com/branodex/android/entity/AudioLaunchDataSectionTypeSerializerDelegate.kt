/*
 * Provides the kotlinx.serialization serializer for the section type enum, reaching an internal
 * factory that the file-level suppression and opt-in unlock.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package com.branodex.android.entity

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.createMarkedEnumSerializer

/** Builds the enum serializer for [AudioLaunchData.Section.Type] with its serial names. */
internal object AudioLaunchDataSectionTypeSerializerDelegate : () -> KSerializer<AudioLaunchData.Section.Type> {
    /**
     * Names pair with values() by position, so both the enum order and this array must change
     * together to keep decoding correct.
     */
    override fun invoke(): KSerializer<AudioLaunchData.Section.Type> =
        createMarkedEnumSerializer(
            "com.branodex.android.entity.AudioLaunchData.Section.Type",
            AudioLaunchData.Section.Type.values(),
            arrayOf("audio_multi_carousel", "audio_carousel", "audio_genre_carousel", "audio_following_programs"),
            arrayOfNulls(4)
        )
}
