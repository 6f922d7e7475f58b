/*
 * Holds a coupon special page: its id, title and the coupons it lists.
 */
package com.branodex.android.entity

import kotlinx.serialization.Serializable

@Serializable
data class CouponSpecialPage(
    val coupons: List<ContentList.Content.Coupon>,
    val id: Long,
    val title: String,
)
