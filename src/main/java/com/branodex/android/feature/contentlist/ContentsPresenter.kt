/*
 * Drives one channel tab's content list. It loads pages of channel or coupon contents, turns them
 * into ContentListRow values, and mixes in headline picks, header titles, ad stubs, weather and
 * brand rows. Everything is published as an immutable State in the shared state flow, and state
 * changes only through updateState copies made inside the base class's sync. A load publishes in
 * two passes: first the rows without ads, with progress hidden, then the same rows with ads,
 * header titles and a trailing progress row added. Video rows carry mute, playback position and
 * continuous-play article, and at most one is marked playing, chosen from the visible positions
 * kept in state. Construction starts observing weather or favorites and runs the first load;
 * unsubscribe drops the favorites subscription.
 */
package com.branodex.android.feature.contentlist

import androidx.recyclerview.widget.DiffUtil
import com.branodex.ads.sdk.android.Ad
import com.branodex.ads.sdk.android.adstub.AdStub
import com.branodex.ads.sdk.android.adstub.HeaderAdStub
import com.branodex.ads.sdk.android.adstub.ListAdStub
import com.branodex.ads.sdk.android.video.BranodexVideoAdView
import com.branodex.android.data.util.isStagingOrQa
import com.branodex.android.domain.repository.ABTestingsRepository
import com.branodex.android.domain.repository.CouponRepository
import com.branodex.android.domain.repository.FavoriteRepository
import com.branodex.android.domain.repository.HeadlineRepository
import com.branodex.android.domain.repository.LaunchRepository
import com.branodex.android.domain.repository.PreferenceRepository
import com.branodex.android.domain.repository.VideoSettingRepository
import com.branodex.android.domain.repository.WeatherNewsRepository
import com.branodex.android.domain.usecase.ChannelContentsUseCase
import com.branodex.android.domain.usecase.BranodexAdsUseCase
import com.branodex.android.entity.Article
import com.branodex.android.entity.ContentList
import com.branodex.android.entity.WeatherNews
import com.branodex.android.entity.isClipTab
import com.branodex.android.entity.isCouponBottomTab
import com.branodex.android.entity.isCouponTab
import com.branodex.android.entity.isTopicTab
import com.branodex.android.entity.isVideoTab
import com.branodex.android.entity.log.Location
import com.branodex.android.extension.indexOfNth
import com.branodex.android.extension.observeOnIoThread
import com.branodex.android.extension.safeSubscribe
import com.branodex.android.extension.toSuspend
import com.branodex.android.feature.contentlist.model.ContentListRow
import com.branodex.android.feature.contentlist.model.calcDiff
import com.branodex.android.util.FirebasePerformanceTraceFactory
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.withContext
import rx.Observable
import rx.subscriptions.CompositeSubscription

/**
 * Public methods are called by the view. Each one wraps its work in sync and reads the latest
 * state there, and the contents object handles row-level video and clip events. Visible positions
 * of -1 mean visibility tracking is off, and several row updates treat that value as a special
 * case.
 */
@Suppress("TooManyFunctions", "LargeClass")
class ContentsPresenter @Inject constructor(
    internal val view: TabContentsContract.View,
    internal val v3ChannelId: String,
    private val location: Location,
    private val coroutineScope: CoroutineScope,
    syncFlow: MutableSharedFlow<suspend () -> Unit>,
    stateFlow: MutableStateFlow<TabContentsContract.State>,
    internal val channelContentsUseCase: ChannelContentsUseCase,
    private val branodexAdsUseCase: BranodexAdsUseCase,
    private val abTestingsRepository: ABTestingsRepository,
    private val headlineRepository: HeadlineRepository,
    private val preferenceRepository: PreferenceRepository,
    private val videoSettingRepository: VideoSettingRepository,
    private val launchRepository: LaunchRepository,
    private val couponRepository: CouponRepository,
    private val weatherNewsRepository: WeatherNewsRepository,
    internal val favoriteRepository: FavoriteRepository,
    internal val firebasePerformanceTraceFactory: FirebasePerformanceTraceFactory
) : TabContentsBasePresenter<TabContentsContract.State>(
    coroutineScope,
    syncFlow,
    stateFlow
) {

    /**
     * Only used through safe calls, so while it is null, showing the tutorial does nothing.
     */
    var navigation: TabContentsContract.Navigation? = null
    var logs: TabContentsContract.Logs? = null

    /**
     * Last value from observeWeatherNews. It is null until the first emission, and only that
     * null-or-not check decides whether an emission reloads the weather row.
     */
    private var weatherNews: WeatherNews? = null

    /**
     * Async job started by the latest scroll; the next scroll cancels it before doing anything
     * else.
     */
    private var deferred: Deferred<*>? = null

    /**
     * Emits only when the row list changes by equality. scan keeps the previous list and diffs
     * each new list against it, so the adapter can apply just the changes. scan emits its seed
     * first, an empty list with an empty diff. Example: rows going [] then [A, B] yield ([], empty
     * diff) then ([A, B], diff from [] to [A, B]). Diffs are computed on the IO dispatcher.
     */
    val contentListRows: Flow<Pair<List<ContentListRow>, DiffUtil.DiffResult>> =
        stateFlow.distinctUntilChangedBy { it.contentListRows }
            .map { state -> state.contentListRows }
            .scan(
                initial = Pair(
                    emptyList<ContentListRow>(),
                    emptyList<ContentListRow>().calcDiff(emptyList<ContentListRow>())
                )
            ) { prev, next ->
                val diff = next.calcDiff(prev.first)
                // The new list becomes prev.first for the next diff.
                Pair(next, diff)
            }
            .flowOn(Dispatchers.IO)

    /**
     * Emits only when the error flag actually flips.
     */
    val errorShown: Flow<Boolean> =
        stateFlow.distinctUntilChangedBy { it.errorShown }
            .map { it.errorShown }
            .flowOn(Dispatchers.IO)

    /**
     * Callbacks for row-level events. Clip calls go to the favorite repository, and on the clip
     * tab the favorite observer in loadWeather then refreshes the list. The other callbacks
     * rewrite video rows in state.
     */
    val contents: TabContentsContract.Contents = object : TabContentsContract.Contents {
        override suspend fun clipArticle(article: Article) {
            val id = article.id
            withContext(Dispatchers.IO) {
                // andThen emits Unit once the favorite call completes, and toSuspend waits for
                // that item, so this returns only after the write is done.
                favoriteRepository.putFavorite(ContentList.Content.Type.Article, id.toString()).andThen(Observable.just(Unit)).toSuspend()
            }
        }

        // headerVideoAdClosed stops addAdStubs from inserting the header video ad again. refresh
        // carries this flag over, so the ad stays closed across reloads.
        override suspend fun removeHeaderVideoAd() {
            updateState {
                copy(
                    headerVideoAdClosed = true,
                    contentListRows = contentListRows.filterNot { it is ContentListRow.HeaderVideoAdRow }
                )
            }
        }

        override suspend fun unClipArticle(article: Article) {
            val id = article.id
            withContext(Dispatchers.IO) {
                favoriteRepository.removeFavorite(ContentList.Content.Type.Article, id.toString()).andThen(Observable.just(Unit)).toSuspend()
            }
        }

        override suspend fun updateHeaderVideoAd() {
            // Recomputes isPlaying of the header video ad row from the current visible positions.
            updateState { updateHeaderVideoAdRows() }
        }

        override suspend fun updateHeaderVideoAdLastPosition() {
            updateState {
                copy(contentListRows = contentListRows.map {
                    if (it is ContentListRow.HeaderVideoAdRow) {
                        // Only the second value of the stored pair is written into the row.
                        it.copy(lastPosition = headerVideoAdLastPosition.second)
                    } else {
                        it
                    }
                })
            }
        }

        override suspend fun updateHeaderVideoAdMuted() {
            updateState {
                copy(contentListRows = contentListRows.map {
                    if (it is ContentListRow.HeaderVideoAdRow) {
                        // Takes the mute flag already held in state. updateVideoMuted, by
                        // contrast, reads the repository.
                        it.copy(isMute = videoMuted)
                    } else {
                        it
                    }
                })
            }
        }

        override suspend fun updateVideoLastPositions() {
            // Reapplies the continuous-play article and the saved positions to every video row.
            updateState { copy(contentListRows = withVideoPlaybackState(contentListRows, this)) }
        }

        override suspend fun updateVideoMuted() {
            updateState {
                // The repository value replaces state.videoMuted and is pushed into every article
                // video row.
                val isMute = videoSettingRepository.isMute()
                copy(
                    videoMuted = isMute,
                    contentListRows = contentListRows.map {
                        if (it is ContentListRow.ArticleVideoRow) it.copy(isMute = isMute) else it
                    }
                )
            }
        }

        override suspend fun updateVideoPlaying() {
            // Picks the single video row that should play; see updateVideoPlayingRows.
            updateState { updateVideoPlayingRows() }
        }
    }

    /**
     * Holds the favorites subscription created in loadWeather. It is cleared only by unsubscribe.
     */
    private val subscriptions = CompositeSubscription()

    /**
     * Observers start before the first load is requested.
     */
    init {
        loadWeather()
        loadTitles()
    }

    /**
     * Inserts ad rows into rows in place. A ListAdStub's placement counts ArticleRow rows: pos is
     * placement minus one, unless a HeaderAdStub is present on a later page. For example,
     * placement 3 gives pos 2 on the first load, and pos 3 when paging with a header stub in the
     * list. pos goes to indexOfNth, and a null result drops the stub. Stubs whose id is already on
     * a WithAdStub row are skipped, so repeated stubs are not added twice. Header stubs are
     * handled after all list stubs, and only outside coupon tabs.
     */
    private fun addAdStubs(rows: MutableList<ContentListRow>, adStubs: List<AdStub>, isFirstLoad: Boolean) {
        val isTopic = v3ChannelId.isTopicTab
        val isCoupon = v3ChannelId.isCouponTab || v3ChannelId.isCouponBottomTab
        val isVideo = v3ChannelId.isVideoTab
        val currentState = state
        // -1 is the value disableVisiblePositions stores, so this is true while visibility
        // tracking is off.
        val alwaysDisplayHeaderVideoAd = currentState.firstVisiblePosition == -1 || currentState.lastVisiblePosition == -1
        val hasNeedHeaderAd = adStubs.any { it is HeaderAdStub }
        // i is 0 only on a later page that includes a header stub; in every other case it is 1.
        val i = if (hasNeedHeaderAd && !isFirstLoad) 0 else 1

        adStubs.forEachIndexed { index, stub ->
            if (stub !is ListAdStub) return@forEachIndexed
            if (rows.any { (it as? ContentListRow.WithAdStub)?.adStub?.id == stub.id }) return@forEachIndexed
            // Example: on the first load, placement 1 gives pos 0.
            val pos = stub.placement - if (i == 1) 1 else 0
            // index counts every stub in adStubs, header ones included, so the parity flag below
            // depends on where the stub sits in the whole list.
            val adOrder = index
            val insertPos = rows.indexOfNth(pos) { it is ContentListRow.ArticleRow }
            insertPos ?: return@forEachIndexed
            // The topic tab is checked first, so the parity flag flips on topic tabs: true for
            // even indices there and odd ones elsewhere. Example: with stubs [Header, List, List]
            // on a topic tab, the list stubs at 1 and 2 get false and true. A coupon stub without
            // an ad yields null and is not inserted.
            val row = when {
                isTopic ->
                    ContentListRow.AdStubRow(stub, adOrder % 2 == 0, alwaysDisplayHeaderVideoAd)
                isCoupon.not() && isVideo ->
                    ContentListRow.VideoAdStubRow(stub)
                isCoupon && stub.ad != null ->
                    ContentListRow.AdStubCouponTab(stub)
                isCoupon && stub.ad == null -> null
                else ->
                    ContentListRow.AdStubRow(stub, adOrder % 2 == 1, alwaysDisplayHeaderVideoAd)
            } ?: return@forEachIndexed
            rows.add(insertPos, row)
        }

        // Header ads are inserted at the count of announcement and tab banner rows. Each one goes
        // to that same index, so it lands before rows already at that slot.
        if (!isCoupon) {
            adStubs.forEach outer@{ stub ->
                if (stub !is HeaderAdStub) return@outer
                if (rows.any { (it as? ContentListRow.WithAdStub)?.adStub?.id == stub.id }) return@outer
                // No videoInfo means a banner header ad, which is inserted even on video tabs.
                if (stub.ad.ad.videoInfo == null) {
                    rows.add(
                        countRowsBeforeAds(rows),
                        ContentListRow.HeaderBannerAdRow(stub)
                    )
                } else {
                    // A header video ad is left out once the user closed it, and always on video
                    // tabs.
                    if (currentState.headerVideoAdClosed || isVideo) return@outer
                    rows.add(
                        countRowsBeforeAds(rows),
                        ContentListRow.HeaderVideoAdRow(stub, true, 0L, false, false)
                    )
                }
            }
        }
    }

    /**
     * Finds the first ArticleLabelRow or ArticleRow whose headerTitle is set, skipping ones
     * without a title. A Recommend-style title row goes in at that row's index, so it sits just
     * above it. At most one title row is added, and only load calls this.
     */
    private fun addHeaderTitles(rows: MutableList<ContentListRow>) {
        val headerTitleTextAndIndex = rows.withIndex().firstNotNullOfOrNull { (i, row) ->
            when (row) {
                is ContentListRow.ArticleLabelRow -> row.headerTitle ?: return@firstNotNullOfOrNull null
                is ContentListRow.ArticleRow -> row.headerTitle ?: return@firstNotNullOfOrNull null
                else -> return@firstNotNullOfOrNull null
            } to i
        }

        if (headerTitleTextAndIndex != null) {
            val headerTitleRow =
                ContentListRow.HeaderTitleRow(headerTitleTextAndIndex.first, ContentListRow.HeaderTitleRow.StyleType.Recommend)
            rows.add(headerTitleTextAndIndex.second, headerTitleRow)
        }
    }

    /**
     * Replaces each HeadlinesRow in place with an optional Headline-style title row followed by
     * ArticleHeadlineRow entries. The channel's hash key and current article ids, kept in the
     * repository, decide whether the previous pick is reused.
     */
    private fun addHeadlines(rows: MutableList<ContentListRow>) {
        rows.filterIsInstance<ContentListRow.HeadlinesRow>().forEach { row ->
            val candidates = row.headlineCandidates

            // A new hash key means a new candidate set, so the old impression counts are cleared
            // before they are read below.
            val isHashChanged = headlineRepository.getChannelHashKey(v3ChannelId) != candidates.hashKey
            if (isHashChanged) {
                headlineRepository.clearChannelArticlesImpressedCounts(v3ChannelId)
            }
            headlineRepository.setChannelHashKey(v3ChannelId, candidates.hashKey)
            // Only articles with a publish time, a non-blank logicType and a non-blank
            // rewrittenTitle can become headlines.
            val articles = candidates.contents
                .filter { article ->
                    article.publishedAt != null &&
                        article.logicType.isNullOrBlank().not() &&
                        article.rewrittenTitle.isNullOrBlank().not()
                }
            val isTwoLines =
                abTestingsRepository.isHeadlineTwoLinesEnabled()
            val isTopicTab = v3ChannelId.isTopicTab
            // A fresh pick happens when the hash key changed, or when the channel has no current
            // article ids, such as after refresh clears them.
            val headlineArticleRows = if (
                headlineRepository.getChannelCurrentArticleIds(v3ChannelId).isEmpty() ||
                isHashChanged
            ) {
                val articlesWithCounts = articles.map {
                    it to headlineRepository.getChannelArticleImpressedCounts(v3ChannelId, it.id)
                }

                // Takes the smaller of displayLines and the number of usable articles.
                val limit = if (candidates.displayLines > articles.size) {
                    articles.size
                } else {
                    candidates.displayLines
                }

                // Picks the least-impressed articles first; sortedBy is stable, so ties keep
                // candidate order. Example: counts [2, 0, 1, 0, 5] with displayLines 3 pick the
                // articles at positions 2, 4 and 3, counting from 1.
                articlesWithCounts.sortedBy { (_, count) -> count }
                    .subList(0, limit)
                    .map { (article, _) -> ContentListRow.ArticleHeadlineRow(article, isTwoLines, isTopicTab) }
            } else {
                // Keeps the previous pick in candidate order and drops ids that are no longer
                // usable candidates.
                articles.filter { headlineRepository.getChannelCurrentArticleIds(v3ChannelId).contains(it.id) }
                    .map { ContentListRow.ArticleHeadlineRow(it, isTwoLines, isTopicTab) }
            }

            val headlineArticleIds = headlineArticleRows.map { it.article.id }
            // The shown ids are stored so the next load reuses them until the hash changes or
            // refresh clears them.
            headlineRepository.setChannelCurrentArticleIds(v3ChannelId, headlineArticleIds)

            // The loop walks a copy made by filterIsInstance, so removing from rows here does not
            // disturb it. indexOf finds the first equal row.
            val index = rows.indexOf(row)
            rows.removeAt(index)
            val headlineTitle = row.headlineTitle
            // The title row is omitted when no headline survived, so an empty block has no
            // heading.
            val titleRow =
                if (headlineTitle != null && headlineArticleRows.isNotEmpty()) {
                    listOf(ContentListRow.HeaderTitleRow(headlineTitle, ContentListRow.HeaderTitleRow.StyleType.Headline))
                } else {
                    listOf()
                }
            // Example: a HeadlinesRow at index 4 with a title and 2 picks becomes the title at 4
            // and the headlines at 5 and 6.
            rows.addAll(index, titleRow + headlineArticleRows)
        }
    }

    /**
     * Counts announcement and tab banner rows anywhere in the list. Header ads are inserted at
     * this index, and the large-image slot is taken to be this index.
     */
    private fun countRowsBeforeAds(rows: List<ContentListRow>) =
        rows.count { it is ContentListRow.AnnouncementRow || it is ContentListRow.TabBannerRow }

    /**
     * Runs the first load. A failure shows the error state. On the topic tab, after the rows
     * without ads are published, an active tutorial job is completed; otherwise, outside staging
     * and QA builds and only if rows exist, the tutorial is shown.
     */
    private fun loadTitles() {
        sync {
            launchMain { view.showProgress() }
            load(
                onError = { updateState { copy(errorShown = true) } },
                onContentsLoaded = {
                    if (v3ChannelId.isTopicTab) {
                        val tutorialJob = launchRepository.tutorialJob
                        if (tutorialJob != null && tutorialJob.isActive) {
                            tutorialJob.complete()
                        } else if (!isStagingOrQa() && state.contentListRows.isNotEmpty()) {
                            launchMain { navigation?.showTutorial() }
                        }
                    }
                }
            )
        }
    }

    // Loads the first page of the channel, then places ads, headlines and header titles into the rows
    private suspend inline fun load(onError: () -> Unit, onContentsLoaded: () -> Unit = {}) {
        // Flags are read from the channel id once, at the start of the load.
        val isCoupon = v3ChannelId.isCouponTab || v3ChannelId.isCouponBottomTab
        val isVideo = v3ChannelId.isVideoTab
        val isClip = v3ChannelId.isClipTab
        // refresh resets state before calling load, so after a refresh this is the token of the
        // initial state.
        val nextPageToken = state.nextPageToken
        // Both an exception and a null result call onError and return from load. Because load is
        // inline, onError runs inside the caller's sync block.
        val contentList = runCatching {
            if (!v3ChannelId.isCouponBottomTab) {
                channelContentsUseCase.getChannelContents(v3ChannelId, nextPageToken)
            } else {
                channelContentsUseCase.getCouponContents(nextPageToken)
            }
        }.getOrElse {
            onError()
            return
        } ?: run {
            onError()
            return
        }

        // Tab-specific leading rows: the coupon title cell on the coupon bottom tab, and on the
        // clip tab a sign-up row when the trail preference is set, plus an empty row when nothing
        // came back.
        var rows = mutableListOf<ContentListRow>()
        if (v3ChannelId.isCouponBottomTab) {
            rows.add(ContentListRow.CouponTitleCellRow)
        }
        if (isClip) {
            if (preferenceRepository.getIsTrail()) {
                rows.add(ContentListRow.SignUpRow)
            }

            if (contentList.items.isEmpty()) {
                rows.add(ContentListRow.EmptyRow)
            }
        }
        // Contents that fromContent maps to null are dropped. index == 0 refers to the first
        // source item, so if that item is dropped no row is marked first. distinctBy keeps the
        // first row for each id.
        rows.addAll(
            contentList.items.mapIndexedNotNull { index, content ->
                ContentListRow.fromContent(
                    content,
                    isVideo,
                    index == 0,
                    isCoupon,
                    v3ChannelId.isTopicTab
                )
            }.distinctBy { it.id }
        )
        addHeadlines(rows)

        // The same mute value is used for both publishes and is stored in state at the end.
        val isSoundMuted = videoSettingRepository.isMute()

        // First publish: content rows only, with large-image choice and playback state applied and
        // any error cleared.
        updateState {
            copy(
                contentListRows = withVideoPlaybackState(
                    withoutRedundantLargeImageRowForVideo(rows, isClip, isSoundMuted),
                    this
                ),
                nextPageToken = contentList.nextPageToken,
                errorShown = false
            )
        }

        launchMain { view.hideProgress() }

        // Runs before ads are fetched, so it sees the rows without ads.
        onContentsLoaded()

        // Starts again from state, so the playback rewrites from the first publish carry into the
        // second.
        rows = state.contentListRows.toMutableList()

        // The clip tab never shows ads. A failed ad fetch also yields an empty list, and the load
        // goes on without ads.
        val adStubs = if (isClip) {
            listOf()
        } else {
            val frameId = location.frameId
            val useBannerAd = !isCoupon
            val useHeaderBannerAd = !isCoupon
            // Header video ads are requested only on tabs that are neither coupon nor video.
            val useHeaderVideoAd = !isCoupon && !isVideo
            runCatching {
                branodexAdsUseCase.getListAdStubs(frameId, useBannerAd, useHeaderBannerAd, useHeaderVideoAd)
            }.getOrNull().orEmpty()
        }

        addAdStubs(rows, adStubs, true)

        // Inserting header ads shifts row indices, so the large-image pass and playback state are
        // computed again on the list with ads.
        rows = withVideoPlaybackState(
            withoutRedundantLargeImageRowForVideo(rowsWithAdStubFlags(rows), isClip, isSoundMuted),
            state
        ).toMutableList()
        addHeaderTitles(rows)
        // Trailing progress row; paging looks for the scroll reaching this last index, then strips
        // and re-adds it.
        rows.add(ContentListRow.ProgressRow(false, ContentListRow.ProgressRow.ProgressType.Header))

        // Stores the bid id of the header video ad row, or null when there is none.
        val headerVideoAdStub = (rows.find { it is ContentListRow.HeaderVideoAdRow } as? ContentListRow.HeaderVideoAdRow)
            ?.adStub as? HeaderAdStub
        val adId = headerVideoAdStub?.ad?.ad?.bidId
        val autoPlay = videoSettingRepository.shouldAutoStartVideo()
        // Second publish: the rows with ads, the fetched stubs and the video settings.
        updateState {
            copy(
                contentListRows = rows,
                headerVideoAdId = adId,
                adStubs = adStubs,
                videoMuted = isSoundMuted,
                videoAutoStart = autoPlay
            )
        }

        // Brand and weather rows are filled afterwards; each fill returns early if its row is
        // absent.
        launchBackground {
            getBrandsRows()
            getWeatherRow()
        }
    }

    /**
     * The large-image slot is index countRowsBeforeAds(rows). Example: [AnnouncementRow,
     * TabBannerRow, ArticleRow with image] puts the slot at 2, so that article becomes large.
     * Outside the clip tab, the article row at the slot with an image is promoted. A large-image
     * row is demoted when its image is null or empty, or when it is the first content but no
     * longer at the slot. A video row gets the mute flag, and at the slot with layoutType
     * "video_in_articles" it becomes a large-image row.
     */
    private fun withoutRedundantLargeImageRowForVideo(
        rows: List<ContentListRow>,
        isClipTab: Boolean,
        isMute: Boolean
    ): List<ContentListRow> =
        rows.mapIndexed { index, it ->
            when (it) {
                is ContentListRow.ArticleRow -> {
                    // isNullOrBlank here but isNullOrEmpty below, so an image of only spaces keeps
                    // an existing large-image row but never creates one.
                    val canUseLargeImage = index == countRowsBeforeAds(rows) &&
                        isClipTab.not() && it.article.image.isNullOrBlank().not()
                    if (canUseLargeImage) {
                        ContentListRow.ArticleLargeImageRow(it.article)
                    } else {
                        it
                    }
                }
                is ContentListRow.ArticleLargeImageRow -> {
                    val hasImage = it.article.image.isNullOrEmpty().not()
                    if (hasImage.not()) {
                        ContentListRow.ArticleRow(it.article)
                    } else if (it.isFirstContent && index != countRowsBeforeAds(rows)) {
                        ContentListRow.ArticleRow(it.article)
                    } else {
                        it
                    }
                }
                is ContentListRow.ArticleVideoRow -> {
                    val updatedRow = it.copy(isMute = isMute)
                    // The large-image row built from a video row keeps only the article, not the
                    // mute flag just applied.
                    if (index == countRowsBeforeAds(rows) &&
                        updatedRow.article.layoutType == "video_in_articles" && isClipTab.not()
                    ) {
                        ContentListRow.ArticleLargeImageRow(updatedRow.article)
                    } else {
                        updatedRow
                    }
                }
                else -> it
            }
        }

    /**
     * When a headline row and a header ad row are both present, the first AdStubRow gets its
     * second field set to false. That is the parity flag that addAdStubs set. In every other case
     * the rows come back unchanged.
     */
    private fun rowsWithAdStubFlags(rows: MutableList<ContentListRow>): MutableList<ContentListRow> {
        val index = rows.indexOfFirst { it is ContentListRow.AdStubRow }
        // A missing AdStubRow gives index -1, and getOrNull turns that into an early return.
        val row = rows.getOrNull(index) as? ContentListRow.AdStubRow ?: return rows
        if (rows.none { it is ContentListRow.ArticleHeadlineRow }) return rows
        if (rows.any { it is ContentListRow.HeaderVideoAdRow || it is ContentListRow.HeaderBannerAdRow }) {
            rows[index] = row.copy(row.adStub, false)
        }
        return rows
    }

    // Swaps in the related article of a continuous video play and restores the last playback position
    private fun withVideoPlaybackState(
        rows: List<ContentListRow>,
        state: TabContentsContract.State
    ): List<ContentListRow> =
        rows.map { row ->
            if (row !is ContentListRow.ArticleVideoRow) return@map row
            // Saved positions are keyed by video id, not article id.
            val videoLastClickedPositions = state.videoLastClickedPositions
            // The parent is the row's stored parent, or else the row's own article id when it has
            // related articles. With neither, only the saved position is restored, defaulting to
            // 0.
            val parentVideoArticleId = row.parentVideoArticleId
                ?: state.videoRelatedArticles.keys.firstOrNull { it == row.article.id }
                ?: return@map row.copy(
                    playBackStatusPosition = videoLastClickedPositions[row.article.video?.id] ?: 0L
                )
            val continuousPlayCount = state.videoContinuousPlayCounts[parentVideoArticleId] ?: 0
            // The row's current article comes first, followed by the parent's related articles.
            val articles = listOf(row.article) + (state.videoRelatedArticles[parentVideoArticleId] ?: emptyList())
            // Cycles through the list by play count. Example: a count of 3 with 2 related articles
            // gives size 3 and index 0, the row's article; a count of 1 gives the first related
            // article.
            val article = articles[continuousPlayCount % articles.size]
            row.copy(
                article = article,
                parentVideoArticleId = parentVideoArticleId,
                parentRowId = row.id,
                playBackStatusPosition = videoLastClickedPositions[article.video?.id] ?: 0L
            )
        }

    /**
     * On the topic tab, weather emissions are collected in coroutineScope. The first emission is
     * only stored, and each later one reloads the weather row through sync. On the clip tab, every
     * favorites emission triggers a full refresh.
     */
    private fun loadWeather() {
        if (v3ChannelId.isTopicTab) {
            weatherNewsRepository
                .observeWeatherNews()
                .onEach { news ->
                    val isInitialized = this@ContentsPresenter.weatherNews != null
                    this@ContentsPresenter.weatherNews = news
                    if (isInitialized) {
                        sync { getWeatherRow() }
                    }
                }
                .flowOn(Dispatchers.Default)
                .launchIn(coroutineScope)
        }

        if (v3ChannelId.isClipTab) {
            subscriptions.add(
                favoriteRepository
                    .observeFavorites()
                    .observeOnIoThread()
                    .safeSubscribe {
                        // Each change to favorites, including ones made by clipArticle and
                        // unClipArticle, reloads the list.
                        refresh()
                    }
            )
        }
    }

    /**
     * Fills the first BrandsRow with fetched brands, or with an empty list if the fetch fails.
     * Rows are replaced by equality, so if the row changed in state meanwhile, nothing is
     * replaced.
     */
    private suspend fun getBrandsRows() {
        val row = state.contentListRows.find { it is ContentListRow.BrandsRow } as? ContentListRow.BrandsRow
            ?: return
        val brands = runCatching {
            couponRepository.getBrands().toSuspend()
        }.getOrDefault(listOf())

        updateState {
            copy(contentListRows = contentListRows.map { if (it == row) row.copy(brands = brands) else it })
        }
    }

    /**
     * The header video ad plays only while tracking is on, it has not ended, and its index is
     * within one row of the visible range. Example: visible 2..5 means it plays at indices 1
     * through 6.
     */
    private fun TabContentsContract.State.updateHeaderVideoAdRows(): TabContentsContract.State {
        val headerVideoAdRows = contentListRows.mapIndexed { index, row ->
            if (row is ContentListRow.HeaderVideoAdRow) {
                val needVisibleCheck = firstVisiblePosition != -1 && lastVisiblePosition != -1
                val isPlaying = needVisibleCheck &&
                    index <= lastVisiblePosition + 1 &&
                    firstVisiblePosition - 1 <= index && headerVideoAdEnded.not()
                row.copy(isPlaying = isPlaying)
            } else {
                row
            }
        }
        return copy(contentListRows = headerVideoAdRows)
    }

    /**
     * Replaces the given row by equality and sets its news and place-setting flag; a row that no
     * longer matches is left alone.
     */
    private fun TabContentsContract.State.copyWithWeatherNews(
        row: ContentListRow.WeatherWithRainCloudRadarRow,
        weatherNews: WeatherNews?,
        isPlaceSetting: Boolean
    ): TabContentsContract.State =
        copy(contentListRows = contentListRows.map {
            if (it == row) row.copy(weatherNews = weatherNews, isPlaceSetting = isPlaceSetting) else it
        })

    /**
     * Marks the announcement with the given id as animated; other rows are untouched.
     */
    private fun TabContentsContract.State.copyWithAnimation(announcementId: Int): TabContentsContract.State =
        copy(contentListRows = contentListRows.map {
            if (it is ContentListRow.AnnouncementRow && it.announcement.id == announcementId) {
                it.copy(animated = true, animateState = ContentListRow.AnnouncementRow.AnimateState.ANIMATED)
            } else {
                it
            }
        })

    /**
     * Ad stub rows are told to pause video exactly when either visible position is -1.
     */
    private fun TabContentsContract.State.updateAdStubRows(): TabContentsContract.State {
        val adStubRows = contentListRows.map {
            if (it is ContentListRow.AdStubRow) {
                it.copy(shouldPauseVideo = firstVisiblePosition == -1 || lastVisiblePosition == -1)
            } else {
                it
            }
        }
        return copy(contentListRows = adStubRows)
    }

    /**
     * Marks at most one article video row as playing and stores its index. The header video ad
     * takes precedence, and fully disabled tracking stops all videos. Without auto start, only a
     * still-visible last-clicked video plays. With auto start, the order is clicked, then already
     * playing, then the first visible video row.
     */
    private fun TabContentsContract.State.updateVideoPlayingRows(): TabContentsContract.State {
        // A missing row casts null to the nullable type, so isPlayingHeaderVideoAd becomes false.
        val headerVideoAd = contentListRows.find { it is ContentListRow.HeaderVideoAdRow } as ContentListRow.HeaderVideoAdRow?
        val isPlayingHeaderVideoAd = headerVideoAd?.isPlaying ?: false

        // Prefers the last clicked video, then the one already playing, then the first visible one
        val lastClickedVideoIndex by lazy(LazyThreadSafetyMode.NONE) {
            // indexOfFirst gives -1 when there is no match, and takeIf turns that, or any index
            // off screen, into null.
            contentListRows.indexOfFirst { it is ContentListRow.ArticleVideoRow && it.article.id == videoLastClickedId }
                .takeIf { it in firstVisiblePosition..lastVisiblePosition }
        }
        val playingVideoIndex by lazy(LazyThreadSafetyMode.NONE) {
            contentListRows.indexOfFirst { it is ContentListRow.ArticleVideoRow && it.isPlaying }
                .takeIf { it in firstVisiblePosition..lastVisiblePosition }
        }
        // Example: visible 3..8 with video rows at 5 and 7 gives 5.
        val firstVisibleVideoIndex by lazy(LazyThreadSafetyMode.NONE) {
            (firstVisiblePosition..lastVisiblePosition)
                .firstOrNull { contentListRows.getOrNull(it) is ContentListRow.ArticleVideoRow }
        }

        // The lazy indices are only computed for the branch that needs them.
        val videoPlayingIndex =
            if (isPlayingHeaderVideoAd || (firstVisiblePosition == -1 && lastVisiblePosition == -1)) {
                null
            } else if (!videoAutoStart) {
                lastClickedVideoIndex
            } else {
                lastClickedVideoIndex ?: playingVideoIndex ?: firstVisibleVideoIndex
            }

        val videoPlayingRows = contentListRows.mapIndexed { index, row ->
            when (row) {
                is ContentListRow.ArticleVideoRow -> {
                    // Every other video row is set to not playing, so only one can play at a time.
                    row.copy(isPlaying = videoPlayingIndex != null && index == videoPlayingIndex)
                }
                else -> row
            }
        }

        // The last-clicked id is dropped when nothing plays, so a later visibility change does not
        // revive it.
        return copy(
            contentListRows = videoPlayingRows,
            videoPlayingIndex = videoPlayingIndex,
            videoLastClickedId = if (videoPlayingIndex == null) null else videoLastClickedId
        )
    }

    /**
     * Reloads the first weather row. A failed fetch keeps the row's current news, and the
     * place-setting flag is read fresh each time.
     */
    private suspend fun getWeatherRow() {
        val row = state.contentListRows.find { it is ContentListRow.WeatherWithRainCloudRadarRow }
            as? ContentListRow.WeatherWithRainCloudRadarRow ?: return

        val news = runCatching {
            weatherNewsRepository.getWeatherNews()
        }.getOrDefault(row.weatherNews)

        val placeSetting = weatherNewsRepository.weatherPlaceSetting()

        updateState { copyWithWeatherNews(row, news, placeSetting) }
    }

    fun animateAnnouncement(resId: Int) {
        // Runs inside sync, so it sees the rows from the latest publish.
        sync { updateState { copyWithAnimation(resId) } }
    }

    fun clickWeatherPlace(placeName: String) {
        sync {
            // The fetched news is not used here, and runCatching drops failures.
            runCatching {
                weatherNewsRepository.getWeatherNews(placeName)
            }
        }
    }

    /**
     * Works on the rows passed in, not on state, and destroys the Criteo ad of each row that holds
     * one.
     */
    fun destroyCriteo(contentListRows: List<ContentListRow>) {
        contentListRows.forEach { row ->
            val ad = (row as? ContentListRow.WithAdStub)?.adStub?.ad as? Ad.CriteoAd
            ad?.criteo?.destroy()
        }
    }

    /**
     * viewDestroyed is what retryOnViewCreated checks before retrying.
     */
    fun destroyView() {
        sync {
            updateState {
                copy(viewDestroyed = true)
            }
        }
    }

    /**
     * Setting both positions to -1 pauses video in ad stub rows. It also stops the header video ad
     * and blocks any video pick on the next playback update.
     */
    fun disableVisiblePositions() {
        sync {
            updateState {
                copy(
                    firstVisiblePosition = -1,
                    lastVisiblePosition = -1
                ).updateAdStubRows()
            }
        }
    }

    fun enableVisiblePositions() {
        sync {
            // Uses completely visible positions, so partly shown rows do not count.
            val (first, last) = view.findCompletelyVisiblePositions()
            updateState {
                copy(
                    firstVisiblePosition = first,
                    lastVisiblePosition = last
                ).updateAdStubRows()
            }
        }
    }

    /**
     * Loads the next page only when a token exists, the screen is resumed, and position has
     * reached the last row, which is the trailing progress row. A failed or null fetch ends
     * quietly, without setting the error state.
     */
    fun paging(isResumed: Boolean, position: Int) {
        sync {
            val currentState = state
            val nextPageToken = currentState.nextPageToken ?: return@sync
            // Example: with 20 rows, the last index is 19, so positions 0 to 18 do nothing.
            if (!isResumed || position < currentState.contentListRows.lastIndex) return@sync
            val isCoupon = v3ChannelId.isCouponTab || v3ChannelId.isCouponBottomTab
            val isVideo = v3ChannelId.isVideoTab
            val contentList = runCatching {
                if (!v3ChannelId.isCouponBottomTab) {
                    channelContentsUseCase.getChannelContents(v3ChannelId, nextPageToken)
                } else {
                    channelContentsUseCase.getCouponContents(nextPageToken)
                }
            }.getOrElse { return@sync } ?: return@sync

            // Rows from later pages are not de-duplicated by id, unlike the first page. Their video
            // rows take the sound setting, as the first page's do.
            val rows = currentState.contentListRows.filterNot { it is ContentListRow.ProgressRow }.toMutableList()
            val isSoundMuted = videoSettingRepository.isMute()
            // New rows never get the first-content flag, and the headline, header title and
            // large-image passes are not run for them.
            rows.addAll(
                contentList.items.mapNotNull { content ->
                    ContentListRow.fromContent(content, isVideo, false, isCoupon, v3ChannelId.isTopicTab)
                        ?.let { if (it is ContentListRow.ArticleVideoRow) it.copy(isMute = isSoundMuted) else it }
                }
            )
            val adStubs = if (v3ChannelId.isClipTab) {
                listOf()
            } else {
                runCatching {
                    // Header banner and header video stubs are not requested for later pages.
                    branodexAdsUseCase.getListAdStubs(location.frameId, !isCoupon, false, false)
                }.getOrNull().orEmpty()
            }
            // Existing ad ids are skipped inside addAdStubs, so ads already on screen are not
            // added again.
            addAdStubs(rows, adStubs, false)
            rows.add(ContentListRow.ProgressRow(false, ContentListRow.ProgressRow.ProgressType.Header))

            // Playback state is applied first, and the playing video is then chosen again over the
            // longer list.
            updateState {
                copy(
                    contentListRows = withVideoPlaybackState(rows, this),
                    nextPageToken = contentList.nextPageToken
                ).updateVideoPlayingRows()
            }
        }
    }

    /**
     * Everything is reset except headerVideoAdClosed. The channel cache, the headline picks and
     * the video ad view cache are cleared before loading. Load errors show a toast instead of the
     * error state.
     */
    fun refresh() {
        sync {
            val headerVideoAdClosed = state.headerVideoAdClosed
            updateState { TabContentsContract.State.initializeState().copy(headerVideoAdClosed = headerVideoAdClosed) }
            channelContentsUseCase.clearCache(v3ChannelId)
            headlineRepository.setChannelCurrentArticleIds(v3ChannelId, emptyList())
            BranodexVideoAdView.clearCache()
            // No tutorial callback is passed, so a refresh never shows the tutorial.
            load(onError = { launchMain { view.showErrorToast() } })
            // Runs after load returns, on success and on error alike.
            launchMain { view.setIsRefreshing(false) }
        }
    }

    fun requestLocationPermission(granted: Boolean) {
        sync {
            // The GPS check is recorded as done whether or not permission was granted.
            preferenceRepository.setGpsPermissionChecked(true)
            if (!granted) {
                // When permission is denied, weather news is fetched without location in the
                // background. Its result and any failure are ignored here.
                launchBackground {
                    runCatching { weatherNewsRepository.getWeatherNews() }
                }
                return@sync
            }
            // When permission is granted, the location-based fetch runs inside sync, and its
            // result is discarded.
            runCatching {
                weatherNewsRepository.getWeatherNewsByAuto()
            }
        }
    }

    fun resumeAnnouncements() {
        sync {
            updateState {
                copy(announcementAnimationPaused = false)
            }
        }
    }

    /**
     * Shows progress and clears the error before loading again. A failure sets the error state
     * again, and the tutorial callback is not passed.
     */
    fun retry() {
        sync {
            launchMain { view.showProgress() }
            updateState { copy(errorShown = false) }
            load(onError = { updateState { copy(errorShown = true) } })
        }
    }

    fun retryOnViewCreated() {
        sync {
            val currentState = state
            // Retries only when the view was destroyed, the last load failed, and no rows exist.
            val shouldRetry = currentState.viewDestroyed && currentState.errorShown &&
                currentState.contentListRows.isEmpty()
            if (!shouldRetry) return@sync
            // retry wraps its own work in sync, even though this call is already inside a sync
            // block.
            retry()
        }
    }

    fun scroll(isResumed: Boolean) {
        // Cancels the async job from the previous scroll if it is still running. This happens
        // outside sync, right when scroll is called.
        deferred?.cancel()
        sync {
            val (first, last) = view.findCompletelyVisiblePositions()
            updateState {
                copy(firstVisiblePosition = first, lastVisiblePosition = last).updateAdStubRows()
            }
            // While paused, only the positions and ad stub pause flags are updated.
            if (!isResumed) return@sync
            deferred = coroutineScope.async {
                // The header ad update must run first, because updateVideoPlayingRows reads the
                // header ad's isPlaying.
                sync { updateState { updateHeaderVideoAdRows().updateVideoPlayingRows() } }
            }
        }
    }

    fun unsubscribe() {
        // Drops only the favorites subscription; the weather collection runs in coroutineScope and
        // is not affected. A CompositeSubscription cannot be reused after this call.
        subscriptions.unsubscribe()
    }
}
