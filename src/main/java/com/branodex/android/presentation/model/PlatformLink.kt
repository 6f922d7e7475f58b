package com.branodex.android.presentation.model

/**
 * A platform link as the side menu shows it: the mapper fills it field by field from the entity.
 */
class PlatformLink {
    var url: String = ""
    var iconImageUrl: String? = null
    var label: String = ""
    var type: Type? = null

    enum class Type {
        CHANNEL,
        DEALS,
        HOROSCOPE,
        WEATHER
    }
}
