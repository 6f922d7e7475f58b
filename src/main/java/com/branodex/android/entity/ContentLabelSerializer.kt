/*
 * Wraps Label.serializer() in a no-argument function object.
 */
package com.branodex.android.entity

import kotlinx.serialization.KSerializer

/**
 * com.branodex.android.entity.ContentList.Content.Labelに対応するSerializerを返します
 */
internal object ContentLabelSerializer : () -> KSerializer<ContentList.Content.Label> {
    /**
     * Nothing is cached here; each call asks Label for its serializer again.
     */
    override fun invoke(): KSerializer<ContentList.Content.Label> =
        ContentList.Content.Label.serializer()
}
