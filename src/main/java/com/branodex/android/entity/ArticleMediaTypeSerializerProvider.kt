/*
 * Supplies Article.MediaType's serializer through the library's internal annotated-enum factory,
 * so visibility checks are suppressed and the internal API is opted into.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package com.branodex.android.entity

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.createAnnotatedEnumSerializer

// Builds the enum serializer for Article.MediaType, whose single entry is serialized as "mp4".
internal object ArticleMediaTypeSerializerProvider : () -> KSerializer<Any> {
    /**
     * Serial names pair with values() by position, and the unchecked cast widens the result to
     * KSerializer<Any>.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): KSerializer<Any> = createAnnotatedEnumSerializer(
        "com.branodex.android.entity.Article.MediaType",
        Article.MediaType.values(),
        arrayOf("mp4"),
        arrayOf(null),
        null
    ) as KSerializer<Any>
}
