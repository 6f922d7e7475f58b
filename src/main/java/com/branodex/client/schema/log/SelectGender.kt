package com.branodex.client.schema.log

import com.branodex.client.schema.common.Gender
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

/**
 * @param gender    性別
 */
data class SelectGender(
    @Json(name = "gender") val gender: Gender
) : StreamData
