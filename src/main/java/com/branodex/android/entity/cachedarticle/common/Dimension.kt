/*
 * Four float sides, each 0 unless given, converted by DimensionSerializer.
 */
package com.branodex.android.entity.cachedarticle.common

import com.branodex.android.entity.serializer.DimensionSerializer
import kotlinx.serialization.Serializable

@Serializable(with = DimensionSerializer::class)
data class Dimension(
        val top: Float = 0f,
        val right: Float = 0f,
        val bottom: Float = 0f,
        val left: Float = 0f
) {
    /**
     * Adds each side to the matching one, e.g. top 2 plus top 3 gives 5; a null other returns
     * this.
     */
    fun merge(other: Dimension?): Dimension {
        other ?: return this
        return Dimension(
                top + other.top,
                right + other.right,
                bottom + other.bottom,
                left + other.left
        )
    }

    companion object {
        /**
         * Shared all-zero instance, built on first use.
         */
        val empty by lazy { Dimension() }
    }
}
