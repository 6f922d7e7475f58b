/*
 * Holds a rain cloud forecast decoded from JSON: a base time plus timed image URLs, with each
 * timestamp read through the ISO 8601 ZonedDateTime serializer.
 */
package com.branodex.android.entity

import com.branodex.android.entity.serializer.ZonedDateTimeIso8601Serializer
import java.time.ZonedDateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RainCloud(
    @SerialName("forecast_base_time")
    @Serializable(with = ZonedDateTimeIso8601Serializer::class)
    val baseTime: ZonedDateTime,
    @SerialName("rain_cloud_images")
    val images: List<RainCloudImage>
) {
    /**
     * Only image_url is renamed here, so the time key matches the property name.
     */
    @Serializable
    data class RainCloudImage(
        @SerialName("image_url")
        val imageUrl: String,
        @Serializable(with = ZonedDateTimeIso8601Serializer::class)
        val time: ZonedDateTime
    )
}
