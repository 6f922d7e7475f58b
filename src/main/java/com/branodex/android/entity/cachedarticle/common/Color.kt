package com.branodex.android.entity.cachedarticle.common

import com.branodex.android.entity.serializer.ColorSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable(with = ColorSerializer::class)
data class Color(val color: Int) {
    companion object {
        /**
         * Matches the class annotation, so every caller uses the ColorSerializer format.
         */
        fun serializer(): KSerializer<Color> {
            return ColorSerializer()
        }
    }
}
