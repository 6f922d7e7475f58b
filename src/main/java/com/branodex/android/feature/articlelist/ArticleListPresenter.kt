/*
 * Drives an article list screen by turning page loads, ad stubs, loading flags, swaps, deletions
 * and related-video events into reducer functions. These are merged and applied one at a time on a
 * shared single-thread scheduler to fold a ListState, which is then turned into a ListViewState.
 * Each new view state is diffed on that worker against the rows diffed before it, and then handed
 * to the view on the main thread. Clicks and impressions flow the other way: they navigate, send
 * logs and, near the end of the list, ask the pager for the next page. onCreate must run before
 * onAttachView, because it sets the view and creates the pager that bindState subscribes to.
 */
package com.branodex.android.feature.articlelist

import androidx.annotation.CallSuper
import androidx.core.util.Pair
import androidx.recyclerview.widget.DiffUtil
import com.branodex.ads.sdk.android.Ad
import com.branodex.ads.sdk.android.adstub.AdStub
import com.branodex.ads.sdk.android.adstub.HeaderAdStub
import com.branodex.ads.sdk.android.adstub.ListAdStub
import com.branodex.android.data.util.ArticleImpLogManager
import com.branodex.android.entity.AdvertisementLogParam
import com.branodex.android.entity.Article
import com.branodex.android.entity.ArticleImpLog
import com.branodex.android.entity.LiveVideoCell
import com.branodex.android.entity.VideoSetting
import com.branodex.android.entity.WeatherNews
import com.branodex.android.entity.log.Location
import com.branodex.android.extension.executeInBackground
import com.branodex.android.extension.indexOfFirstOrNull
import com.branodex.android.extension.indexOfNth
import com.branodex.android.extension.log
import com.branodex.android.extension.observeOnMainThread
import com.branodex.android.extension.plus
import com.branodex.android.extension.safeSubscribe
import com.branodex.android.extension.switch
import com.branodex.android.feature.articlelist.model.ArticleListRow
import com.branodex.android.feature.video.VideoLogParamProvider
import com.branodex.android.feature.video.VideoPresenter
import com.branodex.android.feature.video_ad.VideoAdPresenter
import com.branodex.android.presentation.model.PlayBackStatus
import com.branodex.android.presentation.presenter.BasePresenter
import com.branodex.android.presentation.view.adapter.PositionedItem
import com.branodex.android.util.Pager
import com.branodex.android.util.ShareUtil
import com.branodex.client.schema.common.AdPosition
import com.branodex.client.schema.common.AdSource
import com.branodex.client.schema.log.ImpArticle
import com.socdm.d.adgeneration.nativead.ADGNativeAd
import com.socdm.d.adgeneration.nativead.ADGNativeAdType
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.max
import kotlin.math.min
import rx.Observable
import rx.Scheduler
import rx.functions.Action1
import rx.functions.Func1
import rx.functions.Func2
import rx.schedulers.Schedulers
import rx.subjects.BehaviorSubject


// Destructuring support for androidx Pair; both values must be non-null.
operator fun <A, B> Pair<A, B>.component1(): A = first!!

/**
 * Together with component1, this lets lambdas such as those in bindState write `(a, b)` for an
 * androidx Pair; a null half throws NullPointerException at the `!!`.
 */
operator fun <A, B> Pair<A, B>.component2(): B = second!!


/**
 * Subclasses supply pages through moreArticle and may override the open hooks (hookArticles,
 * insertionReducers, enlargeFirstArticle, shouldShowWeather, shouldShowLoadingIndicator,
 * clearCache). Kotlin interface delegation forwards ArticleListDependency's members to the
 * constructor's dependency.
 */
abstract class ArticleListPresenter(private val dependency: ArticleListDependency) : BasePresenter(),
        VideoLogParamProvider, ArticleListDependency by dependency {

    companion object {
        /**
         * One thread serves every presenter instance, and both the state fold and toViewState run
         * on it. Reducers from all merged streams therefore apply strictly one after another and
         * never race on a ListState.
         */
        val reducerWorker: Scheduler = Schedulers.from(Executors.newSingleThreadExecutor())

        /**
         * Passed to articleNavigator.navigateToArticle when a plain, non-video article is opened.
         */
        val REQUEST_CODE_ARTICLE = 1231

        /**
         * Shared by all instances, but only read and written inside tasks on
         * imagePrefetchExecutor. That executor has one thread, so this plain HashSet is never
         * touched concurrently, and each video id's thumbnail is requested at most once while the
         * class is loaded.
         */
        val imagePrefetchedVideoIds = hashSetOf<Long>()

        /**
         * Runs the prefetch tasks queued by onVideoAutoStarted one at a time, off the reducer and
         * main threads.
         */
        val imagePrefetchExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    }

    /**
     * Created by initPager from onCreate and null until then; the `!!` uses in impressItem and
     * refresh throw if they run before onCreate.
     */
    private var pager: Pager<Int, Article>? = null

    /**
     * Set in onCreate; when false, adReducers emits nothing, so adStubs stays at its initial empty
     * list.
     */
    private var displayAd: Boolean = false

    /**
     * Assigned in onCreate; any callback that reads it earlier throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var view: ArticleListView

    /**
     * 表示済みの記事IDのSet
     */
    private val impressedArticleIds: HashSet<Long> = hashSetOf()

    /**
     * Set to true when a page request is subscribed and to false when that request emits or fails.
     * bindState copies it into isPageLoading, which is passed to the trailing loading row. As a
     * BehaviorSubject it replays its latest value to each new bindState subscription.
     */
    private val loadingSubject = BehaviorSubject.create<Boolean>()

    /**
     * Carries (replacement article, row to change) from swapArticle. Its latest value is replayed
     * into every new fold, so after refresh the last swap is applied again.
     */
    private val swapSubject = BehaviorSubject.create<Pair<Article, ArticleListRow>>()
    /**
     * Each row passed to deleteRow ends up in ListState.deletedRows and is filtered out in
     * toViewState; the latest deletion is replayed into a new fold after refresh.
     */
    private val deleteSubject = BehaviorSubject.create<ArticleListRow>()

    /*
    関連動画を表示する機能
     */
    private val videoStartSubject = BehaviorSubject.create<ArticleListRow>()
    /**
     * Maps an article id to its related articles; bindState adds each pair to
     * relatedVideoArticles, replacing any list already stored under that id.
     */
    private val relatedVideoSubject = BehaviorSubject.create<Pair<Long, List<Article>>>()
    /**
     * Fed by onEndVideo; each ended row advances that row's related-video index inside
     * relatedVideoReducers.
     */
    private val videoEndSubject = BehaviorSubject.create<ArticleListRow>()

    /**
     * 状態の保持用
     */
    data class ListState(
            val articles: List<ArticleListRow>,
            val adStubs: List<AdStub>,
            val isFirstLoading: Boolean,
            val isPageLoading: Boolean,
            val isError: Boolean,
            val deletedRows: List<ArticleListRow>,
            val relatedVideoArticles: Map<Long, List<Article>>,
            val relatedVideoIndices: Map<Long, Int>,
            val weather: WeatherNews?) {

        companion object {
            /**
             * Every fold in bindState starts from this value: both loading flags are on and there
             * are no rows, ads, related videos or weather yet.
             */
            val initialState = ListState(
                    articles = listOf(),
                    adStubs = listOf(),
                    isFirstLoading = true,
                    isPageLoading = true,
                    isError = false,
                    deletedRows = listOf(),
                    relatedVideoArticles = mapOf(),
                    relatedVideoIndices = mapOf(),
                    weather = null
            )
        }
    }

    /**
     * 最後にUIにセットされたリスト
     */
    private var currentState: ListViewState = ListViewState(listOf(), false, false)

    /**
     * refresh calls this after clearing the legacy ad cache and before subscriptions restart, so a
     * subclass can drop its own cached data before the new fold begins.
     */
    protected open fun clearCache() {}

    /**
     * Each emission from getAdStubs becomes a reducer that replaces the whole adStubs list. Header
     * stubs with video info are dropped when legacyAdRepository recorded a video ad in a different
     * frame; if no frame is recorded, or the recorded frame is this one, every stub passes. On
     * error the stream emits one identity reducer and completes, leaving the state as it was.
     */
    private fun adReducers(): Observable<Function1<ListState, ListState>> {
        if (!displayAd) {
            // Returning empty means the merge in bindState never touches adStubs.
            return Observable.empty()
        }
        return adRepository
                .getAdStubs(location.frameId, true, abTestingsRepository.isCarouselAdsEnabled())
                .map {
                    val videpDisplayedFrameId = legacyAdRepository.videpDisplayedFrameId
                    if (videpDisplayedFrameId == null || videpDisplayedFrameId == location.frameId) {
                        it
                    } else {
                        // 他のフレームで広告が表示された場合は、ヘッダ広告（動画）を削除する

                        it.filter { adStub -> (adStub as? HeaderAdStub)?.ad?.ad?.videoInfo == null }
                    }
                }
                .map { stubs -> fun(state: ListState) = state.copy(adStubs = stubs) }
                .doOnError {}
                .onErrorReturn { fun(state: ListState) = state }
    }

    /**
     * Subclasses can return more reducers; bindState merges them with the rest, and they are
     * applied on the same worker thread in arrival order.
     */
    protected open fun insertionReducers(): Observable<out Function1<ListState, ListState>>? = Observable.empty()

    /**
     * Each pager emission is mapped to rows, passed through hookArticles, and then replaces
     * state.articles entirely while clearing both the first-load and the error flag. startWith
     * marks the first load before any page arrives. An error becomes a single reducer that sets
     * isError, after which this stream completes and further pages reach the state only after
     * bindState runs again.
     */
    private fun pagerReducers(pager: Pager<Int, Article>): Observable<Function1<ListState, ListState>> =
            pager.observable().map { it.map { ArticleListRow.from(it, this) } }
                    .flatMap { hookArticles(it) }
                    .map { rows -> fun(state: ListState) = state.copy(articles = rows, isFirstLoading = false, isError = false) }
                    .startWith { it.copy(isFirstLoading = true) }
                    .doOnError {}
                    .onErrorReturn { fun(state: ListState) = state.copy(isError = true) }

    /**
     * 記事の配列に対してフックする
     */
    protected open fun hookArticles(articles: List<ArticleListRow>): Observable<List<ArticleListRow>> {
        // The default passes rows through unchanged. An override may reorder, filter or insert
        // rows asynchronously, and whatever list it emits becomes state.articles.
        return Observable.just(articles)
    }

    /**
     * Points videoAdPresenter at this list's location before it is handed to an ad row built in
     * toViewState.
     */
    private fun prepareVideoAdPresenter(): VideoAdPresenter {
        videoAdPresenter.location = location
        return videoAdPresenter
    }

    /**
     * When a subclass returns true, toViewState leaves out header ads with video info and passes
     * the flag into every ad row it builds.
     */
    open fun isVideoList(): Boolean = false

    /**
     * Rows are built in a fixed order: deduplicated articles, then ads, then first-article
     * enlargement, the loading row, the weather row, and last the removal of deleted rows. Order
     * matters, because ad placement counts only article rows and weather follows the first article
     * row. For example, with two announcement rows at the top, a header ad is inserted at index 2,
     * the announcement count, right after them.
     */
    private fun toViewState(state: ListState): ListViewState {
        // When ids repeat, for example the same article on two pages, the first occurrence is
        // kept.
        val rows = state.articles.distinctBy { it.id }.toMutableList()
        state.adStubs.forEach { adStub ->
            if (adStub is HeaderAdStub) {
                // In video lists, header ads with video info are never shown.
                if (isVideoList() && adStub.ad.ad.videoInfo != null) {
                    return@forEach
                }
                rows.add(rows.count { it.announcement != null }, ArticleListRow.from(adStub, this, prepareVideoAdPresenter(), isVideoList()))
            } else if (adStub is ListAdStub) {
                // When indexOfNth finds no matching article row it returns null, and the ad is
                // left out of this state; a later state with more articles may place it.
                rows.indexOfNth(adStub.placement - 1, { it.article != null })?.run {
                    // Inside run, `this` is the found index, so the presenter has to be named
                    // explicitly.
                    rows.add(this, ArticleListRow.from(adStub, this@ArticleListPresenter, prepareVideoAdPresenter(), isVideoList()))
                }
            }
        }
        // 大きい記事表示
        rows.indexOfFirstOrNull { it.article != null }?.let {
            // Enlarging needs all of the following: the subclass allows it, there is no header ad
            // row, the first article has no layout type or the type video_in_articles, there is no
            // LiveVideoCell-type cell at position 0, and the article has a non-empty image.
            var enlarge = false
            if (enlargeFirstArticle()) {
                val hasHeaderAd = rows.any { it.adStub is HeaderAdStub }
                if (!hasHeaderAd) {
                    val layoutType = rows[it].article?.layoutType
                    // レイアウト指定のない記事か動画入り記事のみ大きく表示する
                    if (layoutType.isNullOrBlank() || rows[it].article?.layoutType == "video_in_articles") {
                        val hasTopLiveVideoCell = rows.any { row ->
                            row.liveVideoCell?.let { cell ->
                                cell.position == 0 && cell.layout.type == LiveVideoCell.Layout.Type.LiveVideoCell
                            } == true
                        }
                        if (!hasTopLiveVideoCell && !rows[it].article?.image.isNullOrEmpty()) {
                            enlarge = true
                        }
                    }
                }
            }
            val firstArticleRow = rows[it]
            if (enlarge) {
                val viewType = firstArticleRow.viewType
                // An article that is already one of the two large types keeps its own type; only
                // other types are changed to the iOS-style large type.
                if (viewType != ArticleListRow.VIEW_TYPE_ARTICLE_LARGE_IOS && viewType != ArticleListRow.VIEW_TYPE_ARTICLE_LARGE) {
                    rows[it] = rows[it].copy(viewType = ArticleListRow.VIEW_TYPE_ARTICLE_LARGE_IOS)
                }
            } else if (firstArticleRow.viewType == ArticleListRow.VIEW_TYPE_ARTICLE_LARGE_IOS) {
                // A row that arrives with the iOS-style large type is reset to the plain article
                // type when enlargement does not apply; VIEW_TYPE_ARTICLE_LARGE is left as it is.
                rows[it] = rows[it].copy(viewType = ArticleListRow.VIEW_TYPE_ARTICLE)
            }
        }
        // The loading row goes at the very end, and only when at least one row exists, so an empty
        // list gets no footer.
        if (rows.size > 0 && shouldShowLoadingIndicator()) {
            rows.add(ArticleListRow.from(state.isPageLoading, this))
        }

        if (shouldShowWeather()) {
            rows.indexOfFirstOrNull { it.article != null }?.let {
                // Weather goes directly after the first article row, after ads are placed. If
                // there is no article row there is no weather row, and state.weather may still be
                // null here.
                rows.add(it + 1, ArticleListRow.from(state.weather, this))
            }
        }

        // Deleted rows are removed by equality, so only rows equal to a deleted one disappear. The
        // second distinctBy drops id clashes introduced by inserted rows, keeping the first row
        // with each id.
        val finalRows = rows.minus(state.deletedRows).distinctBy { it.id }

        return ListViewState(finalRows.filterNotNull(), state.isFirstLoading, state.isError)
    }

    /**
     * Each call takes a fresh instance from the provider and ties it to this presenter's lifecycle
     * through integrateLifecycle.
     */
    fun provideVideoPresenter(): VideoPresenter {
        return videoPresenterProvider.get().also { integrateLifecycle(it) }
    }

    protected open fun enlargeFirstArticle(): Boolean = true

    open fun hasWeatherPlaceSetting(): Boolean = false

    protected open fun shouldShowWeather(): Boolean = false

    protected open fun shouldShowLoadingIndicator(): Boolean = true

    open fun onClickWeatherPlaceSetting(weatherPlace: String) {
    }

    /**
     * Video logs use the position among articles as the view counts it, not the adapter position.
     */
    override fun getPlacement(article: Article): Int? {
        return view.getPositionInArticles(article)
    }

    override val lastLocation: Location?
        get() = null

    override val source: Location?
        get() = null

    private fun adgenerationLogParam(ad: Ad.AdgenerationAd, adId: String, placement: Int): AdvertisementLogParam {
        val source = AdSource.AdGen
        return AdvertisementLogParam(
                adId,
                null,
                ad.adg.title.text,
                placement,
                source,
                ad.adg.sponsored.value,
                AdPosition.List,
                location.convertToLogLocation(),
                null)
    }

    private fun facebookLogParam(ad: Ad.FacebookAd, adId: String, placement: Int): AdvertisementLogParam =
            AdvertisementLogParam(
                    adId,
                    null,
                    ad.fan.adSocialContext,
                    placement,
                    AdSource.Facebook,
                    ad.fan.advertiserName,
                    AdPosition.List,
                    location.convertToLogLocation(),
                    null)

    private fun googleLogParam(ad: Ad.GoogleAd, adId: String, placement: Int): AdvertisementLogParam =
            AdvertisementLogParam(
                    adId,
                    null,
                    ad.google.body,
                    placement,
                    AdSource.Google,
                    ad.google.headline,
                    AdPosition.List,
                    location.convertToLogLocation(),
                    null)

    private fun branodexLogParam(ad: Ad.BranodexAd, adId: String, placement: Int): AdvertisementLogParam =
            AdvertisementLogParam(
                    adId,
                    ad.ad.bidId,
                    ad.ad.title,
                    placement,
                    AdSource.Branodex,
                    ad.ad.prSponsorText,
                    AdPosition.List,
                    location.convertToLogLocation(),
                    null)

    /**
     * Header ads ignore the row position: placement is fixed at 0, the position is
     * ListHeaderBanner, and bidId fills both the ad id and the bid id.
     */
    private fun branodexHeaderLogParam(ad: Ad.BranodexHeaderAd): AdvertisementLogParam =
            AdvertisementLogParam(
                    ad.ad.bidId,
                    ad.ad.bidId,
                    ad.ad.title,
                    0,
                    AdSource.Branodex,
                    ad.ad.prSponsorText,
                    AdPosition.ListHeaderBanner,
                    location.convertToLogLocation(),
                    null)

    /**
     * A builder is picked by the ad's runtime type, and list ads get AdPosition.List with the
     * caller's placement. Any other ad type throws IllegalArgumentException, which reaches the
     * caller in onClickItem or onImpressionItem.
     */
    private fun adLogParam(adStub: AdStub, placement: Int): AdvertisementLogParam {
        val ad = adStub.ad
        return when (ad) {
            is Ad.AdgenerationAd -> adgenerationLogParam(ad, adStub.id, placement)
            is Ad.FacebookAd -> facebookLogParam(ad, adStub.id, placement)
            is Ad.GoogleAd -> googleLogParam(ad, adStub.id, placement)
            is Ad.BranodexAd -> branodexLogParam(ad, adStub.id, placement)
            is Ad.BranodexHeaderAd -> branodexHeaderLogParam(ad)
            else -> throw IllegalArgumentException("Unknown adStub type.")
        }
    }

    private fun initPager() {
        // Paging starts at page 1. Each request marks loading when it is subscribed, clears it on
        // the first emission or on error, and pairs the articles with the requested page number.
        pager = Pager<Int, Article>(1) { page ->
            moreArticle(page)
                    .map { articles ->
                        androidx.core.util.Pair(articles, page)
                    }
                    .doOnSubscribe { loadingSubject.onNext(true) }
                    .doOnNext { loadingSubject.onNext(false) }
                    .doOnError { loadingSubject.onNext(false) }
        }
    }

    /**
     * Subclasses load one page. Its emissions and errors drive loadingSubject and, through the
     * pager, the list state.
     */
    protected abstract fun moreArticle(page: Int): Observable<List<Article>>

    /**
     * Must run before onAttachView, because it fills the lateinit view and creates the pager that
     * onAttachView loads; calling it again replaces the pager.
     */
    protected fun onCreate(view: ArticleListView, displayAd: Boolean) {
        this.view = view
        this.displayAd = displayAd

        initPager()
    }

    private fun navigateArticle(article: Article, location: Location, position: Int, videoSource: Article?, continuousPlayCount: Int?) {
        val video = article.video
        // Videos with a cache URL open the article-with-video screen. Other videos open video
        // detail with the feed source id and play count, and non-video articles go through
        // articleNavigator with REQUEST_CODE_ARTICLE.
        if (video != null && !article.cacheUrl.isNullOrBlank()) {
            add(navigator.navigateToArticleWithVideo(article.id, location, location, position).subscribe({}, {}))
        } else {
            if (video != null) {
                add(navigator.navigateToVideoDetail(article.id, location, location, position, null, videoSource?.id, continuousPlayCount).subscribe({}, {}))
            } else {
                articleNavigator.navigateToArticle(REQUEST_CODE_ARTICLE, article, location, location, position)
            }
        }
    }

    /**
     * Navigation runs on the calling thread and the click log is sent in the background. The
     * parent is then told which article was clicked, together with the furthest position the view
     * reports as visible.
     */
    private fun onArticleClicked(position: Int, article: Article, layoutName: String, videoSource: Article?, continuousPlayCount: Int?) {
        val bingoBrilatroMicroContent = article.brilatroMicroContent
        // Articles carrying micro content are opened by their URL instead of the usual article or
        // video screens.
        if (bingoBrilatroMicroContent != null) {
            navigator.navigateToBrilatroContent(article.url, false)
        } else {
            navigateArticle(article, location, position, videoSource, continuousPlayCount)
        }
        executeInBackground {
            branodexListLogger.sendClickLog(article,
                    location, position, layoutName, videoSource?.id, continuousPlayCount)
        }
        view.notifyParentOnArticleClicked(article.id, view.getMaxLastVisiblePosition())
    }

    @CallSuper
    open fun onClickItem(positionedItem: PositionedItem<ArticleListRow>) {
        // A row may carry an article, an ad stub or neither. Each part that is present is handled,
        // and a row with neither does nothing.
        val (article, ad) = positionedItem.item
        article?.let {
            // Enlarged rows log large_image as their layout name. Feed video v2 rows also pass
            // their original article and play count, so the click ties the played video to its
            // feed slot.
            onArticleClicked(
                    view.getPositionInArticles(article),
                    article,
                    layoutName = (positionedItem.item.viewType == ArticleListRow.VIEW_TYPE_ARTICLE_LARGE || positionedItem.item.viewType == ArticleListRow.VIEW_TYPE_ARTICLE_LARGE_IOS).switch("large_image", article.layoutType),
                    videoSource = if (positionedItem.item.isFeedVideoV2()) positionedItem.item.originalArticle else null,
                    continuousPlayCount = if (positionedItem.item.isFeedVideoV2()) positionedItem.item.continuousPlayCount else null)
        }
        ad?.let {
            // Ads are logged with the adapter position, not with the article-only position that
            // article clicks use.
            val adLogParam = adLogParam(ad, positionedItem.position)
            adRepository.sendClickLog(ad, adLogParam)
            view.notifyParentOnAdClicked(view.getMaxLastVisiblePosition())
            val adContent = ad.ad
            // Only Branodex list and header ads navigate here: cached ones open natively and the
            // rest open in the external browser. Other ad types only log the click and notify the
            // parent.
            when (adContent) {
                is Ad.BranodexAd -> {
                    val branodexAd = adContent
                    if (branodexAd.ad.cacheUrl != null) {
                        articleNavigator.navigateToNativeAd(branodexAd.ad, location, location, positionedItem.position)
                    } else {
                        val adUrl = branodexAd.ad.url
                        navigator.navigateToExternalBrowser(adUrl, null)
                    }
                }
                is Ad.BranodexHeaderAd -> {
                    val branodexAd = adContent
                    if (branodexAd.ad.cacheUrl != null) {
                        articleNavigator.navigateToNativeAd(branodexAd.ad, location, location, positionedItem.position)
                    } else {
                        val adUrl = branodexAd.ad.url
                        navigator.navigateToExternalBrowser(adUrl, null)
                    }
                }
            }
        }
    }

    open fun onLongClickItem(positionedItem: PositionedItem<ArticleListRow>) {
        // Only the article is destructured. The dialog opens after the auth token loads, and only
        // for articles that allow it.
        val (article) = positionedItem.item
        article?.let {
            if (it.isShowLongClickDialog) {
                credentialRepository.loadAuthToken().safeSubscribe { token ->
                    view.showArticleActionDialog(it, token)
                }
            }
        }
    }

    /**
     * The deletion is queued as a reducer, so the row disappears from the next view state rather
     * than right away.
     */
    open fun deleteRow(articleListRow: ArticleListRow) {
        deleteSubject.onNext(articleListRow)
    }

    fun onClickClose(item: ArticleListRow) {
        deleteRow(item)
    }

    fun onIMarkClick(ad: ADGNativeAd, optOutUrlProvider: () -> String?) {
        // One native ad type always uses a fixed opt-out page. Every other type uses the
        // provider's URL and falls back to a fixed page when the provider returns null.
        val optOutUrl = when (ad.nativeAdType) {
            ADGNativeAdType.AmebaJointAlliance -> "http://www.aja.fm/pages/636288/page_201609121504"
            else -> optOutUrlProvider()
                    ?: "https://supership.jp/optout.html"
        }

        navigator.navigateToExternalBrowser(optOutUrl)
    }

    fun onClickTwitterIcon(article: Article) {
        // Nothing happens when ShareUtil returns no share URL.
        val shareUrl = ShareUtil.getShareUrl(article.url, article.shareCode)
        if (shareUrl != null) {
            navigator.navigateToWebView(article.url, shareUrl, article.shareCode)
        }
    }

    @CallSuper
    override fun onAttachView() {
        super.onAttachView()
        // The state pipeline is bound before the first page is requested, so the first page's
        // emission reaches a subscribed fold.
        bindState()
        pager?.loadFirstPage()
    }

    @CallSuper
    override fun onDetachView() {
        super.onDetachView()
        // Clearing the pager on detach leaves bindState and loadFirstPage to rebuild the list on
        // the next attach.
        pager?.clear()
    }

    /**
     * Runs on a background thread through onViewItem. It first asks for more pages when the item
     * is near the end, and then uses the id set to decide whether the impression is new.
     */
    private fun impressItem(positionedItem: PositionedItem<ArticleListRow>) {
        val item = positionedItem.item
        // Items in the last five positions trigger loadNext: with 40 items, positions 36 to 39 do,
        // because 40 - 5 = 35 must be below the position.
        if (view.getItemCount() - 5 < positionedItem.position) {
            pager!!.loadNext()
        }
        // The lock is needed because both forms of onViewItem run this in background tasks that
        // may overlap. add returns false for an id that was already impressed.
        synchronized(impressedArticleIds) {
            if (impressedArticleIds.add(item.id)) {
                // 未表示時
                onImpressionItem(positionedItem)
            } else {
                // 表示済みでも、ライブ動画セルや天気の行は再度表示ログを送る
                if (item.liveVideoCell != null || item.weatherNews != null) {
                    onImpressionItem(positionedItem)
                }
            }
        }
    }

    fun isMute(): Boolean {
        return videoSettingRepository.isMute()
    }

    fun setIsMute(isMute: Boolean) {
        videoSettingRepository.setMute(isMute)
    }

    /**
     * Auto play is on for Auto, and for Wifi only while the network is Wi-Fi; any other setting
     * turns it off.
     */
    fun shouldAutoPlayVideo(): Boolean {
        return videoSettingRepository.autoPlaySetting().let {
            it == VideoSetting.AutoPlay.Auto || (it == VideoSetting.AutoPlay.Wifi && networkStateRepository.isWifi)
        }
    }

    fun sendTrackingTag(trackingTag: String) {
        view.sendTrackingTag(trackingTag)
    }

    fun onBeforeNavigateToVideoDetail(article: Article) {
        view.notifyParentOnArticleClicked(article.id, view.getMaxLastVisiblePosition())
    }

    fun onBeforeNavigateToVideoFullscreen(video: Article.Video) {
        view.notifyParentOnBeforeNavigateToVideoFullscreen(video.id, view.getMaxLastVisiblePosition())
    }

    @CallSuper
    protected open fun onImpressionItem(positionedItem: PositionedItem<ArticleListRow>) {
        // Article rows prefetch the article, queue an imp log through ArticleImpLogManager and add
        // an ImpArticle record using the article-only placement. Ad rows send an imp log here
        // unless they are header ads with video info.
        val (article, adStub) = positionedItem.item
        article?.let {
            val placement = view.getPositionInArticles(article)
            cachedArticleRepository.prefetch(article)
            addImpLog(placement, article, location)
            kinesisRepository.get().add(ImpArticle(
                    location = location.convertToLogLocation(),
                    id = article.id,
                    placement = placement,
                    articleType = article.logicType,
                    moduleType = (positionedItem.item.viewType == ArticleListRow.VIEW_TYPE_ARTICLE_LARGE || positionedItem.item.viewType == ArticleListRow.VIEW_TYPE_ARTICLE_LARGE_IOS).switch("large_image", article.layoutType),
                    autoStart = article.video?.autoStart
            ))
        }
        if (adStub?.ad != null) {
            val ad = adStub.ad
            if ((ad as? Ad.BranodexHeaderAd)?.ad?.videoInfo == null) {
                val adLogParam = adLogParam(adStub, positionedItem.position)
                adRepository.sendImpLog(adStub, adLogParam, location.frameId)
            }
        }
    }

    fun onClickLink(url: String) {
        navigator.navigateToWebView(url, location)
    }

    /**
     * Only queues the work, so the caller's thread never waits for the lock, the paging check or
     * the logging.
     */
    fun onViewItem(positionedItem: PositionedItem<ArticleListRow>) {
        executeInBackground {
            impressItem(positionedItem)
        }
    }

    /**
     * Wires every reducer source into one fresh fold and does nothing until a pager exists. The
     * BehaviorSubjects replay their latest values to this subscription, so after refresh the last
     * loading flag, swap, deletion and video events apply again.
     */
    private fun bindState() {
        pager?.let { currentPager ->
            // Each state is diffed against the one before it on the reducer thread, which may run
            // ahead of the main thread storing `currentState`.
            var diffedRows = currentState.rows
            val loadingReducers = loadingSubject.map { isLoading ->
                fun(state: ListState) = state.copy(isPageLoading = isLoading)
            }
            // Rows are matched by equality, and only the article inside the matching row is
            // replaced; when no row is equal, the state keeps its articles.
            val swapReducers = swapSubject.map { (article, from) ->
                fun(state: ListState) = state.copy(
                        articles = state.articles.map { if (it == from) it.copy(article = article) else it })
            }
            // Within one fold, deletions only accumulate; a new fold started by bindState begins
            // again with none.
            val deleteReducers = deleteSubject.map { fun(state: ListState) = state.copy(deletedRows = state.deletedRows.plus(it)) }
            val relatedVideoArticlesReducers = relatedVideoSubject.map { (id, articles) ->
                fun(state: ListState) = state.copy(relatedVideoArticles = state.relatedVideoArticles.plus(id to articles))
            }

            val relatedVideoReducers = relatedVideoReducers()
            val pagerReducers = pagerReducers(currentPager)
            val adReducers = adReducers()
            val insertionReducers = insertionReducers()

            // The order of these sources does not set the order in which they apply: reducers run
            // as they arrive, one at a time on reducerWorker.
            Observable.merge<Function1<ListState, ListState>>(
                    loadingReducers,
                    swapReducers,
                    deleteReducers,
                    relatedVideoArticlesReducers,
                    relatedVideoReducers,
                    pagerReducers,
                    adReducers,
                    insertionReducers)
                    .observeOn(reducerWorker)
                    .scan(ListState.initialState) { state, reducer ->
                        reducer(state)
                    }
                    .map {
                        // This runs for every reducer. distinctUntilChanged then drops view states
                        // equal to the previous one, which skips the diff and the view update.
                        toViewState(it)
                    }
                    .distinctUntilChanged()
                    .doOnNext {
                        if (it.rows.any { (it.adStub as? HeaderAdStub)?.ad?.ad?.videoInfo != null }) {
                            // Recording this frame makes adReducers in other frames drop their
                            // video header ads.
                            legacyAdRepository.onVideoAdDisplayed(location.frameId)
                        }
                    }
                    .map { viewState ->
                        val diffResult = DiffUtil.calculateDiff(createDiffCallback(diffedRows, viewState.rows), false)
                        // Kept on the reducer thread right after the diff, so each diff starts
                        // from exactly the rows the previous result produced, however late the
                        // main thread applies it.
                        diffedRows = viewState.rows
                        viewState to diffResult
                    }
                    .autoUnsubscribe()
                    .observeOnMainThread()
                    .safeSubscribe { (viewState, diffResult) ->
                        currentState = viewState

                        // The precomputed diff lets the adapter apply changes without diffing on
                        // the main thread.
                        view.setItems(viewState.rows, diffResult, viewState.isFirstLoading)
                        view.setIsFirstLoading(viewState.isFirstLoading)
                        // Only a successful page clears isError, so every later state, such as an
                        // ad update, calls showLoadError again.
                        if (viewState.isError) {
                            view.showLoadError()
                        }
                    }
        }
    }

    /**
     * Rows count as the same item when their ids match, and as unchanged only when the whole row
     * is equal; a swapped article therefore shows as a change in place.
     */
    private fun createDiffCallback(old: List<ArticleListRow>, list: List<ArticleListRow>) = object : DiffUtil.Callback() {
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return old[oldItemPosition].id == list[newItemPosition].id
        }

        override fun getOldListSize(): Int = old.size

        override fun getNewListSize(): Int = list.size

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return old[oldItemPosition] == list[newItemPosition]
        }
    }

    /**
     * Prefetches thumbnails for up to three auto-start videos after the started one. The start is
     * clamped: with 10 items and position 3 the slice is items 4 to 9, with position 9 or beyond
     * it is just the last item, and with an empty list it is empty.
     */
    fun onVideoAutoStarted(position: Int) {
        executeInBackground {
            view.getItems()?.let { items ->
                val list = ArrayList(items)
                val subList = list.subList(
                    max(0, min(list.size - 1, position + 1)),
                    list.size
                )
                // Only videos marked autoStart count toward the three; rows without an article
                // video are skipped.
                val videos = ArrayList(ArrayList(subList).filterNotNull().mapNotNull { it.article?.video }.filter { it.autoStart }.take(3))
                imagePrefetchExecutor.execute {
                    videos.forEach {
                        // The check and the add happen on the single prefetch thread, so the same
                        // id is never requested twice.
                        if (!imagePrefetchedVideoIds.contains(it.id)) {
                            imagePrefetchedVideoIds.add(it.id)
                            view.prefetchImage(it.playerThumbnailUrl)
                        }
                    }
                }
            }
        }
    }

    /**
     * The whole batch runs in one background task and in order, so paging and impression checks
     * happen as if each item were viewed in turn.
     */
    fun onViewItem(positionedItems: List<PositionedItem<ArticleListRow>>) {
        executeInBackground {
            positionedItems.iterator().let { iterator ->
                while (iterator.hasNext()) {
                    val item = iterator.next()
                    impressItem(item)
                }
            }
        }
    }

    fun onStartVideo(listRow: ArticleListRow) {
        // Each started row may trigger a related-video fetch in relatedVideoReducers.
        videoStartSubject.onNext(listRow)
    }

    fun onVideoResult(status: PlayBackStatus) {
        videoAdPresenter.setPlayBackStatus(status)
    }

    /**
     * 関連動画の取得と、動画終了時の次の関連動画への差し替えを行うReducers
     */
    private fun relatedVideoReducers(): Observable<Function1<ListState, ListState>> =
            Observable.merge<Function1<ListState, ListState>>(
                    videoStartSubject.flatMap { listRow ->
                        val article = listRow.article
                        // Rows without an article or without a video fetch nothing.
                        if (article == null) {
                            Observable.empty<Pair<ArticleListRow, List<Article>>>()
                        } else {
                            val video = article.video
                            if (video == null) {
                                Observable.empty<Pair<ArticleListRow, List<Article>>>()
                            } else {
                                // The list is fetched only while the row still shows its original
                                // article. A row already switched to a related video fetches
                                // nothing, while each new start of the original fetches again.
                                if (listRow.originalArticle == listRow.article) {
                                    videoRepository.get().getListRelatedVideos(video.id).map { Pair(listRow, it) } // 返ってくるListとlistRowの対応づけ
                                } else {
                                    Observable.empty<Pair<ArticleListRow, List<Article>>>()
                                }
                            }
                        }
                    }
                            .flatMap { (fetchedRow, articles) ->
                                val originalId = fetchedRow.originalArticle?.id ?: 0L
                                // Rows without an original article are stored under id 0. Storing
                                // a list resets its index to 0, so a fresh fetch restarts the
                                // rotation.
                                Observable.just(fun(state: ListState) = state.copy(
                                        // 関連動画のDictionaryを更新
                                        relatedVideoArticles = state.relatedVideoArticles.plus(originalId to articles),
                                        // インデックスを初期化
                                        relatedVideoIndices = state.relatedVideoIndices.plus(originalId to 0)))
                            },
                    // 動画が終了したことを検知
                    videoEndSubject.map { listRow ->
                        listRow.originalArticle?.let { original ->
                            fun(state: ListState): ListState {
                                // A missing list defaults to empty and a missing index defaults to
                                // 0.
                                val listCell = state.relatedVideoArticles[original.id] ?: listOf()
                                val index = state.relatedVideoIndices[original.id] ?: 0

                                val currentArticles: MutableList<ArticleListRow> = ArrayList(state.articles)
                                if (listCell.isNotEmpty()) {
                                    // The row is matched by either its original or its current
                                    // article, so it is found both before and after an earlier
                                    // switch.
                                    currentArticles.indexOfFirstOrNull { it.originalArticle == original || it.article == original }
                                            ?.let { articleIndex ->
                                                val newIndex = index + 1
                                                // With three related videos and index 0, the first
                                                // end shows listCell[1], the next listCell[2], and
                                                // the third wraps by modulo to listCell[0].
                                                val newRow = ArticleListRow.from(
                                                        listCell[newIndex % listCell.size],
                                                        original,
                                                        this@ArticleListPresenter,
                                                        newIndex
                                                )
                                                currentArticles[articleIndex] = newRow
                                            }
                                }

                                // インデックスを更新
                                val nextIndex = HashMap(state.relatedVideoIndices)
                                // The index advances even when there is no list or no matching
                                // row; a later fetch resets it to 0.
                                nextIndex[original.id] = index + 1
                                return state.copy(articles = currentArticles, relatedVideoIndices = nextIndex)
                            }
                        } ?: fun(state: ListState) = state
                    }
            )

    /**
     * The impression is queued and the manager decides whether to send now; the completion
     * callback does nothing.
     */
    private fun addImpLog(position: Int, article: Article, location: Location) {
        ArticleImpLogManager.getInstance().addLog(ArticleImpLog(article.id, location.value, position, article.logicType))
        ArticleImpLogManager.getInstance().sendLogIfNeeded { }
    }

    protected fun swapArticle(article: Article, articleListRow: ArticleListRow) {
        // Subclasses call this to replace a row's article; the change goes through the fold like
        // any other reducer.
        swapSubject.onNext(Pair(article, articleListRow))
    }

    /**
     * Data class equality drives distinctUntilChanged in bindState, so equal rows and flags
     * produce a single view update.
     */
    data class ListViewState(val rows: List<ArticleListRow>,
                             val isFirstLoading: Boolean,
                             val isError: Boolean)

    fun onStop() {
    }

    /**
     * Order matters. Old subscriptions stop before the pager and caches are cleared, new ones
     * start, and bindState builds a fresh fold from the initial state. Only then does loadNext
     * request a page, so its result reaches the new fold. onCreate must have run, or pager!!
     * throws.
     */
    open fun refresh() {
        stopSubscribing()
        pager!!.clear()
        legacyAdRepository.clearCache()
        clearCache()
        startSubscribing()
        bindState()
        pager!!.loadNext()
        videoAdPresenter.onRefresh()
    }

    fun onEndVideo(article: ArticleListRow) {
        // Each ended row advances the related-video rotation for its feed slot.
        videoEndSubject.onNext(article)
    }


    private object ErrorLogger : Action1<Throwable> {
        override fun call(e: Throwable) {
            log(e)
        }
    }

    private object ErrorReporter : Action1<Throwable> {
        override fun call(e: Throwable) {
            log(e)
        }
    }

    private object UnitSink : Action1<Unit> {
        override fun call(unit: Unit) {}
    }

    private object PlayBackStatusSink : Action1<PlayBackStatus> {
        override fun call(t: PlayBackStatus) {}
    }

    private object PairWithRow :
            Func2<List<Article>, ArticleListRow, kotlin.Pair<List<Article>, ArticleListRow>> {
        override fun call(
                response: List<Article>, listRow: ArticleListRow
        ): kotlin.Pair<List<Article>, ArticleListRow> {
            return response to listRow
        }
    }

    private class PrependArticleMapper(private val row: ArticleListRow) :
            Func1<List<Article>, List<Article>> {
        /**
         * The row's article, when present, is placed ahead of every fetched article.
         */
        override fun call(list: List<Article>): List<Article> {
            // The row's article, when it has one, is placed ahead of every fetched article.
            return listOfNotNull(row.article) + list
        }
    }

    private object AdRowFilter : (ArticleListRow) -> Boolean {
        override fun invoke(row: ArticleListRow): Boolean {
            val viewType = row.viewType
            // A row matches when its view type is the header ad banner, the header ad video or the
            // iOS-style large article type, or when it carries a header ad stub.
            return viewType == ArticleListRow.VIEW_TYPE_HEADER_AD_BANNER || viewType == ArticleListRow.VIEW_TYPE_HEADER_AD_VIDEO || viewType == ArticleListRow.VIEW_TYPE_ARTICLE_LARGE_IOS || row.adStub is HeaderAdStub
        }
    }

    private object RelatedArticleUpdater :
            (List<Article>, ArticleListRow) -> Observable<(ListState) -> ListState> {
        override fun invoke(
                relatedArticles: List<Article>,
                listRow: ArticleListRow
        ): Observable<(ListState) -> ListState> {
            // Rows without an article produce no reducer. Otherwise the related list replaces any
            // list stored under that article's id.
            return listRow.article?.let { Observable.just(AddRelatedArticleState(it, relatedArticles)) }
                    ?: Observable.empty()
        }

        private class AddRelatedArticleState(
                private val article: Article,
                private val relatedArticles: List<Article>
        ) : (ListState) -> ListState {
            override fun invoke(state: ListState): ListState {
                return state.copy(
                        relatedVideoArticles = state.relatedVideoArticles
                                .plus((article.id to relatedArticles))
                )
            }
        }
    }

    private class NextPageMapper(
            private val page: Int
    ) : Func1<List<Article>, Pair<List<Article>, Int>> {
        override fun call(response: List<Article>): Pair<List<Article>, Int> {
            // The page advances only on a non-empty response: page 2 with 20 articles gives 3, and
            // page 2 with none stays 2.
            val next = page + if (response.isEmpty()) 0 else 1
            return Pair(response, next)
        }
    }
}
