package com.branodex.client.schema.log

import com.branodex.client.schema.common.Gender
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

/**
 * @param gender    性別
 * @param age       年齢
 */
data class SelectDemographic(
    @Json(name = "gender") val gender: Gender?,
    @Json(name = "age") val age: Int?
) : StreamData
