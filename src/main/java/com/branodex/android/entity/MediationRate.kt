/*
 * Holds ad mediation settings parsed from JSON: excluded locations, a source string and a
 * two-level map of integer rates. Its enums pair each placement and each client with a string
 * value.
 */
package com.branodex.android.entity

import com.google.gson.annotations.SerializedName

data class MediationRate(
    @SerializedName("exclude_locations")
    val excludeLocations: List<String>?,
    val from: String?,
    val rate: Map<String, Map<String, Int>>?
) {
    enum class Placement(val value: String) {
        Content("content"),
        ContentTrailer("content_trailer"),
        Topic("topic"),
        OneDayPopular("one_day_popular"),
    }

    enum class MediationClient(val value: String) {
        Branodex("branodex"),
        AdGeneration("adgeneration"),
        ProfitX("profitx"),
    }
}
