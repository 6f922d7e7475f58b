/*
 * Wraps Type.serializer() so it can be passed as a () -> KSerializer value.
 */
package com.branodex.android.entity

import kotlinx.serialization.KSerializer

/**
 * com.branodex.android.entity.ContentList.Content.Typeに対応するSerializerを返します
 */
internal object ContentTypeSerializer : () -> KSerializer<ContentList.Content.Type> {
    /**
     * Called on every invoke; no serializer is stored in this object.
     */
    override fun invoke(): KSerializer<ContentList.Content.Type> =
        ContentList.Content.Type.serializer()
}
