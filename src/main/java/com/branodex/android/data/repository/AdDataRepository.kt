/*
 * Sends ad impression and click events to two sinks: the ads SDK via branodexAdsRepository and, at
 * most once per log id, a kinesisRepository record built from the AdvertisementLogParam. It also
 * starts ad mediation, gated by preference checks and fed the user id loaded asynchronously from
 * credentialRepository. The SSP type lists are rebuilt on each read from the SDK's Ssp.Type
 * values, leaving out criteo. sentImpIds and sentClickIds live as long as this instance, so
 * deduplication holds only within one instance.
 */
package com.branodex.android.data.repository

import android.content.Context
import com.branodex.ads.sdk.android.AdsCarouselArea
import com.branodex.ads.sdk.android.BranodexAdsResponse
import com.branodex.ads.sdk.android.SspType
import com.branodex.ads.sdk.android.adstub.AdStub
import com.branodex.android.domain.repository.AdRepository
import com.branodex.android.domain.repository.CredentialRepository
import com.branodex.android.domain.repository.BranodexAdsRepository
import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.domain.repository.PreferenceRepository
import com.branodex.android.entity.AdvertisementLogParam
import com.branodex.android.extension.safeSubscribe
import com.branodex.client.schema.common.AdPosition
import com.branodex.client.schema.log.ClickAdvertisement
import com.branodex.client.schema.log.ImpAdvertisement
import javax.inject.Inject

class AdDataRepository @Inject constructor(
    private val context: Context,
    private val credentialRepository: CredentialRepository,
    private val kinesisRepository: KinesisRepository,
    private val preferenceRepository: PreferenceRepository,
    private val branodexAdsRepository: BranodexAdsRepository
) : AdRepository {
    /**
     * Holds the count from the last initializeSuperMediationV3 call that passed its checks; a
     * skipped call leaves it unchanged.
     */
    private var mediationCount: Int = 0

    /**
     * Log ids already recorded to kinesisRepository; HashSet.add returns false on a repeat, which
     * is what suppresses duplicate records.
     */
    private val sentImpIds = HashSet<String>()
    private val sentClickIds = HashSet<String>()

    /**
     * Example: one large entry per non-criteo Ssp.Type, so N type values give N-1 entries.
     */
    private val largeSspTypes: List<SspType>
        get() {
            return BranodexAdsResponse.Ssp.Type.values()
                .map { SspType(it, BranodexAdsResponse.Ssp.Format.large) }.filter {
                    it.type != BranodexAdsResponse.Ssp.Type.criteo
                }
        }

    /**
     * Each non-criteo type yields large, banner and big_banner in that order; filtering after
     * flatten drops all three criteo entries, so N types give 3(N-1).
     */
    private val allSspTypes: List<SspType>
        get() {
            return BranodexAdsResponse.Ssp.Type.values().map {
                val types = mutableListOf<SspType>()
                types.add(SspType(it, BranodexAdsResponse.Ssp.Format.large))
                types.add(SspType(it, BranodexAdsResponse.Ssp.Format.banner))
                types.add(SspType(it, BranodexAdsResponse.Ssp.Format.big_banner))
                types.toList()
            }.flatten().filter {
                it.type != BranodexAdsResponse.Ssp.Type.criteo
            }
        }

    /**
     * Returns before loading the user id when article ads are off; toLong on the loaded id throws
     * NumberFormatException if it is not numeric.
     */
    override fun initializeArticleSuperMediation() {
        if (!preferenceRepository.shouldShowArticleAd()) {
            return
        }
        val types = allSspTypes
        credentialRepository.loadUserId().safeSubscribe {
            branodexAdsRepository.initializeArticleMediation(it.toLong(), 2, 6, 3, types)
        }
    }

    /**
     * Both the ad preference and a positive count are required before anything is stored or
     * loaded.
     */
    override fun initializeSuperMediationV3(count: Int) {
        if (!preferenceRepository.shouldShowAd()) {
            return
        }
        if (count <= 0) {
            return
        }
        val types = largeSspTypes
        mediationCount = count
        credentialRepository.loadUserId().safeSubscribe {
            branodexAdsRepository.initializeMediation(it.toLong(), count, types)
        }
    }

    override fun sendImpLog(
        ad: AdStub,
        logParam: AdvertisementLogParam,
        frameId: String,
        tabFrameId: String?
    ) {
        // Three-way flag for the SDK: true for the list large slots, null for every overlay
        // position, still or video, and false otherwise, for example ListVideo.
        val isFullScreen = when (logParam.position) {
            AdPosition.ListLarge,
            AdPosition.ListLargeVideo -> true
            AdPosition.ArticleOverlay,
            AdPosition.FortuneTopOverlay,
            AdPosition.FortuneDetailOverlay,
            AdPosition.FortuneRankingOverlay,
            AdPosition.MorningOverlay,
            AdPosition.WeatherOverlay,
            AdPosition.ArticleOverlayVideo,
            AdPosition.FortuneTopOverlayVideo,
            AdPosition.FortuneDetailOverlayVideo,
            AdPosition.FortuneRankingOverlayVideo,
            AdPosition.WeatherOverlayVideo,
            AdPosition.MorningOverlayVideo -> null
            else -> false
        }
        // The SDK call runs on every impression, repeats included; only the record below is
        // deduplicated by logParam.id.
        branodexAdsRepository.sendImpLog(ad, isFullScreen, frameId, tabFrameId)
        if (sentImpIds.add(logParam.id)) {
            kinesisRepository.add(
                ImpAdvertisement(
                    logParam.bidId,
                    logParam.title,
                    logParam.position,
                    logParam.articleSspFormat,
                    logParam.sourceLocation,
                    logParam.location,
                    logParam.placement,
                    logParam.source,
                    logParam.prSponsor
                )
            )
        }
    }

    override fun sendClickLog(ad: AdStub, logParam: AdvertisementLogParam) {
        // Video positions send at most one SDK click per id, because the contains check reads
        // sentClickIds before the id is added further down.
        if (logParam.position == AdPosition.ListVideo
            || logParam.position == AdPosition.ListLargeVideo
            || logParam.position == AdPosition.ArticleOverlayVideo
            || logParam.position == AdPosition.FortuneTopOverlayVideo
            || logParam.position == AdPosition.FortuneDetailOverlayVideo
            || logParam.position == AdPosition.FortuneRankingOverlayVideo
            || logParam.position == AdPosition.MorningOverlayVideo
            || logParam.position == AdPosition.WeatherOverlayVideo) {
            if (!sentClickIds.contains(logParam.id)) {
                // Differs from sendImpLog: MorningOverlayVideo and WeatherOverlayVideo report true
                // here but null for impressions.
                val isFullScreen = when (logParam.position) {
                    AdPosition.ArticleOverlayVideo,
                    AdPosition.FortuneTopOverlayVideo,
                    AdPosition.FortuneDetailOverlayVideo,
                    AdPosition.FortuneRankingOverlayVideo -> null
                    AdPosition.MorningOverlayVideo,
                    AdPosition.WeatherOverlayVideo,
                    AdPosition.ListLargeVideo -> true
                    else -> false
                }
                branodexAdsRepository.sendClickLog(ad, isFullScreen)
            }
        } else {
            // Non-video clicks only separate ListLarge (true) from all else (false), so still
            // overlays report false here, not null.
            branodexAdsRepository.sendClickLog(ad, logParam.position == AdPosition.ListLarge)
        }
        // Must stay after the video branch: adding the id earlier would make the contains check
        // skip even the first video click.
        if (sentClickIds.add(logParam.id)) {
            kinesisRepository.add(
                ClickAdvertisement(
                    logParam.bidId,
                    logParam.title,
                    logParam.position,
                    logParam.articleSspFormat,
                    logParam.sourceLocation,
                    logParam.location,
                    logParam.placement,
                    logParam.source,
                    logParam.prSponsor
                )
            )
        }
    }

    /**
     * Carousel clicks and impressions are forwarded as-is, without deduplication or a
     * kinesisRepository record.
     */
    override fun sendClickCarouselContents(
        carousel: BranodexAdsResponse.CarouselAd,
        area: AdsCarouselArea,
        position: Int?
    ) {
        branodexAdsRepository.sendCarouselClickLog(carousel, area, position)
    }

    override fun sendCarouselContentImpLog(carouselContent: BranodexAdsResponse.CarouselContent) {
        branodexAdsRepository.sendCarouselImpLog(carouselContent)
    }
}
