@file:JvmName("V3ChannelIdKt")

package com.branodex.android.entity

/*
 * A v3 channel id names a tab as "type:id": "category:3", "channel:120", "topic:1", "clip",
 * the coupon bottom tab "bottom_tab:coupon". The news tabs for coupons and videos are the
 * category/channel tabs whose id part is "coupon" or "video".
 */

private const val SEPARATOR = ':'
private const val BOTTOM_TAB_COUPON = "bottom_tab:coupon"
private const val COUPON = "coupon"
private const val VIDEO = "video"

/** The type part: "category" for "category:3", and the whole id when it has no ":" ("clip"). */
fun getType(v3ChannelId: String): String = v3ChannelId.substringBefore(SEPARATOR)

/** The numeric id part: 3 for "category:3"; 0 when there is none or it is not a number. */
fun getId(v3ChannelId: String): Long =
    v3ChannelId.substringAfter(SEPARATOR, "").toLongOrNull() ?: 0L

private fun idPart(v3ChannelId: String): String = v3ChannelId.substringAfter(SEPARATOR, "")

fun isClipTab(v3ChannelId: String): Boolean = getType(v3ChannelId) == TabPreference.Type.CLIP.typeRaw

fun isTopicTab(v3ChannelId: String): Boolean = getType(v3ChannelId) == TabPreference.Type.TOPIC.typeRaw

fun isCouponBottomTab(v3ChannelId: String): Boolean = v3ChannelId == BOTTOM_TAB_COUPON

fun isCouponTab(v3ChannelId: String): Boolean = !isCouponBottomTab(v3ChannelId) && idPart(v3ChannelId) == COUPON

fun isVideoTab(v3ChannelId: String): Boolean = idPart(v3ChannelId) == VIDEO

@JvmName("isClipTabExt")
fun String.isClipTab(): Boolean = isClipTab(this)

@JvmName("isTopicTabExt")
fun String.isTopicTab(): Boolean = isTopicTab(this)

@JvmName("isCouponBottomTabExt")
fun String.isCouponBottomTab(): Boolean = isCouponBottomTab(this)

@JvmName("isCouponTabExt")
fun String.isCouponTab(): Boolean = isCouponTab(this)

@JvmName("isVideoTabExt")
fun String.isVideoTab(): Boolean = isVideoTab(this)

val String.isClipTab: Boolean
    @JvmName("isClipTabProperty") get() = isClipTab(this)

val String.isTopicTab: Boolean
    @JvmName("isTopicTabProperty") get() = isTopicTab(this)

val String.isCouponBottomTab: Boolean
    @JvmName("isCouponBottomTabProperty") get() = isCouponBottomTab(this)

val String.isCouponTab: Boolean
    @JvmName("isCouponTabProperty") get() = isCouponTab(this)

val String.isVideoTab: Boolean
    @JvmName("isVideoTabProperty") get() = isVideoTab(this)
