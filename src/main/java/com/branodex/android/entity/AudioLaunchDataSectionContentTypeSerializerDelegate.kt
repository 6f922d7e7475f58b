/*
 * Provides the kotlinx.serialization serializer for the content type enum through an internal
 * factory, which the file-level suppression and opt-in make callable here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package com.branodex.android.entity

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.createMarkedEnumSerializer

/** Builds the enum serializer for [AudioLaunchData.Section.Content.Type] with its serial names. */
internal object AudioLaunchDataSectionContentTypeSerializerDelegate : () -> KSerializer<AudioLaunchData.Section.Content.Type> {
    /**
     * Each serial name binds to the constant at the same index of values(), so reordering the
     * enum's constants silently changes their JSON names.
     */
    override fun invoke(): KSerializer<AudioLaunchData.Section.Content.Type> =
        createMarkedEnumSerializer(
            "com.branodex.android.entity.AudioLaunchData.Section.Content.Type",
            AudioLaunchData.Section.Content.Type.values(),
            arrayOf("audio_program", "audio_with_episode", "audio_program_genre", "audio_following_program"),
            arrayOfNulls(4)
        )
}
