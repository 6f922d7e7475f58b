/*
 * Lists the ad placement slots. Each slot is tied by a Moshi @Json name to the snake_case string
 * used in JSON, so Moshi writes and reads that string rather than the constant name.
 */
package com.branodex.client.schema.common

import com.squareup.moshi.Json

enum class AdPosition {
    @Json(name = "list")
    List,
    @Json(name = "list_header_banner")
    ListHeaderBanner,
    @Json(name = "list_header_video")
    ListHeaderVideo,
    @Json(name = "content")
    Content,
    @Json(name = "content_trailer")
    ContentTrailer,
    @Json(name = "related_article")
    RelatedArticle,
    @Json(name = "article_footer")
    ArticleFooter,
    @Json(name = "article_header_banner")
    ArticleHeaderBanner,
    @Json(name = "article_header_video")
    ArticleHeaderVideo,
    @Json(name = "article_overlay")
    ArticleOverlay,
    @Json(name = "list_large")
    ListLarge,
    @Json(name = "list_carousel")
    ListCarousel,
    @Json(name = "list_video")
    ListVideo,
    @Json(name = "list_large_video")
    ListLargeVideo,
    @Json(name = "article_overlay_video")
    ArticleOverlayVideo,
    @Json(name = "fortune_top_overlay")
    FortuneTopOverlay,
    @Json(name = "fortune_top_overlay_video")
    FortuneTopOverlayVideo,
    @Json(name = "fortune_detail_overlay")
    FortuneDetailOverlay,
    @Json(name = "fortune_detail_overlay_video")
    FortuneDetailOverlayVideo,
    @Json(name = "fortune_ranking_overlay")
    FortuneRankingOverlay,
    @Json(name = "fortune_ranking_overlay_video")
    FortuneRankingOverlayVideo,
    @Json(name = "morning_overlay")
    MorningOverlay,
    @Json(name = "morning_overlay_video")
    MorningOverlayVideo,
    @Json(name = "weather_overlay")
    WeatherOverlay,
    @Json(name = "weather_overlay_video")
    WeatherOverlayVideo,
}
