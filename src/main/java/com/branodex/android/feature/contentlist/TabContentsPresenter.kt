/*
 * Presents one tab of a channel's content list. It loads content pages and ad stubs, merges them
 * into a flat list of rows, and logs impressions and clicks for those rows. View callbacks from
 * ContentListCallback become intents. actions() turns intents into actions, reduce() folds actions
 * into State and raises effects, onEffect() carries out those effects on the view, the navigators
 * and the repositories, and onIntent() sends logs for the same intents. Video, header video ad and
 * coach mask handling go to child presenters, each given only its slice of State. setup() must run
 * first, because v3ChannelId and view are lateinit and location reads the channel id.
 */
package com.branodex.android.feature.contentlist

import android.net.Uri
import android.os.Build
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.Player
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.branodex.ads.sdk.android.Ad
import com.branodex.ads.sdk.android.AdsCarouselArea
import com.branodex.ads.sdk.android.BranodexAdsResponse
import com.branodex.ads.sdk.android.adstub.AdStub
import com.branodex.ads.sdk.android.adstub.HeaderAdStub
import com.branodex.ads.sdk.android.adstub.ListAdStub
import com.branodex.ads.sdk.android.video.AcceptVideo
import com.branodex.ads.sdk.android.video.BranodexVideoAdView
import com.branodex.android.data.util.isStagingOrQa
import com.branodex.android.domain.repository.ABTestingsRepository
import com.branodex.android.domain.repository.AdRepository
import com.branodex.android.domain.repository.AnnouncementRepository
import com.branodex.android.domain.repository.BranodexLogRepository
import com.branodex.android.domain.repository.CachedArticleRepository
import com.branodex.android.domain.repository.ChannelContentsRepository
import com.branodex.android.domain.repository.CouponRepository
import com.branodex.android.domain.repository.FavoriteRepository
import com.branodex.android.domain.repository.FirebaseAnalyticsRepository
import com.branodex.android.domain.repository.HeadlineRepository
import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.domain.repository.LaunchRepository
import com.branodex.android.domain.repository.LocationRepository
import com.branodex.android.domain.repository.PreferenceRepository
import com.branodex.android.domain.repository.WeatherNewsRepository
import com.branodex.android.domain.usecase.BranodexAdsUseCase
import com.branodex.android.entity.AdvertisementLogParam
import com.branodex.android.entity.Article
import com.branodex.android.entity.BrandList
import com.branodex.android.entity.ContentList
import com.branodex.android.entity.FirebaseAnalyticsEvent
import com.branodex.android.entity.isClipTab
import com.branodex.android.entity.isCouponBottomTab
import com.branodex.android.entity.isCouponTab
import com.branodex.android.entity.isTopicTab
import com.branodex.android.entity.isVideoTab
import com.branodex.android.entity.log.Action as LogAction
import com.branodex.android.entity.log.Location
import com.branodex.android.entity.log.Target
import com.branodex.android.extension.ScaleType
import com.branodex.android.extension.camelToSnakeCase
import com.branodex.android.extension.emptyObservable
import com.branodex.android.extension.indexOfFirstOrNull
import com.branodex.android.extension.indexOfNth
import com.branodex.android.extension.log
import com.branodex.android.extension.mapNotNull
import com.branodex.android.extension.observeOnIoThread
import com.branodex.android.extension.observeOnMainThread
import com.branodex.android.extension.pairWithPrevious
import com.branodex.android.extension.pairZip
import com.branodex.android.extension.safeSubscribe
import com.branodex.android.extension.subscribeOnIoThread
import com.branodex.android.extension.switch
import com.branodex.android.extension.switch__2
import com.branodex.android.extension.toObservable
import com.branodex.android.feature.base.FluxPresenter
import com.branodex.android.feature.contentlist.TabContentsContract.Action
import com.branodex.android.feature.contentlist.TabContentsContract.Action.NavigationAction.*
import com.branodex.android.feature.contentlist.TabContentsContract.Action.OnViewBrandList
import com.branodex.android.feature.contentlist.TabContentsContract.Action.RequestGpsPermission
import com.branodex.android.feature.contentlist.TabContentsContract.Action.ShowDebugPlacement
import com.branodex.android.feature.contentlist.TabContentsContract.Action.StartAudio
import com.branodex.android.feature.contentlist.TabContentsContract.Action.StartPaging
import com.branodex.android.feature.contentlist.TabContentsContract.Action.VideoAction
import com.branodex.android.feature.contentlist.TabContentsContract.Effect
import com.branodex.android.feature.contentlist.TabContentsContract.Intent
import com.branodex.android.feature.contentlist.TabContentsContract.Intent.*
import com.branodex.android.feature.contentlist.TabContentsContract.State
import com.branodex.android.feature.contentlist.model.CoachMaskGuide
import com.branodex.android.feature.contentlist.model.CoachMaskGuideType
import com.branodex.android.feature.contentlist.model.ContentListRow
import com.branodex.android.feature.contentlist.model.ContentListRow.ArticleMultiColumnRow
import com.branodex.android.feature.contentlist.model.ContentListRow.ArticleRow
import com.branodex.android.feature.contentlist.model.ContentListRow.ArticleVideoRow
import com.branodex.android.feature.contentlist.model.ContentListRow.CouponTitleCellRow
import com.branodex.android.feature.contentlist.model.ContentListRow.HeaderTitleRow
import com.branodex.android.feature.contentlist.model.ContentListRow.MultiColumnRow
import com.branodex.android.feature.contentlist.model.ContentListRow.MultiColumnRow.ColumnType
import com.branodex.android.feature.contentlist.model.ContentListRow.WithAdStub
import com.branodex.android.feature.contentlist.model.ContentListRow.WithWeather
import com.branodex.android.feature.contentlist.view.CoachMaskPresenter
import com.branodex.android.feature.contentlist.view.ContentListCallback
import com.branodex.android.log.BranodexListLogger
import com.branodex.android.presentation.model.IntentHandleData
import com.branodex.android.presentation.model.PlayBackStatus
import com.branodex.android.presentation.model.PlayBackStatus.VideoState
import com.branodex.android.presentation.navigation.ActivityScopedNavigator
import com.branodex.android.presentation.navigation.ArticleNavigator
import com.branodex.android.util.FirebasePerformanceTraceFactory
import com.branodex.android.util.RecycledViewPoolFactory
import com.branodex.android.util.flow.AudioActionFlow
import com.branodex.client.schema.common.AdPosition
import com.branodex.client.schema.common.AdSource
import com.branodex.client.schema.common.GpsPermissionType
import com.branodex.client.schema.log.ClickAnnouncement
import com.branodex.client.schema.log.ClickContentCell
import com.branodex.client.schema.log.ClickCoupon
import com.branodex.client.schema.log.ClickCouponBrand
import com.branodex.client.schema.log.ClickGpsPermissionDialog
import com.branodex.client.schema.log.ClickImageCell
import com.branodex.client.schema.log.ClickRainCloudCell
import com.branodex.client.schema.log.ClickWeather
import com.branodex.client.schema.log.ClipArticle
import com.branodex.client.schema.log.DeleteClipArticle
import com.branodex.client.schema.log.ImpArticle
import com.branodex.client.schema.log.ImpContentCell
import com.branodex.client.schema.log.ImpCoupon
import com.branodex.client.schema.log.ImpCouponBrand
import com.branodex.client.schema.log.ImpImageCell
import com.branodex.client.schema.log.ImpRainCloudCell
import com.branodex.client.schema.log.ImpWeather
import com.branodex.client.schema.log.PullToRefresh
import com.branodex.client.schema.log.ShareArticle
import com.branodex.client.schema.log.StartVideoAd
import com.branodex.client.schema.log.ViewAnnouncement
import com.branodex.client.schema.log.ViewGpsPermissionDialog
import com.socdm.d.adgeneration.nativead.ADGNativeAd
import com.socdm.d.adgeneration.nativead.ADGNativeAdType
import java.util.HashSet
import javax.inject.Inject
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.jsonPrimitive
import rx.Observable
import timber.log.Timber






/**
 * Flux presenter for one tab. It implements ContentListCallback, so list cells call it directly,
 * and it forwards FullImpressionManager to fullImpressionManagerImpl, which setup() gives the
 * tab's location. Repositories marked internal are reachable from other code in the module. Each
 * callback below only wraps its arguments in an Intent and hands it to processIntent. Reading
 * location, v3ChannelId or view before setup() throws UninitializedPropertyAccessException.
 */
class TabContentsPresenter @Inject constructor(
    internal val couponRepository: CouponRepository,
    private val channelContentsRepository: ChannelContentsRepository,
    private val announcementRepository: AnnouncementRepository,
    private val adRepository: AdRepository,
    internal val weatherNewsRepository: WeatherNewsRepository,
    private val preferenceRepository: PreferenceRepository,
    private val branodexLogRepository: BranodexLogRepository,
    internal val kinesisRepository: KinesisRepository,
    private val branodexListLogger: BranodexListLogger,
    private val navigator: ActivityScopedNavigator,
    private val articleNavigator: ArticleNavigator,
    private val videoPresenter: VideoPresenter,
    private val headerVideoAdPresenter: HeaderVideoAdPresenter,
    private val favoriteRepository: FavoriteRepository,
    private val cachedArticleRepository: CachedArticleRepository,
    internal val abTestingsRepository: ABTestingsRepository,
    private val headlineRepository: HeadlineRepository,
    private val fullImpressionManagerImpl: FullImpressionManagerImpl,
    private val coachMaskPresenter: CoachMaskPresenter,
    private val firebasePerformanceTraceFactory: FirebasePerformanceTraceFactory,
    private val firebaseAnalyticsRepository: FirebaseAnalyticsRepository,
    private val recycledViewPoolFactory: RecycledViewPoolFactory,
    private val locationRepository: LocationRepository,
    private val audioActionFlow: AudioActionFlow,
    private val launchRepository: LaunchRepository,
    private val branodexAdsUseCase: BranodexAdsUseCase
) : FluxPresenter<TabContentsContract.State, TabContentsContract.Intent, TabContentsContract.Action, TabContentsContract.Effect>(),
    ContentListCallback,
    FullImpressionManager by fullImpressionManagerImpl {

    private var displayAd: Boolean = false
    // When true, onClickContent also sends OnDebugPlacement, so every click shows a placement
    // toast through ShowDebugPlacement. It is set from setup's enableDebugPlacement argument.
    private var debugMode: Boolean = false

    // Set by setup(). When true, shouldShowCoachMark returns false at once, so a tab opened from a
    // push never shows the coach guide and never hides the header ad for it.
    private var hasPushNotification: Boolean = false
    // Chooses how a failed first-page load is shown in initialActions: false gives the full error
    // view, true gives only a toast. Only onRefresh writes it, copying isSendPullToRefreshLog, so
    // a pull-to-refresh (true) keeps the list on screen when the reload fails.
    private var isInitialized = false
    // Channel id of this tab, set once in setup(). Every tab-kind check (clip, coupon, video,
    // topic), the location getter and the headline repository keys are derived from it.
    lateinit var v3ChannelId: String

    // Start state: no rows, coach mask hidden with the empty guide and next index -1, and empty
    // maps for video positions and start patterns. HeaderVideoAdState and VideoState are built
    // from positional arguments whose meaning is defined in the contract.
    override val initialState = State.initializeState().copy(
        rows = listOf(),
        headerVideoAdState = State.HeaderVideoAdState(false, true, 0L, false, false),
        videoState = State.VideoState(true, false, null, HashMap(), HashMap(), HashMap(), HashMap()),
        coachMarkState = State.CoachMaskState(
            shouldShow = false,
            coachMaskGuide = CoachMaskGuide.CoachMaskGuideEmpty,
            nextGuideIndex = -1,
        ),
        startPatterns = HashMap(),
    )
    // Row ids whose impression was already handled by onIntent(OnViewContent). The check and add
    // run under synchronized, so each id is logged at most once until onRefresh clears the set.
    // Despite the name it holds any row id, including ad, weather and headline rows.
    private val impressedArticleIds = hashSetOf<Long>()
    // Announcement ids whose intro animation was reported through OnAnimateAnnouncement.
    // buildContentState copies membership into shouldAnimateByInitial on each AnnouncementRow, so
    // a rebuilt row does not replay its animation. onRefresh clears the set.
    private val animatedAnnouncementIds = hashSetOf<Int>()
    // Serializer used by logClick and logImpression to turn the content type and layout enums into
    // their serialized string names, taken via jsonPrimitive.content.
    private val json = Json {
        JsonConfigurer.configure(this)
    }

    // Fragment-side view, set in setup(). reduce() also reads isFragmentResumed and
    // isLocationPermissionGranted from it, so reduce is not independent of the view.
    lateinit var view: TabContentsContract.View

    // Timestamp passed in by setResumedTime, or -1 before the first call. isResumed(duration)
    // compares the current time against it.
    private var resumedTime: Long = -1

    // Replaces each headlines row with its headline article rows, keeping the per-channel
    // hash key, current article ids and impression counts in the headline repository up to date.
    private fun MutableList<ContentListRow>.convertHeadlines() {
        // filterIsInstance returns a new list, so the loop can removeAt and addAll on the receiver
        // without disturbing the iteration. Each HeadlinesRow is looked up again by indexOf after
        // earlier replacements have shifted positions.
        filterIsInstance<ContentListRow.HeadlinesRow>().forEach { headlinesRow ->
            val headlineCandidates = headlinesRow.headlineCandidates

            // A changed hash key means a new candidate set for this channel, so the stored
            // impression counts are reset and every candidate starts again from zero.
            if (headlineRepository.getChannelHashKey(v3ChannelId) != headlineCandidates.hashKey) {
                headlineRepository.clearChannelArticlesImpressedCounts(v3ChannelId)
            }

            headlineRepository.setChannelHashKey(v3ChannelId, headlineCandidates.hashKey)

            // Only candidates that have a publish time, a non-blank logicType and a non-blank
            // rewrittenTitle can appear. Any other candidate is dropped before selection.
            val topNews = headlineCandidates.contents
                .mapNotNull {
                    if (
                        it.publishedAt != null &&
                        it.logicType.isNullOrBlank().not() &&
                        it.rewrittenTitle.isNullOrBlank().not()
                    ) {
                        it
                    } else {
                        null
                    }
                }

            // When ids were already picked for this channel, the same articles are kept, in
            // candidate order, so rebuilding the list does not reshuffle the headlines.
            // ClearHeadlines empties the stored ids, which forces the fresh pick in the else
            // branch.
            val headlineArticleRows = if (headlineRepository.getChannelCurrentArticleIds(v3ChannelId).isNotEmpty() &&
                headlineRepository.getChannelHashKey(v3ChannelId) == headlineCandidates.hashKey
            ) {
                topNews.filter {
                    headlineRepository.getChannelCurrentArticleIds(v3ChannelId).contains(it.id)
                }.map {
                    ContentListRow.ArticleHeadlineRow(it)
                }
            } else {
                // Fresh pick: candidates are sorted by stored impression count, lowest first (the
                // sort is stable, so ties keep feed order), and the first min(displayLines, size)
                // are taken. Example: counts A=2, B=0, C=1 with displayLines 2 gives B then C;
                // with displayLines 5 and three candidates, all three are taken.
                topNews.map {
                    it to headlineRepository.getChannelArticleImpressedCounts(v3ChannelId, it.id)
                }.sortedBy {
                    it.second
                }.subList(
                    0,
                    if (headlineCandidates.displayLines > topNews.size) topNews.size else headlineCandidates.displayLines
                ).map {
                    ContentListRow.ArticleHeadlineRow(it.first)
                }
            }

            // Saves the chosen ids so the next rebuild of this channel reuses them. An empty
            // choice stores an empty list, so the next load picks afresh.
            headlineRepository.setChannelCurrentArticleIds(
                v3ChannelId,
                headlineArticleRows.map { it.article.id }
            )

            // The HeadlinesRow itself never reaches the final list. It is replaced in place by its
            // article rows, or removed outright when no article survives.
            val index = indexOf(headlinesRow)
            removeAt(index)

            // A Headline-style title row is put in front only when a title exists and at least one
            // article was chosen, so an empty section never shows a bare title.
            if (headlineArticleRows.isNotEmpty() && headlinesRow.headlineTitle != null) {
                addAll(
                    index,
                    listOf(
                        ContentListRow.HeaderTitleRow(
                            headlinesRow.headlineTitle,
                            ContentListRow.HeaderTitleRow.StyleType.Headline
                        )
                    ) + headlineArticleRows
                )
            } else {
                addAll(
                    index,
                    headlineArticleRows
                )
            }
        }
    }

    // The negated preference value becomes OnFetchSignUpState in initialActions. So getIsTrail
    // false gives isSignUp true, and buildContentState then leaves out the SignUpRow on the clip
    // tab.
    private fun isNotTrail(presenter: TabContentsPresenter) = !presenter.preferenceRepository.getIsTrail()

    /**
     * ロケーション権限ダイアログで許可されなかった場合Deeplink実行したい
     */
    private fun executeDeepLinkOnRefuseLocationPermission(url: String) {
        // Used as the refuse callback of the dialog built in
        // reduce(ShowLocationPermissionDialogWithDeeplink). actions() turns the intent into a
        // plain deeplink navigation and onIntent() logs a Refuse click, so the page still opens
        // without coordinates.
        processIntent(TabContentsContract.Intent.OnRefuseLocationPermissionChangeWithDeepLink(url))
    }

    /**
     * Every branch except the header ad casts this stub to ListAdStub, so a non-list stub with one
     * of those ads throws ClassCastException. isLarge is read only for Branodex list ads and
     * isSspLarge only for the AdGeneration, Google, Five and Pangle ads.
     */
    private fun AdStub.createAdvertisementLogParam(isLarge: Boolean, isSspLarge: Boolean): AdvertisementLogParam? {
        // List stubs log with their own id and list placement. The text fields differ by source:
        // the title and sponsored label for AdGeneration, body and headline for Google, title and
        // advertiser for Five, only a title for Pangle, and none for Criteo. The last argument is
        // always null. Example: a BranodexAd with videoInfo and isLarge true logs ListLargeVideo;
        // without videoInfo and isLarge false it logs List.
        return when (val ad = this.ad) {
            is Ad.AdgenerationLargeAd -> {
                AdvertisementLogParam(
                    id,
                    ad.sdkBidId,
                    ad.adg.title.text,
                    (this as ListAdStub).placement,
                    AdSource.AdGen,
                    ad.adg.sponsored.value,
                    isSspLarge.switch(AdPosition.ListLarge, AdPosition.List),
                    this@TabContentsPresenter.location.convertToLogLocation(),
                    null
                )
            }
            is Ad.GoogleLargeAd -> {
                AdvertisementLogParam(
                    id,
                    ad.sdkBidId,
                    ad.google.body,
                    (this as ListAdStub).placement,
                    AdSource.Google,
                    ad.google.headline,
                    isSspLarge.switch(AdPosition.ListLarge, AdPosition.List),
                    this@TabContentsPresenter.location.convertToLogLocation(),
                    null
                )
            }
            is Ad.FiveLargeAd -> {
                AdvertisementLogParam(
                    id,
                    ad.sdkBidId,
                    ad.five.adTitle,
                    (this as ListAdStub).placement,
                    AdSource.Five,
                    ad.five.advertiserName,
                    isSspLarge.switch(AdPosition.ListLarge, AdPosition.List),
                    this@TabContentsPresenter.location.convertToLogLocation(),
                    null
                )
            }
            is Ad.CriteoAd -> {
                // Criteo ads always log the plain List position and ignore both size flags.
                AdvertisementLogParam(
                    id,
                    ad.sdkBidId,
                    null,
                    (this as ListAdStub).placement,
                    AdSource.Criteo,
                    null,
                    AdPosition.List,
                    this@TabContentsPresenter.location.convertToLogLocation(),
                    null
                )
            }
            is Ad.PangleLargeAd -> {
                AdvertisementLogParam(
                    id,
                    ad.sdkBidId,
                    ad.pangle.nativeAdData.title,
                    (this as ListAdStub).placement,
                    AdSource.Pangle,
                    null,
                    isSspLarge.switch(AdPosition.ListLarge, AdPosition.List),
                    this@TabContentsPresenter.location.convertToLogLocation(),
                    null
                )
            }
            is Ad.BranodexAd -> {
                val position = if (ad.ad.videoInfo != null) {
                    if (isLarge) AdPosition.ListLargeVideo else AdPosition.ListVideo
                } else {
                    if (isLarge) AdPosition.ListLarge else AdPosition.List
                }
                AdvertisementLogParam(
                    id,
                    ad.ad.bidId,
                    ad.ad.title,
                    (this as ListAdStub).placement,
                    AdSource.Branodex,
                    ad.ad.prSponsorText,
                    position,
                    this@TabContentsPresenter.location.convertToLogLocation(),
                    null
                )
            }
            is Ad.BranodexHeaderAd -> {
                // Header ads have no list placement and use the bid id as their id
                AdvertisementLogParam(
                    ad.ad.bidId,
                    ad.ad.bidId,
                    ad.ad.title,
                    0,
                    AdSource.Branodex,
                    ad.ad.prSponsorText,
                    (ad.ad.videoInfo == null).switch(AdPosition.ListHeaderBanner, AdPosition.ListHeaderVideo),
                    this@TabContentsPresenter.location.convertToLogLocation(),
                    null
                )
            }
            is Ad.BranodexCarouselAd -> {
                // Carousel ads always log ListCarousel, whatever isLarge and isSspLarge say.
                AdvertisementLogParam(
                    id,
                    ad.ad.bidId,
                    ad.ad.title,
                    (this as ListAdStub).placement,
                    AdSource.Branodex,
                    ad.ad.prSponsorText,
                    AdPosition.ListCarousel,
                    this@TabContentsPresenter.location.convertToLogLocation(),
                    null
                )
            }
            // A stub whose ad is null is reported to Timber and yields null. Both callers in
            // onIntent then skip sending the log instead of failing.
            null -> {
                Timber.e(IllegalArgumentException("adStub Ad was null."), "adStub Ad was null.")
                null
            }
            else -> {
                // Any ad type not listed above yields null without a report, so it is neither
                // impression- nor click-logged through this path.
                null
            }
        }
    }

    private fun fetchAdStubs(): Observable<TabContentsContract.Action> {
        // The clip tab shows no ads, so it emits nothing and OnAdLoaded never arrives for it.
        if (v3ChannelId.isClipTab) return emptyObservable()

        // List video ads are requested only when the A/B flag is on and the tab is neither the
        // video tab nor a coupon tab. Otherwise the spread array is empty and getAdStubs receives
        // no AcceptVideo values.
        val acceptVideo: Array<AcceptVideo> =
            if (abTestingsRepository.isAcceptVideoAdsEnabled() && !v3ChannelId.isVideoTab && !v3ChannelId.isCouponTab && !v3ChannelId.isCouponBottomTab) {
                arrayOf(AcceptVideo.LIST)
            } else arrayOf()

        // Both boolean arguments are false on coupon tabs and true elsewhere. Results pass through
        // AdLoadedMapper, and any error is replaced by EmptyAdLoadedFallback, so a failed ad
        // request never ends the merged stream in initialActions with an error.
        return adRepository.getAdStubs(
            location.frameId,
            !(v3ChannelId.isCouponTab || v3ChannelId.isCouponBottomTab),
            !(v3ChannelId.isCouponTab || v3ChannelId.isCouponBottomTab),
            *acceptVideo
        ).map(AdLoadedMapper).onErrorResumeNext(EmptyAdLoadedFallback)
    }

    private fun fetchChannelContents(nextPageToken: String?): Observable<ContentList> {
        // The bottom coupon tab has its own contents endpoint, called without a channel id. Every
        // other tab loads by v3ChannelId.
        return if (v3ChannelId.isCouponBottomTab) {
            channelContentsRepository.getCouponBottomTabContents(nextPageToken = nextPageToken)
        } else {
            channelContentsRepository.getChannelContents(
                    channelId = v3ChannelId,
                    nextPageToken = nextPageToken
            )
        }
    }

    private fun fetchContentPage(nextPageToken: String?): Observable<TabContentsContract.Action> {
        // A null token asks for the first page. The token is also passed to ContentListToActions,
        // so the actions it builds can tell a first page from a later one; reduce(OnContentLoaded)
        // reads currentToken for that.
        return fetchChannelContents(nextPageToken)
                .flatMap(ContentListToActions(nextPageToken, this))
    }

    private fun getGpsPermissionType(): Observable<GpsPermissionType> {
        // Order matters. A granted OS permission gives Accepted at once. Otherwise, if the app
        // never asked, the answer is NotDetermined. Only after that is the GPS setting read.
        // Example: permission refused after being asked once, with gpsEnabled emitting true, maps
        // to Accepted.
        return when {
            locationRepository.isLocationPermissionGranted() -> GpsPermissionType.Accepted.toObservable()
            !preferenceRepository.isGpsPermissionChecked -> GpsPermissionType.NotDetermined.toObservable()
            else -> weatherNewsRepository.gpsEnabled.map { isGpsEnabled ->
                when {
                    isGpsEnabled -> GpsPermissionType.Accepted
                    else -> GpsPermissionType.Denied
                }
            }
        }
    }

    private fun ContentListRow.WithImageCell.handleImageCellClick(): Observable<TabContentsContract.Action> {
        // Cells without the AddLocationOnTransition annotation open their deeplink unchanged. A
        // null annotations list counts as no annotation, because the comparison is with true.
        return if (imageCell.annotations?.contains(ContentList.Content.Annotation.AddLocationOnTransition) != true) {
            TabContentsContract.Action.NavigationAction.NavigateToDeeplink(
                deeplink = imageCell.deepLinkUrl
            ).toObservable()
        } else {
            val debugImageCellLocation = preferenceRepository.debugImageCellLocation
            // In staging or QA builds a debug location from preferences replaces the real one, so
            // coordinates can be tested without GPS.
            if (isStagingOrQa && debugImageCellLocation != null) {
                TabContentsContract.Action.OnLoadedCurrentLocation(
                    url = imageCell.deepLinkUrl,
                    latitude = "${debugImageCellLocation.latitude}",
                    longitude = "${debugImageCellLocation.longitude}"
                ).toObservable()
            } else if (view.isLocationPermissionGranted()) {
                // concat keeps the order show progress, load location, hide progress. HideProgress
                // is emitted only after getCurrentLocation completes, and OnLoadedCurrentLocation
                // is later rewritten into a deeplink with the coordinates in reduce().
                Observable.concat(
                    TabContentsContract.Action.ShowProgress.toObservable(),
                    locationRepository.getCurrentLocation().map {
                        TabContentsContract.Action.OnLoadedCurrentLocation(
                            url = imageCell.deepLinkUrl,
                            latitude = it.coords.latitude.toString(),
                            longitude = it.coords.longitude.toString()
                        )
                    },
                    TabContentsContract.Action.HideProgress.toObservable()
                )
            } else {
                // Without permission a dialog is shown. Accepting goes to system settings through
                // OnAcceptLocationPermissionChange; refusing opens the original deeplink without
                // coordinates.
                TabContentsContract.Action.ShowLocationPermissionDialogWithDeeplink(
                    url = imageCell.deepLinkUrl
                ).toObservable()
            }
        }
    }

    // Called only after the favorite completable finishes, and only for Article clips. A content
    // id that does not parse as Long yields null from toLongOrNull, so no ClipArticle log is sent.
    private fun addClipArticle(presenter: TabContentsPresenter, intent: TabContentsContract.Intent) {
        (intent as TabContentsContract.Intent.OnClipContent)
                .contentId
                .toLongOrNull()
                ?.let { contentId ->
                    presenter.kinesisRepository.add(
                        ClipArticle(
                            location = presenter.location.convertToLogLocation(),
                            articleId = contentId
                        )
                    )
                }
    }

    // Mirror of addClipArticle for removal: it runs after the removal completable finishes, and a
    // non-numeric id sends no DeleteClipArticle log.
    private fun removeClipArticle(presenter: TabContentsPresenter, intent: TabContentsContract.Intent) {
        (intent as TabContentsContract.Intent.OnUnclipContent)
            .contentId
            .toLongOrNull()
            ?.let { contentId ->
                presenter.kinesisRepository.add(
                    DeleteClipArticle(
                        location = presenter.location.convertToLogLocation(),
                        articleId = contentId
                    )
                )
            }
    }

    // Builds the display rows from State in stages: de-duplicated contents, list ads placed by
    // their placement, header ads after the announcement and banner rows, choice of the
    // autoplaying video, head-row and video rewrites, fresh weather rows, clip-tab extras and a
    // recommend title. The result is wrapped with the coupon title and a footer progress row. It
    // returns a copy of the state and mutates only local lists.
    private fun TabContentsContract.State.buildContentState(): TabContentsContract.State {
        val state = this

        // The coupon title row exists only on the bottom coupon tab and always goes first, ahead
        // of every other row.
        val couponTitleCell =
            if (isCouponBottomTab(v3ChannelId)) ContentListRow.CouponTitleCellRow else null

        // With no contents yet, outside the clip tab, this returns early with only the coupon
        // title and a header-style progress row, so ads and header ads are not shown until the
        // first page arrives. The clip tab continues so it can show EmptyRow and SignUpRow.
        val mergedRows = if (state.contents.isEmpty() && !isClipTab(v3ChannelId)) {
            return state.copy(
                rows = listOfNotNull(
                    couponTitleCell,
                    ContentListRow.ProgressRow(
                        isLoading = state.isLoading,
                        progressType = ContentListRow.ProgressRow.ProgressType.Header
                    )
                )
            )
        } else {
            // distinctBy keeps the first row for each id, so a duplicated row id from the server
            // shows once.
            state.contents.distinctBy {
                it.id
            }.toMutableList()
        }

        // A placement is counted in ArticleRow entries. The insert position is found by indexOfNth
        // with placement - 1 over rows matching ArticleRow, and a stub whose lookup yields null is
        // dropped. Stubs are handled in list order, and index counts every ListAdStub, including
        // those dropped.
        state.adStubs.filterIsInstance<ListAdStub>().forEachIndexed { index, adStub ->
            mergedRows.indexOfNth(adStub.placement - 1) { it is ContentListRow.ArticleRow }?.let { position ->
                val grayCtaButtonEnable = abTestingsRepository.isGrayCtaButtonEnable
                val largeListSspAdAndroidEnable = abTestingsRepository.isLargeListSspAdAndroidEnable
                // While the visible range is unknown (either index -1) the ad row is built with
                // shouldPauseVideo set.
                val shouldPauseVideo = state.firstVisibleIndex == -1 || state.lastVisibleIndex == -1
                val adRow = when {
                    isCouponTab(v3ChannelId) || isCouponBottomTab(v3ChannelId) -> {
                        // On coupon tabs a stub with no ad gets no row at all. On the other tabs
                        // empty stubs still become rows.
                        if (adStub.ad != null) ContentListRow.AdStubCouponTab(adStub) else null
                    }
                    isVideoTab(v3ChannelId) -> {
                        ContentListRow.VideoAdStubRow(adStub, grayCtaButtonEnable)
                    }
                    isTopicTab(v3ChannelId) -> {
                        // Pin parity differs by tab: the topic tab pins even stub indices, other
                        // tabs pin odd ones. Example with three stubs: the topic tab pins indices
                        // 0 and 2, any other tab pins only 1. The sound button additionally needs
                        // the large SSP A/B flag.
                        val showPinIcon = index % 2 == 0
                        ContentListRow.AdStubRow(
                            adStub = adStub,
                            showPinIcon = showPinIcon,
                            showSoundButton = largeListSspAdAndroidEnable && showPinIcon,
                            useGrayButton = grayCtaButtonEnable,
                            shouldPauseVideo = shouldPauseVideo
                        )
                    }
                    else -> {
                        val showPinIcon = index % 2 == 1
                        ContentListRow.AdStubRow(
                            adStub = adStub,
                            showPinIcon = showPinIcon,
                            showSoundButton = largeListSspAdAndroidEnable && showPinIcon,
                            useGrayButton = grayCtaButtonEnable,
                            shouldPauseVideo = shouldPauseVideo
                        )
                    }
                }
                adRow?.let { mergedRows.add(position, it) }
            }
        }

        // 広告のチェック
        var isHeaderAdInScreen = false
        state.adStubs.filterIsInstance<HeaderAdStub>().forEach {
            // On the topic tab, while the coach guide is due, header ads are left out so they do
            // not sit under the guide. shouldShowCoachMark is evaluated once per header stub.
            val shouldShowCoachMark = shouldShowCoachMark()
            if (isTopicTab(v3ChannelId) && shouldShowCoachMark) {
                return@forEach
            }

            if (it.ad.ad.videoInfo != null) {
                // Video header ads are never shown on the video tab, and once the user has closed
                // one it stays out of the rows.
                if (isVideoTab(v3ChannelId) || state.headerVideoAdState.isVideoAdClosed) {
                    return@forEach
                }

                // The header ad goes right after the announcement and banner rows. Example: one
                // AnnouncementRow and one TabBannerRow give index 2. This assumes those rows lead
                // the list, because the count is taken over the whole list.
                val topicContentIndex = mergedRows.count { row ->
                    row is ContentListRow.AnnouncementRow ||
                        row is ContentListRow.TabBannerRow
                }
                // The visible window is widened by one row on each side. Example: first 3 and last
                // 8 accept index 2 through 9. Both indices must be known, otherwise the ad counts
                // as off screen.
                isHeaderAdInScreen =
                    state.firstVisibleIndex != -1 &&
                        state.lastVisibleIndex != -1 &&
                        (state.firstVisibleIndex - 1..state.lastVisibleIndex + 1).contains(
                            topicContentIndex
                        )
                val isHeaderVideoAdMute = state.headerVideoAdState.isHeaderAdMute
                // The header video plays only while in that widened window and not completed. Mute
                // state and last position are carried over from headerVideoAdState, so rebuilding
                // the row does not restart the video.
                val isHeaderAdPlay =
                    isHeaderAdInScreen && !state.headerVideoAdState.isCompleted
                val lastHeaderVideoPosition = state.headerVideoAdState.lastHeaderVideoPosition
                val isHeaderVideoEnd = state.headerVideoAdState.isCompleted
                mergedRows.add(
                    topicContentIndex,
                    ContentListRow.HeaderVideoAdRow(
                        it,
                        isHeaderVideoAdMute,
                        lastHeaderVideoPosition,
                        isHeaderAdPlay,
                        isHeaderVideoEnd
                    )
                )
            } else {
                val topicContentIndex = mergedRows.count { row ->
                    row is ContentListRow.AnnouncementRow ||
                        row is ContentListRow.TabBannerRow
                }
                mergedRows.add(
                    topicContentIndex,
                    ContentListRow.HeaderBannerAdRow(it)
                )
            }
        }

        // ArticleHeadline とヘッダー広告がある場合は最初の AdStubRow のピンとサウンドボタンを外す
        if (mergedRows.any { it is ContentListRow.ArticleHeadlineRow } &&
            mergedRows.any { it is ContentListRow.HeaderVideoAdRow || it is ContentListRow.HeaderBannerAdRow }
        ) {
            // The first AdStubRow is rebuilt with pin and sound off when headline rows and a
            // header ad are both present. It keeps its stub and shouldPauseVideo and reads the
            // gray-button flag again.
            mergedRows.withIndex().firstOrNull { it.value is ContentListRow.AdStubRow }?.let { found ->
                val adStubRow = found.value as ContentListRow.AdStubRow
                mergedRows[found.index] = ContentListRow.AdStubRow(
                    adStubRow.adStub,
                    false,
                    false,
                    abTestingsRepository.isGrayCtaButtonEnable,
                    adStubRow.shouldPauseVideo
                )
            }
        }
        // No row autoplays when a header video ad is on screen and not completed, or when both
        // visible indices are -1. In auto mode the clicked video wins if visible, then the first
        // visible video, then the current index, chosen through switch__2 on whether it lies in
        // the window widened by one. In click mode only the clicked video is looked up, wherever
        // it is.
        val playingVideoIndex = when {
            ((isHeaderAdInScreen == false || state.headerVideoAdState.isCompleted) &&
                    (state.firstVisibleIndex != -1 || state.lastVisibleIndex != -1)).not() -> {
                // Header Video Ad がある場合 / 広告が終了していない状態 or まだ画面表示されていない場合は自動再生中のコンテンツがない状態にする
                null
            }
            state.videoState.shouldAutoStartVideo -> {
                // 自動再生対象の動画を取得する
                mergedRows.withIndex().indexOfFirstOrNull { (index, row) ->
                    row is ContentListRow.ArticleVideoRow &&
                        row.id == state.videoState.lastClickedVideoContentId &&
                        index in state.firstVisibleIndex..state.lastVisibleIndex
                }
                    ?: mergedRows.withIndex().indexOfFirstOrNull { (index, row) ->
                        row is ContentListRow.ArticleVideoRow &&
                            index in state.firstVisibleIndex..state.lastVisibleIndex
                    }
                    ?: (state.currentPlayingIndex in (state.firstVisibleIndex - 1..state.lastVisibleIndex + 1))
                        .switch__2(state.currentPlayingIndex, null)
            }
            else -> {
                // ユーザー自身でクリックをして再生する動画(state.videoState.shouldAutoStartVideo=false)の場合
                mergedRows.withIndex().indexOfFirstOrNull { (_, row) ->
                    row is ContentListRow.ArticleVideoRow &&
                        row.id == state.videoState.lastClickedVideoContentId
                }
            }
        }

        // お知らせ・バナーの直後が記事の先頭位置になる
        val articleHeadPosition = mergedRows.count {
            // This head position is counted after header ads were inserted, so with a header ad
            // present it points at the ad row. Example: one banner plus a header banner ad gives
            // head position 1, the ad sits at 1 and the first article at 2, so no article is
            // promoted.
            it is ContentListRow.AnnouncementRow ||
                it is ContentListRow.TabBannerRow
        }

        val mappedRows = mergedRows.mapIndexed { index, item ->
            when (item) {

                is ContentListRow.AnnouncementRow -> item.copy(
                    shouldAnimateByInitial = item.announcement.id in animatedAnnouncementIds
                )

                is ContentListRow.ArticleRow -> {
                    // Only the head ArticleRow with a non-blank image becomes a large-image row;
                    // the clip tab never promotes.
                    if (index == articleHeadPosition && !isClipTab(v3ChannelId) &&
                        !item.article.image.isNullOrBlank()
                    ) {
                        ContentListRow.ArticleLargeImageRow(
                            article = item.article
                        )
                    } else {
                        item
                    }
                }

                is ContentListRow.ArticleLargeImageRow -> {
                    // Large-image rows from the feed are demoted to plain rows when they have no
                    // image. Rows flagged isFirstContent stay large only at the head position, so
                    // after ads or banners shift them they turn back into ArticleRow.
                    val imageUrl = item.article.image
                    when {
                        imageUrl.isNullOrEmpty() -> ContentListRow.ArticleRow(
                            article = item.article
                        )
                        else -> when {
                            !item.isFirstContent -> item
                            index == articleHeadPosition -> item
                            else -> ContentListRow.ArticleRow(
                                article = item.article
                            )
                        }
                    }
                }

                is ContentListRow.ArticleVideoRow -> {
                    // video in article の場合に一番上コンテンツがvideoだった場合 large listview layout にする
                    if (index == articleHeadPosition && item.article.layoutType == "video_in_articles" && !isClipTab(v3ChannelId)) {
                        ContentListRow.ArticleLargeImageRow(
                            article = item.article
                        )
                    } else {
                        // Restores the last saved playback position for this video id, or 0 when
                        // the map has no entry or the article has no video.
                        val videoId = item.article.video?.id
                        val lastClickedVideoPosition: Long? =
                            if (videoId != null && state.videoState.lastClickedVideoPosition.containsKey(videoId)) {
                                state.videoState.lastClickedVideoPosition[videoId]
                            } else {
                                0L
                            }
                        // A row belongs to a related-video group when it already carries a parent
                        // id, or when its own article id is a key of relatedVideos.
                        val parentVideoArticleId = item.parentVideoArticleId
                            ?: state.videoState.relatedVideos.keys.firstOrNull { it == item.article.id }

                        if (parentVideoArticleId != null) {
                            // 関連動画から表示する動画を選ぶ
                            val count = state.videoState.continuousPlayCounts[parentVideoArticleId] ?: 0
                            val relatedVideoList = listOf(item.article) +
                                (state.videoState.relatedVideos[parentVideoArticleId]
                                    ?: emptyList()
                                    )

                            // Related videos rotate with the continuous play count. Example: count
                            // 5 with the row's article plus two related videos gives size 3 and
                            // index 5 % 3 = 2, the second related video. The copy swaps ids:
                            // articleElementId becomes the parent id and parentVideoArticleId
                            // becomes this row's id.
                            val playCount = count % relatedVideoList.size
                            val relatedVideoPosition: Long = relatedVideoList[playCount].video?.id?.let {
                                if (state.videoState.lastClickedVideoPosition.containsKey(it)) {
                                    state.videoState.lastClickedVideoPosition[it]
                                } else {
                                    null
                                }
                            } ?: 0L

                            item.copy(
                                article = relatedVideoList[playCount],
                                isPlaying = playingVideoIndex?.let { it == index } == true,
                                isMute = state.videoState.isMute,
                                articleElementId = parentVideoArticleId,
                                parentVideoArticleId = item.id,
                                videoPosition = relatedVideoPosition
                            )
                        } else {
                            item.copy(
                                isPlaying = playingVideoIndex?.let { it == index } == true,
                                isMute = state.videoState.isMute,
                                videoPosition = lastClickedVideoPosition
                            )
                        }
                    }
                }

                else -> item
            }
        }.toMutableList()

        // 天気情報のRowをStateの値で更新する
        mappedRows.indexOfFirstOrNull {
            // Weather rows from the feed are rebuilt from State each time, so OnLoadWeatherData
            // updates them without reloading contents. Only the first row of each weather type is
            // refreshed.
            it is ContentListRow.WeatherRow
        }?.let { position ->
            mappedRows[position] = ContentListRow.WeatherRow(
                weatherNews = state.weatherNews,
                isWeatherPlaceSetting = state.isWeatherPlaceSetting
            )
        }
        mappedRows.indexOfFirstOrNull {
            it is ContentListRow.WeatherWithRainCloudRadarRow
        }?.let { position ->
            mappedRows[position] = ContentListRow.WeatherWithRainCloudRadarRow(
                weatherNews = state.weatherNews,
                isWeatherPlaceSetting = state.isWeatherPlaceSetting
            )
        }

        // On the clip tab an empty, finished list shows EmptyRow, and a user who is not signed up
        // gets SignUpRow at the very top, above any clip.
        if (isClipTab(v3ChannelId)) {
            if (mappedRows.isEmpty() && !state.isLoading) {
                mappedRows.add(ContentListRow.EmptyRow)
            }
            if (!state.isSignUp) {
                mappedRows.add(
                    index = 0,
                    element = ContentListRow.SignUpRow
                )
            }
        }

        // The first row that carries a headerTitle, whether ArticleLabelRow or ArticleRow, gets a
        // Recommend-style title row just before it. Later titled rows get no title row.
        mappedRows.withIndex().firstNotNullOfOrNull { (index, row) ->
            val headerTitle = when (row) {
                is ContentListRow.ArticleLabelRow -> row.headerTitle
                is ContentListRow.ArticleRow -> row.headerTitle
                else -> null
            }
            headerTitle?.let { index to it }
        }?.let { (position, headerTitle) ->
            mappedRows.add(
                position,
                ContentListRow.HeaderTitleRow(
                    title = headerTitle,
                    styleType = ContentListRow.HeaderTitleRow.StyleType.Recommend
                )
            )
        }

        // Final layout: coupon title, built rows, then a footer progress row. currentPlayingIndex
        // is measured in the built rows, before the coupon title is put in front.
        return state.copy(
            rows = listOfNotNull(couponTitleCell) + mappedRows + ContentListRow.ProgressRow(
                isLoading = state.isLoading,
                progressType = ContentListRow.ProgressRow.ProgressType.Footer
            ),
            currentPlayingIndex = playingVideoIndex,
            videoState = state.videoState.copy(
                // 再生対象がない場合はクリックされた動画の情報を空にする
                lastClickedVideoContentId = (state.videoState.lastClickedVideoContentId != null && playingVideoIndex == null)
                    .switch__2(null, state.videoState.lastClickedVideoContentId),
            ),
        )
    }

    private fun logClick(contentRow: ContentListRow, placement: Int) {
        // Branches are tested in order, so a row matching several of these types is logged by the
        // first match. ArticleHeadlineRow and ArticleMultiColumnRow come before the general
        // WithArticle case, and rows matching no branch send no click log.
        when (contentRow) {
            is ContentListRow.AnnouncementRow -> {
                // Announcement clicks are recorded both in announcementRepository and as a
                // ClickAnnouncement log with the placement.
                announcementRepository.onClick(contentRow.announcement.id)
                kinesisRepository.add(
                    ClickAnnouncement(
                        location.convertToLogLocation(),
                        contentRow.announcement.id,
                        placement
                    )
                )
            }
            is ContentListRow.CouponRow -> {
                kinesisRepository.add(
                    ClickCoupon(
                        location.convertToLogLocation(),
                        contentRow.coupon.id,
                        placement,
                        contentRow.coupon.logicType
                    )
                )
            }
            is ContentListRow.ArticleHeadlineRow -> {
                firebaseAnalyticsRepository.sendEventLog(FirebaseAnalyticsEvent.ArticleClick)
                branodexListLogger.sendClickLog(
                    article = contentRow.article,
                    location = location,
                    placement = placement,
                    layout = contentRow.article.layoutType,
                    revisionId = contentRow.article.revisionId
                )
            }
            is ContentListRow.WithImageCell -> {
                kinesisRepository.add(
                    ClickImageCell(
                        location.convertToLogLocation(),
                        contentRow.imageCell.id,
                        placement
                    )
                )
            }
            is ContentListRow.ArticleMultiColumnRow -> {
                firebaseAnalyticsRepository.sendEventLog(FirebaseAnalyticsEvent.ArticleClick)
                branodexListLogger.sendClickLog(
                    article = contentRow.article,
                    location = location,
                    placement = placement,
                    layout = contentRow.layoutType,
                    headlineColumn = contentRow.column
                )
            }
            is ContentListRow.WithArticle -> {
                firebaseAnalyticsRepository.sendEventLog(FirebaseAnalyticsEvent.ArticleClick)
                // Large-image rows log the layout as "large_image" instead of the article's own
                // layoutType, so the log shows how the article was actually displayed.
                branodexListLogger.sendClickLog(
                    article = contentRow.article,
                    location = location,
                    placement = placement,
                    layout = when (contentRow) {
                        is ContentListRow.ArticleLargeImageRow -> {
                            "large_image"
                        }
                        else -> contentRow.article.layoutType
                    }
                )
            }
            is ContentListRow.WithContent -> {
                // Both enums are serialized through json so the log carries the serialized names
                // rather than Kotlin enum names.
                val contentLayoutType =
                    json.encodeToJsonElement(contentRow.content.layoutType).jsonPrimitive.content
                val contentType =
                    json.encodeToJsonElement(contentRow.content.type).jsonPrimitive.content
                kinesisRepository.add(
                    ClickContentCell(
                        location.convertToLogLocation(),
                        contentRow.content.id,
                        placement,
                        contentType,
                        contentLayoutType
                    )
                )
            }
            is ContentListRow.WebView -> {
                // WebView cells have no serializable content, so their enum names are converted
                // with camelToSnakeCase to give log values in the same snake_case style.
                kinesisRepository.add(
                    ClickContentCell(
                        location.convertToLogLocation(),
                        contentRow.cellId,
                        placement,
                        contentRow.contentType.name.camelToSnakeCase(),
                        contentRow.contentLayoutType.name.camelToSnakeCase()
                    )
                )
            }
        }
    }

    private fun logImpression(contentRow: ContentListRow, placement: Int) {
        // Same branch order as logClick. A MultiColumnRow logs one ImpArticle per article, with
        // its column, plus one analytics impression event each.
        when (contentRow) {
            is ContentListRow.AnnouncementRow -> {
                announcementRepository.onImpression(contentRow.announcement.id)
                kinesisRepository.add(
                    ViewAnnouncement(
                        location.convertToLogLocation(),
                        contentRow.announcement.id,
                        placement
                    )
                )
            }
            is ContentListRow.CouponRow -> {
                kinesisRepository.add(
                    ImpCoupon(
                        location.convertToLogLocation(),
                        couponId = contentRow.coupon.id,
                        placement = placement,
                        logicType = contentRow.coupon.logicType
                    )
                )
            }
            is ContentListRow.WithImageCell -> {
                kinesisRepository.add(
                    ImpImageCell(
                        location.convertToLogLocation(),
                        imageCellId = contentRow.imageCell.id,
                        placement = placement
                    )
                )
            }
            is ContentListRow.MultiColumnRow -> {
                // Example: a three-column row sends three ImpArticle logs and three
                // ArticleImpression events, all with the same placement and different columns.
                contentRow.articleList.forEach {
                    firebaseAnalyticsRepository.sendEventLog(FirebaseAnalyticsEvent.ArticleImpression)
                    kinesisRepository.add(
                        ImpArticle(
                            location.convertToLogLocation(),
                            articleId = it.article.id,
                            placement = placement,
                            column = it.column,
                            logicType = it.article.logicType,
                            layoutType = it.layoutType,
                            autoStart = it.article.video?.autoStart
                        )
                    )
                }
            }
            is ContentListRow.WithArticle -> {
                firebaseAnalyticsRepository.sendEventLog(FirebaseAnalyticsEvent.ArticleImpression)
                // autoStart is copied from the article's video and is null for articles without
                // video.
                kinesisRepository.add(
                    ImpArticle(
                        location.convertToLogLocation(),
                        articleId = contentRow.article.id,
                        placement = placement,
                        logicType = contentRow.article.logicType,
                        layoutType = when (contentRow) {
                            is ContentListRow.ArticleLargeImageRow -> {
                                "large_image"
                            }
                            else -> contentRow.article.layoutType
                        },
                        autoStart = contentRow.article.video?.autoStart
                    )
                )
            }
            is ContentListRow.WithContent -> {
                val contentLayoutType =
                    json.encodeToJsonElement(contentRow.content.layoutType).jsonPrimitive.content
                val contentType =
                    json.encodeToJsonElement(contentRow.content.type).jsonPrimitive.content
                kinesisRepository.add(
                    ImpContentCell(
                        location.convertToLogLocation(),
                        contentRow.content.id,
                        placement,
                        contentType,
                        contentLayoutType
                    )
                )
            }
            is ContentListRow.WebView -> {
                // WebView impressions use the same snake_case conversion as their click logs.
                kinesisRepository.add(
                    ImpContentCell(
                        location.convertToLogLocation(),
                        contentRow.cellId,
                        placement,
                        contentRow.contentType.name.camelToSnakeCase(),
                        contentRow.contentLayoutType.name.camelToSnakeCase()
                    )
                )
            }
        }
    }

    private fun bindState(state: Observable<TabContentsContract.State>) {
        // Only changes to rows reach the view. Each new row list is paired with the previous one,
        // StatePairToDiff computes the diff before observeOnMainThread (so on the emitting
        // thread), and setItems receives the new rows, the diff and whether a visible range is
        // known yet.
        state.distinctUntilChanged<List<ContentListRow>> { it.rows }
            .pairWithPrevious()
            .map(StatePairToDiff)
            .autoUnsubscribe()
            .observeOnMainThread()
            .subscribe({ (initialState, result) ->
                view.setItems(
                    initialState.rows,
                    result,
                    initialState.firstVisibleIndex != -1 || initialState.lastVisibleIndex != -1
                )
            }, {
                // An error is only logged. The subscription ends there, so later states no longer
                // reach the view.
                Timber.e(it.localizedMessage)
            })

        // Requests a header video ad refresh whenever the filtered row pair passes
        state.map(StateToRows)
            .distinctUntilChanged()
            .pairWithPrevious()
            .map(HeaderVideoAdRowPairFinder)
            .filter(RowPairTransitionCheck)
            .autoUnsubscribe()
            .safeSubscribe {
                // The refresh intent goes to headerVideoAdPresenter through actions() and
                // onIntent().
                processIntent(TabContentsContract.Intent.HeaderVideoAdIntent.Refresh)
            }
    }

    private fun onAcceptedLocationPermissionChange() {
        // Passed as onAccept of location dialogs. It leads to a system settings navigation and an
        // Accept click log.
        processIntent(TabContentsContract.Intent.OnAcceptLocationPermissionChange)
    }

    private fun onRefusedLocationPermissionChange() {
        // Passed as onRefuse of the rain cloud dialog. It still opens the radar and logs a Refuse
        // click.
        processIntent(TabContentsContract.Intent.OnRefuseLocationPermissionChange)
    }

    companion object {
        /**
         * Both callbacks compare rows with equality, so DiffUtil never reports an in-place change.
         * Any field change, such as isPlaying, counts as a removal plus an insertion. Example: old
         * [A, B], new [A, B'] gives remove B and insert B'.
         */
        private val StatePairToDiff = { statePair: Pair<TabContentsContract.State, TabContentsContract.State> ->
            val oldRows = statePair.first.rows
            val newRows = statePair.second.rows
            statePair.second to DiffUtil.calculateDiff(
                object : DiffUtil.Callback() {
                    override fun getOldListSize(): Int = oldRows.size

                    override fun getNewListSize(): Int = newRows.size

                    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                        oldRows[oldItemPosition] == newRows[newItemPosition]

                    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                        oldRows[oldItemPosition] == newRows[newItemPosition]
                }
            )
        }

        private val StateToRows = { state: TabContentsContract.State -> state.rows }

        /**
         * Only the new list of the pair is read: the first VIDEO_AD_HEADER_WRAP row and the first
         * VIDEO_AD_HEADER row, either of them null when absent.
         */
        private val HeaderVideoAdRowPairFinder =
            { rows: Pair<List<ContentListRow>, List<ContentListRow>> ->
                rows.second.firstOrNull { it.type == ContentListItemLayoutType.VIDEO_AD_HEADER_WRAP } to
                        rows.second.firstOrNull { it.type == ContentListItemLayoutType.VIDEO_AD_HEADER } }

        /**
         * Passes only when a wrap row without backupStaticRow and a VideoAdHeaderRow are both
         * present in the new rows.
         */
        private val RowPairTransitionCheck =
            { rows: Pair<ContentListRow?, ContentListRow?> ->
                rows.first is ContentListRow.VideoAdHeaderRowWrap && rows.second is ContentListRow.VideoAdHeaderRow && (rows.first as ContentListRow.VideoAdHeaderRowWrap).backupStaticRow == null }
    }

    internal var tabContentsView: TabContentsContract.View? = null
    internal var tabKey: String? = null
    private var isShown = false
    private val defaultState = TabContentsContract.State.initializeState()
    private val fullImpressionArticleIds = HashSet<Long>()
    private val fullImpressionPositions = HashSet<Int>()
    private var timestamp = 0L

    // Several streams are merged. Coach mask, video and header video ad intents go to child
    // presenters with their part of State. Other streams handle paging, weather and navigation.
    // The final flatMap sees every intent, including those already handled above, and returns
    // empty for any intent it does not match.
    override fun actions(intents: Observable<TabContentsContract.Intent>, getState: () -> TabContentsContract.State): Observable<TabContentsContract.Action> =
        Observable.merge(
            arrayListOf(
                intents.ofType(TabContentsContract.Intent.CoachMaskIntent::class.java).flatMap {
                    coachMaskPresenter.actions(it) { getState().coachMarkState }
                },
                intents.ofType(TabContentsContract.Intent.VideoIntent::class.java).flatMap {
                    videoPresenter.actions(it, getState)
                },
                intents.ofType(TabContentsContract.Intent.HeaderVideoAdIntent::class.java).flatMap {
                    headerVideoAdPresenter.actions(it) { getState().headerVideoAdState }
                },
                intents.ofType(TabContentsContract.Intent.OnViewContent::class.java)
                    .mapNotNull { getState().nextPageToken }
                    .filter { !getState().isLoading }
                    .flatMap { nextPageToken ->
                        Observable.concat(
                            StartPaging.toObservable(),
                            fetchContentPage(nextPageToken)
                                .onErrorResumeNext(PagingErrorHandler(nextPageToken, getState))
                        )
                    },
                // 地点設定ログを送った後、位置情報権限の状態に応じて地点設定か権限要求の Action を流す
                intents.ofType(OnClickWeatherPlaceSetting::class.java)
                    .flatMap {
                        // The place log is sent first, then the next step is chosen: if GPS was
                        // already checked, the place list is shown; if permission is granted, the
                        // list goes through GpsPermissionGrantedMapper; otherwise permission is
                        // requested with the current place name.
                        Observable.concat(
                            getGpsPermissionType()
                                .map { type -> Action.SendWeatherPlaceLog(it.placeName, type) },
                            when {
                                preferenceRepository.isGpsPermissionChecked() -> weatherNewsRepository.getWeatherPlaces().map { places ->
                                    Action.OnClickWeatherPlaceSetting(places)
                                }
                                locationRepository.isLocationPermissionGranted() ->
                                    weatherNewsRepository.getWeatherPlaces().map(GpsPermissionGrantedMapper)
                                else -> RequestGpsPermission(currentPlace = it.placeName).toObservable()
                            }
                        )
                    },
                intents.ofType(OnChangeWeatherPlace::class.java)
                    .filter(HasWeatherRowPredicate(getState))
                    .flatMap {
                        // Weather data and the place-setting flag are zipped into one
                        // OnLoadWeatherData, so both update in a single rebuild.
                        weatherNewsRepository.weatherNews().pairZip(
                            weatherNewsRepository.hasWeatherPlaceSetting().toObservable()
                        ).map { (weatherNews, hasWeatherPlaceSetting) ->
                            Action.OnLoadWeatherData(weatherNews, hasWeatherPlaceSetting)
                        }
                    },
                // 傍流として独立した Action
                intents.flatMap {
                    when (it) {
                        is Intent.OnClickBrand -> NavigateToBrand(it.brand).toObservable()
                        is Intent.OnClickContent -> {
                            // Only navigation is decided here. Click logs for the same intent are
                            // sent from onIntent.
                            when (val contentRow = it.contentRow) {
                                is ContentListRow.AnnouncementRow -> NavigateToAnnouncement(
                                    announcement = contentRow.announcement
                                ).toObservable()
                                is ContentListRow.CouponRow -> NavigateToCouponDetail(
                                    couponId = contentRow.coupon.id
                                ).toObservable()
                                is ContentListRow.WithImageCell -> contentRow.handleImageCellClick()
                                is ContentListRow.SignUpRow -> NavigateToSignUp.toObservable()
                                is ContentListRow.ArticleMultiColumnRow -> NavigateToArticleDetail(
                                    contentRow.article,
                                    getState().calcContentPlacement(it.contentRow),
                                    contentRow.column
                                ).toObservable()
                                is ContentListRow.WithArticle -> {
                                    // 直前にクリックされた動画なら、その再生位置から再生中として詳細へ引き継ぐ
                                    var playBackStatus: PlayBackStatus? = null
                                    // Only a video whose playback position was saved is handed
                                    // over as playing, with that position and the current mute
                                    // state. Other articles open with a null status, which selects
                                    // the plain article screen in onEffect.
                                    if (contentRow is ContentListRow.ArticleVideoRow) {
                                        val videoId = contentRow.article.video?.id
                                        if (videoId != null &&
                                            getState().videoState.lastClickedVideoPosition.containsKey(videoId)
                                        ) {
                                            playBackStatus = PlayBackStatus(
                                                getState().videoState.lastClickedVideoPosition[videoId] ?: 0L,
                                                PlayBackStatus.VideoState.PLAYING,
                                                getState().videoState.isMute
                                            )
                                        }
                                    }
                                    NavigateToArticleDetail(
                                        article = contentRow.article,
                                        placement = getState().calcContentPlacement(it.contentRow),
                                        playBackStatus = playBackStatus
                                    ).toObservable()
                                }
                                is ContentListRow.WithAdStub -> {
                                    // Native Branodex ads with a cacheUrl open in-app, others open
                                    // their URL. Header ads always open their URL, and other ad
                                    // types produce no navigation here.
                                    when (val ad = contentRow.adStub.ad) {
                                        is Ad.BranodexAd -> {
                                            if (ad.ad.cacheUrl != null) {
                                                NavigateToNativeAdDetail(
                                                    ad = ad.ad,
                                                    placement = it.placement
                                                ).toObservable()
                                            } else {
                                                NavigateToAdUrl(url = ad.ad.url).toObservable()
                                            }
                                        }
                                        is Ad.BranodexHeaderAd -> {
                                            NavigateToAdUrl(url = ad.ad.url).toObservable()
                                        }
                                        is Ad.BranodexCarouselAd -> {
                                            if (ad.ad.cacheUrl != null) {
                                                NavigateToNativeCarouselAdDetail(
                                                    ad = ad.ad,
                                                    placement = it.placement
                                                ).toObservable()
                                            } else {
                                                NavigateToAdUrl(url = ad.ad.url).toObservable()
                                            }
                                        }
                                        else -> emptyObservable()
                                    }
                                }
                                is ContentListRow.WithWeather -> NavigateToWeatherNews(
                                    weatherNews = contentRow.weatherNews ?: return@flatMap emptyObservable()
                                ).toObservable()
                                is ContentListRow.ArticleLikeCellRow -> NavigateToDeeplink(
                                    deeplink = contentRow.articleLikeCell.deepLinkUrl
                                ).toObservable()
                                is ContentListRow.ArticleHeadlineRow -> NavigateToArticleDetail(
                                    article = contentRow.article,
                                    placement = getState().calcContentPlacement(it.contentRow)
                                ).toObservable()
                                is ContentListRow.WebView -> NavigateToDeeplink(contentRow.deeplinkUrl).toObservable()
                                else -> emptyObservable()
                            }
                        }
                        is OnClickWeatherPlace -> Action.OnClickWeatherPlace(it.placeName).toObservable()
                        is OnClickRainCloudRadar -> Action.OnClickRainCloudRadar.toObservable()
                        is OnChangeVisibleItems -> Action.OnChangeVisibleItems(it.firstIndex, it.lastIndex).toObservable()
                        is Refresh -> Observable.merge(
                            VideoAction.OnRefresh.toObservable(),
                            initialActions()
                        )
                        is OnRequestGpsPermission -> weatherNewsRepository.getWeatherPlaces()
                            .map(GpsPermissionMapper(it))
                        is OnOptOut -> Action.OnOptOut(url = it.urlString).toObservable()
                        is OnViewBrand -> {
                            val state = getState()
                            // While the visible range is unknown, brand impressions are cached in
                            // State. The cache is sent as a batch when a BrandsRow is viewed and
                            // OnViewBrandList empties it.
                            if (state.firstVisibleIndex != -1 && state.lastVisibleIndex != -1) {
                                Action.OnViewBrand(it.brand, it.placement).toObservable()
                            } else {
                                Action.AddBrandImpCache(it.brand, it.placement).toObservable()
                            }
                        }
                        is OnViewContent -> {
                            when (it.contentRow) {
                                is ContentListRow.BrandsRow -> OnViewBrandList.toObservable()
                                else -> emptyObservable()
                            }
                        }
                        is OnAnimateAnnouncement -> Action.OnAnimateAnnouncement(it.id).toObservable()
                        is OnStartAudio -> StartAudio.toObservable()
                        is OnStopAudio -> Action.StopAudio.toObservable()
                        is OnClearHeadlines -> Action.ClearHeadlines.toObservable()
                        is OnDebugPlacement -> {
                            // The debug text shows the adapter position. Articles and headlines
                            // add their placement; ads add 0 for header ads or the list placement,
                            // which is null for a non-list stub.
                            val position = it.position
                            val contentRow = it.contentRow
                            val message = when (contentRow) {
                                is ContentListRow.WithArticle -> "すべてのPlacement：$position \n記事のPlacement：${
                                getState().calcContentPlacement(it.contentRow)
                                }"
                                is ContentListRow.ArticleHeadlineRow -> "すべてのPlacement：$position \n記事のPlacement：${
                                getState().calcContentPlacement(it.contentRow)
                                }"
                                is ContentListRow.WithAdStub -> "すべてのPlacement：$position \n広告のPlacement：${
                                if (it.contentRow is ContentListRow.HeaderBannerAdRow ||
                                    it.contentRow is ContentListRow.HeaderVideoAdRow
                                ) {
                                    0
                                } else {
                                    (contentRow.adStub as? ListAdStub)?.placement
                                }
                                }"
                                else -> "すべてのPlacement：$position"
                            }
                            ShowDebugPlacement(text = message).toObservable()
                        }
                        is Intent.OnRefuseLocationPermissionChange -> Action.OnRefuseLocationPermissionChange.toObservable()
                        is Intent.OnAcceptLocationPermissionChange -> Action.OnAcceptLocationPermissionChange.toObservable()
                        is Intent.OnRefuseLocationPermissionChangeWithDeepLink -> NavigateToDeeplink(it.url).toObservable()
                        is OnChangeVisibleCarouselIndices -> Action.OnChangeVisibleCarouselIndices(it.indices).toObservable()
                        is Intent.OnErrorViewShown -> {
                            // Shown while resumed: logged now and removed from the cache.
                            // Otherwise the location is cached so a later
                            // sendLogImpErrorScreenIfCached can log it.
                            if (isResumed) {
                                branodexLogRepository.impErrorScreenIfNeeded(it.location)
                                Action.RemoveShownErrorScreenCache(it.location).toObservable()
                            } else {
                                Action.AddShownErrorScreenCache(it.location).toObservable()
                            }
                        }
                        is SendLogImpErrorScreenIfCached -> {
                            val state = getState()
                            state.cachedErrorScreen.find { location ->
                                location == it.location
                            }?.let {
                                branodexLogRepository.impErrorScreenIfNeeded(it.location)
                                Action.RemoveShownErrorScreenCache(it.location).toObservable()
                            } ?: emptyObservable<TabContentsContract.Action>()
                        }
                        is OnViewCarouselContent -> {
                            Action.OnViewCarouselContent(
                                adapterPosition = it.adapterPosition,
                                carouselContent = it.carouselContent
                            ).toObservable()
                        }
                        is OnClickCarouselContent -> {
                            Action.OnClickCarouselContent(
                                carouselAd = it.carouselAd,
                                area = it.area,
                                itemPosition = it.itemPosition
                            ).toObservable()
                        }
                        is SetBranodexVideoAdStartPattern -> Action.SetBranodexVideoAdStartPattern(
                            bidId = it.bidId,
                            startPattern = it.startPattern
                        ).toObservable()
                        is OnNavigateToBranodexVideoAdFullScreen -> {
                            Action.NavigateToBranodexVideoAdFullScreen(
                                adStubRow = it.adStubRow,
                                currentPosition = it.currentPosition,
                                onActivityResult = it.onActivityResult
                            ).toObservable()
                        }
                        is OnBranodexVideoAdIsPlayingChanged -> {
                            // Only BranodexAd carries video tracking info; any other ad type ends
                            // the branch with no action.
                            val ad = it.adStubRow.adStub.ad as? Ad.BranodexAd ?: return@flatMap emptyObservable()
                            val vastUrl = ad.ad.videoInfo?.thirdPartyTrackingTag
                            // The tag is sent only while playing, only for a non-empty tag, and
                            // only when sendThirdPartyTrackingTag returns true for this bid.
                            if (it.isPlaying && !vastUrl.isNullOrEmpty() && branodexAdsUseCase.sendThirdPartyTrackingTag(
                                        bidId = ad.ad.bidId
                                    )
                            ) {
                                Action.SendThirdPartyTrackingTag(
                                    thirdPartyTrackingTag = vastUrl
                                ).toObservable()
                            } else {
                                emptyObservable()
                            }
                        }
                        else -> emptyObservable()
                    }
                }
            )
        )

    // Built anew on each read from v3ChannelId, so it throws before setup() and always matches the
    // current channel.
    override val location: Location
        get() = Location.Tab(v3ChannelId)

    fun getRecycledViewPool(lifecycleOwner: LifecycleOwner): RecyclerView.RecycledViewPool {
        // The pool is created per lifecycle owner for every row type in ContentListRow.types.
        return recycledViewPoolFactory.create(lifecycleOwner, ContentListRow.types)
    }

    override fun isResumed() = view.isFragmentResumed()

    override fun initialActions(): Observable<TabContentsContract.Action> {
        // concat makes OnStartRefresh (which clears contents, ads and token) come before any page
        // action, so a late page from an earlier load is not shown on top of cleared rows. Other
        // sources are merged and may arrive in any order.
        val changeSelectedTabActions =
            Observable.just(TabContentsContract.Action.OnStartRefresh)
        val fetchContentPageActions = fetchContentPage(nextPageToken = null)
        return Observable.merge(
            // the refresh start must be emitted before the first page is fetched
            Observable.concat(
                changeSelectedTabActions,
                fetchContentPageActions.onErrorResumeNext { e ->
                    if (!isInitialized) {
                        // Before any pull-to-refresh a failure shows the full error view. After
                        // onRefresh(true) it shows only a toast. Example: the first open failing
                        // gives the error view; pulling to refresh and failing gives a toast over
                        // the old rows.
                        TabContentsContract.Action.ShowErrorView.toObservable()
                    } else {
                        TabContentsContract.Action.ShowErrorMessage.toObservable()
                    }
                }
            ),
            if (!isStagingOrQa() && isTopicTab(v3ChannelId)) {
                // Stops the launch trace only in production builds and only on the topic tab.
                // reduce() skips it unless contents are already present when the action arrives.
                Observable.just(TabContentsContract.Action.StopLaunchTrace)
            } else {
                emptyObservable()
            },
            if (launchRepository.isTutorialStarting && isTopicTab(v3ChannelId)) {
                // Marks the tab loaded for the tutorial flow only when the tutorial is starting on
                // the topic tab.
                Observable.just(TabContentsContract.Action.FinishedLoadingTab)
            } else {
                emptyObservable()
            },
            fetchAdStubs(),
            Observable.fromCallable { isNotTrail(this) }.map { TabContentsContract.Action.OnFetchSignUpState(it) },
            videoPresenter.initialActions(),
            headerVideoAdPresenter.initialActions(),
            coachMaskPresenter.initialActions()
        )
    }

    fun isCouponTab(): Boolean {
        return isCouponTab(v3ChannelId)
    }

    override fun onAttachView() {
        super.onAttachView()
        // A weather place change made anywhere reloads this tab's weather rows through
        // OnChangeWeatherPlace.
        weatherNewsRepository.weatherChangeSubject
            .observeOnIoThread()
            .autoUnsubscribe()
            .safeSubscribe {
                processIntent(Intent.OnChangeWeatherPlace)
            }
        // Keeps a subscription on states(), registered with add, with empty handlers, separate
        // from the two in bindState.
        states().subscribe({}, {})
            .let(::add)
        bindState(states())
    }

    override fun onImpHeaderVideoAd(contentRow: ContentListRow, ad: Ad.BranodexHeaderAd) {
        // Header video callbacks only forward when the ad has videoInfo, which is passed along.
        // Banner-only header ads are ignored.
        ad.ad.videoInfo?.run {
            processIntent(Intent.HeaderVideoAdIntent.OnImpHeaderVideoAd(ad, this))
        }
    }

    override fun onClickFullScreenVideo(contentRow: ContentListRow, ad: Ad.BranodexHeaderAd) {
        ad.ad.videoInfo?.run {
            processIntent(Intent.HeaderVideoAdIntent.OnClickFullScreenVideoAd(ad, this))
        }
    }

    override fun onCloseHeaderVideoAd(contentRow: ContentListRow, ad: Ad.BranodexHeaderAd) {
        ad.ad.videoInfo?.run {
            processIntent(Intent.HeaderVideoAdIntent.OnCloseHeaderVideoAd(ad, this))
        }
    }

    override fun onClickVideoAdEndCard(contentRow: ContentListRow, ad: Ad.BranodexHeaderAd) {
        ad.ad.videoInfo?.run {
            processIntent(Intent.HeaderVideoAdIntent.OnClickVideoAdEndCard(ad, this))
        }
    }

    override fun onEndHeaderVideoAd(contentRow: ContentListRow, ad: Ad.BranodexHeaderAd) {
        ad.ad.videoInfo?.run {
            processIntent(Intent.HeaderVideoAdIntent.OnEndHeaderVideoAd(ad, videoInfo = this))
        }
    }

    override fun onChangeHeaderVideoMuteSetting(isMute: Boolean, contentRow: ContentListRow) {
        // Mute changes are passed on with the row so the header video presenter can tell which row
        // changed.
        processIntent(Intent.HeaderVideoAdIntent.OnChangeHeaderAdMuteSetting(isMute, contentRow))
    }

    override fun onBranodexVideoAdIsPlayingChanged(adStubRow: ContentListRow.AdStubRow, isPlaying: Boolean) {
        processIntent(Intent.OnBranodexVideoAdIsPlayingChanged(adStubRow, isPlaying))
    }

    override fun onBranodexVideoAdPlayWhenReadyChanged(
        adStubRow: ContentListRow.AdStubRow,
        playWhenReady: Boolean,
        playbackState: Int,
        currentPosition: Long,
        duration: Long
    ) {
        // The playback flags are passed unchanged. onIntent maps STATE_READY to playing and
        // decides start or stop through branodexAdsUseCase.
        processIntent(Intent.OnBranodexVideoAdPlayWhenReadyChanged(adStubRow,
            playWhenReady, playbackState, currentPosition, duration))
    }

    override fun onBranodexVideoAdPlaybackStateChanged(ad: Ad.BranodexAd, playbackState: Int) {
        processIntent(Intent.OnBranodexVideoAdPlaybackStateChanged(ad, playbackState))
    }

    override fun onBackFromBranodexVideoAdFullScreen(ad: Ad.BranodexAd, playbackState: Int) {
        processIntent(Intent.OnBackFromBranodexVideoAdFullScreen(ad, playbackState))
    }

    override fun onBeforeNavigateToFullScreenAd(position: Long) {
        processIntent(Intent.HeaderVideoAdIntent.OnBeforeNavigateToFullScreenAd(position))
    }

    fun onBackFullScreenAdView(playBackStatus: PlayBackStatus) {
        // Two intents in order: the playback status from the full-screen player is restored first,
        // then OnNavigateToFullScreenAd is sent.
        processIntent(Intent.HeaderVideoAdIntent.OnBackFromFullScreenVideoAd(
            isPlaying = playBackStatus.state == VideoState.PLAYING,
            isMute = playBackStatus.isMute,
            position = playBackStatus.position,
            isCompleted = playBackStatus.state == VideoState.COMPLETED
        ))
        processIntent(Intent.HeaderVideoAdIntent.OnNavigateToFullScreenAd)
    }

    override fun onClickReplayButton() {
        processIntent(Intent.HeaderVideoAdIntent.OnClickReplayButton)
    }

    override fun onClickContent(contentRow: ContentListRow, placement: Int) {
        // The click intent is always sent. In debug mode a second intent shows the placement toast
        // for the same row.
        processIntent(Intent.OnClickContent(contentRow, placement))
        if (debugMode) {
            processIntent(Intent.OnDebugPlacement(contentRow, placement))
        }
    }

    override fun onClickBrand(brand: BrandList.Brand, placement: Int) {
        processIntent(Intent.OnClickBrand(brand, placement))
    }

    override fun onClickClip(article: Article) {
        // Ids go in as strings, and addClipArticle parses them back to Long for the log.
        processIntent(Intent.OnClipContent(article.id.toString(), ContentList.Content.Type.Article))
    }

    override fun onClickUnclip(article: Article) {
        processIntent(Intent.OnUnclipContent(article.id.toString(), ContentList.Content.Type.Article))
    }

    override fun onClickShare(article: Article) {
        processIntent(Intent.OnClickShare(article))
    }

    override fun onClickPlayBtn(rowId: Long) {
        processIntent(Intent.VideoIntent.OnClickPlayBtn(rowId))
    }

    override fun onChangeMuteSetting(
        isMute: Boolean,
        contentRow: ContentListRow,
        currentPosition: Long,
        isAdvertisement: Boolean
    ) {
        processIntent(
            Intent.VideoIntent.OnChangeMuteSetting(
                isMute,
                contentRow,
                currentPosition,
                isAdvertisement
            )
        )
    }

    override fun onEndVideo(contentRow: ContentListRow.ArticleVideoRow, placement: Int) {
        processIntent(Intent.VideoIntent.OnEndVideo(contentRow, placement))
    }

    override fun onClickCarouselContent(
        carouselAd: BranodexAdsResponse.CarouselAd,
        area: AdsCarouselArea,
        itemPosition: Int?
    ) {
        processIntent(Intent.OnClickCarouselContent(carouselAd, area, itemPosition))
    }

    override fun onChangeVisibleCarouselIndices(indices: List<Int>) {
        processIntent(Intent.OnChangeVisibleCarouselIndices(indices))
    }

    fun onChangedVideoPlaybackStatus(videoId: Long, playBackStatus: PlayBackStatus) {
        // Only the position of the status is used; its play state and mute flag are dropped.
        processIntent(
            Intent.VideoIntent.OnChangedVideoPlaybackPosition(
                videoId,
                playBackStatus.position
            )
        )
    }

    override fun onBeforeNavigateToVideoDetail(article: Article, lastVideoPosition: Long) {
        // Articles without a video are ignored. Otherwise the video id and last position are saved
        // so the list can resume from that spot.
        article.video?.run {
            processIntent(Intent.VideoIntent.OnChangedVideoPlaybackPosition(id, lastVideoPosition))
        }
    }

    fun onErrorViewShown() {
        processIntent(Intent.OnErrorViewShown(location))
    }

    override fun onClickWeatherPlace(placeName: String) {
        processIntent(Intent.OnClickWeatherPlace(placeName))
    }

    override fun onClickWeatherPlaceSetting(currentPlace: String) {
        processIntent(Intent.OnClickWeatherPlaceSetting(currentPlace))
    }

    override fun onClickRainCloudRadar() {
        processIntent(Intent.OnClickRainCloudRadar)
    }

    override fun onAnimateAnnouncement(id: Int) {
        processIntent(Intent.OnAnimateAnnouncement(id))
    }

    fun onChangeVisibleItems(firstIndex: Int, lastIndex: Int) {
        processIntent(Intent.OnChangeVisibleItems(
            firstIndex, lastIndex))
    }

    override fun onAdGenerationIMarkClick(ad: ADGNativeAd, optOutUrlProvider: () -> String?) {
        // The opt-out URL depends on the native ad type: one type always uses a fixed page, others
        // use the provider's URL or a fixed fallback when it returns null. The URL opens in an
        // external browser through OnOptOut.
        val url = when (ad.nativeAdType) {
            ADGNativeAdType.AmebaJointAlliance -> {
                "http://www.aja.fm/pages/636288/page_201609121504"
            }
            else -> optOutUrlProvider.invoke() ?: "https://supership.jp/optout.html"
        }
        processIntent(Intent.OnOptOut(url))
    }

    fun onDestroy() {
        // onIntent handles OnDestroy by destroying every Criteo ad held in the current stubs.
        processIntent(Intent.OnDestroy)
    }

    fun onCoachMarkCompleteViewInitialized() {
        processIntent(Intent.CoachMaskIntent.OnViewInitialized)
    }

    fun onClickCoachGuide(coachMaskGuideType: CoachMaskGuideType) {
        processIntent(Intent.CoachMaskIntent.OnClickGuide(coachMaskGuideType))
    }

    fun onImpCoachGuide(coachMaskGuideType: CoachMaskGuideType) {
        processIntent(Intent.CoachMaskIntent.OnImpressionGuide(coachMaskGuideType))
    }

    fun setup(view: TabContentsContract.View, v3ChannelId: String, displayAd: Boolean, enableDebugPlacement: Boolean, hasPushNotification: Boolean) {
        // Must run before onAttachView and initialActions. It stores the tab settings and gives
        // the channel id (and view) to the video, header video ad, full-impression and coach mask
        // helpers.
        this.view = view
        this.v3ChannelId = v3ChannelId
        this.displayAd = displayAd
        debugMode = enableDebugPlacement
        this.hasPushNotification = hasPushNotification
        videoPresenter.setUp(v3ChannelId)
        headerVideoAdPresenter.setUp(v3ChannelId, view)
        fullImpressionManagerImpl.setLocation(location, v3ChannelId)
        coachMaskPresenter.setUp(v3ChannelId, view)
    }

    fun onViewCreated() {
        // The clip tab reloads whenever the favorites change
        if (v3ChannelId.isClipTab) {
            // observeFavorites emits on the IO thread, and each emission sends Refresh, which
            // clears the cached contents and runs initialActions again.
            val observable =
                favoriteRepository.observeFavorites().observeOnIoThread()
            observable.autoUnsubscribe().safeSubscribe {
                processIntent(TabContentsContract.Intent.Refresh)
            }
        }
    }

    fun onRefresh(isSendPullToRefreshLog: Boolean) {
        // Clearing these sets lets every row log its impression again and replay announcement
        // animations after the reload.
        impressedArticleIds.clear()
        animatedAnnouncementIds.clear()
        isInitialized = isSendPullToRefreshLog
        // ClearHeadlines empties the stored headline ids before Refresh, so the first page of the
        // reload picks headlines afresh by impression count.
        processIntent(TabContentsContract.Intent.OnClearHeadlines)
        processIntent(TabContentsContract.Intent.Refresh)
        if (isSendPullToRefreshLog) processIntent(TabContentsContract.Intent.SendPullToRefreshLog)
    }

    override fun onViewContent(contentRow: ContentListRow, placement: Int) {
        processIntent(TabContentsContract.Intent.OnViewContent(contentRow, placement))
    }

    override fun onViewCarouselContent(adapterPosition: Int, carouselContent: BranodexAdsResponse.CarouselContent) {
        processIntent(TabContentsContract.Intent.OnViewCarouselContent(adapterPosition, carouselContent))
    }

    override fun onViewBrand(brand: BrandList.Brand, placement: Int) {
        processIntent(TabContentsContract.Intent.OnViewBrand(brand, placement))
    }

    override fun onLongClickContent(contentRow: ContentListRow, placement: Int) {
        // Only article and headline rows open the action dialog. The clip-tab flag is passed so
        // the dialog knows whether the article is shown in the clip tab.
        when (contentRow) {
            is ContentListRow.WithArticle -> view.showActionDialog(contentRow.article, v3ChannelId.isClipTab)
            is ContentListRow.ArticleHeadlineRow -> view.showActionDialog(contentRow.article, v3ChannelId.isClipTab)
        }
    }

    override fun onStartVideo(contentRow: ContentListRow.ArticleVideoRow, video: Article.Video, placement: Int, startPattern: ContentListCallback.StartPattern) {
        // Starting a list video also sends OnStopAudio, which pauses audio playback.
        processIntent(TabContentsContract.Intent.VideoIntent.OnStartVideo(contentRow, placement, video, startPattern))
        processIntent(TabContentsContract.Intent.OnStopAudio)
    }

    override fun onPauseVideo(contentRow: ContentListRow.ArticleVideoRow, video: Article.Video, placement: Int, position: Float, stopPattern: ContentListCallback.StopPattern) {
        // Pausing a list video sends OnStartAudio, which resumes audio.
        processIntent(TabContentsContract.Intent.VideoIntent.OnPauseVideo(contentRow, placement, video, position, stopPattern))
        processIntent(TabContentsContract.Intent.OnStartAudio)
    }

    override fun onStartHeaderVideoAd(contentRow: ContentListRow, ad: Ad.BranodexHeaderAd) {
        // The audio intent is sent even when the header ad has no videoInfo and the start intent
        // is skipped.
        ad.ad.videoInfo?.also {
            processIntent(TabContentsContract.Intent.HeaderVideoAdIntent.OnStartHeaderVideoAd(ad, it))
        }
        processIntent(TabContentsContract.Intent.OnStopAudio)
    }

    override fun onStopHeaderVideoAd(contentRow: ContentListRow, ad: Ad.BranodexHeaderAd, position: Long) {
        // Same pattern as starting: the pause intent needs videoInfo and carries the position, and
        // audio resumes in any case.
        ad.ad.videoInfo?.also {
            processIntent(TabContentsContract.Intent.HeaderVideoAdIntent.OnPauseHeaderVideoAd(ad, it, position))
        }
        processIntent(TabContentsContract.Intent.OnStartAudio)
    }

    override fun onNavigateToBranodexVideoAdFullScreen(adStubRow: ContentListRow.AdStubRow, currentPosition: Long, onActivityResult: (Boolean, Int, Long) -> Unit) {
        // The result callback travels through the action and effect unchanged to the full-screen
        // navigator.
        processIntent(TabContentsContract.Intent.OnNavigateToBranodexVideoAdFullScreen(adStubRow, currentPosition, onActivityResult))
    }

    fun onRequestPermissionsResult(isGranted: Boolean) {
        // onIntent marks GPS as checked and logs the result. actions() loads the places for the
        // follow-up effect.
        processIntent(TabContentsContract.Intent.OnRequestGpsPermission(isGranted))
    }

    fun sendLogImpErrorScreenIfCached() {
        // The cached entry is logged and removed only if OnErrorViewShown cached this location
        // while the tab was not resumed.
        processIntent(TabContentsContract.Intent.SendLogImpErrorScreenIfCached(location))
    }

    fun shouldShowCoachMark(): Boolean {
        // Push entry wins over everything else, so a push-opened topic tab never shows the guide.
        if (hasPushNotification) {
            Timber.d("shouldShowCoachMark: Push経由の場合はコーチング表示しない")
            return false
        }
        // Outside the push case the guide is shown only on the topic tab while neither the legacy
        // tutorial nor the swipe guide is recorded as done.
        val isGuideNotYetShown = !preferenceRepository.legacyTutorialCompleted && !preferenceRepository.isCoachMaskGuideSwipeDisplayed
        return v3ChannelId.isTopicTab && isGuideNotYetShown
    }

    override fun isResumed(duration: Long): Boolean {
        // True once more than duration milliseconds have passed since setResumedTime. Example:
        // resumed at 1000 with duration 2000 gives false at 2500 and true at 3100. With
        // resumedTime still -1 it is true for any realistic clock.
        return System.currentTimeMillis() - resumedTime > duration
    }

    fun setResumedTime(time: Long) {
        resumedTime = time
    }

    override fun setBranodexVideoAdStartPattern(bidId: String, startPattern: StartVideoAd.StartPattern) {
        processIntent(TabContentsContract.Intent.SetBranodexVideoAdStartPattern(bidId, startPattern))
    }

    // Turns each effect into the matching view update, log entry, navigation call or child-presenter call.
    override fun onEffect(effect: Effect, getState: () -> State) {
        when (effect) {
            is Effect.ShowProgress -> view.showProgress()
            is Effect.HideProgress -> view.hideProgress()
            is Effect.ShowErrorMessage -> view.showErrorToast()
            is Effect.ShowErrorView -> view.showErrorView()
            is Effect.ShowPlaceSettingDialog -> {
                // The parent is told about the navigation before the place dialog opens.
                view.notifyParentOnNavigated(Target.WeatherSetting)
                view.showPlaceSettingDialog(effect.places)
            }
            is Effect.SendPlaceSettingLog -> {
                kinesisRepository.add(
                    ClickWeather(
                        location.convertToLogLocation(),
                        Target.WeatherSetting.convertToLogLocation(),
                        effect.gpsPermissionType,
                        effect.currentPlace
                    )
                )
            }
            is Effect.RequestGpsPermission -> view.requestLocationPermission()
            is Effect.SetWeatherPlace -> {
                // The place is saved first, then OnChangeWeatherPlace reloads weather data so the
                // rows show the new place.
                weatherNewsRepository.setWeatherPlace(effect.placeName)
                processIntent(Intent.OnChangeWeatherPlace)
            }
            is Effect.OnRequestGpsPermission -> {
                if (effect.isGranted) {
                    // When granted, the location cache is cleared and the place is set to
                    // automatic, so the reload uses a fresh GPS position. When refused, the manual
                    // place dialog opens.
                    weatherNewsRepository.clearLocationCache()
                    weatherNewsRepository.setWeatherPlace(weatherNewsRepository.settingWeatherPlaceAuto)
                    processIntent(Intent.OnChangeWeatherPlace)
                } else {
                    view.notifyParentOnNavigated(Target.WeatherSetting)
                    view.showPlaceSettingDialog(effect.places)
                }
            }
            is Effect.StartAudio -> audioActionFlow.deliver(AudioActionFlow.PlayByVideo)
            is Effect.StopAudio -> audioActionFlow.deliver(AudioActionFlow.PauseByVideo)
            is Effect.ClearHeadlines -> {
                headlineRepository.setChannelCurrentArticleIds(v3ChannelId, emptyList())
            }
            is Effect.LoadAd -> {
                // The video ad view cache is cleared before new ads are bound to the list.
                BranodexVideoAdView.clearCache()
                view.loadAd()
            }
            is Effect.ShowLocationPermissionDialog -> {
                view.showLocationPermissionDialog(effect.messageResId, effect.onAccept, effect.onRefuse)
                kinesisRepository.add(
                    ViewGpsPermissionDialog(
                        location.convertToLogLocation()
                    )
                )
            }
            is Effect.SendCarouselContentImpLog -> {
                adRepository.sendCarouselContentImpLog(effect.carouselContent)
            }
            is Effect.SendCarouselContentClickLog -> {
                adRepository.sendClickCarouselContents(effect.carouselAd, effect.area, effect.carouselItemPosition)
            }
            is Effect.SendThirdPartyTrackingTag -> {
                view.sendTrackingTag(effect.thirdPartyTrackingTag)
            }
            is Effect.NavigationEffect -> when (effect) {
                is Effect.NavigationEffect.NavigateToAnnouncement -> {
                    // Announcements without a URL do nothing when clicked. Those with one open
                    // through in-app routing with the "announcement" source.
                    effect.announcement.url?.let { url ->
                        view.notifyParentOnNavigated(Location.DeepLink(url))
                        view.navigateByDeepLink()
                        navigator.navigateToDeepLink(url, "announcement", Location.InAppRouting)
                    }
                }
                is Effect.NavigationEffect.NavigateToBrand -> {
                    view.notifyParentOnNavigated(Location.Brand(effect.brand.id))
                    navigator.navigateToBrandDetail(effect.brand.id, location)
                }
                is Effect.NavigationEffect.NavigateToExternalBrowser -> {
                    navigator.navigateToExternalBrowser(effect.url)
                }
                is Effect.NavigationEffect.NavigateToAdUrl -> {
                    view.notifyParentOnNavigated(Target.Background)
                    navigator.navigateToExternalBrowser(effect.url)
                }
                is Effect.NavigationEffect.NavigateToSignUp -> {
                    view.notifyParentOnNavigated(Location.Login)
                    navigator.navigateToSignUp()
                }
                is Effect.NavigationEffect.NavigateToCouponDetail -> {
                    view.notifyParentOnNavigated(Location.Coupon(effect.couponId))
                    navigator.navigateToCouponDetail(effect.couponId, location)
                }
                is Effect.NavigationEffect.NavigateToDeeplink -> {
                    view.notifyParentOnNavigated(Location.DeepLink(effect.deeplink))
                    view.navigateByDeepLink()
                    navigator.navigateToDeepLink(effect.deeplink, location.value, location)
                }
                is Effect.NavigationEffect.NavigateToArticleDetail -> {
                    view.notifyParentOnArticleClicked(effect.article.id)
                    // A null playBackStatus opens the plain article screen. Otherwise the video
                    // detail screen opens at the saved position, and its result is given to
                    // VideoPlayBackStatusNotifier, with errors sent to log.
                    if (effect.playBackStatus == null) {
                        articleNavigator.navigateToArticle(
                            effect.article,
                            location,
                            location,
                            effect.placement,
                            effect.column
                        )
                    } else {
                        navigator.navigateToVideoDetail(
                            effect.article.id,
                            location,
                            location,
                            effect.placement,
                            effect.playBackStatus,
                            null,
                            0,
                            effect.column
                        ).autoUnsubscribe()
                            .subscribe(VideoPlayBackStatusNotifier(effect, this), ::log)
                    }
                }
                is Effect.NavigationEffect.NavigateToNativeAdDetail -> {
                    view.notifyParentOnAdClicked()
                    articleNavigator.navigateToNativeAd(effect.ad, location, location, effect.placement)
                }
                is Effect.NavigationEffect.NavigateToNativeCarouselAdDetail -> {
                    view.notifyParentOnAdClicked()
                    articleNavigator.navigateToNativeCarouselAd(effect.ad, location, location, effect.placement)
                }
                is Effect.NavigationEffect.NavigateToWeatherNews -> {
                    view.notifyParentOnNavigated(Location.WeeklyWeather)
                    navigator.navigateToWeatherNews(effect.weatherNews)
                }
                is Effect.NavigationEffect.NavigateToRainCloudRadar -> {
                    view.notifyParentOnNavigated(Location.RainCloudRadar)
                    navigator.navigateToRainCloudRadar()
                }
                is Effect.NavigationEffect.NavigateToWebView -> {
                    view.notifyParentOnNavigated(Location.WebView(effect.url))
                    navigator.navigateToWebView(effect.url, location)
                }
                is Effect.NavigationEffect.NavigateToSystemSetting -> {
                    navigator.navigateToSystemSetting()
                }
                is Effect.NavigationEffect.NavigateToBranodexVideoAdFullScreen -> {
                    view.notifyParentOnNavigated(Target.Ad)
                    // Only the stub id is passed to navigateToBranodexVideoAdFullScreen, so the stub
                    // is registered in branodexVideoAdStubs under that id before navigating. A later
                    // stub with the same id replaces the earlier entry.
                    branodexAdsUseCase.branodexVideoAdStubs[effect.adStub.id] = effect.adStub
                    navigator.navigateToBranodexVideoAdFullScreen(
                        effect.adStub.id,
                        effect.isLarge,
                        effect.currentPosition,
                        location,
                        effect.onActivityResult
                    )
                }
            }
            is Effect.VideoEffect -> {
                // Child effects get a state supplier, so they read the latest state when they run,
                // not a value captured earlier.
                videoPresenter.onEffect(effect) { getState() }
            }
            is Effect.HeaderVideoAdEffect -> {
                headerVideoAdPresenter.onEffect(effect, StateToHeaderVideoAdState(getState))
            }
            is Effect.OnViewBrands -> {
                // Each cached or live brand impression is sent as a separate log entry.
                effect.brands.forEach { brand: ImpCouponBrand -> kinesisRepository.add(brand) }
            }
            is Effect.ShowDebugPlacement -> {
                view.showDebugPlacement(effect.text)
            }
            is Effect.CoachMaskEffect -> {
                coachMaskPresenter.onEffect(effect, StateToCoachMarkState(getState))
            }
            is Effect.StopLaunchTrace -> {
                // The trace name must match the one used when the launch trace was started.
                firebasePerformanceTraceFactory.stopTrace("launch_trace")
            }
        }
    }

    override fun onIntent(intent: TabContentsContract.Intent, getState: () -> TabContentsContract.State) {
        // Side effects for intents, mainly logging, run next to actions(). Several branches end
        // with a bare return, which leaves onIntent entirely.
        when (intent) {
            is TabContentsContract.Intent.OnViewContent -> {
                // Duplicate impressions are dropped by row id under a lock, so all logging below
                // runs once per id until onRefresh. The id is recorded before the placement check,
                // so a row skipped for placement -1 is not retried later.
                synchronized(impressedArticleIds) {
                    if (intent.contentRow.id in impressedArticleIds) return
                    impressedArticleIds.add(intent.contentRow.id)
                }
                val contentRow = intent.contentRow
                when (contentRow) {
                    is ContentListRow.WithAdStub -> {
                        // Header ads with video are not logged here; every other stub, list stubs
                        // included, gets an impression log when its parameters can be built.
                        if ((contentRow.adStub as? HeaderAdStub)?.ad?.ad?.videoInfo == null) {
                            val logParam = contentRow.adStub.createAdvertisementLogParam(
                                isLarge = (contentRow as? ContentListRow.AdStubRow)?.shouldLarge ?: false,
                                isSspLarge = (contentRow as? ContentListRow.AdStubRow)?.shouldSspLarge ?: false
                            )
                            if (logParam != null) {
                                adRepository.sendImpLog(contentRow.adStub, logParam, location.frameId)
                            }
                        }
                    }
                    is ContentListRow.WeatherRow -> {
                        val gpsPermissionObservable = getGpsPermissionType()
                        val weatherNewsObservable = weatherNewsRepository.weatherNews()

                        // The permission type and weather data are zipped, so one ImpWeather log
                        // carries both the GPS state and the shown district.
                        gpsPermissionObservable.pairZip(weatherNewsObservable)
                            .autoUnsubscribe()
                            .safeSubscribe { (type, news) ->
                                kinesisRepository.add(ImpWeather(location = location.convertToLogLocation(), gpsPermission = type, district = news.placeName))
                            }
                    }
                    is ContentListRow.WeatherWithRainCloudRadarRow -> {
                        val gpsPermissionObservable = getGpsPermissionType()
                        val weatherNewsObservable = weatherNewsRepository.weatherNews()

                        // ImpRainCloudCell は ImpWeather とセットで送る
                        gpsPermissionObservable.pairZip(weatherNewsObservable)
                            .autoUnsubscribe()
                            .safeSubscribe { (type, news) ->
                                kinesisRepository.add(ImpRainCloudCell(location = location.convertToLogLocation()))
                                kinesisRepository.add(ImpWeather(location = location.convertToLogLocation(), gpsPermission = type, district = news.placeName))
                            }
                    }
                    is ContentListRow.ArticleHeadlineRow -> {
                        // A placement of -1 means the row is no longer in the current rows (rows
                        // compare by equality), so nothing is logged or counted.
                        val placement = getState().calcContentPlacement(intent.contentRow)
                        if (placement == -1) return
                        val logicType = contentRow.article
                        // Records the headline impression per channel. convertHeadlines sorts by
                        // these counts on the next fresh pick.
                        headlineRepository.impressChannelArticle(v3ChannelId, logicType.id)
                        cachedArticleRepository.prefetch(contentRow.article)
                        firebaseAnalyticsRepository.sendEventLog(FirebaseAnalyticsEvent.ArticleImpression)
                        kinesisRepository.add(
                            ImpArticle(
                                location = location.convertToLogLocation(),
                                articleId = logicType.id,
                                placement = placement,
                                logicType = logicType.logicType,
                                layoutType = logicType.layoutType,
                                revisionId = logicType.revisionId
                            )
                        )
                    }
                    else -> {
                        val placement = getState().calcContentPlacement(intent.contentRow)
                        // Rows not found in the current list are skipped. Article rows are
                        // prefetched for detail before the impression is logged.
                        if (placement == -1) return
                        if (intent.contentRow is ContentListRow.WithArticle) {
                            cachedArticleRepository.prefetch(intent.contentRow.article)
                        }
                        logImpression(intent.contentRow, placement)
                    }
                }
            }
            is TabContentsContract.Intent.OnClickContent -> {
                val contentRow = intent.contentRow
                when (contentRow) {
                    is ContentListRow.WithAdStub -> {
                        // Unlike impressions, clicks on header video ads are logged too.
                        val logParam = contentRow.adStub.createAdvertisementLogParam(
                            isLarge = (contentRow as? ContentListRow.AdStubRow)?.shouldLarge ?: false,
                            isSspLarge = (contentRow as? ContentListRow.AdStubRow)?.shouldSspLarge ?: false
                        )
                        if (logParam != null) {
                            adRepository.sendClickLog(contentRow.adStub, logParam)
                        }
                    }
                    is ContentListRow.WithWeather -> {
                        getGpsPermissionType()
                            .observeOnIoThread()
                            .safeSubscribe(WeatherPlaceLogger(contentRow, this))
                    }
                    is ContentListRow.ArticleVideoRow -> {
                        // Video rows log with cell instead of placement. Only
                        // ArticleVideoFeedV2Mp4 rows add baseId (the parent id, or the article id
                        // without one) and cellIdx (the continuous play count, or 0). Example:
                        // parent 10 with count 3 gives baseId 10 and cellIdx 3.
                        val placement = getState().calcContentPlacement(intent.contentRow)
                        if (placement == -1) return
                        firebaseAnalyticsRepository.sendEventLog(FirebaseAnalyticsEvent.ArticleClick)
                        branodexListLogger.sendClickLog(
                            article = contentRow.article,
                            location = location,
                            cell = placement,
                            baseId = if (contentRow.type == ContentListRow.Type.ArticleVideoFeedV2Mp4) {
                                contentRow.parentVideoArticleId ?: contentRow.article.id
                            } else null,
                            cellIdx = if (contentRow.type == ContentListRow.Type.ArticleVideoFeedV2Mp4) {
                                contentRow.parentVideoArticleId?.let { getState().videoState.continuousPlayCounts[it] } ?: 0
                            } else null,
                        )
                    }
                    else -> {
                        val placement = getState().calcContentPlacement(intent.contentRow)
                        if (placement == -1) return
                        logClick(intent.contentRow, placement)
                    }
                }
            }
            is TabContentsContract.Intent.OnClickBrand -> {
                kinesisRepository.add(ClickCouponBrand(location = location.convertToLogLocation(), brandId = intent.brand.id, placement = intent.placement))
            }
            is TabContentsContract.Intent.OnClipContent -> {
                // For articles the completable is subscribed and the clip log follows its
                // completion. Other content types get no subscription in this branch.
                favoriteRepository.putFavoriteAndShowMessage(intent.type, intent.contentId).also { completable ->
                    if (intent.type == ContentList.Content.Type.Article) completable.subscribe { addClipArticle(this, intent) }
                }
            }
            is TabContentsContract.Intent.OnUnclipContent -> {
                favoriteRepository.removeFavoriteAndShowMessage(intent.type, intent.contentId).also { completable ->
                    if (intent.type == ContentList.Content.Type.Article) completable.subscribe { removeClipArticle(this, intent) }
                }
            }
            is TabContentsContract.Intent.Refresh -> {
                // Drops the cached contents for this channel when a refresh is requested.
                channelContentsRepository.clearCache(v3ChannelId)
            }
            is TabContentsContract.Intent.OnClickShare -> {
                kinesisRepository.add(ShareArticle(location = location.convertToLogLocation(), articleId = intent.article.id, target = ShareArticle.TARGET_SYSTEM))
            }
            is TabContentsContract.Intent.VideoIntent -> {
                videoPresenter.onIntent(intent, StateSupplierCopy(getState))
            }
            is TabContentsContract.Intent.HeaderVideoAdIntent -> {
                headerVideoAdPresenter.onIntent(intent, StateSupplierWrapper(getState))
            }
            is TabContentsContract.Intent.OnRequestGpsPermission -> {
                // Marked as checked whatever the answer, so getGpsPermissionType no longer returns
                // NotDetermined after this.
                preferenceRepository.setGpsPermissionChecked(true)
                if (intent.isGranted) {
                    weatherNewsRepository.location
                        .subscribeOnIoThread()
                        .safeSubscribe {
                            if (it != null) {
                                // Coordinates are logged only when the location emits a non-null
                                // value.
                                branodexLogRepository.geographicLocation(LogAction.LocationAccept, it.latitude, it.longitude)
                            }
                        }
                } else {
                    branodexLogRepository.geographicLocation(LogAction.LocationRefuse, null, null)
                }
            }

            is TabContentsContract.Intent.OnClickRainCloudRadar -> {
                kinesisRepository.add(ClickRainCloudCell(location = location.convertToLogLocation()))
            }

            is TabContentsContract.Intent.OnDestroy -> {
                // Only Criteo ads in the current stubs are destroyed.
                getState().adStubs.mapNotNull { ((it.ad as? Ad.CriteoAd)?.criteo) }.forEach { it.destroy() }
            }

            is TabContentsContract.Intent.SendPullToRefreshLog -> {
                kinesisRepository.add(PullToRefresh(location = location.convertToLogLocation()))
            }
            is TabContentsContract.Intent.CoachMaskIntent -> {
                coachMaskPresenter.onIntent(intent, CoachMarkStateSupplier(getState))
            }
            is TabContentsContract.Intent.OnAcceptLocationPermissionChange -> {
                kinesisRepository.add(ClickGpsPermissionDialog(buttonType = ClickGpsPermissionDialog.ButtonType.Accept, location = location.convertToLogLocation()))
            }
            is TabContentsContract.Intent.OnRefuseLocationPermissionChange -> {
                kinesisRepository.add(ClickGpsPermissionDialog(buttonType = ClickGpsPermissionDialog.ButtonType.Refuse, location = location.convertToLogLocation()))
            }

            is TabContentsContract.Intent.OnRefuseLocationPermissionChangeWithDeepLink -> {
                kinesisRepository.add(ClickGpsPermissionDialog(buttonType = ClickGpsPermissionDialog.ButtonType.Refuse, location = location.convertToLogLocation()))
            }

            is TabContentsContract.Intent.OnNavigateToBranodexVideoAdFullScreen -> {
                (intent.adStubRow.adStub.ad as? Ad.BranodexAd)?.ad?.bidId?.let { bidId ->
                    branodexAdsUseCase.awaitNavigateToFullScreen(bidId)
                }
            }
            is TabContentsContract.Intent.OnBackFromBranodexVideoAdFullScreen -> {
                // Reports whether the full-screen player ended, based on STATE_ENDED.
                branodexAdsUseCase.awaitFinishFromFullScreen(
                    bidId = intent.branodexAd.ad.bidId,
                    ended = intent.playbackState == Player.STATE_ENDED
                )
            }
            is TabContentsContract.Intent.OnBranodexVideoAdPlayWhenReadyChanged -> {
                // Works only for list Branodex ads that have a start pattern recorded.
                // awaitPlayWhenReadyChanged returns null for no change, true to start or false to
                // stop.
                val listAdStub = intent.adStubRow.adStub as? ListAdStub ?: return
                val branodexAd = listAdStub.ad as? Ad.BranodexAd ?: return
                val bidId = branodexAd.ad.bidId
                val startPattern = getState().startPatterns[bidId] ?: return

                val startOrStop = branodexAdsUseCase.awaitPlayWhenReadyChanged(
                    bidId = bidId,
                    playWhenReady = intent.playWhenReady,
                    playing = intent.playbackState == Player.STATE_READY,
                    startPattern = startPattern
                ) ?: return
                val adPosition = if (intent.adStubRow.shouldLarge) {
                    AdPosition.ListLargeVideo
                } else {
                    AdPosition.ListVideo
                }

                if (startOrStop) {
                    branodexAdsUseCase.startVideo(bidId, branodexAd, location, listAdStub.placement, adPosition)
                } else {
                    // On stop, the pattern is reset to AutoPlay before the stop log, so the next
                    // start of this bid logs as autoplay.
                    setBranodexVideoAdStartPattern(bidId, StartVideoAd.StartPattern.AutoPlay)
                    branodexAdsUseCase.stopVideo(bidId, branodexAd, intent.currentPosition, intent.duration, location, listAdStub.placement, adPosition)
                }
            }
            is TabContentsContract.Intent.OnBranodexVideoAdPlaybackStateChanged -> {
                // The finish call is sent only when the use case confirms the end for this bid.
                if (!branodexAdsUseCase.awaitEnded(intent.branodexAd.ad.bidId, intent.playbackState == Player.STATE_ENDED)) {
                    return
                }
                branodexAdsUseCase.finishVideo(intent.branodexAd)
            }
            is TabContentsContract.Intent.OnBranodexVideoAdIsPlayingChanged -> {
                // Only the switch to playing matters; pauses are handled by
                // OnBranodexVideoAdPlayWhenReadyChanged.
                if (!intent.isPlaying) return
                val listAdStub = intent.adStubRow.adStub as? ListAdStub ?: return
                val branodexAd = listAdStub.ad as? Ad.BranodexAd ?: return
                val adPosition = if (intent.adStubRow.shouldLarge) {
                    AdPosition.ListLargeVideo
                } else {
                    AdPosition.ListVideo
                }
                branodexAdsUseCase.startVideo(branodexAd.ad.bidId, branodexAd, location, listAdStub.placement, adPosition)
            }
        }
    }

    override fun reduce(
        state: TabContentsContract.State,
        action: TabContentsContract.Action,
        effectHandler: (TabContentsContract.Effect) -> Unit,
    ): TabContentsContract.State {
        // Each branch returns the next State. Branches that change what is shown call
        // buildContentState; the others return state as it is or only raise effects through
        // effectHandler.
        return when (action) {
            is TabContentsContract.Action.OnContentLoaded -> {
                // The first page (no current token) replaces contents and turns headline rows into
                // articles. A later page is appended without articles already shown, and
                // multi-column rows are trimmed. Example: existing ids 1 and 2 plus a new
                // multi-column row of 2, 3 and 4 leaves a two-article row of 3 and 4.
                val nextContentsState = if (action.currentToken == null) {
                    action.contents.toMutableList()
                        .apply { convertHeadlines() }
                } else {
                    // Article ids already shown, used to drop duplicates from the next page
                    val alreadyExist = state.contents.filterIsInstance<ContentListRow.WithArticle>().map {
                        it.article.id
                    } +
                        state.contents.filterIsInstance<ContentListRow.MultiColumnRow>().flatMap {
                            it.articleIds
                        }
                    action.contents
                        .mapNotNull {
                            when (it) {
                                is ContentListRow.MultiColumnRow -> it.buildRemainingRow(
                                    addedArticleIds = alreadyExist,
                                    isVideoTab = v3ChannelId.isVideoTab,
                                )
                                is ContentListRow.WithArticle -> {
                                    if (!alreadyExist.contains(it.article.id)) it else null
                                }
                                else -> it
                            }
                        }
                        .let { state.contents + it }
                        .distinctBy { it.id }
                }

                state.copy(
                    nextPageToken = action.nextPageToken,
                    contents = nextContentsState,
                    isLoading = false,
                    isPagingErrorToastShown = if (action.hasError) {
                        state.isPagingErrorToastShown
                    } else {
                        false
                    },
                ).buildContentState()
            }
            is TabContentsContract.Action.OnAdLoaded -> {
                // LoadAd is raised before the rebuild, so the video ad cache is cleared before new
                // ad rows are bound.
                effectHandler(TabContentsContract.Effect.LoadAd)
                state.copy(
                    adStubs = action.adStubs,
                ).buildContentState()
            }
            is TabContentsContract.Action.ReplaceRow -> {
                state.copy(
                    contents = state.contents.mapTo(ArrayList(state.contents.size)) {
                        // Swaps the row with the same id and keeps its position.
                        if (it.id == action.id) action.contentListRow else it
                    },
                ).buildContentState()
            }
            is TabContentsContract.Action.OnStartLoadingContents -> {
                state.copy(
                    isLoading = true,
                ).buildContentState()
            }
            is TabContentsContract.Action.OnStartRefresh -> {
                // Clears contents, ads and the page token. The rebuild then shows only the header
                // progress row, and the coupon title on that tab.
                state.copy(
                    isLoading = true,
                    contents = emptyList(),
                    adStubs = emptyList(),
                    nextPageToken = null,
                ).buildContentState()
            }
            is TabContentsContract.Action.ShowErrorMessage -> {
                // The toast is shown only while resumed. Otherwise isNotDisplayedErrorExist is set
                // and the toast appears on the next OnChangeVisibleItems with a known range.
                if (view.isFragmentResumed) {
                    effectHandler(TabContentsContract.Effect.ShowErrorMessage)
                }
                state.copy(
                    isLoading = false,
                    isNotDisplayedErrorExist = !view.isFragmentResumed,
                ).buildContentState()
            }
            is TabContentsContract.Action.ShowPagingErrorMessage -> {
                effectHandler(TabContentsContract.Effect.ShowErrorMessage)
                state.copy(
                    isLoading = false,
                    isPagingErrorToastShown = true,
                ).buildContentState()
            }
            is TabContentsContract.Action.ShowErrorView -> {
                effectHandler(TabContentsContract.Effect.ShowErrorView)
                // The error view replaces the list, so the rows are not rebuilt here.
                state.copy(
                    isLoading = false,
                    isNotDisplayedErrorExist = false,
                )
            }
            is TabContentsContract.Action.RequestGpsPermission -> {
                effectHandler(
                    TabContentsContract.Effect.RequestGpsPermission(action.currentPlace)
                )
                state
            }
            is TabContentsContract.Action.SendWeatherPlaceLog -> {
                effectHandler(
                    TabContentsContract.Effect.SendPlaceSettingLog(action.currentPlace, action.gpsPermissionType)
                )
                state
            }
            is TabContentsContract.Action.OnClickWeatherPlaceSetting -> {
                effectHandler(
                    TabContentsContract.Effect.ShowPlaceSettingDialog(action.places)
                )
                state
            }
            is TabContentsContract.Action.OnClickWeatherPlace -> {
                effectHandler(
                    TabContentsContract.Effect.SetWeatherPlace(action.placeName)
                )
                state
            }
            is TabContentsContract.Action.OnClickRainCloudRadar -> {
                // The radar opens directly with permission; without it a dialog whose buttons send
                // the accept or refuse intents.
                if (view.isLocationPermissionGranted) {
                    effectHandler(
                        TabContentsContract.Effect.NavigationEffect.NavigateToRainCloudRadar
                    )
                } else {
                    effectHandler(
                        TabContentsContract.Effect.ShowLocationPermissionDialog(
                            messageResId = R.string.location_permission_dialog_message,
                            onAccept = { onAcceptedLocationPermissionChange() },
                            onRefuse = { onRefusedLocationPermissionChange() },
                        )
                    )
                }
                state
            }
            is TabContentsContract.Action.OnRequestGpsPermission -> {
                effectHandler(
                    TabContentsContract.Effect.OnRequestGpsPermission(action.isGranted, action.places)
                )
                state
            }
            is TabContentsContract.Action.OnChangeVisibleItems -> {
                // Updating the visible range also reruns autoplay and header ad visibility in
                // buildContentState.
                if (action.firstIndex != -1 && action.lastIndex != -1 && state.isNotDisplayedErrorExist) {
                    effectHandler(TabContentsContract.Effect.ShowErrorMessage)
                }
                state.copy(
                    firstVisibleIndex = action.firstIndex,
                    lastVisibleIndex = action.lastIndex,
                    isNotDisplayedErrorExist = false,
                ).buildContentState()
            }
            is TabContentsContract.Action.StartPaging -> {
                state.copy(
                    isLoading = true,
                ).buildContentState()
            }
            is TabContentsContract.Action.OnOptOut -> {
                effectHandler(
                    TabContentsContract.Effect.NavigationEffect.NavigateToExternalBrowser(
                        url = action.url,
                    ),
                )
                state
            }
            is TabContentsContract.Action.OnFetchSignUpState -> {
                state.copy(
                    isSignUp = action.isSignUp
                )
            }
            is TabContentsContract.Action.OnViewBrand -> {
                effectHandler(
                    TabContentsContract.Effect.OnViewBrands(
                        listOf(
                            ImpCouponBrand(
                                location = location.convertToLogLocation(),
                                brandId = action.brand.id,
                                placement = action.placement,
                            )
                        )
                    )
                )
                state
            }
            is TabContentsContract.Action.AddBrandImpCache -> {
                // The cache is a Set, so an impression equal to one already cached is kept once.
                state.copy(
                    cachedBrandImpLogs = state.cachedBrandImpLogs + ImpCouponBrand(
                        location = location.convertToLogLocation(),
                        brandId = action.brand.id,
                        placement = action.placement,
                    )
                )
            }
            is TabContentsContract.Action.AddShownErrorScreenCache -> {
                state.copy(
                    cachedErrorScreen = state.cachedErrorScreen + action.location
                )
            }
            is TabContentsContract.Action.RemoveShownErrorScreenCache -> {
                state.copy(
                    cachedErrorScreen = state.cachedErrorScreen - action.location
                )
            }
            is TabContentsContract.Action.OnViewBrandList -> {
                // Sends every cached brand impression at once, then empties the cache.
                effectHandler(TabContentsContract.Effect.OnViewBrands(state.cachedBrandImpLogs.toList()))
                state.copy(
                    cachedBrandImpLogs = setOf()
                )
            }
            is TabContentsContract.Action.OnLoadWeatherData -> {
                state.copy(
                    weatherNews = action.weatherNews,
                    isWeatherPlaceSetting = action.isWeatherPlaceSetting
                ).buildContentState()
            }
            is TabContentsContract.Action.OnAnimateAnnouncement -> {
                // The set lives outside State and no rebuild happens here; the change takes effect
                // at the next buildContentState.
                animatedAnnouncementIds.add(action.id)
                state
            }
            is TabContentsContract.Action.StartAudio -> {
                effectHandler(TabContentsContract.Effect.StartAudio)
                state
            }
            is TabContentsContract.Action.StopAudio -> {
                effectHandler(TabContentsContract.Effect.StopAudio)
                state
            }
            is TabContentsContract.Action.ClearHeadlines -> {
                effectHandler(TabContentsContract.Effect.ClearHeadlines)
                state
            }
            is TabContentsContract.Action.OnAcceptLocationPermissionChange -> {
                // Accepting the location dialog leads to system settings, where the permission can
                // be changed.
                effectHandler(TabContentsContract.Effect.NavigationEffect.NavigateToSystemSetting)
                state
            }
            is TabContentsContract.Action.OnRefuseLocationPermissionChange -> {
                // Refusing the dialog still opens the radar.
                effectHandler(TabContentsContract.Effect.NavigationEffect.NavigateToRainCloudRadar)
                state
            }
            is TabContentsContract.Action.OnChangeVisibleCarouselIndices -> {
                state.copy(
                    visibleCarouselIndices = action.indices
                )
            }
            is TabContentsContract.Action.OnViewCarouselContent -> {
                // Carousel impressions count only for items currently in visibleCarouselIndices.
                if (state.visibleCarouselIndices.contains(action.adapterPosition)) {
                    effectHandler(TabContentsContract.Effect.SendCarouselContentImpLog(action.carouselContent))
                }
                state
            }
            is TabContentsContract.Action.OnClickCarouselContent -> {
                effectHandler(
                    TabContentsContract.Effect.SendCarouselContentClickLog(
                        action.carouselAd,
                        action.area,
                        action.itemPosition)
                )
                state
            }
            is TabContentsContract.Action.ShowProgress -> {
                effectHandler(
                    TabContentsContract.Effect.ShowProgress
                )
                state
            }
            is TabContentsContract.Action.HideProgress -> {
                effectHandler(
                    TabContentsContract.Effect.HideProgress
                )
                state
            }
            is TabContentsContract.Action.SetBranodexVideoAdStartPattern -> {
                // A new map is built so State is never mutated in place. The pattern is later read
                // in onIntent by bid id.
                val newStartPatterns = state.startPatterns.toMutableMap().apply {
                    this[action.bidId] = action.startPattern
                }
                state.copy(startPatterns = newStartPatterns)
            }
            is TabContentsContract.Action.NavigateToBranodexVideoAdFullScreen -> {
                effectHandler(
                    TabContentsContract.Effect.NavigationEffect.NavigateToBranodexVideoAdFullScreen(
                        adStub = action.adStubRow.adStub,
                        isLarge = action.adStubRow.shouldLarge,
                        currentPosition = action.currentPosition,
                        onActivityResult = action.onActivityResult
                    )
                )
                state
            }
            is TabContentsContract.Action.SendThirdPartyTrackingTag -> {
                effectHandler(TabContentsContract.Effect.SendThirdPartyTrackingTag(action.thirdPartyTrackingTag))
                state
            }
            is TabContentsContract.Action.NavigationAction -> {
                // Each navigation action maps one to one to a navigation effect with the same
                // fields.
                when (action) {
                    is TabContentsContract.Action.NavigationAction.NavigateToAnnouncement -> {
                        effectHandler(TabContentsContract.Effect.NavigationEffect.NavigateToAnnouncement(action.announcement))
                    }
                    is TabContentsContract.Action.NavigationAction.NavigateToBrand -> {
                        effectHandler(TabContentsContract.Effect.NavigationEffect.NavigateToBrand(action.brand))
                    }
                    is TabContentsContract.Action.NavigationAction.NavigateToExternalBrowser -> {
                        effectHandler(TabContentsContract.Effect.NavigationEffect.NavigateToExternalBrowser(action.url))
                    }
                    is TabContentsContract.Action.NavigationAction.NavigateToAdUrl -> {
                        effectHandler(TabContentsContract.Effect.NavigationEffect.NavigateToAdUrl(action.url))
                    }
                    is TabContentsContract.Action.NavigationAction.NavigateToCouponDetail -> {
                        effectHandler(TabContentsContract.Effect.NavigationEffect.NavigateToCouponDetail(action.couponId))
                    }
                    is TabContentsContract.Action.NavigationAction.NavigateToDeeplink -> {
                        effectHandler(TabContentsContract.Effect.NavigationEffect.NavigateToDeeplink(action.deeplink))
                    }
                    is TabContentsContract.Action.NavigationAction.NavigateToSignUp -> {
                        effectHandler(TabContentsContract.Effect.NavigationEffect.NavigateToSignUp)
                    }
                    is TabContentsContract.Action.NavigationAction.NavigateToArticleDetail -> {
                        effectHandler(
                            TabContentsContract.Effect.NavigationEffect.NavigateToArticleDetail(
                                article = action.article,
                                placement = action.placement,
                                column = action.column,
                                playBackStatus = action.playBackStatus,
                            )
                        )
                    }
                    is TabContentsContract.Action.NavigationAction.NavigateToNativeAdDetail -> {
                        effectHandler(
                            TabContentsContract.Effect.NavigationEffect.NavigateToNativeAdDetail(
                                ad = action.ad,
                                placement = action.placement,
                            )
                        )
                    }
                    is TabContentsContract.Action.NavigationAction.NavigateToNativeCarouselAdDetail -> {
                        effectHandler(
                            TabContentsContract.Effect.NavigationEffect.NavigateToNativeCarouselAdDetail(
                                ad = action.ad,
                                placement = action.placement,
                            )
                        )
                    }
                    is TabContentsContract.Action.NavigationAction.NavigateToWeatherNews -> {
                        effectHandler(TabContentsContract.Effect.NavigationEffect.NavigateToWeatherNews(action.weatherNews))
                    }
                }
                state
            }
            is TabContentsContract.Action.VideoAction -> {
                // Child reducers return their new slice plus a flag; rows are rebuilt only when
                // the flag asks for it.
                val (videoState, needReconstruct) = videoPresenter.reduce(
                    state = state.videoState,
                    action = action,
                    effectHandler = { effectHandler(it) }
                )
                val updatedState = state.copy(videoState = videoState)
                if (needReconstruct) updatedState.buildContentState() else updatedState
            }
            is TabContentsContract.Action.HeaderVideoAdAction -> {
                val (videoState, needReconstruct) = headerVideoAdPresenter.reduce(
                    state = state.headerVideoAdState,
                    action = action,
                    effectHandler = { effectHandler(it) }
                )
                val updatedState = state.copy(headerVideoAdState = videoState)
                if (needReconstruct) updatedState.buildContentState() else updatedState
            }
            is TabContentsContract.Action.ShowDebugPlacement -> {
                effectHandler(TabContentsContract.Effect.ShowDebugPlacement(action.text))
                state
            }
            is TabContentsContract.Action.CoachMaskAction -> {
                val (coachMark, needReconstruct) = coachMaskPresenter.reduce(
                    state = state.coachMarkState,
                    action = action,
                    effectHandler = { effectHandler(it) },
                )
                val updatedState = state.copy(coachMarkState = coachMark)
                return if (needReconstruct) updatedState.buildContentState() else updatedState
            }
            is TabContentsContract.Action.StopLaunchTrace -> {
                // The trace stops only when contents are already present when this action arrives.
                if (state.contents.isNotEmpty()) {
                    effectHandler(TabContentsContract.Effect.StopLaunchTrace)
                }
                state
            }
            is TabContentsContract.Action.OnLoadedCurrentLocation -> {
                // The coordinates are written into the web view URL. When
                // replaceWebViewUrlWithLocation returns null the original URL is opened.
                val deeplink = IntentHandleData(uri = Uri.parse(action.url))
                    .replaceWebViewUrlWithLocation(action.latitude, action.longitude)
                    ?: action.url

                effectHandler(TabContentsContract.Effect.NavigationEffect.NavigateToDeeplink(deeplink))
                state
            }
            is TabContentsContract.Action.ShowLocationPermissionDialogWithDeeplink -> {
                // API level 30 and below use a different message resource.
                val messageId = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
                    R.string.location_permission_dialog_deeplink_message_api30_or_less
                } else {
                    R.string.location_permission_dialog_deeplink_message
                }

                effectHandler(
                    TabContentsContract.Effect.ShowLocationPermissionDialog(
                        messageResId = messageId,
                        onAccept = { onAcceptedLocationPermissionChange() },
                        onRefuse = { executeDeepLinkOnRefuseLocationPermission(action.url) },
                    )
                )
                state
            }
            is TabContentsContract.Action.FinishedLoadingTab -> {
                // Records the finished tab load for the tutorial flow started elsewhere.
                launchRepository.setFinishedLoadingTab(true)
                return state
            }
        }
    }

}

/**
 * 構成された [ContentListRow.MultiColumnRow] から既に追加された記事を除いた行を構築して返す
 * 残った記事数が 1〜3 件以外の場合は null を返す
 */
internal fun MultiColumnRow.buildRemainingRow(
  addedArticleIds: List<Long>,
  isVideoTab: Boolean
): ContentListRow? {
  // Removes articles already present. Example: a three-column row of 1, 2 and 3 with 2 already
  // shown leaves 1 and 3, which become a two-column row.
  val remainingArticleList = articleList
    .filterNot { addedArticleIds.contains(it.article.id) }

  return when (remainingArticleList.size) {
    in listOf(ColumnType.ThreeColumn.spanCount, ColumnType.TwoColumn.spanCount) -> {
      // 2 or 3 記事が残っている場合、残った記事リストからMultiColumnRowを複製して返す
      val remainedColumnType = ColumnType.values().first { remainingArticleList.size == it.spanCount }
      copy(articleList = remainingArticleList, columnType = remainedColumnType)
    }
    1 -> {
      // 1記事が残っている場合、動画があればArticleVideoRow、無ければArticleRowとして返す
      val remainedArticle = remainingArticleList.first()
      // A single remaining article becomes a video row when it has a video, otherwise a plain
      // ArticleRow.
      remainedArticle.article.video
        ?.let { video ->
          ArticleVideoRow(
            remainedArticle.article,
            false,
            true,
            null,
            null,
            // 動画タブでは 16:9、それ以外は 1:1 以下のアスペクト比で表示
            if (isVideoTab) 9 / 16f else minOf(1f, video.height.toFloat() / video.width),
            if (isVideoTab) ScaleType.FitCenter else ScaleType.CenterCrop
          )
        }
        ?: ArticleRow(remainedArticle.article)
    }
    else -> null
  }
}

/**
 * Returns the zero-based index of the row among rows without weather, ad, coupon-title and
 * header-title rows, or -1 when absent. Example: [Weather, AdStub, Article A, Article B] gives B
 * placement 1. SignUpRow and ProgressRow still count.
 */
fun TabContentsContract.State.calcContentPlacement(contentRow: ContentListRow): Int {
  // 天気・広告・クーポンタイトル・ヘッダーの枠は除外
  val filteredRows = rows.filterNot {
    (it is WithWeather) ||
        (it is WithAdStub) ||
        (it is CouponTitleCellRow) ||
        it is HeaderTitleRow
  }

  return if (contentRow is ArticleMultiColumnRow) {
    // A clicked column cell is not itself in rows, so it is matched to its MultiColumnRow by
    // rowId.
    filteredRows.indexOfFirstOrNull {
      (it is MultiColumnRow) && (contentRow.multiColumnRowId == it.rowId)
    } ?: -1
  } else {
    // indexOf uses equality, so a row that changed since the click, such as a new isPlaying value,
    // yields -1.
    filteredRows.indexOf(contentRow)
  }
}
