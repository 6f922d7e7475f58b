/*
 * Holds weekly and hourly forecast lists decoded from the "mrf" and "srf" keys, plus a place name
 * filled in later; equality and hashing use only the two lists.
 */
package com.branodex.android.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * 天気情報
 */
@Serializable
data class WeatherNews(@SerialName("mrf") val thisWeekWeather: List<DailyWeatherNews>,
                       @SerialName("srf") val todayWeather: List<HourlyWeatherNews>)
    : java.io.Serializable {

    /**
     * Skipped by kotlinx serialization, so callers set it after decoding; it stays empty until
     * then.
     */
    @Transient
    var placeName: String = ""

    /**
     * Treats the first weekly entry as today's, and gives null when the weekly list is empty.
     */
    fun getTodaysDailyWeather(): DailyWeatherNews? {
        return if (thisWeekWeather.isEmpty()) null else thisWeekWeather.get(0)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is WeatherNews) {
            return false
        }
        if (thisWeekWeather != other.thisWeekWeather) {
            return false
        }
        if (todayWeather != other.todayWeather) {
            return false
        }
        return true
    }

    /**
     * Combines the two list hashes as 31 * a + b, leaving out placeName just as equals does.
     */
    override fun hashCode(): Int {
        var result = thisWeekWeather.hashCode()
        result = 31 * result + todayWeather.hashCode()
        return result
    }

    /**
     * Every entry is followed by a comma, so a one-item list prints as "[x,]".
     */
    override fun toString(): String {
        var builder = "WeatherNews [ placeName = $placeName todayWeather = ["
        for (i in todayWeather.indices) {
            builder += todayWeather.get(i).toString() + ","
        }
        builder += "] thisWeekWeather = ["
        for (i in thisWeekWeather.indices) {
            builder += thisWeekWeather.get(i).toString() + ","
        }
        builder += "] }"
        return builder
    }


    companion object {

        /**
         * serialVersionUID
         */
        private const val serialVersionUID = 8842552326161643070L
    }

}
