/*
 * Location kinds whose string is a format filled with one Long. Invoking an entry returns a
 * Location that holds the formatted jsonValue plus the entry itself. Each entry also holds a
 * parser back to Long, which by default reads plain decimal and returns null on non-numbers.
 */
package com.branodex.client.schema.common

enum class DynamicLongLocation(
    val format: String,
    val serializer: (Long) -> String = { it.toString() },
    val deserializer: (String) -> Long? = { it.toLongOrNull() }
) {
    // CategoryTab shifts the number by one and maps -1 to topic: -1 gives popularnewstopic, 5
    // gives popularnews6, and parsing 6 returns 5. Unlike the default parser, its parser throws on
    // text that is neither topic nor a number.
    CategoryTab(
        format = "popularnews%s",
        serializer = {
            (it == -1L).switch(
                "topic",
                "${it.plus(1)}"
            )
        },
        deserializer = {
            // topic を変換すると-1にしたいのと、それ以外の場合は $it.minus(1) するため
            if (it == "topic") -1L else it.toLong().minus(1)
        }
    ),
    ChannelTab(format = "channel%s"),
    ArticleDetail(format = "cache:%s"),
    VideoFullScreen(format = "fullscreen_video:%s"),
    NativeAd(format = "ad:%s"),
    CouponDetail(format = "coupon:%s"),
    CouponBrandDetail(format = "coupon_brand:%s"),
    CategoryChannels(format = "category_channels:%s"),
    CouponSpecialPage(format = "coupon_special_page:%s"),
    AudioProgram(format = "audio_program:%s"),
    AudioTutorial(format = "audio_tutorial:%s"),
    AudioGenre(format = "audio_genre:%s"),
    ;

    // For example, ArticleDetail(42) fills cache:%s with 42 to give cache:42.
    operator fun invoke(param: Long): Location {
        return FixedDynamicLongLocation(
            String.format(format, serializer(param)),
            this
        )
    }

    data class FixedDynamicLongLocation(
        override val jsonValue: String,
        val enum: DynamicLongLocation
    ) : Location
}
