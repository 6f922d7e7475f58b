package com.branodex.android.entity

import android.content.Context
import com.branodex.android.entity.serializer.DateSerializerYMdHHmm
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * One hour of today's forecast ("srf" of the weather reply): temperature in °C, precipitation in
 * mm, and the weather code whose icon parts come from the weathericon strings as in
 * [DailyWeatherNews].
 */
@Serializable
data class HourlyWeatherNews(
    @Serializable(with = DateSerializerYMdHHmm::class)
    @SerialName("time")
    var date: Date,
    @SerialName("TEMP")
    var temperature: Float,
    @SerialName("PREC")
    var precipitation: Float,
    @SerialName("WX")
    var weatherCode: Int,
) : java.io.Serializable {

    // Three-character icon code: left, middle and right icon parts
    @Transient
    private var weatherIconCode: String = "0"

    /**
     * weatherIconCode is not decoded, so after deserialization it stays "0" until this runs.
     */
    fun setIconCode(context: Context) {
        val resId = context.resources.getIdentifier(
            "weathericon$weatherCode",
            "string",
            context.packageName
        )
        // getIdentifier returns 0 when no weathericon string exists for this code. "0" then makes
        // every image fall back to ic_weather_0.
        weatherIconCode = if (resId == 0) {
            "0"
        } else {
            context.resources.getString(resId)
        }
    }

    /**
     * Call after setIconCode. With the default "0" or any code that is not three characters,
     * the fallback light blue is returned.
     */
    fun getColorForWeatherCode(): Int {
        if (weatherIconCode.length != 3) return R.color.weather_light_blue
        val weather1 = weatherIconCode.substring(0, 1)
        val weather2 = weatherIconCode.substring(1, 2)
        val weather3 = weatherIconCode.substring(2, 3)

        // Orange wins whenever any part is 7. Next, a right part of 4, 6 or A wins over the left
        // and middle parts, so reordering these branches changes colours. For example, "1A3" falls
        // through to yellow through its left part.
        return if (weather2 == "7" || weather1 == "7" || weather3 == "7") {
            R.color.weather_orange
        } else if (weather3 == "4" || weather3 == "6" || weather3 == "A") {
            R.color.weather_light_blue
        } else if (weather2 == "8" && (weather3 == "3" || weather3 == "5")) {
            R.color.weather_blue
        } else if (weather2 == "1" || weather1 == "1" || weather2 == "B" || weather1 == "B") {
            R.color.weather_yellow
        } else if (weather2 == "2" || weather1 == "2") {
            R.color.weather_gray
        } else if (weather2 == "3" || weather1 == "3" || weather2 == "5" || weather1 == "5") {
            R.color.weather_blue
        } else if (weather2 == "4"
            || weather1 == "4"
            || weather2 == "6"
            || weather1 == "6"
            || weather2 == "A"
            || weather1 == "A") {
            R.color.weather_light_blue
        } else {
            R.color.weather_light_blue
        }
    }

    /**
     * Android resource names are lowercase, so a part like "A" maps to ic_weather_a.
     */
    fun leftWeatherNewImage(): String =
        if (weatherIconCode.length != 3) {
            "ic_weather_0"
        } else "ic_weather_" + weatherIconCode.substring(0, 1).lowercase()

    fun middleWeatherNewImage(): String =
        if (weatherIconCode.length != 3) {
            "ic_weather_0"
        } else "ic_weather_" + weatherIconCode.substring(1, 2).lowercase()

    fun rightWeatherNewImage(): String =
        if (weatherIconCode.length != 3) {
            "ic_weather_0"
        } else "ic_weather_" + weatherIconCode.substring(2, 3).lowercase()

    override fun toString(): String =
        "HourlyWeatherNews [date=$date, temperature=$temperature, precipitation=$precipitation, " +
            "weatherCode=$weatherCode]"
}
