/*
 * Holds a color as one Int, converted only by ColorSerializer.
 */
package com.branodex.android.entity.cachedarticle.common

import com.branodex.android.entity.serializer.ColorSerializer
import kotlinx.serialization.Serializable

@Serializable(with = ColorSerializer::class)
data class Color(val color: Int)
