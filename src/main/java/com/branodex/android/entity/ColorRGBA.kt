package com.branodex.android.entity

/**
 * A colour with alpha from the API, written as hex text "#RRGGBBAA" (the "#" may be left out);
 * "#RRGGBB" is read as opaque.
 */
data class ColorRGBA(val red: Int, val green: Int, val blue: Int, val alpha: Int) : java.io.Serializable {

    fun toAndroidColor(): Int = (alpha shl 24) or (red shl 16) or (green shl 8) or blue

    companion object {
        @JvmStatic
        fun from(str: String): ColorRGBA? {
            val hex = str.trim().removePrefix("#")
            val value = hex.toLongOrNull(16) ?: return null
            return when (hex.length) {
                6 -> ColorRGBA(
                    ((value shr 16) and 0xFF).toInt(),
                    ((value shr 8) and 0xFF).toInt(),
                    (value and 0xFF).toInt(),
                    0xFF
                )
                8 -> ColorRGBA(
                    ((value shr 24) and 0xFF).toInt(),
                    ((value shr 16) and 0xFF).toInt(),
                    ((value shr 8) and 0xFF).toInt(),
                    (value and 0xFF).toInt()
                )
                else -> null
            }
        }
    }
}
