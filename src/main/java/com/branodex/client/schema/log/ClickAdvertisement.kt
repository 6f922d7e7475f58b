package com.branodex.client.schema.log

import com.branodex.client.schema.common.AdPosition
import com.branodex.client.schema.common.AdSource
import com.branodex.client.schema.common.ArticleSspFormat
import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

/** 広告のクリックログ */
data class ClickAdvertisement(
    @Json(name = "bid_id") var bidId: String? = null,
    @Json(name = "title") var title: String? = null,
    @Json(name = "position") val position: AdPosition,
    @Json(name = "article_ssp_format") var articleSspFormat: ArticleSspFormat? = null,
    @Json(name = "source_location") val sourceLocation: Location? = null,
    @Json(name = "location") val location: Location,
    @Json(name = "placement") val placement: Int,
    @Json(name = "ad_source") val source: AdSource,
    @Json(name = "pr_sponsor") val prSponsor: String? = null
) : StreamData
