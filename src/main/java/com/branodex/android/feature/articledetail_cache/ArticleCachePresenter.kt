/*
 * Presents a cached article screen as one list of rows: the article's own rows are built first,
 * then related-article sections and ads are merged into copies of the view's current list, each
 * with a DiffUtil result so the view can apply the change. `setup` must run before anything else,
 * because it fills the lateinit fields that every other method and both lazy locations read.
 * Native-ad articles get only a header video ad. All other articles also load related articles,
 * inline ads, live toasts and an overlay ad. Ad callbacks are forwarded to `adPresenter` and
 * `articleOverlayAdPresenter`, and clicks, shares, feedback and impressions are logged to Kinesis
 * before the navigators route the user.
 */
package com.branodex.android.feature.articledetail_cache

import android.net.Uri
import androidx.recyclerview.widget.DiffUtil
import com.facebook.ads.NativeAd
import com.branodex.android.data.util.ArticleImpLogManager
import com.branodex.android.domain.model.ArticleAd
import com.branodex.android.domain.model.ArticleAdRow
import com.branodex.android.domain.model.HeaderVideoAd
import com.branodex.android.domain.model.OverlayAd
import com.branodex.android.domain.repository.ABTestingsRepository
import com.branodex.android.domain.repository.ArticleActionRepository
import com.branodex.android.domain.repository.AudioRepository
import com.branodex.android.domain.repository.CachedArticleRepository
import com.branodex.android.domain.repository.FeedbackRepository
import com.branodex.android.domain.repository.BranodexLogRepository
import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.domain.repository.LegacyArticleAdRepository
import com.branodex.android.domain.repository.LiveVideoStreamRepository
import com.branodex.android.domain.repository.PreferenceRepository
import com.branodex.android.domain.repository.RelatedArticleRepository
import com.branodex.android.entity.Article
import com.branodex.android.entity.CachedArticle
import com.branodex.android.entity.CachedArticleImpLog
import com.branodex.android.entity.Feedback
import com.branodex.android.entity.BranodexArticleAd
import com.branodex.android.entity.LiveVideoCell
import com.branodex.android.entity.RelatedArticles
import com.branodex.android.entity.cachedarticle.contentpart.ImagePart
import com.branodex.android.entity.cachedarticle.contentpart.LinkPart
import com.branodex.android.entity.log.Location
import com.branodex.android.extension.*
import com.branodex.android.feature.articledetail.ArticleDetailOverlayAdContract
import com.branodex.android.feature.articledetail.ArticleDetailOverlayAdPresenter
import com.branodex.android.feature.articledetail.ArticleDetailView
import com.branodex.android.log.BranodexArticleDetailLogger
import com.branodex.android.presentation.internal.di.PerActivity
import com.branodex.android.presentation.model.CacheContentRow
import com.branodex.android.presentation.model.IntentHandleData
import com.branodex.android.presentation.model.PlayBackStatus
import com.branodex.android.presentation.navigation.ActivityScopedNavigator
import com.branodex.android.presentation.navigation.ArticleNavigator
import com.branodex.android.presentation.presenter.BasePresenter
import com.branodex.android.presentation.view.adapter.PositionedItem
import com.branodex.android.ui.VideoViewType
import com.branodex.android.util.AdvertisementUtil
import com.branodex.android.util.ShareUtil
import com.branodex.client.schema.log.ClickArticleFeedback
import com.branodex.client.schema.log.ClickArticleLink
import com.branodex.client.schema.log.ClickLiveToast
import com.branodex.client.schema.log.ClickBrilatroMicroContent
import com.branodex.client.schema.log.ImpRelatedArticle
import com.branodex.client.schema.log.MuteVideo
import com.branodex.client.schema.log.ShareArticle
import com.socdm.d.adgeneration.nativead.ADGNativeAd
import dagger.Lazy
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.microcontent.MicroContent
import rx.Observable
import rx.Single
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * One instance per activity scope. It acts as the list callback, the ad callback and the
 * overlay-ad presenter at once, so the view can talk to a single object.
 */
@PerActivity
class ArticleCachePresenter @Inject constructor(
    val navigator: ActivityScopedNavigator,
    val articleNavigator: ArticleNavigator,
    val legacyArticleAdRepository: LegacyArticleAdRepository,
    val relatedArticleRepository: RelatedArticleRepository,
    val branodexArticleDetailLogger: BranodexArticleDetailLogger,
    val cachedArticleRepository: CachedArticleRepository,
    val adPresenter: ArticleDetailAdPresenter,
    val preferenceRepository: PreferenceRepository,
    val abTestingsRepository: ABTestingsRepository,
    val articleActionRepository: ArticleActionRepository,
    val feedbackRepository: Lazy<FeedbackRepository>,
    val branodexLogRepository: BranodexLogRepository,
    val kinesisRepository: Lazy<KinesisRepository>,
    val liveVideoStreamRepository: LiveVideoStreamRepository,
    val articleOverlayAdPresenter: ArticleDetailOverlayAdPresenter,
    val audioRepository: AudioRepository
) : BasePresenter(),
    ArticleCacheListCallback,
    ArticleDetailAdCallback,
    ArticleDetailOverlayAdContract.Presenter {

    /**
     * The next five fields are only assigned by `setup`. Reading any of them earlier throws
     * `UninitializedPropertyAccessException`.
     */
    lateinit var article: Article
    lateinit var cache: CachedArticle
    lateinit var view: ArticleCacheView
    lateinit var articleDetailView: ArticleDetailView
    lateinit var overlayAdView: ArticleDetailOverlayAdContract.View
    /**
     * Captured when the presenter is constructed, not in `setup`. `subscribeToLiveToasts` uses it
     * to drop toasts that arrive within the first 3000 ms.
     */
    val displayedAt = System.currentTimeMillis()

    init {
        // Runs in the constructor, so `adPresenter` is handed to
        // `BasePresenter.integrateLifecycle` before `setup` is ever called.
        integrateLifecycle(adPresenter)
    }

    /**
     * Lazy, so it must first be read after `setup` assigns `cache`. After that first read the
     * value stays fixed for this presenter, even if `cache` is assigned again.
     */
    override val location: Location by lazy {
        Location.Cache(cache)
    }

    //
    // region Ad Presenter Delegation
    //
    override fun setUp(
        article: Article,
        location: Location,
        lastLocation: Location,
        sourceLocation: Location,
        view: ArticleDetailOverlayAdContract.View
    ) = articleOverlayAdPresenter.setUp(article, location, lastLocation, sourceLocation, view)

    /**
     * Forwards every video callback and the mute log location to `adPresenter` unchanged.
     */
    override fun setUp(
        view: VideoViewType,
        videoAd: HeaderVideoAd,
        sourceLocation: Location,
        onVideoClose: (() -> Unit)?,
        onVideoEnd: (() -> Unit)?,
        onVideoImp: (() -> Unit)?,
        onVideoPlayPauseChanged: ((Boolean) -> Unit)?,
        muteVideoLocation: com.branodex.client.schema.common.Location?
    ) = adPresenter.setUp(
        view,
        videoAd,
        sourceLocation,
        onVideoClose,
        onVideoEnd,
        onVideoImp,
        onVideoPlayPauseChanged,
        muteVideoLocation
    )

    /**
     * Read from `view.source` on first access and kept afterwards, so it requires `view` to be set
     * already.
     */
    override val sourceLocation: Location by lazy {
        view.source
    }

    /**
     * The ad callbacks below pass straight through to `adPresenter`. Any row-specific handling
     * lives there.
     */
    override fun onImp(wrapper: ArticleAd, row: ArticleAdRow) {
        adPresenter.onImp(wrapper, row)
    }

    override fun onClick(wrapper: ArticleAd, row: ArticleAdRow) {
        adPresenter.onClick(wrapper, row)
    }

    override fun onIMarkClick(ad: NativeAd) {
        adPresenter.onIMarkClick(ad)
    }

    override fun onIMarkClick(ad: ADGNativeAd, optOutUrlProvider: () -> String?) {
        adPresenter.onIMarkClick(ad, optOutUrlProvider)
    }

    override fun onClickReplay() {
        adPresenter.onClickReplay()
    }

    override fun onClickFullScreen() {
        adPresenter.onClickFullScreen()
    }

    override fun onClickDetail() {
        adPresenter.onClickDetail()
    }

    override fun onClickMute() {
        adPresenter.onClickMute()
    }

    override fun onClickClose() {
        adPresenter.onClickClose()
    }

    /**
     * The lifecycle calls `onPause`, `onResume` and `onDestroy` are forwarded only to
     * `adPresenter`. The overlay presenter does not receive them from here.
     */
    override fun onPause() {
        adPresenter.onPause()
    }

    override fun onResume(forceStart: Boolean) {
        adPresenter.onResume(forceStart)
    }

    override fun onDestroy() {
        adPresenter.onDestroy()
    }

    // endregion

    override fun fetchOverlayAd() {
        // The overlay-ad entry points forward to `articleOverlayAdPresenter`, which `setup`
        // configured with the overlay view.
        articleOverlayAdPresenter.fetchOverlayAd()
    }

    override fun onClickClose(overlayAdStub: OverlayAd.OverlayAdStub) {
        articleOverlayAdPresenter.onClickClose(overlayAdStub)
    }

    override fun onClick(overlayAdStub: OverlayAd.OverlayAdStub) {
        articleOverlayAdPresenter.onClick(overlayAdStub)
    }

    override fun onImp(overlayAdStub: OverlayAd.OverlayAdStub) {
        articleOverlayAdPresenter.onImp(overlayAdStub)
    }

    /**
     * Inserts one row per ad into a copy of `view.items` and diffs the copy against the untouched
     * `view.items`. Ads are handled in ascending placement order, so earlier inserts shift the
     * positions seen by later ones. For example, two ABOVE_CONTENT ads with placements 1 and 2 are
     * each inserted at index 0, so the placement-2 ad ends up first.
     */
    private fun calculateAdPositions(ads: List<ArticleAdRow>): Pair<List<CacheContentRow>, DiffUtil.DiffResult> {
        // The copy keeps `view.items` intact as the "old" list for the diff at the end.
        val currentContents = ArrayList(view.items)
        ads.sortedBy { it.placement.placement }.forEach { adRow ->
            val cv = CacheContentRow.from(adRow)
            when (adRow.placement.area) {
                BranodexArticleAd.Area.ABOVE_CONTENT -> {
                    currentContents.add(0, cv)
                }
                BranodexArticleAd.Area.IN_CONTENT -> {
                    // `indexOfLast` returns -1 when there is no footer and no content part. Adding
                    // 1 then gives index 0, so the ad goes to the top. Otherwise the ad goes right
                    // after the later of the footer and the last content part.
                    currentContents.add(
                        // insert after the last content part or article footer
                        currentContents.indexOfLast { it.viewType == CacheContentRow.VIEW_TYPE_ARTICLE_FOOTER || it.contentPart != null } + 1,
                        cv
                    )
                }
                BranodexArticleAd.Area.BELOW_CONTENT -> {
                    currentContents.add(cv)
                }
                BranodexArticleAd.Area.IN_RELATED_ARTICLES -> {
                    // `placement` is treated as 1-based here, hence `placement - 1` below. An ad
                    // whose placement or section type is null, or whose section is absent from the
                    // list, is dropped silently.
                    val placement = adRow.placement.placement
                    val sectionType = adRow.placement.sectionType
                    if (sectionType != null && placement != null) {
                        findSectionIndex(currentContents, placement - 1, sectionType)
                            ?.also {
                                currentContents.add(it, cv)
                            }
                    }
                }
            }
        }
        // Moves are not detected (`false`). Together with the equality-based callback, each
        // shifted row is reported as a position change rather than a move.
        return currentContents to
            createDiffCallback(view.items, currentContents).let { DiffUtil.calculateDiff(it, false) }
    }

    /**
     * Appends, for each section, a name row followed by its article rows, after the existing rows.
     * `totalCount` runs across all sections while `articleIndex` restarts per section. For
     * example, sections of 3 and 2 articles give `articleIndex` values 0,1,2 and 0,1, `totalCount`
     * values 0 through 4, and `sectionPosition` values 1 and 2.
     */
    private fun calculateRelatedPositions(sections: List<RelatedArticles.Section>): Pair<List<CacheContentRow>, DiffUtil.DiffResult> {
        val currentContents = ArrayList(view.items)

        var totalCount = 0
        sections.forEachIndexed { sectionIndex, section ->
            val sectionPosition = sectionIndex + 1
            currentContents.add(CacheContentRow.from(section.sectionName))
            // An article with a null or empty thumbnail URL is forced to the NO_IMAGE layout,
            // whatever the section's own layout is.
            currentContents.addAll(section.articles.mapIndexed { articleIndex, article ->
                CacheContentRow.from(
                    CacheContentRow.RelatedArticle(
                        article,
                        section.sectionType,
                        articleIndex,
                        totalCount++,
                        sectionPosition
                    ), if (article.thumbnailUrl.isNullOrEmpty()) RelatedArticles.Layout.NO_IMAGE else section.layout
                )
            })
        }
        // With an empty section list, the returned list equals `view.items` and the diff reports
        // no change.
        return currentContents to
            createDiffCallback(view.items, currentContents).let { DiffUtil.calculateDiff(it, false) }
    }

    /**
     * Row identity and content are both decided by full equality. A row whose data changed is
     * therefore treated as a removal plus an insertion, not as an in-place update.
     */
    private fun createDiffCallback(old: List<CacheContentRow>, new: List<CacheContentRow>) =
        object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size
            override fun getNewListSize() = new.size
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                old[oldItemPosition] == new[newItemPosition]

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                old[oldItemPosition] == new[newItemPosition]
        }

    /**
     * Finds the insert position for an ad among the related articles of [sectionType],
     * or null when that section is not in [contents].
     */
    private fun findSectionIndex(
        contents: List<CacheContentRow>,
        index: Int,
        sectionType: BranodexArticleAd.SectionType
    ): Int? {
        // Collects the indices of rows whose related article belongs to `sectionType`, comparing
        // against `sectionType.value`.
        return contents.mapIndexedNotNull { i, cv ->
            if (cv.relatedArticle?.sectionType == sectionType.value) {
                i
            } else {
                null
            }
        }.presence()?.let {
            // Appends one past the section's last index so an ad can also go after its final
            // article. For example, section rows at 10, 11 and 12 give [10, 11, 12, 13]. Index 0
            // then yields 10, index 3 yields 13, and index 4 yields null.
            val end = (it + (it.last() + 1))
            // `getOrNull` also returns null for a negative index, which is what a placement of 0
            // produces.
            end.getOrNull(index)
        }
    }

    /**
     * Each emission is a pair: the toast's cell and whether it should appear. The toast is shown
     * or hidden on the main thread, and the subscription is tied to `autoUnsubscribe`.
     */
    private fun subscribeToLiveToasts() {
        liveVideoStreamRepository.toastsObservable
            .subscribeOnComputationThread()
            // Ignore toasts arriving right after the article is displayed
            .filter { System.currentTimeMillis() - displayedAt > 3000 }
            .observeOnMainThread()
            .autoUnsubscribe()
            .safeSubscribe { (liveVideoCell, shouldAppear) ->
                if (shouldAppear) {
                    view.showLiveToast(liveVideoCell)
                } else {
                    view.hideLiveToast()
                }
            }
    }

    /**
     * Runs the related-article load and the ad load together. Only the ads from the zip result are
     * used, because the related rows have already been passed to `view.showContent` inside
     * `loadRelatedArticles`. `calculateAdPositions` then starts from `view.items`, which needs
     * those rows in place for IN_RELATED_ARTICLES ads to find their section. A failed ad request
     * becomes an empty list, so the related rows still appear. Any remaining error is swallowed by
     * the empty error handler, and the list stays as it was.
     */
    private fun loadContent() {
        Single.zip(
            loadRelatedArticles(),
            legacyArticleAdRepository
                .articleAds(location, view.source, article.id)
                .map { ads ->
                    // Filter VIDEO or BANNER ad when this article is video or Brilatro article
                    ads.filterNot {
                        (article.video != null || article.brilatroMicroContent != null) &&
                            (it.placement.display == BranodexArticleAd.Display.BANNER || it.placement.display == BranodexArticleAd.Display.VIDEO)
                    }
                }
                .onErrorReturn { emptyList<ArticleAdRow>() }
        ) { rows, ads -> rows to ads }
            .autoUnsubscribe()
            .map { _, ads ->
                calculateAdPositions(ads)
            }
            .observeOnMainThread()
            .subscribe(
                { contents, diffResult ->
                    view.showContent(contents, diffResult)
                },
                { }
            )
    }

    /**
     * A failed request becomes an empty section list, which leaves the content unchanged. The rows
     * are shown on the main thread, then the chain switches to the IO thread and emits only the
     * row list for the zip in `loadContent`.
     */
    private fun loadRelatedArticles(): Single<List<CacheContentRow>> {
        return relatedArticleRepository
            .relatedArticles(article.id)
            .onErrorReturn { emptyList() }
            .map { sections ->
                calculateRelatedPositions(sections)
            }
            .observeOnMainThread()
            .doOnSuccess { contents, diffResult ->
                view.showContent(contents, diffResult)
            }
            .observeOnIoThread()
            .map { contents, _ ->
                contents
            }
    }

    /**
     * Chooses the action from the last path segment of `originalUrl`. The suffix check is
     * case-sensitive: a segment ending ".mp4" opens the external player and ".gif" opens the
     * preview, but "clip.MP4" falls through to the web view.
     */
    private fun handleImageClick(imagePart: ImagePart) {
        val originalUrl = imagePart.originalUrl
        // Without an original url, preview the image itself
        if (originalUrl == null) {
            showImagePreview(imagePart.src)
            return
        }
        // Videos open in an external player, GIFs in the preview, anything else in the web view
        val uri = Uri.parse(imagePart.originalUrl)
        val lastPathSegment = uri.lastPathSegment
        if (lastPathSegment != null && lastPathSegment.endsWith(".mp4")) {
            navigator.navigateToExternalVideoPlayer(originalUrl)
        } else if (lastPathSegment != null && lastPathSegment.endsWith(".gif")) {
            showImagePreview(originalUrl)
        } else {
            // Only the web-view branch logs a link click. Video and GIF opens are not logged here.
            imagePart.originalUrl?.also { url ->
                kinesisRepository.get().add(
                    ClickArticleLink(
                        id = article.id,
                        linkUrl = url,
                        linkText = imagePart.title,
                        articleLinkType = null
                    )
                )
            }
            navigator.navigateToWebView(originalUrl, article.url, article.shareCode)
        }
    }

    /**
     * Does nothing for rows without a related article, such as section headers. For
     * related-article rows it has three effects: it queues an impression with
     * `ArticleImpLogManager` and lets the manager decide whether to send, it prefetches the target
     * article's cache, and it sends an `ImpRelatedArticle` event.
     */
    private fun logRelatedArticleImp(item: CacheContentRow) {
        item.relatedArticle?.also { relatedArticle ->
            val impLogManager = ArticleImpLogManager.getInstance()
            impLogManager.addLog(
                CachedArticleImpLog(
                    id = relatedArticle.article.id,
                    location = location.getValue(),
                    placement = relatedArticle.placement,
                    blockId = relatedArticle.blockPlacement,
                    fromId = article.id,
                    sectionType = relatedArticle.sectionType,
                    blockIndex = relatedArticle.placementInBlock,
                    sourceLocation = view.source.getValue()
                )
            )

            impLogManager.sendLogIfNeeded { }

            cachedArticleRepository.prefetch(relatedArticle.article.id)

            kinesisRepository.get().add(
                ImpRelatedArticle(
                    location = location.convertToLogLocation(),
                    sourceLocation = view.source.convertToLogLocation(),
                    articleDestinationId = relatedArticle.article.id,
                    sectionType = relatedArticle.sectionType,
                    sectionIndex = relatedArticle.blockPlacement,
                    articleIndex = relatedArticle.placementInBlock
                )
            )
        }
    }

    /**
     * Logs the click first, then opens the target in the cached article screen if it has a cache
     * URL. Otherwise it opens the target's web URL, passing along the current article's URL and
     * share code.
     */
    private fun handleRelatedArticleClick(relatedArticle: CacheContentRow.RelatedArticle) {
        branodexArticleDetailLogger.sendRelatedArticleClickLog(
            relatedArticle.article.id,
            article.id,
            view.source,
            relatedArticle.sectionType,
            relatedArticle.placementInBlock,
            relatedArticle.blockPlacement,
            location
        )
        if (!relatedArticle.article.cacheUrl.isNullOrEmpty()) {
            articleNavigator.navigateToArticle(
                relatedArticle.article.id,
                view.source,
                location,
                relatedArticle.placement
            )
        } else {
            navigator.navigateToWebView(
                relatedArticle.article.url,
                article.url,
                article.shareCode
            )
        }
    }

    /**
     * Entry point that must precede every other call. It assigns the state, shows the article's
     * own rows synchronously, applies font zoom, schedules `loadAnalyticsUrl` one second later,
     * and configures both ad presenters with the last location, falling back to `view.source`. It
     * then branches on `isNativeAdArticle`.
     */
    fun setup(
        view: ArticleCacheView,
        articleDetailView: ArticleDetailView,
        article: Article,
        cache: CachedArticle,
        overlayAdView: ArticleDetailOverlayAdContract.View
    ) {
        this.article = article
        this.cache = cache
        this.view = view
        this.articleDetailView = articleDetailView
        this.overlayAdView = overlayAdView

        buildContentRows()

        view.setFontZoom(preferenceRepository.fontZoom)

        Observable
            .timer(1, TimeUnit.SECONDS)
            .autoUnsubscribe()
            .subscribe { view.loadAnalyticsUrl() }

        // First read of the lazy `location` happens here, after `cache` has been assigned above.
        adPresenter.setup(
            article,
            location,
            view.getLastLocation() ?: view.source,
            cache
        )

        articleOverlayAdPresenter.setUp(
            article,
            location,
            view.getLastLocation() ?: view.source,
            view.source,
            overlayAdView
        )

        // For native-ad articles, a header video ad is shown only when the cache has video info,
        // the view has a bid id and `getSuiteVideoUrl` returns a URL. No related articles, inline
        // ads, live toasts, overlay ad or footer like state are loaded in this branch.
        if (article.isNativeAdArticle) {
            val bidId = view.bidId
            // Inside `run`, `this` and `video` refer to `cache.videoInfo`, not to the presenter.
            cache.videoInfo?.run {

                if (bidId != null) {
                    HeaderVideoAd.getSuiteVideoUrl(video.default, video.mp4)?.let {
                        view.setUpVideoAdView(
                            HeaderVideoAd.from(
                                this,
                                it,
                                bidId,
                                article.domain
                            ).apply {
                                cachedArticle = cache
                            }
                        )
                    }
                }
            }
        } else {
            loadContent()
            subscribeToLiveToasts()

            articleOverlayAdPresenter.fetchOverlayAd()
            article.video?.also {
                view.setUpVideoContent(article, it)
            }

            article.brilatroMicroContent?.also {
                view.setUpBrilatroContent(article, it)
            }

            // Initial footer state comes from the locally stored like flag and the raw server
            // count, without animation.
            articleDetailView.updateFooterLikeBtn(
                isLike = preferenceRepository.isLikeArticle(article.id),
                likeCount = article.likeCount,
                showAnimation = false
            )
        }
    }

    /**
     * Builds the article's own rows in this order: header image, title, content parts, like
     * footer, original-article row. The share button is then inserted. The list is shown without a
     * diff, so it replaces whatever the view held.
     */
    private fun buildContentRows() {
        (mutableListOf<CacheContentRow>().also { rows ->
            cache.headerImage?.let {
                rows.add(
                    CacheContentRow.from(
                        it
                    )
                )
            }
            rows.add(CacheContentRow.from(CacheContentRow.Title(cache)))
            // Null parts are dropped. Link parts are kept only for native-ad articles.
            cache.content
                .filterNotNull()
                .filterNot { it is LinkPart && !article.isNativeAdArticle }
                // Remove the header image from the content if the cache has one
                .filterNot {
                    // `src` is passed as a non-null String to `showImagePreview`. So when there is
                    // no header image the comparison is against null and no image part is removed.
                    it is ImagePart && it.src == cache.headerImage?.src
                }
                .map { part ->
                    rows.add(
                        CacheContentRow.from(
                            part
                        )
                    )
                }

            // Articles other than native ads get the like footer
            if (!article.isNativeAdArticle) {
                val isLiked = preferenceRepository.isLikeArticle(article.id)
                // A null server count counts as 0, so a liked article with no count shows 1.
                // `isLiked.switch` chooses between this incremented value and the raw
                // `article.likeCount`.
                val likeCount = 1 + (article.likeCount ?: 0)

                rows.add(
                    CacheContentRow.getArticleFooterInstance(
                        isLiked,
                        isLiked.switch(
                            likeCount, article.likeCount
                        )
                    )
                )
            }

            if (article.url.isNotEmpty() && !article.isNativeAdArticle) {
                // The original-article row is added only when the content contains a link part
                // whose text equals this exact literal. `onItemClick` logs the same literal as
                // `linkText`.
                if (cache.content.any { it is LinkPart && it.text == "元記事を読む" }) {
                    rows.add(CacheContentRow.originalUrlInstance)
                }
            }

            // Share button goes after the last non-link row unless the layout hides it
            if ((cache.layout?.hideTopShareButton).isNullOr(0)) {
                // Rows without a content part, such as the footer, also count as non-link. For
                // example, native-ad rows [title, text, link, link] put the share button at index
                // 2, before the links. For other articles the footer or the original-article row
                // comes last, so the button is appended at the end.
                rows.add(
                    rows.indexOfLast { it.contentPart !is LinkPart } + 1,
                    CacheContentRow.shareButtonInstance
                )
            }
        }).also {
            view.showContent(it)
        }
    }

    /**
     * A YouTube header video is reset before the preview opens. Other media types are left
     * playing.
     */
    private fun showImagePreview(url: String) {
        article.video?.also {
            if (it.mediaType == Article.MediaType.Youtube) {
                view.resetHeaderVideoView()
            }
        }
        view.showImagePreview(cache, url)
    }

    /**
     * Updates both the footer button and the footer row in the list. When no footer row exists, as
     * in native-ad articles, only the button changes.
     */
    private fun updateLikeButton(
        isLiked: Boolean,
        likeCount: Int?,
        isClickLikeMode: Boolean
    ) {
        articleDetailView.updateFooterLikeBtn(
            isLike = isLiked,
            likeCount = likeCount,
            showAnimation = isClickLikeMode
        )

        // Update list data
        val newList = ArrayList(view.items)
        val index = newList
            .indexOfFirstOrNull { it.viewType == CacheContentRow.VIEW_TYPE_ARTICLE_FOOTER }
        if (index != null) {
            newList[index] = newList[index].copy(
                isLike = isLiked,
                likeCount = likeCount
            )

            val oldItems = view.items
            // Rows are matched by position since only one row changes. The footer row counts as
            // unchanged only when its old like flag and count already equal the new ones, so at
            // most that single row is redrawn.
            val diffCallback = object : DiffUtil.Callback() {
                override fun getOldListSize() = oldItems.size
                override fun getNewListSize() = newList.size
                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                    oldItemPosition == newItemPosition

                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                    if (newItemPosition == index) {
                        oldItems[oldItemPosition].isLike == isLiked && oldItems[oldItemPosition].likeCount == likeCount
                    } else {
                        oldItems[oldItemPosition] == newList[newItemPosition]
                    }
            }

            view.showContent(newList, DiffUtil.calculateDiff(diffCallback))
        }
    }

    /**
     * Comment opens the comment input and Repeat does nothing. Every other choice shows the
     * success message, and it is logged only when `convertToLogFeedback` yields a log type.
     */
    fun onFeedbackSelected(article: Article, feedback: Feedback.Article) {
        when (feedback) {
            Feedback.Article.Comment -> view.showFeedbackComment(article)
            Feedback.Article.Repeat -> Unit
            else -> {
                view.showFeedbackSentSuccess()
                feedback.convertToLogFeedback()?.also {
                    kinesisRepository.get().add(
                        ClickArticleFeedback(
                            location = location.convertToLogLocation(),
                            id = article.id,
                            feedback = it
                        )
                    )
                }
            }
        }
    }

    /**
     * Free-text feedback is logged as type Other together with the message.
     */
    fun onInputFeedback(article: Article, message: String) {
        view.showFeedbackSentSuccess()
        kinesisRepository.get().add(
            ClickArticleFeedback(
                location.convertToLogLocation(),
                article.id,
                ClickArticleFeedback.Type.Other,
                message
            )
        )
    }

    fun onClickBrilatroMoreButton(content: MicroContent) {
        kinesisRepository.get().add(
            ClickBrilatroMicroContent(
                location = location.convertToLogLocation(),
                articleId = article.id,
                micrcoContentId = content.uid.toString()
            )
        )
    }

    /**
     * Ad rows are handled first and end the method. A row with more than one ad throws
     * `IllegalStateException`, so such rows must not route their clicks here. The remaining checks
     * are not exclusive: each one that matches the row runs.
     */
    fun onItemClick(positionedItem: PositionedItem<CacheContentRow>) {
        val item = positionedItem.item
        item.adRow?.also {
            if (it.ads.size == 1) {
                adPresenter.onClick(it.ads.first(), it)
            } else {
                throw IllegalStateException("スライド(ad.size > 1)のときはのときはViewHolder手動でsetOnClickListenerする:" + item.adRow)
            }
            return
        }

        // The click is logged before navigating. If `getShareUrl` returns null, the event is still
        // logged but nothing opens.
        if (item.viewType == CacheContentRow.VIEW_TYPE_ORIGINAL_ARTICLE) {
            kinesisRepository.get().add(
                ClickArticleLink(
                    id = article.id,
                    linkUrl = article.url,
                    linkText = "元記事を読む",
                    articleLinkType = "original_article"
                )
            )

            if (article.brilatroMicroContent != null) {
                navigator.navigateToBrilatroContent(article.url, true)
            } else {
                ShareUtil.getShareUrl(article.url, article.shareCode)?.also { shareUrl ->
                    navigator.navigateToWebView(article.url, shareUrl, article.shareCode)
                }
            }
        }

        (item.contentPart as? LinkPart)?.also { link ->
            if (article.isNativeAdArticle) {
                // Native-ad article links open in the external browser. Other links open in the
                // in-app web view with the article's URL and share code.
                navigator.navigateToExternalBrowser(link.url)
            } else {
                navigator.navigateToWebView(link.url, article.url, article.shareCode)
            }
        }

        (item.contentPart as? ImagePart)?.also { image ->
            handleImageClick(image)
        }

        item.relatedArticle?.also(this::handleRelatedArticleClick)

        item.headerImage?.also {
            showImagePreview(it.src)
        }
    }

    /**
     * `also` returns the non-null ad row, so the `run` block only runs for rows without an ad.
     * Those go to `logRelatedArticleImp`, which ignores non-related rows.
     */
    fun onScrollUniq(item: CacheContentRow) {
        item.adRow?.also { adPresenter.onScrollUniq(it) } ?: run {
            logRelatedArticleImp(item)
        }
    }

    /**
     * `indexOf` finds the first row equal to `self`. An index outside the list gives null.
     */
    override fun getItemRelative(self: CacheContentRow, relativeIndex: Int): CacheContentRow? =
        view.items.run { getOrNull(indexOf(self) + relativeIndex) }

    /**
     * A playing video sends the pause action to the audio service, and a stopped video sends the
     * play action.
     */
    override fun onVideoPlayPauseChanged(isPlaying: Boolean) {
        audioRepository.sendServiceAction(
            if (isPlaying) "action_pause_by_video" else "action_play_by_video"
        )
    }

    //
    // region Brilatro
    //
    fun onClickBrilatroMuteButton(isMute: Boolean) {
        // Logs a mute toggle with the presenter's location. The second argument is null and the
        // last is false.
        kinesisRepository.get().add(
            MuteVideo(
                location.convertToLogLocation(),
                null,
                isMute,
                false
            )
        )
    }
    //endregion

    //
    // region Live
    //
    fun onClickCloseLiveToast(toast: LiveVideoCell) {
        // Hides the toast, tells the repository which toast was closed, then logs a Close click.
        view.hideLiveToast()
        liveVideoStreamRepository.onCloseLiveToast(toast)
        kinesisRepository.get().add(
            ClickLiveToast(
                deeplinkId = toast.id,
                location = location.convertToLogLocation(),
                target = ClickLiveToast.Target.Close
            )
        )
    }

    fun onClickLiveToast(toast: LiveVideoCell) {
        // Opens the toast's in-app deep link with the current location, then logs a Navigation
        // click.
        navigator.navigateToDeepLink(toast.inAppDeeplink, location.getValue(), location)
        kinesisRepository.get().add(
            ClickLiveToast(
                deeplinkId = toast.id,
                location = location.convertToLogLocation(),
                target = ClickLiveToast.Target.Navigation
            )
        )
    }
    //endregion

    //
    // region Article actions
    //
    override fun onWordShare(word: String) {
        // Shares the selected word through the article action repository.
        articleActionRepository.share(article.id, word = word)
    }

    /**
     * Notifies the feedback repository before the dialog is shown.
     */
    override fun onFeedbackBtnClick() {
        feedbackRepository.get().onClickFeedback(article, location)

        view.showFeedbackDialog(article)
    }

    /**
     * The three footer share handlers follow the same pattern: log `ShareArticle` with the target,
     * then start the share.
     */
    override fun onFooterShareFacebookClick() {
        kinesisRepository.get().add(
            ShareArticle(
                location = location.convertToLogLocation(),
                articleId = article.id,
                target = ShareArticle.TARGET_FACEOOK
            )
        )
        articleActionRepository.shareInFacebook(article.id)
    }

    override fun onFooterShareInLineClick() {
        kinesisRepository.get().add(
            ShareArticle(
                location = location.convertToLogLocation(),
                articleId = article.id,
                target = ShareArticle.TARGET_LINE
            )
        )
        articleActionRepository.shareInLine(article.id)
    }

    override fun onFooterShareInTwitterClick() {
        kinesisRepository.get().add(
            ShareArticle(
                location = location.convertToLogLocation(),
                articleId = article.id,
                target = ShareArticle.TARGET_TWITTER
            )
        )
        articleActionRepository.shareInTwitter(article.id)
    }

    /**
     * Stores the like locally and logs Like or Unlike before refreshing the UI. The displayed
     * count is the server count plus one when liked, and the server count when unliked, with null
     * treated as 0. For example, a count of 4 shows 5 on like and 4 on unlike.
     */
    override fun onLikeBtnClick(isLike: Boolean, withAnimation: Boolean) {
        preferenceRepository.setLikeArticleCache(article.id, isLike)

        if (isLike) {
            kinesisRepository.get().add(
                ClickArticleFeedback(
                    location = location.convertToLogLocation(),
                    id = article.id,
                    feedback = ClickArticleFeedback.Type.Like
                )
            )
        } else {
            kinesisRepository.get().add(
                ClickArticleFeedback(
                    location = location.convertToLogLocation(),
                    id = article.id,
                    feedback = ClickArticleFeedback.Type.Unlike
                )
            )
        }

        updateLikeButton(
            isLike,
            (article.likeCount ?: 0).plus(1).run { isLike.switch(this, article.likeCount ?: 0) },
            withAnimation
        )
    }

    /**
     * Native-ad articles share their URL with the view's click id attached. Other articles share
     * the plain article URL.
     */
    override fun onShareWithTwitter() {
        val url = if (article.isNativeAdArticle) {
            AdvertisementUtil.getUrlWithClickId(article.url, view.clickId)
        } else {
            article.url
        }
        articleActionRepository.shareInTwitter(article.id, url = url)
    }

    /**
     * Facebook shares use `article.shareUrl()` for regular articles, unlike the Twitter share
     * above, which uses the raw URL.
     */
    override fun onShareWithFacebook() {
        val shareUrl = if (article.isNativeAdArticle) {
            AdvertisementUtil.getUrlWithClickId(article.url, view.clickId)
        } else {
            article.shareUrl()
        }

        articleActionRepository.shareInFacebook(article.id, url = shareUrl)
    }

    /**
     * Logs the click, then routes it. The audio top screen comes first. Next is an audio program
     * or episode when a program id is present, choosing the episode when one is given. Any other
     * URL goes through `navigateToCachedArticleLink`.
     */
    override fun onLinkClick(url: String, text: String) {
        kinesisRepository.get().add(
            ClickArticleLink(id = article.id, linkUrl = url, linkText = text, articleLinkType = null)
        )

        val intentHandleData = IntentHandleData(Uri.parse(url))
        if (intentHandleData.isAudioTopIntent()) {
            navigator.navigateToAudioTop()
            return
        }

        if (intentHandleData.isAudioIntent() && intentHandleData.audioProgramId != null) {
            if (intentHandleData.audioEpisodeId != null) {
                navigator.navigateToAudioEpisode(
                    intentHandleData.audioProgramId!!,
                    intentHandleData.audioEpisodeId!!
                )
            } else {
                navigator.navigateToAudioProgram(intentHandleData.audioProgramId!!)
            }
            return
        }

        navigator.navigateToCachedArticleLink(
            url = url,
            currentLocation = location.getValue(),
            baseUrl = article.url,
            shareCode = article.shareCode
        )
    }

    /**
     * Tracking tags are passed through to the view unchanged.
     */
    override fun sendTrackingTag(trackingTag: String) {
        view.sendTrackingTag(trackingTag)
    }
    // endregion

    // region Video ad playback
    fun updatePlaybackStatus(playBackStatus: PlayBackStatus) {
        // Reaches through `adPresenter` to its video ad presenter to set the playback status.
        adPresenter.videoAdPresenter.setPlayBackStatus(playBackStatus)
    }
    // endregion
}
