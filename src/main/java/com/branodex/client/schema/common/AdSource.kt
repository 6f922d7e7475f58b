/*
 * Ad network sources, serialized through @Json as lowercase strings, so ProfitX travels as profitx
 * and AdGen as adgen.
 */
package com.branodex.client.schema.common

import com.squareup.moshi.Json

enum class AdSource {
    @Json(name = "google")
    Google,
    @Json(name = "facebook")
    Facebook,
    @Json(name = "adgen")
    AdGen,
    @Json(name = "branodex")
    Branodex,
    @Json(name = "mopub")
    Mopub,
    @Json(name = "profitx")
    ProfitX,
    @Json(name = "five")
    Five,
    @Json(name = "criteo")
    Criteo,
    @Json(name = "pangle")
    Pangle,
}
