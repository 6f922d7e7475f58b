/*
 * Holds the data needed to play a header video ad and is built by three factories: from a live SDK
 * ad, from a cached article ad row, or from a cached article's video info. Each factory leaves
 * clickId empty and sets type by its source, which is LIST by default for the SDK ad, CACHE_HEADER
 * for the row and NATIVE for the cached info. cachedArticle and thirdPartyTrackingTag are mutable,
 * so callers can attach them after construction.
 */
package com.branodex.android.domain.model

import com.branodex.ads.sdk.android.Ad
import com.branodex.android.entity.CachedArticle
import com.branodex.android.entity.BranodexArticleAd

data class HeaderVideoAd(
    val bidId: String,
    val clickId: String,
    val detailUrl: String,
    val videoUrl: String,
    val endCardUrl: String,
    val impressionTime: Long,
    val type: VideoType,
    val prSponsor: String,
    var cachedArticle: CachedArticle? = null,
    var thirdPartyTrackingTag: String? = null,
    val sdkAd: Ad.BranodexHeaderAd? = null
) {
    /**
     * Records which source built the ad; only LIST reports isList as true.
     */
    enum class VideoType {
        NATIVE, CACHE_HEADER, CACHE_MEDIATE, LIST;

        val isList: Boolean
            get() {
                return this == LIST
            }
    }

    companion object {
        /**
         * Only this factory keeps the SDK ad. It throws NullPointerException if videoInfo is null,
         * and converts impressionTime with toLong.
         */
        fun from(sdkAd: Ad.BranodexHeaderAd, videoUrl: String, videoType: VideoType = VideoType.LIST): HeaderVideoAd {
            return HeaderVideoAd(
                bidId = sdkAd.ad.bidId,
                clickId = "",
                detailUrl = sdkAd.ad.videoInfo!!.url,
                videoUrl = videoUrl,
                endCardUrl = sdkAd.ad.videoInfo!!.endCard,
                impressionTime = sdkAd.ad.videoInfo!!.impressionTime.toLong(),
                type = videoType,
                prSponsor = sdkAd.ad.prSponsorText,
                sdkAd = sdkAd,
                thirdPartyTrackingTag = sdkAd.ad.videoInfo?.thirdPartyTrackingTag
            )
        }

        /**
         * Reads only the first ad of the row. Throws NoSuchElementException if ads is empty, or
         * NullPointerException if its branodexAd or videoInfo is null. The type is always
         * CACHE_HEADER.
         */
        fun from(articleAdRow: ArticleAdRow, videoUrl: String): HeaderVideoAd {
            return HeaderVideoAd(
                bidId = articleAdRow.ads.first().branodexAd!!.bidId,
                clickId = "",
                detailUrl = articleAdRow.ads.first().branodexAd!!.videoInfo!!.url,
                videoUrl = videoUrl,
                endCardUrl = articleAdRow.ads.first().branodexAd!!.videoInfo!!.endcard,
                impressionTime = articleAdRow.ads.first().branodexAd!!.videoInfo!!.impressionTime,
                type = VideoType.CACHE_HEADER,
                prSponsor = articleAdRow.ads.first().branodexAd!!.prSponsorText.orEmpty(),
                thirdPartyTrackingTag = articleAdRow.ads.first().branodexAd!!.videoInfo!!.thirdPartyTrackingTag
            )
        }

        /**
         * A null impressionTime becomes 0 instead of throwing. The SDK ad, cached article and
         * tracking tag stay null.
         */
        fun from(videoInfo: CachedArticle.VideoInfo, videoUrl: String, bidId: String, prSponsor: String): HeaderVideoAd {
            return HeaderVideoAd(
                bidId = bidId,
                clickId = "",
                detailUrl = videoInfo.url,
                videoUrl = videoUrl,
                endCardUrl = videoInfo.endcard,
                impressionTime = videoInfo.impressionTime ?: 0,
                type = VideoType.NATIVE,
                prSponsor = prSponsor
            )
        }

        /**
         * Prefers defaultVideoUrl and uses mp4VideoUrl only when it is null; for example (null,
         * "b.mp4") gives "b.mp4", and two nulls give null.
         */
        fun getSuiteVideoUrl(defaultVideoUrl: String?, mp4VideoUrl: String?): String? {
            return defaultVideoUrl ?: mp4VideoUrl
        }
    }
}
