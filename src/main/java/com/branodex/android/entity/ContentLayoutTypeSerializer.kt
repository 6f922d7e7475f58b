/*
 * Exposes LayoutType's serializer through a no-argument function object, usable where a () ->
 * KSerializer value is needed.
 */
package com.branodex.android.entity

import kotlinx.serialization.KSerializer

/**
 * com.branodex.android.entity.ContentList.Content.LayoutTypeに対応するSerializerを返します
 */
internal object ContentLayoutTypeSerializer : () -> KSerializer<ContentList.Content.LayoutType> {
    /**
     * Each invoke defers to LayoutType.serializer().
     */
    override fun invoke(): KSerializer<ContentList.Content.LayoutType> =
        ContentList.Content.LayoutType.serializer()
}
