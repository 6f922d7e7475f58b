/*
 * Log event for tapping a zodiac sign ranking entry, recording the screen, whether a birthday is
 * registered, the entry's placement and the sign's name.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class ClickZodiacSignRankingContent (
    @Json(name = "location") val location: Location, // どの画面で
    @Json(name = "registered") val registered: Boolean, // 誕生日が登録されているか
    @Json(name = "placement") val placement: Int, // 何番目
    @Json(name = "sign_name") val signName: String, // 星座の名称
): StreamData
