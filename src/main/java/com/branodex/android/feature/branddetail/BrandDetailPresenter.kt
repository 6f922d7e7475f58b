/*
 * Drives a brand detail screen that lists a brand's coupons through a one-way flow: lifecycle and
 * click calls become intents, actions() turns intents into actions, reduce folds actions into
 * State and hands side effects to onEffect, which sends logs, opens the browser or shows a toast.
 * initialActions loads the brand detail from the coupon repository, and its result becomes the
 * coupon rows. bindState pushes brand info and row lists with diffs to the view on the main
 * thread. setup has to run before location is first read and before any read log is sent, because
 * both depend on the brandId and sourceLocation it stores. The remaining ContentListCallback
 * methods hand their calls to a shared delegate.
 */
package com.branodex.android.feature.branddetail

import com.branodex.ads.sdk.android.Ad
import com.branodex.ads.sdk.android.AdsCarouselArea
import com.branodex.ads.sdk.android.BranodexAdsResponse
import com.branodex.android.domain.repository.CouponRepository
import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.entity.Article
import com.branodex.android.entity.BrandList
import com.branodex.android.entity.log.Location
import com.branodex.android.extension.filterNotNull
import com.branodex.android.extension.observeOnMainThread
import com.branodex.android.extension.pairWithPrevious
import com.branodex.android.extension.safeSubscribe
import com.branodex.android.feature.base.FluxPresenter
import com.branodex.android.feature.contentlist.model.ContentListRow
import com.branodex.android.feature.contentlist.model.calcDiff
import com.branodex.android.feature.contentlist.view.ContentListCallback
import com.branodex.android.feature.contentlist.view.ContentListCallbackDelegate
import com.branodex.android.presentation.navigation.ActivityScopedNavigator
import com.branodex.client.schema.log.ClickCouponSearchStores
import com.branodex.client.schema.log.ReadCouponBrand
import com.branodex.client.schema.log.StartVideoAd
import com.socdm.d.adgeneration.nativead.ADGNativeAd
import javax.inject.Inject
import rx.Observable

class BrandDetailPresenter @Inject constructor(
    private val couponRepository: CouponRepository,
    private val navigator: ActivityScopedNavigator,
    private val kinesisRepository: KinesisRepository,
    private val contentListDelegate: ContentListCallbackDelegate
) : FluxPresenter<BrandDetailContract.State, BrandDetailContract.Intent, BrandDetailContract.Action, BrandDetailContract.Effect>(), ContentListCallback {

    /**
     * Evaluated once, on first access, and cached; setup assigns brandId and then reads location
     * through contentListDelegate.setUp, so the brand id stored there is fixed for the presenter's
     * life, and a read before setup would fix brand id 0.
     */
    private val lazyLocation: Lazy<Location> = lazy { Location.Brand(brandId) }

    override val location: Location
        get() = lazyLocation.value

    /**
     * Resume checks are answered entirely by the delegate; this presenter keeps no resumed flag of
     * its own.
     */
    override fun isResumed(): Boolean {
        return contentListDelegate.isResumed()
    }

    override fun isResumed(duration: Long): Boolean {
        return contentListDelegate.isResumed(duration)
    }

    /**
     * Starts with no rows, no brand detail and no read start time.
     */
    override val initialState: BrandDetailContract.State =
        BrandDetailContract.State(false, emptyList(), null, null)

    /**
     * Stays 0 until setup; both the cached location and initialActions read it.
     */
    private var brandId: Long = 0
    /**
     * Read only when a SendReadLog effect runs; if setup never ran, that access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var sourceLocation: Location
    /**
     * Every view call goes through ?., so toasts, brand info and row updates are silently dropped
     * while this is null.
     */
    private var view: BrandDetailContract.View? = null

    /**
     * Fields are assigned before contentListDelegate.setUp(location) so the lazy location is built
     * from the real brandId rather than the default 0.
     */
    fun setup(brandId: Long, sourceLocation: Location, view: BrandDetailContract.View) {
        this.brandId = brandId
        this.sourceLocation = sourceLocation
        this.view = view
        contentListDelegate.setUp(location)
    }

    /**
     * The first subscription has empty handlers, is registered through add, and drops its errors
     * via ignoreError; bindState then subscribes separately to drive the view.
     */
    override fun onAttachView() {
        super.onAttachView()
        states()
            .subscribe({}, this::ignoreError)
            .let { add(it) }
        bindState(states())
    }

    /**
     * Becomes Action.OnAttach, which starts the read timer; onPause becomes Action.OnDetach, which
     * stops it and sends the read log.
     */
    fun onResume() {
        processIntent(BrandDetailContract.Intent.OnResume)
    }

    fun onPause() {
        processIntent(BrandDetailContract.Intent.OnPause)
    }

    /**
     * Turns into two actions in order: one logs the click, the next opens the brand's map URL.
     */
    fun onClickSearchStores() {
        processIntent(BrandDetailContract.Intent.OnClickSearchStores)
    }

    private fun ignoreError(e: Throwable) {}

    /**
     * Returns the next state and reports side effects only through effectHandler; the work those
     * effects stand for is done later in onEffect.
     */
    override fun reduce(
        state: BrandDetailContract.State,
        action: BrandDetailContract.Action,
        effectHandler: (BrandDetailContract.Effect) -> Unit
    ): BrandDetailContract.State {
        return when (action) {
            is BrandDetailContract.Action.OnAttach -> {
                // Overwrites any earlier start time, so two resumes without a pause in between
                // restart the timer.
                state.copy(startAt = System.currentTimeMillis())
            }
            is BrandDetailContract.Action.OnDetach -> {
                // Sends a read log only when a start time exists, then clears it, so a second
                // pause without a resume sends nothing.
                state.startAt?.let { effectHandler(BrandDetailContract.Effect.SendReadLog(it)) }
                state.copy(startAt = null)
            }
            is BrandDetailContract.Action.OnBrandDetailLoaded -> {
                // The loading flag is cleared before buildCouponRows runs, otherwise that method
                // would return an empty row list instead of the coupons.
                buildCouponRows(
                    state.copy(
                        isBrandLoading = false,
                        brandDetail = action.brandDetail
                    )
                )
            }
            is BrandDetailContract.Action.OnClickSearchStores -> {
                // The click log needs a loaded brand; before loading finishes the click is ignored
                // and state stays the same.
                state.brandDetail?.let { brandDetail ->
                    effectHandler(
                        BrandDetailContract.Effect.OnClickSearchStores(brandDetail.id)
                    )
                }
                state
            }
            is BrandDetailContract.Action.NavigateToSearchResult -> {
                // Navigation happens only when both the brand detail and its mapUrl are present;
                // otherwise nothing is shown to the user.
                state.brandDetail?.mapUrl?.let { mapUrl ->
                    effectHandler(
                        BrandDetailContract.Effect.SearchStores(mapUrl)
                    )
                }
                state
            }
            is BrandDetailContract.Action.ShowToast -> {
                effectHandler(
                    BrandDetailContract.Effect.ShowToast(action.message)
                )
                state
            }
        }
    }

    override fun onEffect(
        effect: BrandDetailContract.Effect,
        getState: () -> BrandDetailContract.State
    ) {
        when (effect) {
            is BrandDetailContract.Effect.SearchStores -> {
                navigator.navigateToExternalBrowser(effect.urlString)
            }
            is BrandDetailContract.Effect.OnClickSearchStores -> {
                // Logs against this screen's own location, while the read log below uses
                // sourceLocation, the location passed in by setup.
                kinesisRepository.add(
                    ClickCouponSearchStores(
                        location.convertToLogLocation(),
                        effect.brandId
                    )
                )
            }
            is BrandDetailContract.Effect.SendReadLog -> {
                val endAt = System.currentTimeMillis()
                // Float division keeps the fraction: a start at 10000 ms and an end at 25500 ms
                // give 15500 / 1000f = 15.5 seconds. The end time is taken when the effect runs,
                // not stored in the action.
                val readSec = (endAt - effect.startAt) / 1000f
                // Uses the brandId field set in setup, not a value carried by the effect.
                kinesisRepository.add(ReadCouponBrand(sourceLocation.convertToLogLocation(), brandId, readSec))
            }
            is BrandDetailContract.Effect.ShowToast -> {
                view?.showToast(effect.message)
            }
        }
    }

    /**
     * Builds one CouponRow per coupon and keeps only the first row for each coupon id, so coupons
     * with ids 3, 5, 3 yield two rows, 3 then 5. A missing brand detail or a null coupon list
     * gives an empty list.
     */
    private fun buildCouponRows(state: BrandDetailContract.State): BrandDetailContract.State {
        if (state.isBrandLoading) {
            return state.copy(rows = emptyList())
        } else {
            val rows = state.brandDetail?.coupons
                ?.map { coupon -> ContentListRow.CouponRow(coupon) }
                ?.distinctBy { row -> row.coupon.id }
                ?: emptyList()
            return state.copy(rows = rows)
        }
    }

    private fun bindState(states: Observable<BrandDetailContract.State>) {
        // Updates the header only when a brand detail exists and differs from the last one shown,
        // so unrelated state changes such as startAt do not redraw it.
        states.map { it.brandDetail }
            .filterNotNull()
            .distinctUntilChanged()
            .autoUnsubscribe()
            .observeOnMainThread()
            .safeSubscribe { detail ->
                view?.setBrandInfo(detail.iconUrl, detail.name)
            }
        // Equal consecutive row lists are skipped; each new list is paired with the previous one
        // to compute a diff. The first emission has no previous list, so the diff is null and the
        // view receives the rows without one.
        states.map { it.rows }
            .distinctUntilChanged()
            .pairWithPrevious()
            .map { (last, current) ->
                current to last?.let { current!!.calcDiff(it) }
            }
            .autoUnsubscribe()
            .observeOnMainThread()
            .safeSubscribe { (rows, diff) ->
                view?.setItems(rows!!, diff)
            }
    }

    /**
     * Each intent maps to a fixed action sequence; getState is not read here.
     */
    override fun actions(
        intents: Observable<BrandDetailContract.Intent>,
        getState: () -> BrandDetailContract.State
    ): Observable<BrandDetailContract.Action> {
        return intents.flatMap { intent ->
            when (intent) {
                is BrandDetailContract.Intent.OnResume -> {
                    Observable.just(BrandDetailContract.Action.OnAttach)
                }
                is BrandDetailContract.Intent.OnPause -> {
                    Observable.just(BrandDetailContract.Action.OnDetach)
                }
                is BrandDetailContract.Intent.OnClickSearchStores -> {
                    // concat emits the second action only after the first completes, so the click
                    // log effect is raised before the navigation effect.
                    Observable.concat(
                        Observable.just(BrandDetailContract.Action.OnClickSearchStores),
                        Observable.just(BrandDetailContract.Action.NavigateToSearchResult)
                    )
                }
            }
        }
    }

    /**
     * This method and the other ContentListCallback overrides below pass their arguments unchanged
     * to contentListDelegate, which setup configured with this screen's location.
     */
    override fun onAdGenerationIMarkClick(
        ad: ADGNativeAd,
        optOutUrlProvider: () -> String?
    ) {
        contentListDelegate.onAdGenerationIMarkClick(ad, optOutUrlProvider)
    }


    override fun onAnimateAnnouncement(id: Int) {
        contentListDelegate.onAnimateAnnouncement(id)
    }

    override fun onBackFromBranodexVideoAdFullScreen(
        ad: Ad.BranodexAd,
        playbackState: Int
    ) {
        contentListDelegate.onBackFromBranodexVideoAdFullScreen(ad, playbackState)
    }

    override fun onBeforeNavigateToFullScreenAd(position: Long) {
        contentListDelegate.onBeforeNavigateToFullScreenAd(position)
    }

    override fun onBeforeNavigateToVideoDetail(
        article: Article,
        lastVideoPosition: Long
    ) {
        contentListDelegate.onBeforeNavigateToVideoDetail(article, lastVideoPosition)
    }

    override fun onChangeHeaderVideoMuteSetting(
        isMute: Boolean,
        contentRow: ContentListRow
    ) {
        contentListDelegate.onChangeHeaderVideoMuteSetting(isMute, contentRow)
    }

    override fun onChangeMuteSetting(
        contentRow: ContentListRow.ArticleVideoRow,
        video: Article.Video,
        isMute: Boolean,
        currentPosition: Long
    ) {
        contentListDelegate.onChangeMuteSetting(contentRow, video, isMute, currentPosition)
    }

    override fun onClickBrand(
        brand: BrandList.Brand,
        placement: Int
    ) {
        contentListDelegate.onClickBrand(brand, placement)
    }

    override fun onClickCarouselContent(
        carouselAd: BranodexAdsResponse.CarouselAd,
        area: AdsCarouselArea,
        carouselItemPosition: Int?
    ) {
        contentListDelegate.onClickCarouselContent(carouselAd, area, carouselItemPosition)
    }

    override fun onClickClip(article: Article) {
        contentListDelegate.onClickClip(article)
    }

    override fun onClickContent(
        contentRow: ContentListRow,
        placement: Int
    ) {
        contentListDelegate.onClickContent(contentRow, placement)
    }

    override fun onClickFullScreenVideo(
        contentRow: ContentListRow,
        ad: Ad.BranodexHeaderAd
    ) {
        contentListDelegate.onClickFullScreenVideo(contentRow, ad)
    }

    override fun onClickPlayBtn(rowId: Long) {
        contentListDelegate.onClickPlayBtn(rowId)
    }

    override fun onClickRainCloudRadar() {
        contentListDelegate.onClickRainCloudRadar()
    }

    override fun onClickReplayButton() {
        contentListDelegate.onClickReplayButton()
    }

    override fun onClickShare(article: Article) {
        contentListDelegate.onClickShare(article)
    }

    override fun onClickUnclip(article: Article) {
        contentListDelegate.onClickUnclip(article)
    }

    override fun onClickVideoAdEndCard(
        contentRow: ContentListRow,
        ad: Ad.BranodexHeaderAd
    ) {
        contentListDelegate.onClickVideoAdEndCard(contentRow, ad)
    }

    override fun onClickWeatherPlace(placeName: String) {
        contentListDelegate.onClickWeatherPlace(placeName)
    }

    override fun onClickWeatherPlaceSetting(currentPlace: String) {
        contentListDelegate.onClickWeatherPlaceSetting(currentPlace)
    }

    override fun onCloseHeaderVideoAd(
        contentRow: ContentListRow,
        ad: Ad.BranodexHeaderAd
    ) {
        contentListDelegate.onCloseHeaderVideoAd(contentRow, ad)
    }

    override fun onEndHeaderVideoAd(
        contentRow: ContentListRow,
        ad: Ad.BranodexHeaderAd
    ) {
        contentListDelegate.onEndHeaderVideoAd(contentRow, ad)
    }

    override fun onEndVideo(
        contentRow: ContentListRow.ArticleVideoRow,
        placement: Int
    ) {
        contentListDelegate.onEndVideo(contentRow, placement)
    }

    override fun onBranodexVideoAdIsPlayingChanged(adStubRow: ContentListRow.AdStubRow, isPlaying: Boolean) {
        contentListDelegate.onBranodexVideoAdIsPlayingChanged(adStubRow, isPlaying)
    }

    override fun onBranodexVideoAdPlaybackStateChanged(ad: Ad.BranodexAd, playbackState: Int) {
        contentListDelegate.onBranodexVideoAdPlaybackStateChanged(ad, playbackState)
    }

    override fun onBranodexVideoAdPlayWhenReadyChanged(
        adStubRow: ContentListRow.AdStubRow,
        playWhenReady: Boolean,
        playbackState: Int,
        currentPosition: Long,
        duration: Long
    ) {
        contentListDelegate.onBranodexVideoAdPlayWhenReadyChanged(adStubRow, playWhenReady, playbackState, currentPosition, duration)
    }

    override fun onImpHeaderVideoAd(
        contentRow: ContentListRow,
        ad: Ad.BranodexHeaderAd
    ) {
        contentListDelegate.onImpHeaderVideoAd(contentRow, ad)
    }

    override fun onLongClickContent(
        contentRow: ContentListRow,
        placement: Int
    ) {
        contentListDelegate.onLongClickContent(contentRow, placement)
    }

    override fun onNavigateToBranodexVideoAdFullScreen(
        adStubRow: ContentListRow.AdStubRow,
        currentPosition: Long,
        onActivityResult: (Boolean, Int, Long) -> Unit
    ) {
        contentListDelegate.onNavigateToBranodexVideoAdFullScreen(adStubRow, currentPosition, onActivityResult)
    }

    override fun onPauseVideo(
        contentRow: ContentListRow.ArticleVideoRow,
        video: Article.Video,
        placement: Int,
        position: Float,
        stopPattern: ContentListCallback.StopPattern
    ) {
        contentListDelegate.onPauseVideo(contentRow, video, placement, position, stopPattern)
    }

    override fun onStartHeaderVideoAd(
        contentRow: ContentListRow,
        ad: Ad.BranodexHeaderAd
    ) {
        contentListDelegate.onStartHeaderVideoAd(contentRow, ad)
    }

    override fun onStartVideo(
        contentRow: ContentListRow.ArticleVideoRow,
        video: Article.Video,
        placement: Int,
        startPattern: ContentListCallback.StartPattern
    ) {
        contentListDelegate.onStartVideo(contentRow, video, placement, startPattern)
    }

    override fun onStopHeaderVideoAd(
        contentRow: ContentListRow,
        ad: Ad.BranodexHeaderAd,
        position: Long
    ) {
        contentListDelegate.onStopHeaderVideoAd(contentRow, ad, position)
    }

    override fun onViewBrand(
        brand: BrandList.Brand,
        placement: Int
    ) {
        contentListDelegate.onViewBrand(brand, placement)
    }

    override fun onViewCarouselContent(
        bidId: String,
        carouselContent: BranodexAdsResponse.CarouselContent
    ) {
        contentListDelegate.onViewCarouselContent(bidId, carouselContent)
    }

    override fun onViewContent(
        contentRow: ContentListRow,
        placement: Int
    ) {
        contentListDelegate.onViewContent(contentRow, placement)
    }

    /**
     * Like the callbacks above, forwarded as-is; the presenter keeps no video ad state itself.
     */
    override fun setBranodexVideoAdStartPattern(
        bidId: String,
        startPattern: StartVideoAd.StartPattern
    ) {
        contentListDelegate.setBranodexVideoAdStartPattern(bidId, startPattern)
    }

    /**
     * runCatching covers only the call to getBrandDetail. If it throws or returns null, a single
     * toast action is emitted instead. Errors the returned Observable emits later also become a
     * toast action.
     */
    override fun initialActions(): Observable<BrandDetailContract.Action> {
        // Reads brandId, so a call before setup requests brand 0.
        val result = runCatching {
            couponRepository.getBrandDetail(brandId)
        }
        // A thrown call ends here with a single toast action; no load action is emitted and the
        // loading flag is left as it was.
        if (result.isFailure) {
            return Observable.just(
                BrandDetailContract.Action.ShowToast("エラーが発生しました。時間をおいてお試しください。")
            )
        }
        // A null Observable from the repository falls through to the trailing ?: branch and yields
        // the same toast.
        return result.getOrNull()
            ?.map<BrandDetailContract.Action> { BrandDetailContract.Action.OnBrandDetailLoaded(it!!) }
            ?.onErrorReturn {
                // After this fallback item the stream completes, so a failed load is not retried
                // by this method.
                BrandDetailContract.Action.ShowToast("エラーが発生しました。時間をおいてお試しください。")
            }
            ?: Observable.just(
                BrandDetailContract.Action.ShowToast("エラーが発生しました。時間をおいてお試しください。")
            )
    }
}
