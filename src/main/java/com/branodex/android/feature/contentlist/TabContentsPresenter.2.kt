package com.branodex.android.feature.contentlist

import com.branodex.ads.sdk.android.Ad
import com.branodex.ads.sdk.android.adstub.AdStub
import com.branodex.ads.sdk.android.adstub.ListAdStub
import com.branodex.ads.sdk.android.video.AcceptVideo
import com.branodex.android.data.util.isStagingOrQa
import com.branodex.android.domain.repository.ABTestingsRepository
import com.branodex.android.domain.repository.AdRepository
import com.branodex.android.domain.repository.ChannelContentsRepository
import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.domain.repository.LocationRepository
import com.branodex.android.domain.repository.PreferenceRepository
import com.branodex.android.domain.repository.WeatherNewsRepository
import com.branodex.android.entity.AdvertisementLogParam
import com.branodex.android.entity.ContentList
import com.branodex.android.entity.isClipTab
import com.branodex.android.entity.isCouponBottomTab
import com.branodex.android.entity.isCouponTab
import com.branodex.android.entity.isVideoTab
import com.branodex.android.extension.emptyObservable
import com.branodex.android.extension.switch
import com.branodex.android.extension.toObservable
import com.branodex.android.feature.base.FluxPresenter
import com.branodex.android.feature.contentlist.model.ContentListRow
import com.branodex.android.feature.contentlist.view.ContentListCallback
import com.branodex.client.schema.common.AdPosition
import com.branodex.client.schema.common.AdSource
import com.branodex.client.schema.common.GpsPermissionType
import com.branodex.client.schema.log.ClipArticle
import com.branodex.client.schema.log.DeleteClipArticle
import kotlinx.serialization.json.Json
import rx.Observable
import timber.log.Timber

class TabContentsPresenter(
    private val channelContentsRepository: ChannelContentsRepository,
    private val adRepository: AdRepository,
    private val weatherNewsRepository: WeatherNewsRepository,
    private val preferenceRepository: PreferenceRepository,
    private val kinesisRepository: KinesisRepository,
    private val abTestingsRepository: ABTestingsRepository,
    private val locationRepository: LocationRepository,
    private val json: Json
) : FluxPresenter<TabContentsContract.Intent, TabContentsContract.Action>(), ContentListCallback, FullImpressionManager {

    internal lateinit var view: TabContentsContract.View

    /**
     * Must be set before any fetch runs. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var v3ChannelId: String

    private var isInitialized: Boolean = false

    private fun isNotTrail(presenter: TabContentsPresenter) = !presenter.preferenceRepository.getIsTrail()

    /**
     * ロケーション権限ダイアログで許可されなかった場合Deeplink実行したい
     */
    private fun executeDeepLinkOnRefuseLocationPermission(url: String) {
        // Passes the URL back through the intent pipeline instead of navigating here directly.
        processIntent(TabContentsContract.Intent.OnRefuseLocationPermissionChangeWithDeepLink(url))
    }

    /**
     * Every branch except the header ad casts this stub to ListAdStub, so a non-list stub with one
     * of those ads throws ClassCastException. isLarge is read only for Branodex list ads and
     * isSspLarge only for the AdGeneration, Google, Five and Pangle ads.
     */
    private fun AdStub.createAdvertisementLogParam(isLarge: Boolean, isSspLarge: Boolean): AdvertisementLogParam? {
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
                // Criteo ads are always logged at the plain List position, whatever the size flags
                // say.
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
                // Four positions result: with video info, large gives ListLargeVideo and small
                // gives ListVideo; without it, ListLarge or List.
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
            // A stub without an ad is reported as an error and produces no log parameter.
            null -> {
                Timber.e(IllegalArgumentException("adStub Ad was null."), "adStub Ad was null.")
                null
            }
            else -> {
                null
            }
        }
    }

    private fun fetchAdStubs(): Observable<TabContentsContract.Action> {
        // The clip tab never requests ads.
        if (v3ChannelId.isClipTab) return emptyObservable()

        // Video list ads are accepted only when the A/B flag is on and the tab is neither a video
        // tab nor a coupon tab. Otherwise an empty vararg is passed.
        val acceptVideo: Array<AcceptVideo> =
            if (abTestingsRepository.isAcceptVideoAdsEnabled() && !v3ChannelId.isVideoTab && !v3ChannelId.isCouponTab && !v3ChannelId.isCouponBottomTab) {
                arrayOf(AcceptVideo.LIST)
            } else arrayOf()

        // Both boolean arguments are false on either coupon tab and true elsewhere.
        return adRepository.getAdStubs(
            location.frameId,
            !(v3ChannelId.isCouponTab || v3ChannelId.isCouponBottomTab),
            !(v3ChannelId.isCouponTab || v3ChannelId.isCouponBottomTab),
            *acceptVideo
        ).map<TabContentsContract.Action> { adStubs ->
            TabContentsContract.Action.OnLoadAdStubs(adStubs)
        }.onErrorResumeNext { TabContentsContract.Action.OnLoadAdStubs(emptyList()).toObservable() }
    }

    private fun fetchChannelContents(nextPageToken: String): Observable<ContentList> {
        // The coupon bottom tab has its own endpoint and does not pass the channel id.
        return if (v3ChannelId.isCouponBottomTab) {
            channelContentsRepository.getCouponBottomTabContents(nextPageToken = nextPageToken)
        } else {
            channelContentsRepository.getChannelContents(
                    channelId = v3ChannelId,
                    nextPageToken = nextPageToken
            )
        }
    }

    /**
     * The action carries the token this page was requested with, not any token from the response,
     * along with the current location.
     */
    private fun fetchContentPage(nextPageToken: String): Observable<TabContentsContract.Action> {
        return fetchChannelContents(nextPageToken)
                .flatMap<TabContentsContract.Action> { contentList ->
                    Observable.just(
                        TabContentsContract.Action.OnLoadContentList(
                            contentList = contentList,
                            nextPageToken = nextPageToken,
                            location = location
                        )
                    )
                }
    }

    /**
     * A granted permission returns Accepted without reading gpsEnabled. If the permission was
     * never checked, the result is NotDetermined. Only after a check without a grant does
     * gpsEnabled decide between Accepted and Denied.
     */
    private fun getGpsPermissionType(): Observable<GpsPermissionType> {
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
        // Null annotations count as no AddLocationOnTransition, so the deep link opens directly
        // with no location lookup.
        return if (imageCell.annotations?.contains(ContentList.Content.Annotation.AddLocationOnTransition) != true) {
            TabContentsContract.Action.NavigationAction.NavigateToDeeplink(
                deepLink = imageCell.deepLinkUrl
            ).toObservable()
        } else {
            val debugImageCellLocation = preferenceRepository.debugImageCellLocation
            // On staging or QA builds, a stored debug location replaces the device location and
            // skips the permission check.
            if (isStagingOrQa && debugImageCellLocation != null) {
                TabContentsContract.Action.OnLoadedCurrentLocation(
                    deepLink = imageCell.deepLinkUrl,
                    lat = "${debugImageCellLocation.latitude}",
                    lon = "${debugImageCellLocation.longitude}"
                ).toObservable()
            } else if (view.isLocationPermissionGranted()) {
                // concat subscribes in order, so ShowProgress comes first and HideProgress is
                // emitted only after getCurrentLocation completes. An error from the location
                // stream ends the sequence before HideProgress.
                Observable.concat(
                    TabContentsContract.Action.ShowProgress.toObservable(),
                    locationRepository.getCurrentLocation().map {
                        TabContentsContract.Action.OnLoadedCurrentLocation(
                            deepLink = imageCell.deepLinkUrl,
                            lat = it.coords.latitude.toString(),
                            lon = it.coords.longitude.toString()
                        )
                    },
                    TabContentsContract.Action.HideProgress.toObservable()
                )
            } else {
                // The deep link travels with the dialog action so it can still be opened once the
                // user has answered the dialog.
                TabContentsContract.Action.ShowLocationPermissionDialogWithDeeplink(
                    deepLink = imageCell.deepLinkUrl
                ).toObservable()
            }
        }
    }

    /**
     * The intent must be OnClipContent or the cast throws. A content id that is not a valid Long
     * is dropped, and no ClipArticle log is sent.
     */
    private fun addClipArticle(presenter: TabContentsPresenter, intent: TabContentsContract.Intent) {
        (intent as TabContentsContract.Intent.OnClipContent)
                .contentId
                .toLongOrNull()
                ?.let { contentId ->
                    presenter.kinesisRepository.add(
                        ClipArticle(
                            location = presenter.location.convertToLogLocation(),
                            contentId = contentId
                        )
                    )
                }
    }

    /**
     * The intent must be OnUnclipContent or the cast throws. A non-numeric content id sends no
     * DeleteClipArticle log.
     */
    private fun removeClipArticle(presenter: TabContentsPresenter, intent: TabContentsContract.Intent) {
        (intent as TabContentsContract.Intent.OnUnclipContent)
            .contentId
            .toLongOrNull()
            ?.let { contentId ->
                presenter.kinesisRepository.add(
                    DeleteClipArticle(
                        location = presenter.location.convertToLogLocation(),
                        contentId = contentId
                    )
                )
            }
    }
}
