/*
 * Fetches article ad rows from the bid API, reshapes them into display rows, and can replace slide
 * or related rows with AdGeneration or Google ads through mediation. Its only public fetch,
 * videoArticleAds, keeps just the related one-day-popular rows and mediates them in video mode.
 * Click and impression handlers log each ad once to Kinesis and post bid or mediation events,
 * caching one click id and one impression id per ArticleAd id so repeated calls reuse them. That
 * shared state lives in the repository instance, and articleAdPlacement must be set before a fetch
 * for it to affect the rows built.
 */
package com.branodex.android.data.repository

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.branodex.android.data.net.adapi.ArticleBannerAdService
import com.branodex.android.data.net.adapi.BidApi
import com.branodex.android.data.net.adapi.BidV1Api
import com.branodex.android.data.util.isStagingOrQa
import com.branodex.android.domain.model.ArticleAd
import com.branodex.android.domain.model.ArticleAdRow
import com.branodex.android.domain.model.OverlayAd
import com.branodex.android.domain.repository.ABTestingsRepository
import com.branodex.android.domain.repository.AdRepository
import com.branodex.android.domain.repository.AdgenerationRepository
import com.branodex.android.domain.repository.CredentialRepository
import com.branodex.android.domain.repository.GoogleMediationRepository
import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.domain.repository.LegacyArticleAdRepository
import com.branodex.android.domain.repository.PreferenceRepository
import com.branodex.android.entity.AdvertisementLogParam
import com.branodex.android.entity.BranodexArticleAd
import com.branodex.android.entity.log.Location
import com.branodex.android.extension.formatString
import com.branodex.android.extension.presence
import com.branodex.android.extension.safeEmptySubscribe
import com.branodex.android.extension.subscribeOnIoThread
import com.branodex.android.extension.switch
import com.branodex.android.extension.toSuspend
import com.branodex.android.util.IdGenerator
import com.branodex.android.util.PrefUtil
import com.branodex.client.schema.common.AdPosition
import com.branodex.client.schema.log.ClickAdvertisement
import com.branodex.client.schema.log.ImpAdvertisement
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerialName
import rx.Completable
import timber.log.Timber
import java.util.UUID
import javax.inject.Inject

class LegacyArticleAdDataRepository @Inject constructor(
    val context: Context,
    val bidApi: BidApi,
    val bidV1Api: BidV1Api,
    val credentialRepository: CredentialRepository,
    val articleBannerAdService: ArticleBannerAdService,
    val abTestingsRepository: ABTestingsRepository,
    val userDataRepository: UserDataRepository,
    val googleMediationRepository: GoogleMediationRepository,
    val adgenerationRepository: AdgenerationRepository,
    val kinesisRepository: KinesisRepository,
    val preferenceRepository: PreferenceRepository,
    val adRepository: AdRepository
) : LegacyArticleAdRepository {

    /**
     * The mediation ids and SSP ids are sent with mediation impressions; the ArticleAd extension
     * properties below choose between them.
     */
    companion object {
        val SSP_ID_ADGENERATION = "adgeneration"
        val MEDIATION_ID_AD_GENERATION = "4"
        val SSP_ID_GOOGLE = "google"
        val MEDIATION_ID_AD_GOOGLE = "5"
    }

    /**
     * Replaces the server placement for NORMAL ads in the CONTENT area when rows are built in
     * branodexAds, so it must be set before fetching.
     */
    override var articleAdPlacement = 0

    /**
     * Supplies the id of every ArticleAd built here and the id passed to each mediation fetch.
     */
    val idGenerator = IdGenerator()

    // 同じ BranodexAd に対し異なる impId,clickId が付与されるのを防ぐ
    val clickIds = hashMapOf<Long, String>()
    /**
     * Both id caches are keyed by ArticleAd.id and are never cleared, so an ad keeps its first
     * click id and impression id for the life of this repository.
     */
    val impIds = hashMapOf<Long, String>()
    /**
     * These sets hold logParam.id for article ads and bidId for overlay ads, so both kinds share
     * one set per event type.
     */
    private val clickedBidIds = hashSetOf<String>()
    private val impressedBidIds = hashSetOf<String>()

    /**
     * Returns the click id for the ad: a new UUID on the first click, the cached one on later
     * clicks.
     */
    override fun onClick(articleAd: ArticleAd, logParam: AdvertisementLogParam): String {
        // Header video clicks are never logged to Kinesis here; every other position is logged
        // only the first time its logParam.id is seen.
        if (logParam.position != AdPosition.ArticleHeaderVideo) {
            if (clickedBidIds.add(logParam.id)) {
                kinesisRepository.add(
                    ClickAdvertisement(
                        bidId = logParam.bidId,
                        title = logParam.title,
                        position = logParam.position,
                        sourceLocation = logParam.sourceLocation,
                        location = logParam.location,
                        placement = logParam.placement,
                        source = logParam.source,
                        prSponsor = logParam.prSponsor
                    )
                )
            }
        }

        // A cached id means the bid click was already posted, so the method returns before posting
        // it again.
        clickIds[articleAd.id]?.let { return it }

        val clickId = UUID.randomUUID().toString()

        // bidClick は BranodexAd の場合のみ送る
        articleAd.branodexAd?.let { ad ->
            bidApi.postClick(
                ad.bidId,
                getImpId(articleAd),
                clickId
            ).subscribeOnIoThread().safeEmptySubscribe()
        }

        // The id is cached after the post is started, so a failing post still leaves the ad marked
        // as clicked.
        clickIds[articleAd.id] = clickId
        return clickId
    }

    /**
     * Overlay clicks need both a bidId and a logParam; when either is null nothing is sent, and a
     * repeated bidId returns early.
     */
    override fun onClick(overlayAdStub: OverlayAd.OverlayAdStub) {
        val bidId = overlayAdStub.bidId ?: return
        val logParam = overlayAdStub.logParam ?: return
        if (!clickedBidIds.add(bidId)) return
        Completable.create {
            // sendClickLog runs inside the Completable, so the log is sent on the IO thread when
            // subscribed.
            adRepository.sendClickLog(
                overlayAdStub.adStub,
                logParam
            )
        }.subscribeOnIoThread().safeEmptySubscribe()
    }

    /**
     * Returns the impression id for the ad, following the same once-per-ad pattern as onClick.
     */
    override fun onImp(
        articleAd: ArticleAd,
        source: Location,
        location: Location,
        placement: ArticleAdRow.Placement,
        logParam: AdvertisementLogParam
    ) = run {

        // Kinesis deduplication uses logParam.id and is independent of the impIds cache checked
        // below.
        if (logParam.position != AdPosition.ArticleHeaderVideo) {
            if (impressedBidIds.add(logParam.id)) {
                kinesisRepository.add(
                    ImpAdvertisement(
                        bidId = logParam.bidId,
                        title = logParam.title,
                        position = logParam.position,
                        sourceLocation = logParam.sourceLocation,
                        location = logParam.location,
                        placement = logParam.placement,
                        source = logParam.source,
                        prSponsor = logParam.prSponsor
                    )
                )
            }
        }

        // A cached id returns from run at once, so neither the bid impression nor the mediation
        // impression is posted twice.
        impIds[articleAd.id]?.let { return@run it }

        val impId = UUID.randomUUID().toString()

        // An if without else yields Unit, which is non-null, so the mediation impression below
        // runs only when branodexAd is null. For VIDEO display no bid impression is sent, but an
        // impId is still created and cached.
        articleAd.branodexAd?.let { ad ->
            if (ad.articleAdInfo.display != BranodexArticleAd.Display.VIDEO) {
                // The impression uses the ad's placement, which for NORMAL CONTENT ads is the
                // articleAdPlacement copied in branodexAds.
                bidApi.postImpression(
                    ad.bidId,
                    impId,
                    ad.placement
                ).subscribeOnIoThread()
                    .safeEmptySubscribe()
            }
        } ?: credentialRepository.loadUserId()
            .flatMap { userId: String ->
                articleBannerAdService.mediationImpression(
                    impId,
                    articleAd.mediationId,
                    location.frameId,
                    source.frameId,
                    placement.display.originalDisplay?.serialName,
                    placement.area.serialName,
                    placement.sectionType?.serialName,
                    userId,
                    true,
                    articleAd.sspId
                )
            }.subscribeOnIoThread()
            .safeEmptySubscribe()

        // Caching happens on every path, including VIDEO ads that sent no bid impression.
        impIds[articleAd.id] = impId
        return@run impId
    }

    /**
     * Mirrors the overlay onClick, passing the overlay's location and source frame ids to the
     * impression log.
     */
    override fun onImp(overlayAdStub: OverlayAd.OverlayAdStub) {
        val bidId = overlayAdStub.bidId ?: return
        val logParam = overlayAdStub.logParam ?: return
        if (!impressedBidIds.add(bidId)) return
        Completable.create {
            adRepository.sendImpLog(
                overlayAdStub.adStub,
                logParam,
                overlayAdStub.location.frameId,
                overlayAdStub.sourceLocation.frameId
            )
        }.subscribeOnIoThread().safeEmptySubscribe()
    }

    /**
     * Gives null until onImp has run for this ad id.
     */
    override fun getImpId(articleAd: ArticleAd): String? = impIds[articleAd.id]

    // mediation 対象の行が無いときに使う仮の行
    private fun createPlaceholderRows(): List<ArticleAdRow> {
        // Eight empty ads give mediateSlideRow one slide row to fill; if mediation fills none, the
        // content filter in mediateRows drops the row.
        val ads = (1..8).map {
            ArticleAd(id = idGenerator.get())
        }
        val placement = ArticleAdRow.Placement(
            BranodexArticleAd.Area.CONTENT_TRAILER,
            BranodexArticleAd.Display.SLIDE_LARGE
        )
        return listOf(ArticleAdRow(ads, placement))
    }

    /**
     * Both lookups check adgAd first, so an ad holding both kinds reports AdGeneration; an ad with
     * neither throws.
     */
    private val ArticleAd.mediationId: String
        get() = when {
            adgAd != null -> MEDIATION_ID_AD_GENERATION
            googleNativeAd != null -> MEDIATION_ID_AD_GOOGLE
            else -> throw IllegalStateException()
        }

    private val ArticleAd.sspId: String
        get() = when {
            adgAd != null -> SSP_ID_ADGENERATION
            googleNativeAd != null -> SSP_ID_GOOGLE
            else -> throw IllegalStateException()
        }

    // enum 定数に付いた SerialName の値。取得できない場合は null
    private val Enum<*>.serialName: String?
        get() = runCatching {
            javaClass.getField(name).getAnnotation(SerialName::class.java)?.value
        }.getOrNull()

    /**
     * Runs the bid request on Dispatchers.IO and returns the response's SSP config with the rows
     * built from its ads.
     */
    private suspend fun branodexAds(
        location: Location,
        source: Location,
        articleId: Long,
        userId: String
    ): Pair<BranodexArticleAd.Ssp?, List<ArticleAdRow>> = withContext(Dispatchers.IO) {
        // A failure while reading the ad id is swallowed and an empty string is sent.
        val adIdentifier = runCatching {
            userDataRepository.adId
        }.getOrElse { "" }
        val response = bidV1Api.bidArticleAd(
            userId,
            "branodex",
            location.frameId,
            articleId,
            source.frameId,
            userDataRepository.userCreatedAt?.let {
                // A missing creation date is sent as an empty string, otherwise as a yyyy-MM-dd
                // date.
                it.formatString("yyyy-MM-dd")
            } ?: "",
            adIdentifier ?: "",
            preferenceRepository.isOptOutDisabled,
            bidLogConnectedNetworkType()
        )
        // A null response gives no rows and a null SSP, so mediateRows falls back to placeholder
        // rows.
        val rows = response?.response
            ?: emptyList()

        // Each ad that is not SLIDE_LARGE becomes its own one-ad row; ads whose area or resulting
        // display is null are dropped.
        val articleAdRows = rows.filter { branodexAd ->
            branodexAd.articleAdInfo.display != BranodexArticleAd.Display.SLIDE_LARGE
        }.mapNotNull { branodexAd ->
            val display =
                when (branodexAd.articleAdInfo.area) {
                    // RELATED area forces the RELATED display whatever the server sent.
                    BranodexArticleAd.Area.RELATED -> BranodexArticleAd.Display.RELATED
                    else -> branodexAd.articleAdInfo.display
                } ?: return@mapNotNull null
            val area = branodexAd.articleAdInfo.area ?: return@mapNotNull null
            val placement = when {
                // A NORMAL ad in CONTENT takes articleAdPlacement instead of the server placement.
                // The copied branodexAd carries the same value, so the later impression is posted
                // with it too.
                display == BranodexArticleAd.Display.NORMAL && area == BranodexArticleAd.Area.CONTENT -> {
                    articleAdPlacement
                }
                else -> branodexAd.placement
            }
            // The copied ad carries the chosen placement, and the row's Placement records the
            // area, display, placement and section type used later in mediation.
            ArticleAdRow(
                ads = listOf(ArticleAd(branodexAd.copy(placement = placement), id = idGenerator.get())),
                placement = ArticleAdRow.Placement(
                    area,
                    display,
                    placement,
                    branodexAd.articleAdInfo.sectionType
                )
            )
        }.let { branodexRows ->
            val slideLargeAds =
                rows.filter { it.articleAdInfo.display == BranodexArticleAd.Display.SLIDE_LARGE }
            if (slideLargeAds.isNotEmpty()) {
                val placement = ArticleAdRow.Placement(
                    BranodexArticleAd.Area.CONTENT_TRAILER,
                    BranodexArticleAd.Display.SLIDE_LARGE
                )
                branodexRows + ArticleAdRow(
                    slideLargeAds.map { branodexAd ->
                        ArticleAd(branodexAd, id = idGenerator.get())
                    },
                    placement
                )
            } else {
                branodexRows
            }
        }

        Pair(response?.ssp, articleAdRows)
    }

    /**
     * Mediates each row by its display and area, keeping the original row whenever mediation is
     * skipped, returns nothing or throws.
     */
    private suspend fun mediateRows(
        rows: Pair<BranodexArticleAd.Ssp?, List<ArticleAdRow>?>,
        isVideo: Boolean
    ): List<ArticleAdRow> {
        if (isStagingOrQa()) Timber.d("$this start mediation")
        // Placeholder rows are used when the row list is null or presence() gives null for it.
        return (rows.second?.presence() ?: createPlaceholderRows())
            .mapNotNull { row ->
                val r = userDataRepository.adId
                if (r.isNullOrEmpty()) {
                    // opt-out済みによるmediation cancel 処理
                    if (isStagingOrQa()) Timber.d("$this cancel mediation reason: opt-out")
                    // The row is kept unchanged here; an empty placeholder row is then removed by
                    // the filter below.
                    return@mapNotNull row
                }
                runCatching {
                    val placement = row.placement
                    val area = placement.area
                    val display = placement.display
                    val newRow = when {
                        // SLIDE_LARGE is checked first, so a slide row is never treated as a
                        // related row.
                        display == BranodexArticleAd.Display.SLIDE_LARGE ->
                            mediateSlideRow(row, rows.first)
                        area == BranodexArticleAd.Area.RELATED ->
                            mediateRelatedRow(row, rows.first, isVideo)
                        else -> row
                    }
                    if (isStagingOrQa()) Timber.d("$this end mediation")
                    newRow
                }.onFailure {
                    // Exceptions thrown during mediation, including the Google provider case in
                    // mediateRelatedRow, are logged and the original row is kept.
                    Timber.e(it, it.message)
                }.getOrElse {
                    row
                }
            }.filter { row ->
                // 広告の中身が無い行は mediation 失敗も含めて除去する
                row.ads.firstOrNull()?.let { it.branodexAd ?: it.adgAd ?: it.googleNativeAd } != null
            }
    }

    /**
     * Replaces a related row with an AdGeneration ad when the SSP config names AdGeneration for
     * the row's section type and placement.
     */
    private suspend fun mediateRelatedRow(
        row: ArticleAdRow,
        ssp: BranodexArticleAd.Ssp?,
        isVideo: Boolean
    ): ArticleAdRow {
        // DEBUG 画面の設定によって、mediation を強制する
        if (isStagingOrQa() &&
            PrefUtil.getBoolean(
                context,
                "debug_pref_key_article_detail_related_adgene",
                false
            )
        ) {
            val mediated =
                adgenerationRepository
                    .fetchArticleAds(AdgenerationRepository.Placement.Debug, idGenerator.get())
            // When the fetch yields no adgAd, the row stays as the bid server built it.
            return if (mediated?.adgAd != null) {
                row.convertTo(mediated, BranodexArticleAd.Display.RELATED_AD_GENERATION)
            } else {
                row
            }
        } else {
            // ssp と sectionType が取得できて必要な場合に mediation する
            val info = row.placement.sectionType?.let {
                when (it) {
                    BranodexArticleAd.SectionType.ONE_DAY_POPULAR -> ssp?.oneDayPopular
                    BranodexArticleAd.SectionType.TOPIC -> ssp?.topic
                }
            }?.firstOrNull {
                it.placement == row.placement.placement
            } ?: return row
            return when (info.provider) {
                BranodexArticleAd.Provider.AdGeneration -> {
                    // Only ONE_DAY_POPULAR depends on isVideo, choosing between RelatedVideo and
                    // OneDayPopular; TOPIC always uses Topic.
                    val placement =
                        row.placement.sectionType?.let {
                            when (it) {
                                BranodexArticleAd.SectionType.ONE_DAY_POPULAR ->
                                    isVideo.switch(
                                        AdgenerationRepository.Placement.RelatedVideo,
                                        AdgenerationRepository.Placement.OneDayPopular
                                    )
                                BranodexArticleAd.SectionType.TOPIC -> AdgenerationRepository.Placement.Topic
                            }
                        } ?: return row
                    val mediated = adgenerationRepository.fetchArticleAds(placement, idGenerator.get())
                    if (mediated?.adgAd != null) {
                        row.convertTo(mediated, BranodexArticleAd.Display.RELATED_AD_GENERATION)
                    } else {
                        row
                    }
                }
                BranodexArticleAd.Provider.Google -> {
                    // The throw is caught in mediateRows, which keeps the unmediated row.
                    throw IllegalStateException("related article mediation does not support google")
                }
                else -> row
            }
        }
    }

    /**
     * Replaces a slide row with an AdGeneration or Google ad according to the first content
     * trailer entry in the SSP config.
     */
    private suspend fun mediateSlideRow(
        row: ArticleAdRow,
        ssp: BranodexArticleAd.Ssp?
    ): ArticleAdRow {
        // Only the first entry counts; a null ssp or an empty list leaves info null, and the row
        // is returned unchanged unless the debug setting is on.
        val info = ssp?.contentTrailer?.firstOrNull()
        return if (isStagingOrQa() && PrefUtil.getBoolean(
                context,
                "debug_pref_key_article_detail_mediation",
                false
            )
        ) {
            // The A/B flag decides between the SlideVideo and Slide placements, in the debug
            // branch as in the AdGeneration branch.
            val placement = abTestingsRepository.isFanVideoAdEnabled().switch(
                AdgenerationRepository.Placement.SlideVideo,
                AdgenerationRepository.Placement.Slide
            )
            val ad =
                adgenerationRepository.fetchArticleAds(placement, idGenerator.get())
            if (ad?.adgAd != null) {
                row.convertTo(ad, BranodexArticleAd.Display.SLIDE_AD_GENERATION)
            } else {
                row
            }
        } else {
            when (info?.provider) {
                BranodexArticleAd.Provider.AdGeneration -> {
                    val placement = abTestingsRepository.isFanVideoAdEnabled().switch(
                        AdgenerationRepository.Placement.SlideVideo,
                        AdgenerationRepository.Placement.Slide
                    )
                    val ad =
                        adgenerationRepository.fetchArticleAds(placement, idGenerator.get())
                    if (ad?.adgAd != null) {
                        row.convertTo(ad, BranodexArticleAd.Display.SLIDE_AD_GENERATION)
                    } else {
                        row
                    }
                }
                BranodexArticleAd.Provider.Google -> {
                    // Google mediation takes only an id, not a placement.
                    val mediated = googleMediationRepository.fetchAds(idGenerator.get())
                    if (mediated?.googleNativeAd != null) {
                        row.convertTo(mediated, BranodexArticleAd.Display.SLIDE_AD_GOOGLE)
                    } else {
                        row
                    }
                }
                else -> row
            }
        }
    }

    /**
     * Reports the network type for the bid request: an empty string without ACCESS_NETWORK_STATE
     * permission or without capabilities for the active network, "wifi" on a Wi-Fi transport, and
     * "cellular" for every other transport.
     */
    @SuppressLint("MissingPermission")
    fun bidLogConnectedNetworkType(): String {
        return if (context.checkSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE)
            != PackageManager.PERMISSION_GRANTED) {
            ""
        } else {
            val cxt = context.getSystemService(ConnectivityManager::class.java)
            val capabilities = cxt.getNetworkCapabilities(cxt.activeNetwork)
            when {
                capabilities == null -> ""
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
                else -> "cellular"
            }
        }
    }

    /**
     * Returns no rows when article ads are disabled in preferences and throws when the location
     * has no frame id; otherwise it fetches, filters and mediates.
     */
    override suspend fun videoArticleAds(
        location: Location,
        source: Location,
        articleId: Long
    ): List<ArticleAdRow> {
        if (isStagingOrQa()) Timber.d("$this start fetch ads")
        if (!preferenceRepository.shouldShowArticleAd()) {
            if (isStagingOrQa()) Timber.d("$this cancel fetching ads reason: displayAd is false")
            return emptyList()
        }
        if (location.frameId.isNullOrEmpty()) {
            throw IllegalArgumentException("${location.value}:${location.frameId} or ${source.value}:${source.frameId} is invalid location")
        }
        // The Rx user id call is awaited before the bid request because branodexAds needs the id.
        val userId = credentialRepository.loadUserId().toSuspend()
        val (ssp, rows) = branodexAds(location, source, articleId, userId)

        // Only related rows in the one-day-popular section are kept, so slide rows and other
        // related rows from the same response are discarded.
        val videoAdRows = rows.filter { row ->
            val placement = row.placement
            placement.area == BranodexArticleAd.Area.RELATED &&
                    placement.sectionType == BranodexArticleAd.SectionType.ONE_DAY_POPULAR
        }

        // isVideo true makes mediateRelatedRow choose between the video and non-video AdGeneration
        // placements for these rows.
        return mediateRows(Pair(ssp, videoAdRows), true).also {
            if (isStagingOrQa()) Timber.d("$this end fetch ads")
        }
    }
}
