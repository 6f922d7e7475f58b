/*
 * Turns user actions and ad activity on a content-list tab into log events, sending most of them
 * to kinesisRepository and the header-video-ad events to videoAdRepository. It reads and updates
 * the shared state from TabContentsBasePresenter for several purposes: to log each row id only
 * once, to queue row impressions while the tab is not resumed, to hold coupon-brand impressions
 * until visible positions are known, and to record which carousel ads have already been seen. Many
 * entry points only start a helper class such as ImpressContentRowLogger or RowClickLogger and
 * pass it this presenter, which exposes internal repositories and helpers like findContentIndex
 * and toAdvertisementLogParam. Carousel impressions come from a scan of the visible rows that
 * checks each view holder on the main thread.
 */
package com.branodex.android.feature.contentlist

import androidx.media3.common.Player
import androidx.recyclerview.widget.RecyclerView
import com.branodex.ads.sdk.android.Ad
import com.branodex.ads.sdk.android.AdsCarouselArea
import com.branodex.ads.sdk.android.BranodexAdsResponse
import com.branodex.ads.sdk.android.adstub.AdStub
import com.branodex.ads.sdk.android.adstub.ListAdStub
import com.branodex.android.domain.model.HeaderVideoAd
import com.branodex.android.domain.model.suiteVideoUrl
import com.branodex.android.domain.repository.AdRepository
import com.branodex.android.domain.repository.AnnouncementRepository
import com.branodex.android.domain.repository.BranodexLogRepository
import com.branodex.android.domain.repository.CachedArticleRepository
import com.branodex.android.domain.repository.FirebaseAnalyticsRepository
import com.branodex.android.domain.repository.HeadlineRepository
import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.domain.repository.LocationRepository
import com.branodex.android.domain.repository.VideoAdRepository
import com.branodex.android.domain.repository.WeatherNewsRepository
import com.branodex.android.domain.usecase.BranodexAdsUseCase
import com.branodex.android.entity.AdvertisementLogParam
import com.branodex.android.entity.Article
import com.branodex.android.entity.BrandList
import com.branodex.android.entity.ContentList.Content
import com.branodex.android.entity.FirebaseAnalyticsEvent
import com.branodex.android.entity.log.Location
import com.branodex.android.extension.indexOfFirstOrNull
import com.branodex.android.feature.contentlist.model.ContentListRow
import com.branodex.android.feature.contentlist.model.ContentListRow.AdStubRow
import com.branodex.android.feature.contentlist.model.ContentListRow.ArticleHeadlineRow
import com.branodex.android.feature.contentlist.model.ContentListRow.BrandsRow
import com.branodex.android.feature.contentlist.model.ContentListRow.CouponTitleCellRow
import com.branodex.android.feature.contentlist.model.ContentListRow.HeaderBannerAdRow
import com.branodex.android.feature.contentlist.model.ContentListRow.HeaderTitleRow
import com.branodex.android.feature.contentlist.model.ContentListRow.HeaderVideoAdRow
import com.branodex.android.feature.contentlist.model.ContentListRow.WithAdStub
import com.branodex.android.feature.contentlist.model.ContentListRow.WithArticle
import com.branodex.android.feature.contentlist.model.ContentListRow.WithWeather
import com.branodex.android.feature.contentlist.view.ContentListCallback
import com.branodex.android.feature.contentlist.view.convertToLogStartPattern
import com.branodex.android.feature.contentlist.view.viewholder.AdsBranodexCarouselViewHolder
import com.branodex.android.log.BranodexListLogger
import com.branodex.client.schema.common.AdPosition
import com.branodex.client.schema.common.AdSource
import com.branodex.client.schema.log.ClickContentCell
import com.branodex.client.schema.log.ClickCouponBrand
import com.branodex.client.schema.log.ClickGpsPermissionDialog
import com.branodex.client.schema.log.ClickRainCloudCell
import com.branodex.client.schema.log.ClickWeather
import com.branodex.client.schema.log.ClipArticle
import com.branodex.client.schema.log.DeleteClipArticle
import com.branodex.client.schema.log.ImpAICommentCell
import com.branodex.client.schema.log.ImpArticle
import com.branodex.client.schema.log.ImpContentCell
import com.branodex.client.schema.log.ImpCouponBrand
import com.branodex.client.schema.log.MuteVideo
import com.branodex.client.schema.log.PullToRefresh
import com.branodex.client.schema.log.ShareArticle
import com.branodex.client.schema.log.StartVideo
import com.branodex.client.schema.log.StartVideoAd
import com.branodex.client.schema.log.StopVideo
import com.branodex.client.schema.log.ViewGpsPermissionDialog
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonPrimitive
import timber.log.Timber


/**
 * coroutineScope, syncFlow and stateFlow go to the base presenter. Most of the other parameters
 * are internal so the helper classes that receive this presenter can reach them.
 * cachedArticleRepository is used only by logImpArticle.
 */
class LogsPresenter @Inject constructor(
    internal val view: TabContentsContract.View,
    internal val location: Location,
    internal val debugPlacementEnabled: Boolean,
    coroutineScope: CoroutineScope,
    syncFlow: MutableSharedFlow<suspend () -> Unit>,
    stateFlow: MutableStateFlow<TabContentsContract.State>,
    internal val v3ChannelId: String,
    internal val kinesisRepository: KinesisRepository,
    internal val branodexLogRepository: BranodexLogRepository,
    internal val headlineRepository: HeadlineRepository,
    private val cachedArticleRepository: CachedArticleRepository,
    internal val firebaseAnalyticsRepository: FirebaseAnalyticsRepository,
    internal val weatherNewsRepository: WeatherNewsRepository,
    internal val locationRepository: LocationRepository,
    internal val videoAdRepository: VideoAdRepository,
    internal val adRepository: AdRepository,
    internal val announcementRepository: AnnouncementRepository,
    internal val branodexListLogger: BranodexListLogger,
    internal val branodexAdsUseCase: BranodexAdsUseCase
) : TabContentsBasePresenter<TabContentsContract.State>(coroutineScope, syncFlow, stateFlow) {

    /**
     * Holds the lazy jobs of the carousel scan that is currently running. It is set before the
     * jobs are awaited and reset to null once all of them finish, so viewCarouselAds can see jobs
     * from a scan still in progress.
     */
    internal var carouselAdJobs: List<Deferred<*>>? = null

    /**
     * The default Json instance, used only to turn the nullable Content enums into their
     * serialized string form.
     */
    private val json by lazy { Json }

    /**
     * Converted once at construction. Every kinesis event built here carries this value, while
     * videoAdRepository calls get the raw location instead.
     */
    internal val logLocation = location.convertToLogLocation()

    /**
     * Implements TabContentsContract.Logs by forwarding each call straight to the repositories,
     * with no state access.
     */
    val logs: TabContentsContract.Logs = object : TabContentsContract.Logs {
        override fun navigateToFullScreen(headerVideoAd: HeaderVideoAd) {
            // The ad is registered with videoAdRepository before the full-screen event is reported
            // for it.
            videoAdRepository.addVideoAd(headerVideoAd)
            videoAdRepository.onFullScreen(ad = headerVideoAd, location = location)
        }

        override fun clip(articleId: Long) {
            kinesisRepository.add(ClipArticle(logLocation, articleId))
        }

        override fun deleteClip(articleId: Long) {
            kinesisRepository.add(DeleteClipArticle(logLocation, articleId))
        }

        // Returns whatever String videoAdRepository.onClick produces. The header ad is wrapped
        // together with the caller's videoUrl. Both id and bidId use the bid id, and placement is
        // fixed at 0, as in headerVideoImpression and the BranodexHeaderAd branch of
        // toAdvertisementLogParam.
        override fun click(branodexHeaderAd: Ad.BranodexHeaderAd, videoUrl: String): String {
            return videoAdRepository.onClick(
                ad = HeaderVideoAd.from(branodexHeaderAd, videoUrl),
                location = location,
                logParam = AdvertisementLogParam(
                    id = branodexHeaderAd.ad.bidId,
                    bidId = branodexHeaderAd.ad.bidId,
                    title = branodexHeaderAd.ad.title,
                    placement = 0,
                    source = AdSource.Branodex,
                    prSponsor = branodexHeaderAd.ad.prSponsorText,
                    position = AdPosition.ListHeaderVideo,
                    location = logLocation,
                    sourceLocation = null
                )
            )
        }
    }

    fun backFromVideoAdFullScreen(branodexAd: Ad.BranodexAd, playbackState: Int) =
        launchBackground {
            // The flag tells the use case whether playback had reached Player.STATE_ENDED when the
            // user came back from full screen.
            branodexAdsUseCase.awaitFinishFromFullScreen(branodexAd.ad.bidId, playbackState == Player.STATE_ENDED)
        }

    fun videoAdPlayWhenReadyChanged(
        adStubRow: AdStubRow,
        playWhenReady: Boolean,
        playbackState: Int,
        currentPosition: Long,
        duration: Long
    ) =
        launchBackground {
            // All player values are passed unchanged, together with this presenter, to
            // AdVideoPlaybackController, which decides what to log.
            AdVideoPlaybackController(
                adStubRow, this@LogsPresenter, playWhenReady, playbackState, currentPosition, duration
            ).run()
        }

    fun videoAdPlaybackStateChanged(branodexAd: Ad.BranodexAd, playbackState: Int) = launchBackground {
        // finishVideo runs only when awaitEnded returns true for this bid id and the ended flag.
        // Otherwise the coroutine stops without logging.
        if (!branodexAdsUseCase.awaitEnded(branodexAd.ad.bidId, playbackState == Player.STATE_ENDED)) return@launchBackground
        branodexAdsUseCase.finishVideo(branodexAd)
    }

    fun videoAdIsPlayingChanged(adStubRow: AdStubRow, isPlaying: Boolean) =
        launchBackground { AdStubVideoStarter(isPlaying, adStubRow, this@LogsPresenter).run() }

    fun impressResumed() = sync {
        // Replays the rows that were queued while the tab was not resumed. The position each row
        // gets is its index in the pending list, not its adapter position: if rows A and B were
        // queued, they are logged with positions 0 and 1.
        state.pendingImpressContentListRows.forEachIndexed { index, row ->
            impressContentListRow(row, index)
        }

        // ImpressResumedState is applied only after every queued row has been passed to
        // impressContentListRow.
        updateState(ImpressResumedState(this@LogsPresenter))
    }

    fun impressAttached(resumed: Boolean, contentListRow: ContentListRow, position: Int) = sync {
        // A resumed tab logs the row at once. Otherwise the row is appended to the pending list
        // for impressResumed; the same row can be queued twice because impressContentListRow
        // removes duplicates by id.
        if (resumed) {
            impressContentListRow(contentListRow, position)
        } else {
            updateState {
                state.copy(pendingImpressContentListRows = state.pendingImpressContentListRows + contentListRow)
            }
        }
    }

    /**
     * A BrandsRow flushes the coupon-brand impressions held by impCouponLogger. Every other row is
     * logged at most once per id through ImpressContentRowLogger.
     */
    internal suspend fun impressContentListRow(
        contentListRow: ContentListRow,
        position: Int
    ) {
        // クーポンブランドは保留中のimpログをまとめて送信する
        if (contentListRow is BrandsRow) {
            // The pending set is emptied right after sending, so a later BrandsRow impression does
            // not send the same logs again.
            state.pendingImpCouponBrands.forEach { log -> kinesisRepository.add(log) }
            updateState { state.copy(pendingImpCouponBrands = emptySet()) }
            return
        }

        // add returns false when the id is already in impressedIds. The function then returns
        // before any state update or logging, so repeated attaches of the same row produce a
        // single impression.
        val newImpressedIds = state.impressedIds.apply {
            // 同じcontentListRowが存在する場合、1回impを送る
            if (!add(contentListRow.id)) return // すでにインプレッション済み
        }
        // Stores the set that now contains the new id back into state before the log work starts.
        updateState { state.copy(impressedIds = newImpressedIds) }
        // The placement-specific logging runs in the background, after the id is already recorded,
        // so a second call for the same row stops at the check above.
        launchBackground { ImpressContentRowLogger(contentListRow, this@LogsPresenter, position).run() }
    }

    fun pullToRefresh() = launchBackground {
        kinesisRepository.add(PullToRefresh(logLocation))
    }

    /**
     * ImpressErrorLogger receives the resumed flag together with this presenter.
     */
    fun impressError(resumed: Boolean) = launchBackground { ImpressErrorLogger(resumed, this@LogsPresenter).run() }

    fun muteVideo(
        contentListRow: ContentListRow,
        isMute: Boolean,
        isHeader: Boolean
    ) =
        launchBackground {
            // Placement is the row's index among content rows from findContentIndex, and 0 when
            // the row is not found. The header flag is reported as isAdvertisement.
            kinesisRepository.add(
                MuteVideo(
                    location = logLocation,
                    placement = contentListRow.findContentIndex(state.contentListRows) ?: 0,
                    isMute = isMute,
                    isAdvertisement = isHeader
                )
            )
        }

    fun navigateToVideoAdFullScreen(adStubRow: AdStubRow) =
        launchBackground { VideoAdFullScreenNavigator(adStubRow, this@LogsPresenter).run() }

    fun shareArticle(article: Article) = launchBackground {
        kinesisRepository.add(
            ShareArticle(
                location = logLocation,
                articleId = article.id,
                target = ShareArticle.TARGET_SYSTEM
            )
        )
    }

    fun clickRainCloudRadar() = launchBackground {
        kinesisRepository.add(ClickRainCloudCell(location = logLocation))
    }

    fun viewGpsPermissionDialog() = launchBackground {
        kinesisRepository.add(ViewGpsPermissionDialog(location = logLocation))
    }

    fun clickWeather(placeName: String, target: com.branodex.client.schema.common.Location) = launchBackground {
        // The GPS permission type is read at click time, so the event records the permission as it
        // is when the user taps.
        val permission = locationRepository.getGpsPermissionType()
        kinesisRepository.add(
            ClickWeather(
                location = logLocation,
                target = target,
                gpsPermission = permission,
                district = placeName
            )
        )
    }

    fun clickGpsPermissionDialog(buttonType: ClickGpsPermissionDialog.ButtonType) = launchBackground {
        kinesisRepository.add(
            ClickGpsPermissionDialog(location = logLocation, buttonType = buttonType)
        )
    }

    /**
     * PermitGpsLogger receives the grant result together with this presenter.
     */
    fun permitGps(granted: Boolean) = launchBackground { PermitGpsLogger(granted, this@LogsPresenter).run() }

    fun start(
        articleVideoRow: ContentListRow.ArticleVideoRow,
        video: Article.Video,
        startPattern: ContentListCallback.StartPattern
    ) {
        sync {
            val parentVideoArticleId = articleVideoRow.parentVideoArticleId
            // This may be null when the parent article has no play count yet, and it is logged as
            // null. pause, by contrast, defaults the count to 0.
            val continuousPlayCount = state.videoContinuousPlayCounts[parentVideoArticleId]
            val contentPlacement = articleVideoRow.findContentIndex(state.contentListRows) ?: 0
            kinesisRepository.add(
                StartVideo(
                    location = logLocation,
                    videoId = video.id,
                    startPattern = startPattern.convertToLogStartPattern(),
                    placement = contentPlacement,
                    continuousPlayCount = continuousPlayCount,
                    initialArticleId = parentVideoArticleId,
                    tabLocation = null,
                    sourceLocation = null
                )
            )
        }
    }

    fun pause(articleVideoRow: ContentListRow.ArticleVideoRow, video: Article.Video, position: Float) {
        sync {
            // Nothing is logged when no start time was recorded for this video id.
            val videoStartMillis = state.videoStartMillisTimes[video.id] ?: return@sync
            // Watch time in seconds: a start at 10_000 ms and a pause at 13_500 ms give 3.5.
            val playingTime = ((System.currentTimeMillis() - videoStartMillis).toFloat()) / 1000
            val parentVideoArticleId = articleVideoRow.parentVideoArticleId
            val articleId = articleVideoRow.article.id
            val continuousPlayCount = state.videoContinuousPlayCounts[parentVideoArticleId] ?: 0
            // A video without a duration is logged with duration 0.
            val duration = video.duration?.toFloat() ?: 0f
            val contentPlacement = articleVideoRow.findContentIndex(state.contentListRows) ?: 0
            kinesisRepository.add(
                StopVideo(
                    location = logLocation,
                    videoId = video.id,
                    articleId = articleId,
                    placement = contentPlacement,
                    continuousPlayCount = continuousPlayCount,
                    initialArticleId = parentVideoArticleId,
                    position = position,
                    duration = duration,
                    watchTime = playingTime,
                    tabLocation = null,
                    sourceLocation = null
                )
            )
        }
    }

    fun stop(branodexHeaderAd: Ad.BranodexHeaderAd, position: Long) {
        sync {
            // フルスクリーンへの遷移中は停止ログを送らない
            if (state.headerVideoAdTransitionToFullScreen) return@sync
            // The Long position is narrowed with toInt, and location is passed both as location
            // and as source.
            videoAdRepository.onStop(
                HeaderVideoAd.from(branodexHeaderAd, branodexHeaderAd.ad.videoInfo?.video?.suiteVideoUrl ?: return@sync),
                position.toInt(),
                location = location,
                source = location
            )
        }
    }

    fun setVideoAdStartPattern(bidId: String, startPattern: StartVideoAd.StartPattern) = launchBackground {
        updateState {
            // Adds the start pattern under bidId, or replaces an existing one, so the latest
            // pattern for an ad wins.
            state.copy(videoAdStartPatterns = state.videoAdStartPatterns.plus(bidId to startPattern))
        }
    }

    fun viewCarouselAds(resumed: Boolean, viewPort: RecyclerView?) {
        // 念の為キャンセル処理を行う
        carouselAdJobs?.forEach {
            // The only jobs cancelled are those that are neither completed, active nor cancelled,
            // which means lazy jobs that have not started yet.
            if (!it.isCompleted && !it.isActive && !it.isCancelled) {
                it.cancel()
            }
        }

        // The scan needs a CoroutineScope receiver because it creates one async job per carousel
        // ad.
        sync { carouselImpressionScan(resumed, viewPort) }
    }

    fun click(carouselAd: BranodexAdsResponse.CarouselAd, area: AdsCarouselArea, position: Int?) = launchBackground {
        adRepository.sendClickCarouselContents(carouselAd, area, position)
    }

    /**
     * Goes through sync so impCouponLogger reads the visible positions and the pending set from
     * the current state.
     */
    fun impress(brand: BrandList.Brand, placement: Int) = sync { impCouponLogger(brand, placement) }

    fun impress(carouselContent: BranodexAdsResponse.CarouselContent, bidId: String) = launchBackground {
        // A carousel content impression is sent only after carouselImpressionScan has added its
        // ad's bidId to impressedCarouselAdIds. Before that, the call does nothing.
        if (bidId in state.impressedCarouselAdIds) {
            adRepository.sendCarouselContentImpLog(carouselContent)
        }
    }

    fun impress(branodexHeaderAd: Ad.BranodexHeaderAd) = launchBackground { headerVideoImpression(branodexHeaderAd) }

    fun click(contentListRow: ContentListRow, position: Int) =
        launchBackground { RowClickLogger(contentListRow, this@LogsPresenter, position).run() }

    fun start(branodexHeaderAd: Ad.BranodexHeaderAd) = launchBackground { HeaderVideoAdStarter(branodexHeaderAd, this@LogsPresenter).run() }

    /**
     * suiteVideoFinish returns without logging when the header ad has no video.
     */
    fun finish(branodexHeaderAd: Ad.BranodexHeaderAd) = launchBackground { suiteVideoFinish(branodexHeaderAd) }

    fun click(brand: BrandList.Brand, placement: Int) = launchBackground {
        kinesisRepository.add(ClickCouponBrand(logLocation, brand.id, placement))
    }

    /**
     * Gives the row's index after weather, ad-stub, coupon-title and header-title rows are
     * dropped, or null when no row has the same id. In [HeaderTitle, ArticleA, AdStub, ArticleB],
     * ArticleB gets index 1.
     */
    internal fun ContentListRow.findContentIndex(
        contentListRows: List<ContentListRow>
    ): Int? {
        return contentListRows
            .filterNot { it is WithWeather }
            .filterNot { it is WithAdStub }
            .filterNot { it is CouponTitleCellRow }
            .filterNot { it is HeaderTitleRow }
            .indexOfFirstOrNull { it.id == this@findContentIndex.id }
    }

    /**
     * Sends three things in order: the ImpArticle event, the Firebase article-impression event,
     * and a prefetch request for the article. layoutType defaults to the article's own value, and
     * the optional flags stay null unless a caller sets them.
     */
    internal fun ContentListRow.logImpArticle(
        article: Article,
        placement: Int,
        autoStart: Boolean? = null,
        column: Int? = null,
        isTwoLines: Boolean? = null,
        layoutType: String? = article.layoutType,
        isWithAIComment: Boolean? = null
    ) {
        kinesisRepository.add(
            ImpArticle(
                location = logLocation,
                articleId = article.id,
                placement = placement,
                column = column,
                logicType = article.logicType,
                layoutType = layoutType,
                autoStart = autoStart,
                revisionId = article.revisionId,
                isTwoLines = isTwoLines,
                isWithAIComment = isWithAIComment
            )
        )
        firebaseAnalyticsRepository.sendEventLog(FirebaseAnalyticsEvent.ArticleImpression)

        cachedArticleRepository.prefetch(article)
    }

    /**
     * Each nullable enum is encoded with its nullable serializer, and the resulting primitive's
     * content is logged. A null value encodes to JsonNull, whose content is the text null.
     */
    internal fun logClickContentCell(
        contentCellId: String,
        placement: Int,
        type: Content.Type?,
        layoutType: Content.LayoutType?
    ) {
        kinesisRepository.add(
            ClickContentCell(
                location = logLocation,
                contentCellId = contentCellId,
                placement = placement,
                type = json.encodeToJsonElement(
                    Content.Type.serializer().nullable,
                    type
                ).jsonPrimitive.content,
                layoutType = json.encodeToJsonElement(
                    Content.LayoutType.serializer().nullable,
                    layoutType
                ).jsonPrimitive.content
            )
        )
    }

    /**
     * Uses the same enum-to-string encoding as logClickContentCell, but builds an impression event
     * instead of a click.
     */
    internal fun logImpContentCell(
        contentCellId: String,
        placement: Int,
        type: Content.Type?,
        layoutType: Content.LayoutType?
    ) {
        kinesisRepository.add(
            ImpContentCell(
                location = logLocation,
                contentCellId = contentCellId,
                placement = placement,
                type = json.encodeToJsonElement(
                    Content.Type.serializer().nullable,
                    type
                ).jsonPrimitive.content,
                layoutType = json.encodeToJsonElement(
                    Content.LayoutType.serializer().nullable,
                    layoutType
                ).jsonPrimitive.content
            )
        )
    }

    /**
     * Logs an impression of an AI comment cell, linking the article and the character at the given
     * placement.
     */
    internal fun logImpAICommentCell(
        articleId: Long,
        characterId: Long,
        placement: Int
    ) {
        kinesisRepository.add(
            ImpAICommentCell(
                location = logLocation,
                articleId = articleId,
                characterId = characterId,
                placement = placement
            )
        )
    }

    /**
     * For article rows the message shows the adapter position and the article index from
     * findContentIndex. Header banner and header video rows report placement 0, other ad rows
     * report their ListAdStub placement or null, and every other row shows only the adapter
     * position.
     */
    internal fun showPlacementDebug(contentListRow: ContentListRow, position: Int) {
        val message =
            when {
                contentListRow is WithArticle || contentListRow is ArticleHeadlineRow -> {
                    "すべてのPlacement：$position \n記事のPlacement：${contentListRow.findContentIndex(state.contentListRows)}"
                }
                contentListRow is WithAdStub -> {
                    val placement = if (contentListRow is HeaderBannerAdRow ||
                        contentListRow is HeaderVideoAdRow
                    ) {
                        0
                    } else {
                        (contentListRow.adStub as? ListAdStub)?.placement
                    }
                    "すべてのPlacement：$position \n広告のPlacement：$placement"
                }
                else -> {
                    "すべてのPlacement：$position"
                }
            }

        // The message is built on the caller's thread and shown through launchMain.
        launchMain {
            view.showDebugPlacement(message)
        }
    }

    /**
     * AdStubを広告ログ用のAdvertisementLogParamに変換する。
     */
    internal fun AdStub.toAdvertisementLogParam(isStackLayout: Boolean): AdvertisementLogParam? {
        // Every list-ad branch casts this stub to ListAdStub, so a stub of any other type throws
        // ClassCastException there. isStackLayout chooses ListLarge over List for AdGen, Google
        // and Five ads.
        return when (val ad = this.ad) {
            is Ad.AdgenerationLargeAd -> {
                AdvertisementLogParam(
                    id = id,
                    bidId = ad.sdkBidId,
                    title = ad.adg.title.text,
                    placement = (this as ListAdStub).placement,
                    source = AdSource.AdGen,
                    prSponsor = ad.adg.sponsored.value,
                    position = if (isStackLayout) AdPosition.ListLarge else AdPosition.List,
                    location = logLocation,
                    sourceLocation = null
                )
            }
            is Ad.GoogleLargeAd -> {
                AdvertisementLogParam(
                    id = id,
                    bidId = ad.sdkBidId,
                    title = ad.google.body,
                    placement = (this as ListAdStub).placement,
                    source = AdSource.Google,
                    prSponsor = ad.google.headline,
                    position = if (isStackLayout) AdPosition.ListLarge else AdPosition.List,
                    location = logLocation,
                    sourceLocation = null
                )
            }
            is Ad.FiveLargeAd -> {
                AdvertisementLogParam(
                    id = id,
                    bidId = ad.sdkBidId,
                    title = ad.five.adTitle,
                    placement = (this as ListAdStub).placement,
                    source = AdSource.Five,
                    prSponsor = ad.five.advertiserName,
                    position = if (isStackLayout) AdPosition.ListLarge else AdPosition.List,
                    location = logLocation,
                    sourceLocation = null
                )
            }
            is Ad.CriteoAd -> {
                // Criteo ads carry no title or sponsor text and always use AdPosition.List,
                // whatever the layout.
                AdvertisementLogParam(
                    id = id,
                    bidId = ad.sdkBidId,
                    title = null,
                    placement = (this as ListAdStub).placement,
                    source = AdSource.Criteo,
                    prSponsor = null,
                    position = AdPosition.List,
                    location = logLocation,
                    sourceLocation = null
                )
            }
            is Ad.BranodexAd -> {
                AdvertisementLogParam(
                    id = id,
                    bidId = ad.ad.bidId,
                    title = ad.ad.title,
                    placement = (this as ListAdStub).placement,
                    source = AdSource.Branodex,
                    prSponsor = ad.ad.prSponsorText,
                    position = when {
                        // A video in a stack layout gives ListLargeVideo and a video otherwise
                        // gives ListVideo. Without video, the layout alone chooses between
                        // ListLarge and List.
                        ad.ad.videoInfo != null && isStackLayout -> AdPosition.ListLargeVideo
                        ad.ad.videoInfo != null && !isStackLayout -> AdPosition.ListVideo
                        isStackLayout -> AdPosition.ListLarge
                        else -> AdPosition.List
                    },
                    location = logLocation,
                    sourceLocation = null
                )
            }
            is Ad.BranodexHeaderAd -> {
                // Header ads use the bid id as id and placement 0. Their position depends only on
                // whether videoInfo is present.
                AdvertisementLogParam(
                    id = ad.ad.bidId,
                    bidId = ad.ad.bidId,
                    title = ad.ad.title,
                    placement = 0,
                    source = AdSource.Branodex,
                    prSponsor = ad.ad.prSponsorText,
                    position = if (ad.ad.videoInfo == null) AdPosition.ListHeaderBanner else AdPosition.ListHeaderVideo,
                    location = logLocation,
                    sourceLocation = null
                )
            }
            is Ad.BranodexCarouselAd -> {
                AdvertisementLogParam(
                    id = id,
                    bidId = ad.ad.bidId,
                    title = ad.ad.title,
                    placement = (this as ListAdStub).placement,
                    source = AdSource.Branodex,
                    prSponsor = ad.ad.prSponsorText,
                    position = AdPosition.ListCarousel,
                    location = logLocation,
                    sourceLocation = null
                )
            }
            // A stub without an ad is logged as an error through Timber and yields no parameter.
            // Ad types not listed above return null without logging.
            null -> {
                val e = IllegalArgumentException("adStub Ad was null.")
                Timber.e(e, "adStub Ad was null.")
                null
            }
            else -> null
        }
    }

    private suspend fun CoroutineScope.carouselImpressionScan(
        isScrolled: Boolean,
        recyclerView: RecyclerView?,
    ) {
        // viewCarouselAds passes its resumed flag here, so no scan happens while the tab is not
        // resumed.
        if (!isScrolled) return

        // -1 for either end means no visible range is known, and the scan stops.
        val (firstPos, lastPos) = view.findVisiblePositions()
        if (firstPos == -1 || lastPos == -1) return

        // One lazy job per visible carousel ad that has not been counted yet
        val deferredJobs: List<Deferred<Unit>> = (firstPos..lastPos).mapNotNull { pos ->
            val row = state.contentListRows.getOrNull(pos)
            // Carousel ads can appear in both plain and video ad-stub rows.
            val adStub = when (row) {
                is ContentListRow.AdStubRow -> row.adStub
                is ContentListRow.VideoAdStubRow -> row.adStub
                else -> null
            }
            // Only Branodex carousel ads with a bid id that has not yet been counted get a job, so
            // each bid id produces at most one impression.
            val ad = adStub?.ad as? Ad.BranodexCarouselAd ?: return@mapNotNull null
            val bidId = ad.ad?.bidId ?: return@mapNotNull null
            if (bidId in state.impressedCarouselAdIds) return@mapNotNull null

            // Each job is lazy: it does not run until the loop below starts it, so viewCarouselAds
            // can still cancel it before then.
            async(Dispatchers.Default, start = CoroutineStart.LAZY) {
                val visible = withContext(Dispatchers.Main) {
                    // yield suspends once on the main dispatcher, so main-thread work already
                    // queued runs before the view holder is looked up.
                    yield()
                    val vh = recyclerView?.findViewHolderForAdapterPosition(pos)
                        ?.let { it as? AdsBranodexCarouselViewHolder }
                        ?: return@withContext null
                    // An off-screen view holder, one of another type, or a carousel whose content
                    // is not visible ends the job with no log.
                    if (!vh.isCarouselContentVisible(recyclerView)) return@withContext null
                    vh
                } ?: return@async
                // The bid id is marked as impressed before onViewCarouselContents is called, which
                // also allows later carousel content impressions for this ad.
                updateState { state.copy(impressedCarouselAdIds = state.impressedCarouselAdIds + setOf(bidId)) }
                visible.onViewCarouselContents()
            }
        }

        carouselAdJobs = deferredJobs

        // Jobs are started and awaited one at a time, in visible-row order. start returns false
        // for a job that was cancelled or already started, and that job is skipped.
        carouselAdJobs?.forEach { deferred ->
            if (deferred.start()) {
                deferred.await()
            }
        }

        // Cleared only after every job has finished.
        carouselAdJobs = null
    }

    private suspend fun suiteVideoFinish(branodexHeaderAd: Ad.BranodexHeaderAd) {
        // A header ad without video info produces no finish event.
        val suiteVideo = branodexHeaderAd.ad.videoInfo?.video ?: return
        val moviePlayUrl = suiteVideo.suiteVideoUrl

        videoAdRepository.onFinish(
            HeaderVideoAd.from(
                branodexHeaderAd,
                videoUrl = moviePlayUrl
            ),
            location = location,
            source = location
        )
    }

    private suspend fun impCouponLogger(
        brand: BrandList.Brand,
        position: Int
    ) {
        val impCouponBrandModel = ImpCouponBrand(
            brandId = brand.id,
            location = logLocation,
            placement = position
        )
        // The impression is sent at once only when both visible positions are known. Otherwise it
        // waits in pendingImpCouponBrands until a BrandsRow impression flushes it.
        if (state.firstVisiblePosition != -1 && state.lastVisiblePosition != -1) {
            kinesisRepository.add(impCouponBrandModel)
        } else {
            updateState { state.copy(pendingImpCouponBrands = state.pendingImpCouponBrands + listOf(impCouponBrandModel)) }
        }
    }

    private suspend fun headerVideoImpression(
        ad: Ad.BranodexHeaderAd
    ) {
        // Header ads without video are not reported to videoAdRepository here.
        val suiteVideo = ad.ad.videoInfo?.video ?: return
        val moviePlayUrl = suiteVideo.suiteVideoUrl

        // The log parameters match those in logs.click: the bid id is used for id and bidId,
        // placement is 0, and the position is ListHeaderVideo.
        videoAdRepository.onImpression(
            HeaderVideoAd.from(
                sdkAd = ad,
                videoUrl = moviePlayUrl
            ),
            location = location,
            logParam = AdvertisementLogParam(
                ad.ad.bidId,
                ad.ad.bidId,
                ad.ad.title,
                0,
                AdSource.Branodex,
                ad.ad.prSponsorText,
                AdPosition.ListHeaderVideo,
                logLocation,
                sourceLocation = null
            )
        )
    }

    /**
     * Matches rows by equality with ==, unlike findContentIndex, which compares only ids.
     */
    class RowMatcher(private val row: ContentListRow) : (ContentListRow) -> Boolean {

        override fun invoke(other: ContentListRow): Boolean {
            return other == row
        }
    }
}
