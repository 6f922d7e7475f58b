package com.branodex.android.entity

import com.branodex.android.entity.serializer.ZonedDateTimeIso8601Serializer
import java.time.ZonedDateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The user's own horoscope of a day (GET /v3/fortune/horoscope, refused with 403 while no birthday
 * is registered); the ranking endpoint returns a bare list of [Horoscope].
 */
@Serializable
data class HoroscopeData(
    val horoscope: Horoscope,
    val profile: Profile? = null
) {
    @Serializable
    data class Horoscope(
        val constellation: Constellation,
        val rank: Int,
        @SerialName("image_url")
        val imageUrl: String? = null,
        val fortune: Fortune,
        @SerialName("lucky_contents")
        val luckyContents: List<LuckyContent> = emptyList(),
        @SerialName("weekly_points")
        val weeklyPoints: WeeklyPoints
    ) {
        /**
         * The twelve signs in zodiac order; start and end are the birthday range as "M/d" text,
         * displayOrder the position in the registration list.
         */
        @Serializable
        enum class Constellation(val jpName: String, val start: String, val end: String, val displayOrder: Int) {
            @SerialName("aries") Aries("おひつじ座", "3/21", "4/19", 0),
            @SerialName("taurus") Taurus("おうし座", "4/20", "5/20", 1),
            @SerialName("gemini") Gemini("ふたご座", "5/21", "6/21", 2),
            @SerialName("cancer") Cancer("かに座", "6/22", "7/22", 3),
            @SerialName("leo") Leo("しし座", "7/23", "8/22", 4),
            @SerialName("virgo") Virgo("おとめ座", "8/23", "9/22", 5),
            @SerialName("libra") Libra("てんびん座", "9/23", "10/23", 6),
            @SerialName("scorpio") Scorpio("さそり座", "10/24", "11/22", 7),
            @SerialName("sagittarius") Sagittarius("いて座", "11/23", "12/21", 8),
            @SerialName("capricorn") Capricorn("やぎ座", "12/22", "1/19", 9),
            @SerialName("aquarius") Aquarius("みずがめ座", "1/20", "2/18", 10),
            @SerialName("pisces") Pisces("うお座", "2/19", "3/20", 11)
        }

        @Serializable
        data class Fortune(
            val summary: String,
            val details: List<Detail> = emptyList()
        ) {
            /** One field of fortune with its points (0–5) and text. */
            @Serializable
            data class Detail(
                val type: Type,
                val point: Int,
                val text: String
            ) {
                /** The fortune fields; jpName is the field's title on screen. */
                @Serializable
                enum class Type(val jpName: String) {
                    @SerialName("total") Total("総合運"),
                    @SerialName("love") Love("恋愛運"),
                    @SerialName("work") Work("仕事運"),
                    @SerialName("money") Money("金運"),
                    @SerialName("interpersonal") Interpersonal("対人運")
                }
            }
        }

        /** A lucky colour or item; color is the swatch as "#RRGGBB" when the type is "color". */
        @Serializable
        data class LuckyContent(
            val type: String,
            val value: String,
            val color: String? = null
        )
    }

    /** Points of each fortune field for the seven days from period.start. */
    @Serializable
    data class WeeklyPoints(
        val period: Period,
        val points: List<Point>
    ) {
        @Serializable
        data class Period(
            @Serializable(with = ZonedDateTimeIso8601Serializer::class)
            val start: ZonedDateTime,
            @Serializable(with = ZonedDateTimeIso8601Serializer::class)
            val end: ZonedDateTime
        )

        @Serializable
        data class Point(
            val type: Horoscope.Fortune.Detail.Type,
            val values: List<Int>
        )
    }
}
