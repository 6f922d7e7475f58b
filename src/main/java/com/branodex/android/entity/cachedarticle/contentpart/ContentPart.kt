/*
 * Sealed base type for cached article content parts; ContentPartSerializer handles their
 * serialization.
 */
package com.branodex.android.entity.cachedarticle.contentpart

import com.branodex.android.entity.serializer.ContentPartSerializer
import kotlinx.serialization.Serializable

@Serializable(ContentPartSerializer::class)
sealed class ContentPart
