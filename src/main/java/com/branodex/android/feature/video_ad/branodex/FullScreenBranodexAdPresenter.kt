/*
 * Presenter for the full-screen video ad screen. It looks up an ad stub by `adStubId` in the use
 * case's stub map. From whichever of two ad types the stub holds, it derives the bid id, video
 * info and log parameters. It forwards play, stop, mute, detail-click and finish events to the use
 * case, the repositories and the navigator. Calling `finish` marks the presenter finished, which
 * makes later `stopVideo` calls no-ops, and removes the stub from the shared map.
 */
package com.branodex.android.feature.video_ad.branodex

import com.branodex.ads.sdk.android.Ad
import com.branodex.ads.sdk.android.BranodexAdsResponse
import com.branodex.ads.sdk.android.adstub.AdStub
import com.branodex.ads.sdk.android.adstub.ListAdStub
import com.branodex.android.domain.repository.AdRepository
import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.domain.usecase.BranodexAdsUseCase
import com.branodex.android.entity.AdvertisementLogParam
import com.branodex.android.entity.log.Location
import com.branodex.android.presentation.navigation.ActivityScopedNavigator
import com.branodex.android.presentation.presenter.BasePresenter
import com.branodex.client.schema.common.AdPosition
import com.branodex.client.schema.common.AdSource
import com.branodex.client.schema.log.MuteVideoAd
import com.branodex.client.schema.log.StartVideoAd
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

class FullScreenBranodexAdPresenter @AssistedInject constructor(
    @Assisted val view: FullScreenBranodexAdContract.View,
    @Assisted val adStubId: String,
    @Assisted val adPosition: AdPosition,
    @Assisted val currentPosition: Long,
    @Assisted val sourceLocation: Location?,

    private val activityScopedNavigator: ActivityScopedNavigator,

    private val branodexAdsUseCase: BranodexAdsUseCase,
    private val adRepository: AdRepository,
    private val kinesisRepository: KinesisRepository
) : BasePresenter() {
    /**
     * Set only by `finish`; once true, `stopVideo` returns immediately.
     */
    private var finished: Boolean = false

    override val location: Location = Location.FullScreenVideoAd

    /**
     * Null when no stub is stored under `adStubId`. Then ad, bidId and videoInfo are null too, and
     * most methods return early.
     */
    private val adStub: AdStub? = branodexAdsUseCase.branodexVideoAdStubs[adStubId]
    private val ad = adStub?.ad
    /**
     * `BranodexAd` is checked first and `BranodexBannerAd` second. Any other ad type gives null.
     */
    private val bidId = (ad as? Ad.BranodexAd)?.ad?.bidId
        ?: (ad as? Ad.BranodexBannerAd)?.ad?.bidId
    val videoInfo: BranodexAdsResponse.VideoInfo? =
        (ad as? Ad.BranodexAd)?.ad?.videoInfo
            ?: (ad as? Ad.BranodexBannerAd)?.ad?.videoInfo

    /**
     * A `currentPosition` of 0L gives Click; any other value, such as 1500L, gives AutoPlay.
     */
    private var startPattern: StartVideoAd.StartPattern =
        if (this.currentPosition == 0L) StartVideoAd.StartPattern.Click
        else StartVideoAd.StartPattern.AutoPlay

    /**
     * Built once on first access with no synchronization, so it relies on single-thread use.
     * Placement falls back to 0 when the stub is not a `ListAdStub`.
     */
    private val adLogParam by lazy(LazyThreadSafetyMode.NONE) {
        AdvertisementLogParam(
            adStubId,
            bidId,
            (ad as? Ad.BranodexAd)?.ad?.title
                ?: (ad as? Ad.BranodexBannerAd)?.ad?.title,
            (adStub as? ListAdStub)?.placement ?: 0,
            AdSource.Branodex,
            (ad as? Ad.BranodexAd)?.ad?.prSponsorText
                ?: (ad as? Ad.BranodexBannerAd)?.ad?.prSponsorText,
            adPosition,
            location.convertToLogLocation(),
            sourceLocation?.convertToLogLocation()
        )
    }

    init {
        // Runs once at construction and only when an ad was found.
        ad?.let {
            branodexAdsUseCase.navigateToFullScreen(ad)
        }
    }

    fun clickPlay() {
        // `stopVideo` resets this to AutoPlay, so `awaitStart` reports the most recent of the two
        // events.
        startPattern = StartVideoAd.StartPattern.Click
    }

    fun awaitStart() {
        bidId?.let {
            branodexAdsUseCase.awaitStart(it, startPattern)
        }
    }

    fun muteVideo(isMute: Boolean) {
        // Logged with the placement and position taken from `adLogParam`. Nothing is logged
        // without a bid id.
        val bidId = bidId ?: return
        kinesisRepository.add(
            MuteVideoAd(
                bidId,
                location.convertToLogLocation(),
                adLogParam.placement,
                adLogParam.position,
                isMute
            )
        )
    }

    fun clickDetail() {
        val videoInfo = videoInfo
        // The browser opens whenever the video info has a URL, even without a stub. Only the click
        // log requires the stub.
        videoInfo?.url?.let {
            activityScopedNavigator.navigateToExternalBrowser(it)
        }

        if (this@FullScreenBranodexAdPresenter.adStub == null) {
            return
        }

        adRepository.sendClickLog(
            ad = this@FullScreenBranodexAdPresenter.adStub,
            logParam = adLogParam
        )
    }

    fun onIsPlayingChanged(isPlaying: Boolean) {
        // Only a change to playing is handled; pausing or stopping is ignored here.
        if (!isPlaying) {
            return
        }
        val bidId = bidId ?: return
        val thirdPartyTrackingTag = videoInfo?.thirdPartyTrackingTag
        // The tag is passed to the view only if it is non-empty and the use case returns true for
        // this bid id.
        if (!thirdPartyTrackingTag.isNullOrEmpty() && branodexAdsUseCase.sendThirdPartyTrackingTag(bidId)) {
            view.sendThirdPartyTrackingTag(thirdPartyTrackingTag)
        }

        // Starting the video needs both a bid id and an ad; the tracking-tag step above needs only
        // the bid id.
        val ad = ad ?: return
        branodexAdsUseCase.startVideo(
            bidId = bidId,
            ad = ad,
            location = location,
            placement = adLogParam.placement,
            adPosition = adLogParam.position
        )
    }

    fun stopVideo(position: Long, duration: Long) {
        if (finished) {
            return
        }
        // The reset makes the next `awaitStart` report AutoPlay unless `clickPlay` runs first.
        startPattern = StartVideoAd.StartPattern.AutoPlay

        val bidId = bidId ?: return
        val ad = ad ?: return
        branodexAdsUseCase.stopVideo(
            bidId = bidId,
            ad = ad,
            position = position,
            duration = duration,
            location = location,
            placement = adLogParam.placement,
            adPosition = adLogParam.position
        )
    }

    fun finishVideo() {
        // Unlike `stopVideo`, this does not check `finished`.
        val ad = ad ?: return
        branodexAdsUseCase.finishVideo(ad)
    }

    fun finish() {
        finished = true
        // Later presenters created with the same id find no stub in the map, so their ad fields
        // are null.
        branodexAdsUseCase.branodexVideoAdStubs.remove(adStubId)
    }
}
