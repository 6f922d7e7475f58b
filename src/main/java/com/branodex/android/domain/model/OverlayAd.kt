/*
 * Models an overlay ad slot that is either empty or backed by an ad stub tied to the screen
 * location where it appears. For a stub, the advertising log parameters and bid id are built
 * lazily from the concrete type of the wrapped ad. The ad position is chosen from the location and
 * from whether a Branodex ad has video. Ad types other than the four banner kinds yield no log
 * param and no bid id.
 */
package com.branodex.android.domain.model

import com.branodex.ads.sdk.android.Ad
import com.branodex.ads.sdk.android.adstub.AdStub
import com.branodex.android.entity.AdvertisementLogParam
import com.branodex.android.entity.OverlayAdType
import com.branodex.android.entity.log.Location
import com.branodex.client.schema.common.AdPosition
import com.branodex.client.schema.common.AdSource
import com.branodex.client.schema.common.ArticleSspFormat

sealed class OverlayAd {
  /**
   * Stands for a slot with no ad, so it has no stub, location or log param.
   */
  data object EmptyAd : OverlayAd()

  /**
   * The location feeds both the ad position and the log, lastLocation is converted only when
   * present, and date is read only to match Morning locations.
   */
  data class OverlayAdStub(
    val adStub: AdStub,
    val overlayAdType: OverlayAdType,
    val location: Location,
    val lastLocation: Location?,
    val sourceLocation: Location,
    val date: String?,
  ) : OverlayAd() {
    /**
     * Built on first access and then cached; it is null when the stub's ad is none of the four
     * banner types handled below.
     */
    val logParam: AdvertisementLogParam? by lazy { createAdvertisementLogParam() }
    /**
     * Same bid id the log param records: Branodex's own bidId, otherwise the SDK's.
     */
    val bidId: String? by lazy {
      when (val ad = adStub.ad) {
        is Ad.BranodexBannerAd -> ad.ad.bidId
        is Ad.GoogleBannerAd -> ad.sdkBidId
        is Ad.AdgenerationBannerAd -> ad.sdkBidId
        is Ad.FiveBannerAd -> ad.sdkBidId
        else -> null
      }
    }

    /**
     * Only Branodex banners carry title and sponsor text and can take a video position; SDK banners
     * log those as null with Banner format.
     */
    private fun createAdvertisementLogParam(): AdvertisementLogParam? {
      // Every branch passes the same argument order; the SDK branches also pass
      // ArticleSspFormat.Banner, while the Branodex branch omits that argument and so takes its
      // default.
      return when (val ad = adStub.ad) {
        is Ad.BranodexBannerAd -> AdvertisementLogParam(
          adStub.id,
          ad.ad.bidId,
          ad.ad.title,
          0,
          AdSource.Branodex,
          ad.ad.prSponsorText,
          getAdPosition(ad.ad.videoInfo != null),
          location.convertToLogLocation(),
          lastLocation?.convertToLogLocation(),
        )
        is Ad.GoogleBannerAd -> AdvertisementLogParam(
          adStub.id,
          ad.sdkBidId,
          null,
          0,
          AdSource.Google,
          null,
          getAdPosition(),
          location.convertToLogLocation(),
          lastLocation?.convertToLogLocation(),
          ArticleSspFormat.Banner,
        )
        is Ad.AdgenerationBannerAd -> AdvertisementLogParam(
          adStub.id,
          ad.sdkBidId,
          null,
          0,
          AdSource.AdGen,
          null,
          getAdPosition(),
          location.convertToLogLocation(),
          lastLocation?.convertToLogLocation(),
          ArticleSspFormat.Banner,
        )
        is Ad.FiveBannerAd -> AdvertisementLogParam(
          adStub.id,
          ad.sdkBidId,
          null,
          0,
          AdSource.Five,
          null,
          getAdPosition(),
          location.convertToLogLocation(),
          lastLocation?.convertToLogLocation(),
          ArticleSspFormat.Banner,
        )
        else -> null
      }
    }

    /**
     * Only the Branodex branch passes true, and only when its ad has video info. Example: a
     * Branodex video ad at FortuneTop gives FortuneTopOverlayVideo, while a Google ad at
     * FortuneTop gives FortuneTopOverlay.
     */
    private fun getAdPosition(isBranodexVideoAd: Boolean = false): AdPosition {
      return if (isBranodexVideoAd) when (location) {
        Location.FortuneTop -> AdPosition.FortuneTopOverlayVideo
        Location.FortuneDetail -> AdPosition.FortuneDetailOverlayVideo
        Location.FortuneRanking -> AdPosition.FortuneRankingOverlayVideo
        // Morning matches by equality with a Morning built from this stub's date, where orEmpty
        // turns a null date into empty; a location not equal to it falls through to
        // ArticleOverlayVideo.
        Location.Morning(date.orEmpty()) -> AdPosition.MorningOverlayVideo
        Location.WeeklyWeather -> AdPosition.WeatherOverlayVideo
        else -> AdPosition.ArticleOverlayVideo
      } else when (location) {
        Location.FortuneTop -> AdPosition.FortuneTopOverlay
        Location.FortuneDetail -> AdPosition.FortuneDetailOverlay
        Location.FortuneRanking -> AdPosition.FortuneRankingOverlay
        // This uses the same date matching as the video branch, and any location not listed,
        // including a Morning location whose date differs, becomes ArticleOverlay.
        Location.Morning(date.orEmpty()) -> AdPosition.MorningOverlay
        Location.WeeklyWeather -> AdPosition.WeatherOverlay
        else -> AdPosition.ArticleOverlay
      }
    }
  }
}
