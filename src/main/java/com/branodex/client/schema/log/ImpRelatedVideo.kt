package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

/**
 *  関連動画カードの表示判定数
 */
data class ImpRelatedVideo(
    @Json(name = "location")
    val location: Location,

    @Json(name = "tab_location")
    val tabLocation: Location,

    @Json(name = "article_id")
    val articleId: Long,

    @Json(name = "placement")
    val placement: Int
) : StreamData
