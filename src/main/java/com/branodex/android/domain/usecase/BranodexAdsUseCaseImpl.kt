/*
 * Fetches ad stubs for lists, article pages and overlays through the ad repository, and turns
 * article stubs into MediateArticleAd values that carry analytics log parameters. It also reports
 * impressions, clicks and video playback to both the repository and the Kinesis log. In-memory
 * sets and maps, kept for the life of the instance, stop the same impression, click, video start
 * or tracking tag from being logged twice for one id. A weak map holds the video state of each
 * bid. The await methods put a bid into START, startVideo moves it to STOP and logs the start, and
 * stopVideo logs and clears it only from STOP.
 */
package com.branodex.android.domain.usecase

import android.content.Context
import com.branodex.ads.sdk.android.Ad
import com.branodex.ads.sdk.android.BranodexAdsResponse
import com.branodex.ads.sdk.android.BranodexAdsService
import com.branodex.ads.sdk.android.BranodexArticleAdsResponse
import com.branodex.ads.sdk.android.SspType
import com.branodex.ads.sdk.android.adstub.AdStub
import com.branodex.ads.sdk.android.adstub.ArticleAdStub
import com.branodex.ads.sdk.android.adstub.HeaderAdStub
import com.branodex.ads.sdk.android.video.AcceptVideo
import com.branodex.android.domain.model.MediateArticleAd
import com.branodex.android.domain.model.OverlayAd
import com.branodex.android.domain.repository.ABTestingsRepository
import com.branodex.android.domain.repository.CredentialRepository
import com.branodex.android.domain.repository.BranodexAdsRepository
import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.domain.repository.PreferenceRepository
import com.branodex.android.entity.AdvertisementLogParam
import com.branodex.android.entity.CachedArticle
import com.branodex.android.entity.OverlayAdType
import com.branodex.android.entity.log.Location
import com.branodex.android.extension.toSuspend
import com.branodex.client.schema.common.AdPosition
import com.branodex.client.schema.common.AdSource
import com.branodex.client.schema.common.ArticleSspFormat
import com.branodex.client.schema.log.ClickAdvertisement
import com.branodex.client.schema.log.ImpAdvertisement
import com.branodex.client.schema.log.StartVideoAd
import com.branodex.client.schema.log.StopVideoAd
import java.util.UUID
import java.util.WeakHashMap
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Every deduplication record lives in this instance's fields, so a new instance starts with empty
 * records and logs each id again.
 */
class BranodexAdsUseCaseImpl @Inject constructor(
    private val context: Context,
    private val branodexAdsRepository: BranodexAdsRepository,
    private val preferenceRepository: PreferenceRepository,
    private val credentialRepository: CredentialRepository,
    private val kinesisRepository: KinesisRepository,
    private val abTestingsRepository: ABTestingsRepository,
) : BranodexAdsUseCase {

    /**
     * Holds the log ids that have already produced an ImpAdvertisement. Because HashSet.add
     * returns false for an id it already holds, each id is sent to Kinesis once per instance.
     */
    private val articleImpressedIds = HashSet<String>()
    /**
     * Holds the log ids that have already produced a ClickAdvertisement, deduplicated the same way
     * as impressions.
     */
    private val articleClickedIds = HashSet<String>()
    /**
     * Maps MediateArticleAd.id to a random UUID created on the first click. Every ad built in
     * getArticleAds has id 0L, so those ads share one entry unless another id is set.
     */
    private val branodexAdClickIds = HashMap<Long, String>()
    override val branodexVideoAdStubs = HashMap<String, AdStub>()
    /**
     * Stores the video state for each bid id; an absent key means no state yet. Entries are weakly
     * keyed, so an entry can disappear once nothing else holds its key string.
     */
    private val awaitVideoAdStates = WeakHashMap<String, AwaitVideoAdState>()
    /**
     * Holds the bids whose repository start log has been sent. The set is never cleared, so each
     * bid logs at most one start.
     */
    private val videoStartedIds = HashSet<String>()
    /**
     * Holds the bids whose third-party tracking tag has already been sent; see
     * sendThirdPartyTrackingTag.
     */
    private val tagSentIds = HashSet<String>()

    /**
     * Registers the adgeneration, google and five SSPs with the production environment, each with
     * the large format.
     */
    override fun initialize() {
        val google = BranodexAdsResponse.Ssp.Format.large
        val adGeneration = BranodexAdsResponse.Ssp.Format.large
        val five = BranodexAdsResponse.Ssp.Format.large
        val sspList = listOf(
            SspType(type = BranodexAdsResponse.Ssp.Type.adgeneration, format = adGeneration),
            SspType(type = BranodexAdsResponse.Ssp.Type.google, format = google),
            SspType(type = BranodexAdsResponse.Ssp.Type.five, format = five),
        )
        branodexAdsRepository.initialize(BranodexAdsService.Env.Production, false, sspList)
    }

    /**
     * Runs on the IO dispatcher and returns an empty list when preferences disable article ads.
     * Otherwise it fetches stubs with mediation always on and maps each one to a MediateArticleAd.
     * Header ads become ArticleHeaderBanner, a carousel becomes a container of ContentTrailer
     * sub-ads, and default or related stubs become single ads. Stubs this code doesn't handle are
     * dropped.
     */
    override suspend fun getArticleAds(
        cachedArticle: CachedArticle,
        location: Location,
        sourceLocation: Location,
        lastLocation: Location?
    ) = withContext(Dispatchers.IO) {
        if (!preferenceRepository.shouldShowArticleAd()) return@withContext emptyList()
        val userId = credentialRepository.loadUserId().toSuspend().toLong()
        val articleId = cachedArticle.articleId.toString()
        // A missing siteId is sent as the literal "default".
        val siteId = cachedArticle.siteId?.toString() ?: "default"
        val isOptOutDisabled = preferenceRepository.isOptOutDisabled
        val isExcludeSspInArticle = abTestingsRepository.isExcludeSspInArticle()
        // The frameId comes from the current location, while tabFrameId comes from sourceLocation.
        val abAdStubs = branodexAdsRepository.getArticleAdStubs(
            userId = userId,
            articleId = articleId,
            siteId = siteId,
            frameId = location.frameId,
            tabFrameId = sourceLocation.frameId,
            isOptOut = isOptOutDisabled,
            enableMediation = true,
            shouldExcludeSsp = isExcludeSspInArticle,
        )
        val logLocation = location.convertToLogLocation()
        // When lastLocation is present it replaces sourceLocation in the logged source. For
        // example, if lastLocation is null, the source location is logged.
        val logSourceLocation = (lastLocation ?: sourceLocation).convertToLogLocation()
        // A null stub list becomes an empty result. mapNotNull removes every branch that yields
        // null: related-area default stubs, unknown stub kinds and unknown ad types.
        abAdStubs.orEmpty().mapNotNull { adStub ->
            when (adStub) {
                is HeaderAdStub -> {
                    val headerAd = adStub.ad.ad
                    MediateArticleAd(
                        id = 0L,
                        adStub = adStub,
                        advertisementLogParam = if (headerAd.videoInfo != null) {
                            // A video header ad gets no log param. As a result, impress and click
                            // send no Kinesis event for it, and because their header check reads
                            // position from that param, they send no repository log either.
                            null
                        } else {
                            // For Branodex header ads, both the log id and bidId are the ad's
                            // bidId.
                            AdvertisementLogParam(
                                id = headerAd.bidId,
                                bidId = headerAd.bidId,
                                title = headerAd.title,
                                source = AdSource.Branodex,
                                prSponsor = headerAd.prSponsorText,
                                position = AdPosition.ArticleHeaderBanner,
                                location = logLocation,
                                sourceLocation = logSourceLocation,
                                placement = 0,
                                articleSspFormat = null,
                            )
                        },
                        carouselAds = null,
                    )
                }
                is ArticleAdStub -> {
                    // Carousels are handled first. The parent carries no log param, and each
                    // sub-ad carries its own.
                    if (adStub is ArticleAdStub.CarouselArticleAdStub) {
                        // Every sub-ad is logged as ContentTrailer with placement 0 and the same
                        // locations as the parent.
                        val subAds = adStub.branodexArticleAdStubs.map { subAdStub ->
                            val ad = subAdStub.ad.ad
                            MediateArticleAd(
                                id = 0L,
                                adStub = subAdStub,
                                advertisementLogParam = AdvertisementLogParam(
                                    id = ad.bidId,
                                    bidId = ad.bidId,
                                    title = ad.title,
                                    source = AdSource.Branodex,
                                    prSponsor = ad.prSponsorText,
                                    position = AdPosition.ContentTrailer,
                                    location = logLocation,
                                    sourceLocation = logSourceLocation,
                                    placement = 0,
                                    articleSspFormat = null,
                                ),
                                carouselAds = null,
                            )
                        }
                        // The container's null log param means impress and click send it no
                        // Kinesis event. Because it is an ArticleAdStub, they still send the
                        // repository logs.
                        MediateArticleAd(
                            id = 0L,
                            adStub = adStub,
                            advertisementLogParam = null,
                            carouselAds = subAds,
                        )
                    } else {
                        val placement: Int
                        val position: AdPosition
                        // Each branch that doesn't return assigns both placement and position,
                        // which Kotlin's definite assignment requires before they are used below.
                        when (adStub) {
                            is ArticleAdStub.DefaultArticleAdStub<*> -> {
                                placement = 0
                                // This when is exhaustive over the three areas. A default stub in
                                // the related area is dropped, so related ads only come through
                                // RelatedArticleAdStub.
                                position = when (adStub.area) {
                                    BranodexArticleAdsResponse.Article.DisplayArea.Area.content_trailer -> AdPosition.ContentTrailer
                                    BranodexArticleAdsResponse.Article.DisplayArea.Area.trailer -> AdPosition.ArticleFooter
                                    BranodexArticleAdsResponse.Article.DisplayArea.Area.related -> return@mapNotNull null
                                }
                            }
                            is ArticleAdStub.RelatedArticleAdStub -> {
                                // Related stubs keep their own placement, while default stubs
                                // always log placement 0.
                                placement = adStub.placement
                                position = AdPosition.RelatedArticle
                            }
                            else -> return@mapNotNull null
                        }
                        // Takes the log id, title, sponsor and SSP format from the concrete ad
                        // type. An unknown ad type drops the stub.
                        val titleSource = when (val stubAd = adStub.ad) {
                            is Ad.BranodexArticleAd -> {
                                TitleSource(
                                    id = stubAd.ad.bidId,
                                    title = stubAd.ad.title,
                                    source = AdSource.Branodex,
                                    prSponsor = stubAd.ad.prSponsorText,
                                    articleSspFormat = null,
                                )
                            }
                            is Ad.SspAd -> {
                                // For SSP ads the log id is the SDK bid id rather than a Branodex
                                // bid id.
                                when (val sspAd = adStub.ad) {
                                    is Ad.AdgenerationLargeAd -> {
                                        // For the AdGeneration large format, the title comes from
                                        // the title asset's text and the sponsor from the
                                        // sponsored asset's value.
                                        TitleSource(
                                            id = stubAd.sdkBidId,
                                            title = sspAd.adg.getTitle().text,
                                            source = AdSource.AdGen,
                                            prSponsor = sspAd.adg.getSponsored().value,
                                            articleSspFormat = ArticleSspFormat.Large,
                                        )
                                    }
                                    is Ad.AdgenerationBigBannerAd -> {
                                        // Big-banner formats from AdGeneration and Google log no
                                        // title or sponsor, only the format.
                                        TitleSource(
                                            id = stubAd.sdkBidId,
                                            title = null,
                                            source = AdSource.AdGen,
                                            prSponsor = null,
                                            articleSspFormat = ArticleSspFormat.BigBanner,
                                        )
                                    }
                                    is Ad.GoogleLargeAd -> {
                                        // For example, with body "B" and headline "H", the title
                                        // is "B" and the sponsor is "H".
                                        val body = sspAd.google.body
                                        TitleSource(
                                            id = stubAd.sdkBidId,
                                            title = body ?: sspAd.google.headline,
                                            source = AdSource.Google,
                                            // Without a body the headline becomes the title and the advertiser the sponsor.
                                            prSponsor = if (body != null) sspAd.google.headline else sspAd.google.advertiser,
                                            articleSspFormat = ArticleSspFormat.Large,
                                        )
                                    }
                                    is Ad.GoogleBigBannerAd -> {
                                        TitleSource(
                                            id = stubAd.sdkBidId,
                                            title = null,
                                            source = AdSource.Google,
                                            prSponsor = null,
                                            articleSspFormat = ArticleSspFormat.BigBanner,
                                        )
                                    }
                                    is Ad.FiveLargeAd -> {
                                        // Five ads log the title and advertiser name in both
                                        // formats; only articleSspFormat differs between them.
                                        TitleSource(
                                            id = stubAd.sdkBidId,
                                            title = sspAd.five.adTitle,
                                            source = AdSource.Five,
                                            prSponsor = sspAd.five.advertiserName,
                                            articleSspFormat = ArticleSspFormat.Large,
                                        )
                                    }
                                    is Ad.FiveBigBannerAd -> {
                                        TitleSource(
                                            id = stubAd.sdkBidId,
                                            title = sspAd.five.adTitle,
                                            source = AdSource.Five,
                                            prSponsor = sspAd.five.advertiserName,
                                            articleSspFormat = ArticleSspFormat.BigBanner,
                                        )
                                    }
                                    else -> return@mapNotNull null
                                }
                            }
                            else -> return@mapNotNull null
                        }
                        // The single ad's log id and bidId both come from titleSource.id, which is
                        // the Branodex bid id or the SSP SDK bid id.
                        MediateArticleAd(
                            id = 0L,
                            adStub = adStub,
                            advertisementLogParam = AdvertisementLogParam(
                                id = titleSource.id,
                                bidId = titleSource.id,
                                title = titleSource.title,
                                source = titleSource.source,
                                prSponsor = titleSource.prSponsor,
                                position = position,
                                location = logLocation,
                                sourceLocation = logSourceLocation,
                                placement = placement,
                                articleSspFormat = titleSource.articleSspFormat,
                            ),
                            carouselAds = null,
                        )
                    }
                }
                else -> null
            }
        }
    }

    /**
     * The Kinesis impression is sent only on the first call for each log id, but the repository
     * impression log is sent on every call for article stubs. For example, two calls for one
     * article ad produce one ImpAdvertisement and two sendImpLog calls. Other stubs reach the
     * repository only when their position is ArticleHeaderBanner.
     */
    override fun impress(mediateArticleAd: MediateArticleAd, location: Location, sourceLocation: Location) {
        // articleImpressedIds.add runs inside takeIf, so it records the id and passes only on
        // first insertion.
        mediateArticleAd.advertisementLogParam?.takeIf { articleImpressedIds.add(it.id) }?.run {
            // Inside run, the method parameters location and sourceLocation would shadow the
            // param's fields, so the fields are read through this to log the log locations rather
            // than the frame locations.
            kinesisRepository.add(
                ImpAdvertisement(
                    bidId = bidId,
                    title = title,
                    position = position,
                    articleSspFormat = articleSspFormat,
                    sourceLocation = this.sourceLocation,
                    location = this.location,
                    placement = placement,
                    source = source,
                    prSponsor = prSponsor,
                )
            )
        }
        val adStub = mediateArticleAd.adStub
        if (adStub is ArticleAdStub) {
            branodexAdsRepository.sendImpLog(adStub, location.frameId, sourceLocation.frameId)
        } else if (mediateArticleAd.advertisementLogParam?.position == AdPosition.ArticleHeaderBanner) {
            branodexAdsRepository.sendImpLog(adStub, false, location.frameId, sourceLocation.frameId)
        }
    }

    /**
     * Logs the click to Kinesis once per log id and to the repository on every call, following the
     * same stub rules as impress, then returns the click id.
     */
    override fun click(mediateArticleAd: MediateArticleAd): String? {
        mediateArticleAd.advertisementLogParam?.takeIf { articleClickedIds.add(it.id) }?.run {
            // No parameter here shadows location or sourceLocation, so the unqualified names read
            // the log param's fields.
            kinesisRepository.add(
                ClickAdvertisement(
                    bidId = bidId,
                    title = title,
                    position = position,
                    articleSspFormat = articleSspFormat,
                    sourceLocation = sourceLocation,
                    location = location,
                    placement = placement,
                    source = source,
                    prSponsor = prSponsor,
                )
            )
        }
        // The repository click log is not deduplicated; only the Kinesis event is.
        val adStub = mediateArticleAd.adStub
        if (adStub is ArticleAdStub) {
            branodexAdsRepository.sendClickLog(adStub)
        } else if (mediateArticleAd.advertisementLogParam?.position == AdPosition.ArticleHeaderBanner) {
            branodexAdsRepository.sendClickLog(adStub, false)
        }
        // Only Branodex header and article ads get a click id, and it is stable per
        // MediateArticleAd.id; SSP ads return null.
        return (adStub.ad as? Ad.BranodexHeaderAd)?.let { branodexAdClickIds.getOrPut(mediateArticleAd.id) { UUID.randomUUID().toString() } }
            ?: (adStub.ad as? Ad.BranodexArticleAd)?.let { branodexAdClickIds.getOrPut(mediateArticleAd.id) { UUID.randomUUID().toString() } }
    }

    /**
     * Runs on IO and returns an empty list when preferences disable ads. The result of getAdStubs
     * is passed through unchanged.
     */
    override suspend fun getListAdStubs(
        frameId: String,
        enableMediation: Boolean,
        enableCarousel: Boolean,
        enableVideoAds: Boolean,
    ) = withContext(Dispatchers.IO) {
        if (!preferenceRepository.shouldShowAd()) return@withContext emptyList()
        val userId = credentialRepository.loadUserId().toSuspend().toLong()
        val isOptOutDisabled = preferenceRepository.isOptOutDisabled
        // List video is accepted only when both the A/B flag and the caller allow it. For example,
        // if the flag is on but enableVideoAds is false, the array is empty.
        val acceptVideo = if (abTestingsRepository.isAcceptVideoAdsEnabled() && enableVideoAds) {
            arrayOf(AcceptVideo.LIST)
        } else {
            emptyArray()
        }

        branodexAdsRepository.getAdStubs(
            frameId = frameId,
            userId = userId,
            enableMediation = enableMediation,
            isOptOut = isOptOutDisabled,
            enableCarousel = enableCarousel,
            acceptVideos = acceptVideo,
        )
    }

    /**
     * Returns EmptyAd when article ads are disabled, when the overlay layout is None or
     * unrecognised, or when no stub comes back. Otherwise it wraps the first stub with the layout
     * type and locations.
     */
    override suspend fun getOverlayAd(
        location: Location,
        lastLocation: Location?,
        sourceLocation: Location,
        articleId: Long,
        noRevenue: Boolean,
        date: String?,
    ) = withContext(Dispatchers.IO) {
        if (!preferenceRepository.shouldShowArticleAd()) return@withContext OverlayAd.EmptyAd
        // A stored layout value that matches no OverlayAdType falls back to None, which leads to
        // EmptyAd.
        val type = OverlayAdType.entries.find { it.value == preferenceRepository.articleOverlayAdLayout } ?: OverlayAdType.None
        if (type == OverlayAdType.None) return@withContext OverlayAd.EmptyAd
        val userId = credentialRepository.loadUserId().toSuspend().toLong()
        val isOptOutDisabled = preferenceRepository.isOptOutDisabled
        // Unlike list ads, overlay video depends only on the A/B flag, with no switch from the
        // caller.
        val acceptVideo = if (abTestingsRepository.isAcceptVideoAdsEnabled()) {
            arrayOf(AcceptVideo.OVERLAY)
        } else {
            emptyArray()
        }
        // noRevenue selects a different repository fetch with the same arguments.
        val adStubs = if (noRevenue) {
            branodexAdsRepository.getOverlayAdStubsNoRevenue(
                frameId = location.frameId,
                userId = userId,
                enableMediation = true,
                articleId = articleId.toString(),
                tabFrameId = sourceLocation.frameId,
                isOptOut = isOptOutDisabled,
                acceptVideos = acceptVideo,
            )
        } else {
            branodexAdsRepository.getOverlayAdStubs(
                frameId = location.frameId,
                userId = userId,
                enableMediation = true,
                articleId = articleId.toString(),
                tabFrameId = sourceLocation.frameId,
                isOptOut = isOptOutDisabled,
                acceptVideos = acceptVideo,
            )
        }
        // A null or empty stub list yields EmptyAd, and any stubs after the first are ignored.
        val adStub = adStubs?.firstOrNull() ?: return@withContext OverlayAd.EmptyAd
        OverlayAd.OverlayAdStub(
            adStub = adStub,
            overlayAdType = type,
            location = location,
            lastLocation = lastLocation,
            sourceLocation = sourceLocation,
            date = date,
        )
    }

    /**
     * Forwards the full-screen log to the repository on every call, with no deduplication.
     */
    override fun navigateToFullScreen(ad: Ad) {
        branodexAdsRepository.sendVideoFullScreenLog(ad)
    }

    /**
     * Forwards the finish log to the repository on every call, with no deduplication.
     */
    override fun finishVideo(ad: Ad) {
        branodexAdsRepository.sendVideoFinishLog(ad)
    }

    /**
     * Only a playing bid in STOP moves to NAVIGATE. The next startVideo turns NAVIGATE back into
     * STOP without a StartVideoAd, so resuming after full screen is not logged as a new start.
     */
    override fun awaitNavigateToFullScreen(bidId: String) {
        if (awaitVideoAdStates[bidId] == AwaitVideoAdState.STOP) {
            awaitVideoAdStates[bidId] = AwaitVideoAdState.NAVIGATE
        }
    }

    /**
     * Returns null when the bid is FINISH, already tracked, or not yet ready; false when
     * playWhenReady is off; and true only for an untracked bid that is ready. For example, a first
     * call with ready false stores START and returns null, and a second call with ready true sees
     * START and also returns null.
     */
    override fun awaitPlayWhenReadyChanged(bidId: String, playWhenReady: Boolean, ready: Boolean, startPattern: StartVideoAd.StartPattern): Boolean? {
        val adState = awaitVideoAdStates[bidId]
        return when {
            adState == AwaitVideoAdState.FINISH -> {
                null
            }
            !playWhenReady -> {
                false
            }
            adState != null -> {
                null
            }
            else -> {
                awaitVideoAdStates[bidId] = AwaitVideoAdState.START(startPattern)
                if (ready) true else null
            }
        }
    }

    /**
     * A call with ended false leaves the state unchanged.
     */
    override fun awaitFinishFromFullScreen(bidId: String, ended: Boolean) {
        if (ended) {
            awaitVideoAdStates[bidId] = AwaitVideoAdState.FINISH
        }
    }

    /**
     * Returns true when playback ended without a full-screen finish. After
     * awaitFinishFromFullScreen(id, true), the first awaitEnded(id, true) consumes FINISH and
     * returns false, and a later call returns true.
     */
    override fun awaitEnded(bidId: String, ended: Boolean): Boolean =
        if (!ended) {
            false
        } else {
            if (awaitVideoAdStates[bidId] == AwaitVideoAdState.FINISH) {
                awaitVideoAdStates.remove(bidId)
                false
            } else {
                true
            }
        }

    /**
     * Sets START only for an untracked bid, so it never overwrites STOP, NAVIGATE, FINISH or an
     * earlier START pattern.
     */
    override fun awaitStart(bidId: String, startPattern: StartVideoAd.StartPattern) {
        if (!awaitVideoAdStates.containsKey(bidId)) {
            awaitVideoAdStates[bidId] = AwaitVideoAdState.START(startPattern)
        }
    }

    /**
     * The repository start log fires once per bid, and the Kinesis StartVideoAd fires on each move
     * from START to STOP, using the pattern stored in START. NAVIGATE only returns the bid to
     * STOP.
     */
    override fun startVideo(bidId: String, ad: Ad, location: Location, placement: Int, adPosition: AdPosition) {
        if (videoStartedIds.add(bidId)) {
            branodexAdsRepository.sendVideoStartLog(ad)
        }
        val adState = awaitVideoAdStates[bidId]
        when (adState) {
            is AwaitVideoAdState.START -> {
                awaitVideoAdStates[bidId] = AwaitVideoAdState.STOP
                kinesisRepository.add(
                    StartVideoAd(
                        bidId = bidId,
                        location = location.convertToLogLocation(),
                        placement = placement,
                        position = adPosition,
                        startPattern = adState.startPattern,
                    )
                )
            }
            AwaitVideoAdState.NAVIGATE -> {
                awaitVideoAdStates[bidId] = AwaitVideoAdState.STOP
            }
            else -> Unit
        }
    }

    /**
     * Only a bid in STOP is logged. Its state is removed, so a later start is logged again only
     * after an await method stores START. The position is truncated with toInt, and the duration
     * is divided by 1000 as a float; for example, 15500 becomes 15.5.
     */
    override fun stopVideo(bidId: String, ad: Ad, position: Long, duration: Long, location: Location, placement: Int, adPosition: AdPosition) {
        if (awaitVideoAdStates[bidId] == AwaitVideoAdState.STOP) {
            awaitVideoAdStates.remove(bidId)
            branodexAdsRepository.sendVideoStopLog(ad, position.toInt())
            kinesisRepository.add(
                StopVideoAd(
                    bidId = bidId,
                    location = location.convertToLogLocation(),
                    placement = placement,
                    position = adPosition,
                    duration = duration / 1000F,
                )
            )
        }
    }

    /**
     * Returns true only the first time for each bid, so a caller that sends the tag only on true
     * sends it once.
     */
    override fun sendThirdPartyTrackingTag(bidId: String): Boolean = tagSentIds.add(bidId)

    /**
     * STOP, NAVIGATE and FINISH are singletons compared by equality, and START carries the start
     * pattern that the next StartVideoAd uses.
     */
    private interface AwaitVideoAdState {
        data object STOP : AwaitVideoAdState
        data object NAVIGATE : AwaitVideoAdState
        data class START(val startPattern: StartVideoAd.StartPattern) : AwaitVideoAdState
        data object FINISH : AwaitVideoAdState
    }

    /**
     * Holds the per-ad-type log fields that are merged with position and placement into an
     * AdvertisementLogParam.
     */
    private data class TitleSource(
        val id: String,
        val title: String?,
        val source: AdSource,
        val prSponsor: String?,
        val articleSspFormat: ArticleSspFormat?,
    )
}
