/*
 * Turns content-list callbacks into analytics logs and screen navigation for one list location.
 * After setUp stores the Location, onViewContent sends at most one impression per row id, and
 * onClickContent sends a click log and then opens the matching coupon, deep link, sign-up, ad or
 * article screen. Both paths choose a branch by row type. Ad rows in both paths build their
 * payload with buildAdLogParam, so impression and click fields match. Clip and unclip go through
 * FavoriteRepository and log only when the returned stream succeeds, while the video, weather,
 * brand and carousel callbacks return Unit.
 */
package com.branodex.android.feature.contentlist.view

import com.branodex.ads.sdk.android.Ad
import com.branodex.ads.sdk.android.AdsCarouselArea
import com.branodex.ads.sdk.android.BranodexAdsResponse
import com.branodex.ads.sdk.android.adstub.AdStub
import com.branodex.ads.sdk.android.adstub.ListAdStub
import com.branodex.android.domain.repository.AdRepository
import com.branodex.android.domain.repository.FavoriteRepository
import com.branodex.android.domain.repository.FirebaseAnalyticsRepository
import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.entity.AdvertisementLogParam
import com.branodex.android.entity.Article
import com.branodex.android.entity.BrandList
import com.branodex.android.entity.ContentList
import com.branodex.android.entity.FirebaseAnalyticsEvent
import com.branodex.android.entity.log.Location
import com.branodex.android.feature.contentlist.model.ContentListRow
import com.branodex.android.log.BranodexListLogger
import com.branodex.android.presentation.navigation.ActivityScopedNavigator
import com.branodex.android.presentation.navigation.ArticleNavigator
import com.branodex.client.schema.common.AdPosition
import com.branodex.client.schema.common.AdSource
import com.branodex.client.schema.log.ClickContentCell
import com.branodex.client.schema.log.ClickCoupon
import com.branodex.client.schema.log.ClickImageCell
import com.branodex.client.schema.log.ClipArticle
import com.branodex.client.schema.log.DeleteClipArticle
import com.branodex.client.schema.log.ImpArticle
import com.branodex.client.schema.log.ImpContentCell
import com.branodex.client.schema.log.ImpCoupon
import com.branodex.client.schema.log.ImpImageCell
import com.socdm.d.adgeneration.nativead.ADGNativeAd

import javax.inject.Inject

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonPrimitive

/**
 * Implements ContentListCallback by adding records to Kinesis, Firebase Analytics, the ad
 * repository and the list logger, and by navigating through the activity-scoped and article
 * navigators. Its location and shownRowIds are per-instance state, so duplicate suppression and
 * the logged location apply to one instance only.
 */
class ContentListCallbackDelegate @Inject constructor(
    private val kinesisRepository: KinesisRepository,
    private val navigator: ActivityScopedNavigator,
    private val articleNavigator: ArticleNavigator,
    private val branodexListLogger: BranodexListLogger,
    private val favoriteRepository: FavoriteRepository,
    private val adRepository: AdRepository,
    private val firebaseAnalyticsRepository: FirebaseAnalyticsRepository,
) : ContentListCallback {
    /**
     * Set only by setUp and read by every log and navigation branch. As a lateinit property, it
     * throws UninitializedPropertyAccessException if any such callback runs before setUp.
     */
    private lateinit var location: Location

    // 重複impログの送信を防ぐ用 RowなのでRowIdベースで
    private val shownRowIds = HashSet<Long>()

    /**
     * Used only to turn content Type and LayoutType values into the plain strings that the
     * content-cell view and click records carry.
     */
    private val json =
        Json {
            // 本来不明なJSON項目が追加されても正しく処理できるよう、ignoreUnknownKeysをtrueにする
            ignoreUnknownKeys = true
            // クォートなしの値など、厳密でないJSONも受け付ける
            isLenient = true
        }

    /**
     * Must run before any view or click callback. Calling it again changes the location used by
     * later logs but does not clear shownRowIds.
     */
    fun setUp(location: Location) {
        this.location = location
    }

    /**
     * Always answers false.
     */
    override fun isResumed(): Boolean = false

    /**
     * Same answer as the overload above; the duration is not read.
     */
    override fun isResumed(duration: Long): Boolean = false

    /**
     * Builds the ad log payload for an impression or click, or returns null for ad kinds not
     * listed. Every branch except BranodexHeaderAd casts the stub to ListAdStub and throws
     * ClassCastException for any other stub. carouselId is always null here, even for carousel
     * ads.
     */
    private fun buildAdLogParam(stub: AdStub): AdvertisementLogParam? = when (val ad = stub.ad) {
        is Ad.AdgenerationAd ->
            AdvertisementLogParam(
                id = stub.id,
                bidId = null,
                title = ad.adg.title.text,
                placement = (stub as ListAdStub).placement,
                source = AdSource.AdGen,
                prSponsor = ad.adg.sponsored.value,
                position = AdPosition.List,
                location = location.convertToLogLocation(),
                sourceLocation = null,
            )
        is Ad.GoogleAd ->
            AdvertisementLogParam(
                id = stub.id,
                bidId = null,
                title = ad.google.body,
                placement = (stub as ListAdStub).placement,
                source = AdSource.Google,
                prSponsor = ad.google.headline,
                position = AdPosition.List,
                location = location.convertToLogLocation(),
                sourceLocation = null,
            )
        is Ad.BranodexAd ->
            AdvertisementLogParam(
                id = stub.id,
                bidId = ad.ad.bidId,
                title = ad.ad.title,
                placement = (stub as ListAdStub).placement,
                source = AdSource.Branodex,
                prSponsor = ad.ad.prSponsorText,
                position = AdPosition.List,
                location = location.convertToLogLocation(),
                sourceLocation = null,
            )
        is Ad.BranodexHeaderAd ->
            AdvertisementLogParam(
                id = ad.ad.bidId,
                bidId = ad.ad.bidId,
                title = ad.ad.title,
                placement = 0,
                source = AdSource.Branodex,
                prSponsor = ad.ad.prSponsorText,
                position = AdPosition.ListHeaderBanner,
                location = location.convertToLogLocation(),
                sourceLocation = null,
            )
        is Ad.BranodexCarouselAd ->
            AdvertisementLogParam(
                id = stub.id,
                bidId = ad.ad.bidId,
                title = ad.ad.title,
                placement = (stub as ListAdStub).placement,
                source = AdSource.Branodex,
                prSponsor = ad.ad.prSponsorText,
                position = AdPosition.ListCarousel,
                location = location.convertToLogLocation(),
                sourceLocation = null,
            )
        else -> null
    }

    /**
     * Called only from the success path of onClickClip, so a failed favorite put leaves no
     * ClipArticle record.
     */
    private fun logClipArticle(article: Article) {
        kinesisRepository.add(
            ClipArticle(
                location = location.convertToLogLocation(),
                articleId = article.id,
            ),
        )
    }

    /**
     * Counterpart of logClipArticle, called only after removeFavoriteAndShowMessage succeeds.
     */
    private fun logDeleteClipArticle(article: Article) {
        kinesisRepository.add(
            DeleteClipArticle(
                location = location.convertToLogLocation(),
                articleId = article.id,
            ),
        )
    }

    /**
     * Weather, rain-radar, long-click, mute and announcement callbacks are accepted and ignored by
     * this delegate.
     */
    override fun onClickWeatherPlace(placeName: String) = Unit

    override fun onClickWeatherPlaceSetting(currentPlace: String) = Unit

    override fun onClickRainCloudRadar() = Unit

    /**
     * Checks the row against shownRowIds first. The branch for its type then builds a Kinesis
     * record, or an ad log through adRepository, using the current location and the given
     * placement.
     */
    override fun onViewContent(
        contentRow: ContentListRow,
        placement: Int,
    ) {
        // The id is recorded before the type is examined, so rows that reach the else branch, or
        // return early as header video ads, are also marked shown and never retried. Example: row
        // id 42 seen at placement 3 and then again at placement 5 produces a single ImpArticle
        // with placement 3.
        if (shownRowIds.contains(contentRow.id)) return
        shownRowIds.add(contentRow.id)

        // Branches are tested top to bottom, so a row matching an earlier branch never reaches the
        // WithArticle or WithContent branches below, which send different fields.
        when (contentRow) {
            is ContentListRow.ArticleRow -> {
                // Article rows also send a Firebase ArticleImpression event before the Kinesis
                // record. This ImpArticle is built without the logicType and layoutType arguments
                // that the WithArticle branch passes.
                firebaseAnalyticsRepository.sendEventLog(FirebaseAnalyticsEvent.ArticleImpression)
                kinesisRepository.add(
                    ImpArticle(
                        location = location.convertToLogLocation(),
                        articleId = contentRow.article.id,
                        placement = placement,
                    ),
                )
            }
            is ContentListRow.CouponRow -> {
                // The coupon's logicType is logged with its id and placement, the same fields that
                // ClickCoupon sends when the coupon is tapped.
                kinesisRepository.add(
                    ImpCoupon(
                        location = location.convertToLogLocation(),
                        couponId = contentRow.coupon.id,
                        placement = placement,
                        logicType = contentRow.coupon.logicType,
                    ),
                )
            }
            is ContentListRow.ImageCellRow -> {
                // Single-column and multi-column image cells produce the same ImpImageCell record;
                // only the row type differs.
                kinesisRepository.add(
                    ImpImageCell(
                        location = location.convertToLogLocation(),
                        imageCellId = contentRow.imageCell.id,
                        placement = placement,
                    ),
                )
            }
            is ContentListRow.ImageCellMultiColumnRow -> {
                kinesisRepository.add(
                    ImpImageCell(
                        location = location.convertToLogLocation(),
                        imageCellId = contentRow.imageCell.id,
                        placement = placement,
                    ),
                )
            }
            is ContentListRow.WithAdStub -> {
                val ad = contentRow.adStub.ad
                // A Branodex header ad that carries video info sends no impression from this
                // method. Its row id is already in shownRowIds, so later views of that row send
                // nothing either.
                val sendsParallelImpLog =
                    ad is Ad.BranodexHeaderAd && ad.ad.videoInfo != null
                if (sendsParallelImpLog) return

                val param =
                    buildAdLogParam(contentRow.adStub)
                // When buildAdLogParam yields null, nothing is sent, yet the row id stays
                // recorded, so that ad row is never logged from this method.
                param?.let {
                    // The frameId from the current location is passed only with impressions; the
                    // click in onClickContent sends the same param without it.
                    adRepository.sendImpLog(
                        ad = contentRow.adStub,
                        logParam = param,
                        frameId = location.frameId,
                    )
                }
            }
            is ContentListRow.WithArticle -> {
                // Rows carrying an article also send the Firebase impression, and their ImpArticle
                // records the article's logicType and layoutType.
                firebaseAnalyticsRepository.sendEventLog(FirebaseAnalyticsEvent.ArticleImpression)

                kinesisRepository.add(
                    ImpArticle(
                        location = location.convertToLogLocation(),
                        articleId = contentRow.article.id,
                        placement = placement,
                        logicType = contentRow.article.logicType,
                        layoutType = contentRow.article.layoutType,
                    ),
                )
            }
            is ContentListRow.WithContent -> {
                // type and layoutType are encoded with nullable serializers and read back with
                // jsonPrimitive.content, which gives an enum's serial name without JSON quotes. A
                // null value encodes to JsonNull, whose content is the text null, so the record
                // carries that word instead of an absent field.
                kinesisRepository.add(
                    ImpContentCell(
                        location = location.convertToLogLocation(),
                        contentCellId = contentRow.content.id,
                        placement = placement,
                        type =
                            json.encodeToJsonElement(
                                serializer = ContentList.Content.Type.serializer().nullable,
                                value = contentRow.content.type,
                            ).jsonPrimitive.content,
                        layoutType =
                            json.encodeToJsonElement(
                                serializer = ContentList.Content.LayoutType.serializer().nullable,
                                value = contentRow.content.layoutType,
                            ).jsonPrimitive.content,
                    ),
                )
            }
            else -> {
                // NOOP
            }
        }
    }

    override fun onLongClickContent(
        contentRow: ContentListRow,
        placement: Int,
    ) = Unit

    override fun onChangeMuteSetting(
        contentRow: ContentListRow.ArticleVideoRow,
        video: Article.Video,
        isMute: Boolean,
        currentPosition: Long,
    ) = Unit

    /**
     * In each branch that logs, the log call comes before the navigation call. Unlike
     * onViewContent, there is no row-id check, so every tap is logged again.
     */
    override fun onClickContent(
        contentRow: ContentListRow,
        placement: Int,
    ) {
        when (contentRow) {
            is ContentListRow.CouponRow -> {
                // The same coupon id goes into the ClickCoupon record and to the coupon detail
                // screen, which receives the location as its source.
                val id = contentRow.coupon.id
                // クーポンログ
                kinesisRepository.add(
                    ClickCoupon(
                        location = location.convertToLogLocation(),
                        couponId = id,
                        placement = placement,
                        logicType = contentRow.coupon.logicType,
                    ),
                )
                // クーポン詳細へ遷移
                navigator.navigateToCouponDetail(couponId = id, source = location)
            }
            is ContentListRow.ImageCellRow ->
                run {
                    kinesisRepository.add(
                        ClickImageCell(
                            location = location.convertToLogLocation(),
                            imageCellId = contentRow.imageCell.id,
                            placement = placement,
                        ),
                    )
                    // The deep link is opened with location.value as well as the Location object
                    // itself.
                    navigator.navigateToDeepLink(contentRow.imageCell.deepLinkUrl, location.value, location)
                }
            is ContentListRow.ImageCellMultiColumnRow -> {
                run {
                    // Same record and navigation as the single-column image cell branch above.
                    kinesisRepository.add(
                        ClickImageCell(
                            location = location.convertToLogLocation(),
                            imageCellId = contentRow.imageCell.id,
                            placement = placement,
                        ),
                    )
                    navigator.navigateToDeepLink(contentRow.imageCell.deepLinkUrl, location.value, location)
                }
            }

            is ContentListRow.SignUpRow -> run {
                // Sign-up rows navigate without adding any log record.
                navigator.navigateToSignUp()
            }
            is ContentListRow.WithAdStub -> {
                // Every stub kind, including header banner stubs, goes on to logging and navigation.
                val listAdStub = contentRow.adStub
                // The same payload as onViewContent's impression is sent here as the click, with no
                // row-id check.
                buildAdLogParam(listAdStub)?.let {
                    // Ad kinds for which buildAdLogParam returns null send no click log.
                    // BranodexAd and BranodexHeaderAd always get a param, so the two kinds opened
                    // below are logged before navigation.
                    adRepository.sendClickLog(
                        ad = listAdStub,
                        logParam = it,
                    )
                }

                // Only BranodexAd and BranodexHeaderAd open anything. Other ad kinds have been logged
                // above but are not opened from here.
                when (val ad = contentRow.adStub.ad) {
                    is Ad.BranodexAd -> {
                        // A non-null cacheUrl opens the ad in-app through articleNavigator with
                        // the tapped placement. Otherwise the ad's url goes to the external
                        // browser, with null as the second argument.
                        if (ad.ad.cacheUrl != null) {
                            articleNavigator.navigateToNativeAd(
                                ad = ad.ad,
                                source = location,
                                lastLocation = location,
                                placement = placement,
                            )
                        } else {
                            navigator.navigateToExternalBrowser(ad.ad.url, null)
                        }
                    }

                    is Ad.BranodexHeaderAd -> {
                        // Header ads follow the same cacheUrl rule, but the native-ad call uses
                        // the sourceLocation parameter name and passes an empty clickId.
                        if (ad.ad.cacheUrl != null) {
                            articleNavigator.navigateToNativeAd(
                                ad = ad.ad,
                                sourceLocation = location,
                                lastLocation = location,
                                placement = placement,
                                clickId = "",
                            )
                        } else {
                            navigator.navigateToExternalBrowser(ad.ad.url, null)
                        }
                    }

                    else -> return
                }
            }
            is ContentListRow.WithArticle -> {
                // Article clicks go to three places in order: the Firebase ArticleClick event, the
                // list logger's click log, then the article screen, with the current location as
                // both source and last location.
                firebaseAnalyticsRepository.sendEventLog(FirebaseAnalyticsEvent.ArticleClick)

                branodexListLogger.sendClickLog(
                    article = contentRow.article,
                    location = location,
                    placement = placement,
                )
                articleNavigator.navigateToArticle(
                    article = contentRow.article,
                    source = location,
                    lastLocation = location,
                    placement = placement,
                )
            }
            is ContentListRow.ArticleLikeCellRow -> {
                // The click record is built from the row's content, while the deep link comes from
                // its articleLikeCell, so the log and the destination read two different fields of
                // the row.
                kinesisRepository.add(
                    ClickContentCell(
                        location = location.convertToLogLocation(),
                        contentCellId = contentRow.content.id,
                        placement = placement,
                        type =
                            json.encodeToJsonElement(
                                serializer = ContentList.Content.Type.serializer().nullable,
                                value = contentRow.content.type,
                            ).jsonPrimitive.content,
                        layoutType =
                            json.encodeToJsonElement(
                                serializer = ContentList.Content.LayoutType.serializer().nullable,
                                value = contentRow.content.layoutType,
                            ).jsonPrimitive.content,
                    ),
                )
                navigator.navigateToDeepLink(contentRow.articleLikeCell.deepLinkUrl, location.value, location)
            }
            else -> {
                // NOOP
            }
        }
    }

    override fun onAnimateAnnouncement(id: Int) = Unit

    /**
     * Adds the article to favorites under the Article type, with its numeric id converted to a
     * string. ClipArticle is logged only in the success callback, so a failed put sends no log.
     */
    override fun onClickClip(article: Article) {
        favoriteRepository
            .putFavoriteAndShowMessage(
                type = ContentList.Content.Type.Article,
                id = article.id.toString(),
            )
            .subscribe(
                {
                    logClipArticle(article = article)
                },
                { e ->
                    // TODO report e
                },
            )
    }

    /**
     * Mirror of onClickClip: removes the favorite and logs DeleteClipArticle only when the removal
     * succeeds.
     */
    override fun onClickUnclip(article: Article) {
        favoriteRepository
            .removeFavoriteAndShowMessage(
                type = ContentList.Content.Type.Article,
                id = article.id.toString(),
            )
            .subscribe(
                {
                    logDeleteClipArticle(article = article)
                },
                { e ->
                    // TODO report e
                },
            )
    }

    /**
     * Share, play, video-detail, full-screen ad, ADG mark and article video callbacks are no-ops
     * here.
     */
    override fun onClickShare(article: Article) = Unit

    override fun onClickPlayBtn(rowId: Long) = Unit

    override fun onBeforeNavigateToVideoDetail(
        article: Article,
        lastVideoPosition: Long,
    ) = Unit

    override fun onBeforeNavigateToFullScreenAd(position: Long) = Unit

    override fun onAdGenerationIMarkClick(
        ad: ADGNativeAd,
        optOutUrlProvider: () -> String?,
    ) = Unit

    override fun onStartVideo(
        contentRow: ContentListRow.ArticleVideoRow,
        video: Article.Video,
        placement: Int,
        startPattern: ContentListCallback.StartPattern,
    ) = Unit

    override fun onPauseVideo(
        contentRow: ContentListRow.ArticleVideoRow,
        video: Article.Video,
        placement: Int,
        position: Float,
        stopPattern: ContentListCallback.StopPattern,
    ) = Unit

    override fun onEndVideo(
        contentRow: ContentListRow.ArticleVideoRow,
        placement: Int,
    ) = Unit

    /**
     * Every header video ad event is ignored, including onImpHeaderVideoAd. Together with the
     * early return in onViewContent, this means a header ad with video info gets no impression
     * from this delegate.
     */
    override fun onEndHeaderVideoAd(
        contentRow: ContentListRow,
        ad: Ad.BranodexHeaderAd,
    ) = Unit

    override fun onStartHeaderVideoAd(
        contentRow: ContentListRow,
        ad: Ad.BranodexHeaderAd,
    ) = Unit

    override fun onImpHeaderVideoAd(
        contentRow: ContentListRow,
        ad: Ad.BranodexHeaderAd,
    ) = Unit

    override fun onClickFullScreenVideo(
        contentRow: ContentListRow,
        ad: Ad.BranodexHeaderAd,
    ) = Unit

    override fun onStopHeaderVideoAd(
        contentRow: ContentListRow,
        ad: Ad.BranodexHeaderAd,
        position: Long,
    ) = Unit

    override fun onClickVideoAdEndCard(
        contentRow: ContentListRow,
        ad: Ad.BranodexHeaderAd,
    ) = Unit

    override fun onCloseHeaderVideoAd(
        contentRow: ContentListRow,
        ad: Ad.BranodexHeaderAd,
    ) = Unit

    override fun onClickReplayButton() = Unit

    override fun onChangeHeaderVideoMuteSetting(
        isMute: Boolean,
        contentRow: ContentListRow,
    ) = Unit

    /**
     * Brand and carousel views and clicks are accepted without any log or navigation.
     */
    override fun onViewBrand(
        brand: BrandList.Brand,
        placement: Int,
    ) = Unit

    override fun onClickBrand(
        brand: BrandList.Brand,
        placement: Int,
    ) = Unit

    override fun onViewCarouselContent(bidId: String, carouselContent: BranodexAdsResponse.CarouselContent) = Unit

    override fun onClickCarouselContent(carouselAd: BranodexAdsResponse.CarouselAd, area: AdsCarouselArea, carouselItemPosition: Int?) = Unit
}
