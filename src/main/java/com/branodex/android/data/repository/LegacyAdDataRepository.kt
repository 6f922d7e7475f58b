/*
 * Builds per-frame lists of ads from the bid service and reports clicks and impressions.
 * getListAds turns the user id and ad id into a bid-list request and a video mediation request,
 * then wraps the bid placements. When mediate is set, it also adds header fallbacks and network
 * ads, and it caches the resulting observable by frameId. clearCache and onVideoAdDisplayed share
 * adCache and displayedVideoFrameId with getListAds, so recording a video frame forces other
 * frames to rebuild their lists with video ads dropped. The send methods set a flag on the ad
 * before posting, so repeated calls post nothing.
 */
package com.branodex.android.data.repository

import com.facebook.ads.NativeAd
import com.branodex.android.data.net.adapi.BidApi
import com.branodex.android.data.net.adapi.BidV1Api
import com.branodex.android.domain.model.ListAdWrapper
import com.branodex.android.domain.repository.AdgenerationRepository
import com.branodex.android.domain.repository.CredentialRepository
import com.branodex.android.domain.repository.LegacyAdRepository
import com.branodex.android.domain.repository.PreferenceRepository
import com.branodex.android.entity.HeaderAdvertisement
import com.branodex.android.entity.InterstitialAdvertisement
import com.branodex.android.entity.ListAdvertisement
import com.branodex.android.entity.ListAdvertisementV1Response
import com.branodex.android.entity.VideoMediationInfo
import com.branodex.android.extension.formatString
import com.branodex.android.extension.safeEmptySubscribe
import com.branodex.android.extension.subscribeOnIoThread
import com.branodex.android.extension.switch
import com.socdm.d.adgeneration.nativead.ADGNativeAd
import dagger.Lazy
import rx.Observable
import rx.schedulers.Schedulers
import timber.log.Timber
import javax.inject.Inject

class LegacyAdDataRepository @Inject constructor(
    private val credentialRepository: CredentialRepository,
    private val bidV1Api: Lazy<BidV1Api>,
    private val bidApi: Lazy<BidApi>,
    private val userDataRepository: UserDataRepository,
    abTestingsDataRepository: ABTestingsDataRepository,
    private val adgenerationRepository: AdgenerationRepository,
    private val preferenceRepository: PreferenceRepository
) : LegacyAdRepository {

    companion object {
        /**
         * Passed as the app name argument to both bid requests in getListAds.
         */
        private var appName = "branodex"
    }

    /**
     * Keyed by frameId; each entry is a cached observable, so later subscribers reuse one network
     * request.
     */
    private var adCache: MutableMap<String, Observable<List<ListAdWrapper>>> = mutableMapOf()

    /**
     * Frame where a video ad was last shown; null until onVideoAdDisplayed runs and again after
     * clearCache.
     */
    private var displayedVideoFrameId: String? = null

    /**
     * Merges bidCount.count independent fetches, each emitting one list as it arrives. A null ssp,
     * provider or bid count gives an empty observable that completes without emitting.
     */
    private fun getSspAds(
        ssp: ListAdvertisementV1Response.SspInfo?,
        isVideoList: Boolean
    ): Observable<List<ListAdWrapper>> {
        return ssp?.let {
            var p: Observable<List<ListAdWrapper>> = Observable.empty()
            // Server placements are 1-based and wrappers are 0-based, so placements [3, 5] become
            // {2, 4}.
            val placements = it.placements.map { v -> v - 1 }.toSet()

            it.provider?.adGenerationBidCount?.also { bidCount ->
                repeat(bidCount.count) {
                    p = p.mergeWith(
                        adgenerationRepository.fetchAds(AdgenerationRepository.Placement.List)
                            .map { ad ->
                                when (ad) {
                                    is NativeAd -> {
                                        listOf(ListAdWrapper(null, null, null, ad, placements))
                                    }
                                    is ADGNativeAd -> {
                                        // Video lists drop ADG ads that have no main image
                                        (isVideoList && ad.mainImage == null).switch(emptyList(), listOf(
                                            ListAdWrapper(null, null, ad, null, placements)
                                        ))
                                    }
                                    else -> throw IllegalStateException()
                                }
                            }.onErrorReturn {
                                // Any fetch error, including the IllegalStateException for an
                                // unknown ad type, becomes an empty list, so one failure does not
                                // end the merged stream.
                                Timber.w(it, it.message)
                                emptyList()
                            }
                    )
                }
            }
            p
        } ?: Observable.empty()
    }

    private fun getFallbackAds(
        headerAds: List<HeaderAdvertisement>,
        partner: VideoMediationInfo.Partner?
    ): Observable<List<ListAdWrapper>> {
        // Every header ad is wrapped at placement 0.
        val fallbackAds by lazy {
            headerAds.map { ad -> ListAdWrapper(null, ad, null, null, setOf(0)) }
        }
        // Both the null and InMobi partners currently return the same fallback list.
        return when (partner) {
            null -> {
                Observable.just(fallbackAds)
            }
            VideoMediationInfo.Partner.InMobi -> {
                Observable.just(fallbackAds)
            }
        }
    }

    /**
     * After this, the next getListAds call for any frame issues fresh requests and no video
     * filtering applies.
     */
    override fun clearCache() {
        displayedVideoFrameId = null
        adCache.clear()
    }

    override fun getListAds(
        frameId: String,
        isVideoList: Boolean,
        mediate: Boolean
    ): Observable<List<ListAdWrapper>> {
        // This early return bypasses the cache, so nothing is stored while ads are turned off.
        if (!preferenceRepository.shouldShowAd()) {
            return Observable.just(emptyList())
        }

        // The request runs at most once per frameId: the cached observable replays its lists to
        // every later caller until clearCache, or until a video ad is shown in another frame.
        // An error is replayed the same way.
        var observable = adCache[frameId]
        if (observable == null) {
            // A failing ad id lookup becomes an empty string, so a missing advertising id does not
            // fail the zip.
            observable = Observable.zip(
                credentialRepository.loadUserId(),
                Observable.fromCallable { userDataRepository.adId }.onErrorReturn { "" }
            ) { userId, adId ->
                userId to adId
            }.subscribeOnIoThread()
                .flatMap {
                    val (userId, adId) = it

                    // The user creation date is sent as yyyy-MM-dd, or as an empty string when
                    // unknown.
                    val bidListObserver = bidV1Api.get().bidListAdvertisements(
                        userId,
                        appName,
                        frameId,
                        userDataRepository.userCreatedAt?.formatString("yyyy-MM-dd")
                            ?: "",
                        adId ?: "",
                        preferenceRepository.isOptOutDisabled
                    )

                    val infoObserver = bidV1Api.get().videoMediationInfo(
                        appName, frameId, "",
                        userId,
                        userDataRepository.userCreatedAt?.formatString("yyyy-MM-dd")
                            ?: "", adId ?: ""
                    )

                    // Both requests must succeed; an error in either fails the whole list and is
                    // cached with it.
                    bidListObserver.zipWith(infoObserver) { o1, o2 -> o1 to o2 }
                }.flatMap {
                    val (bidList, info) = it

                    // A bid placement of 1 maps to index 0.
                    val placements = bidList.response?.list ?: emptyList()
                    val returnValues: List<ListAdWrapper> = placements.map {ad->
                        ListAdWrapper(ad, null, null, null, setOf(ad.placement - 1))
                    }

                    // Emission order is the bid list first, then the header fallbacks, then
                    // network ad lists as they arrive.
                    var observ = Observable.empty<List<ListAdWrapper>>().startWith(returnValues)

                    if (mediate) {
                        observ = observ.concatWith(
                            getFallbackAds(
                                bidList.response?.header ?: emptyList(),
                                info.partner
                            )
                        )
                    }

                    // Once a video ad was shown in another frame, drop video ads here
                    observ = observ.map { values ->
                        displayedVideoFrameId?.let {
                            if (frameId != it) {
                                values.filter { !it.isVideoAd }
                            } else {
                                values
                            }
                        } ?: values
                    }

                    // The network ads are appended after the video filter, so they are never
                    // dropped by it.
                    if (mediate) {
                            observ = observ.concatWith(getSspAds(bidList.response?.ssp, isVideoList))
                    }

                    observ
                }.filter {
                    // Empty lists are never emitted; with no bid placements and no mediation,
                    // subscribers see only completion.
                    it.isNotEmpty()
                }.cache()

            // cache() subscribes upstream on the first subscriber only; storing it here makes
            // concurrent callers for the same frame share that one request.
            adCache[frameId] = observable
        }

        // Non-null here: it is either the cached entry or the one just assigned.
        return observable!!
    }

    override fun getVidepDisplayedFrameId(): String? {
        return displayedVideoFrameId
    }

    /**
     * Repeating the same frame keeps the whole cache; a new frame keeps only its own entry.
     */
    override fun onVideoAdDisplayed(frameId: String) {
        if (displayedVideoFrameId != frameId) {
            // Lists cached for other frames were filtered without this frame, so they load again.
            adCache.keys.retainAll { it == frameId }
        }
        displayedVideoFrameId = frameId
    }

    /**
     * The flag is set before the asynchronous post, so the click is posted once even if this is
     * called again; this method does not reset the flag on failure.
     */
    override fun sendClick(ad: InterstitialAdvertisement) {
        if (!ad.isClicked) {
            ad.isClicked = true
            Observable.fromCallable { bidApi.get() }
                .flatMap { api ->
                    api.postClick(ad.bidId, ad.impId, ad.clickId)
                }
                .subscribeOnIoThread()
                .safeEmptySubscribe()
        }
    }

    /**
     * The Lazy API is resolved on the io scheduler, since fromCallable runs on the subscribing
     * thread.
     */
    override fun sendImpression(advertisement: ListAdvertisement) {
        if (!advertisement.isImpressed) {
            advertisement.isImpressed = true

            Observable.fromCallable { bidApi.get() }
                .subscribeOn(Schedulers.io())
                .flatMap { api ->
                    api.postImpression(
                        advertisement.bidId,
                        advertisement.impId,
                        advertisement.placement
                    )
                }.subscribe({
                    Timber.d("Success send impression. id='%s'", advertisement.bidId)
                }, {
                    Timber.e(it, it.message)
                    // Clearing the flag on error lets a later call retry the impression; a
                    // successful post leaves it set.
                    advertisement.isImpressed = false
                })
        }
    }

    /**
     * No placement is sent for interstitials, and unlike the list overload, the flag is not reset
     * here if the post fails.
     */
    override fun sendImpression(ad: InterstitialAdvertisement) {
        if (!ad.isImpressed) {
            ad.isImpressed = true
            Observable.fromCallable { bidApi.get() }
                .flatMap { api ->
                    api.postImpression(ad.bidId, ad.impId, null)
                }.subscribeOnIoThread().safeEmptySubscribe()
        }
    }
}
