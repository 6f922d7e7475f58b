package com.branodex.android.entity

/**
 * An opaque colour from the API, written as hex text "#RRGGBB" (the "#" may be left out).
 */
data class ColorRGB(val red: Int, val green: Int, val blue: Int) : java.io.Serializable {

    fun toAndroidColor(): Int = (0xFF shl 24) or (red shl 16) or (green shl 8) or blue

    fun toHexString(): String = String.format(java.util.Locale.US, "#%02X%02X%02X", red, green, blue)

    companion object {
        @JvmStatic
        fun from(str: String): ColorRGB? {
            val hex = str.trim().removePrefix("#")
            if (hex.length != 6) return null
            val value = hex.toLongOrNull(16) ?: return null
            return ColorRGB(
                ((value shr 16) and 0xFF).toInt(),
                ((value shr 8) and 0xFF).toInt(),
                (value and 0xFF).toInt()
            )
        }
    }
}
