/*
 * Bundles the details of one advertisement, such as source, position and locations, into one
 * immutable value with data-class equality and copy.
 */
package com.branodex.android.entity

import com.branodex.client.schema.common.AdPosition
import com.branodex.client.schema.common.AdSource
import com.branodex.client.schema.common.ArticleSspFormat
import com.branodex.client.schema.common.Location

/**
 * Bid id, title, sponsor and source location may be null; articleSspFormat defaults to null, so
 * callers can omit it.
 */
data class AdvertisementLogParam(
    val id: String,
    val bidId: String?,
    val title: String?,
    val placement: Int,
    val source: AdSource,
    val prSponsor: String?,
    val position: AdPosition,
    val location: Location,
    val sourceLocation: Location?,
    val articleSspFormat: ArticleSspFormat? = null
)
