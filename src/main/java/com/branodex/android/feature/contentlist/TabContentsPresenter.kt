package com.branodex.android.feature.contentlist

import com.branodex.android.domain.repository.ABTestingsRepository
import com.branodex.android.domain.repository.AdRepository
import com.branodex.android.domain.repository.AnnouncementRepository
import com.branodex.android.domain.repository.CachedArticleRepository
import com.branodex.android.domain.repository.ChannelContentsRepository
import com.branodex.android.domain.repository.CouponRepository
import com.branodex.android.domain.repository.FavoriteRepository
import com.branodex.android.domain.repository.FirebaseAnalyticsRepository
import com.branodex.android.domain.repository.BranodexLogRepository
import com.branodex.android.domain.repository.HeadlineRepository
import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.domain.repository.LaunchRepository
import com.branodex.android.domain.repository.LocationRepository
import com.branodex.android.domain.repository.PreferenceRepository
import com.branodex.android.domain.repository.WeatherNewsRepository
import com.branodex.android.domain.usecase.BranodexAdsUseCase
import com.branodex.android.feature.base.FluxPresenter
import com.branodex.android.feature.contentlist.TabContentsContract.State
import com.branodex.android.feature.contentlist.model.CoachMaskGuide
import com.branodex.android.feature.contentlist.model.ContentListRow
import com.branodex.android.feature.contentlist.view.CoachMaskPresenter
import com.branodex.android.feature.contentlist.view.ContentListCallback
import com.branodex.android.log.BranodexListLogger
import com.branodex.android.presentation.navigation.ActivityScopedNavigator
import com.branodex.android.presentation.navigation.ArticleNavigator
import com.branodex.android.util.FirebasePerformanceTraceFactory
import com.branodex.android.util.RecycledViewPoolFactory
import com.branodex.android.util.flow.AudioActionFlow
import javax.inject.Inject
import kotlinx.serialization.json.Json

/**
 * FullImpressionManager members are forwarded to the injected fullImpressionManagerImpl.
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
) : FluxPresenter(),
    ContentListCallback,
    FullImpressionManager by fullImpressionManagerImpl {

    private var displayAd: Boolean = false
    private var debugMode: Boolean = false

    private var hasPushNotification: Boolean = false
    private var isInitialized = false
    lateinit var v3ChannelId: String

    override val initialState = State(
        rows = listOf(),
        announcements = listOf(
        ),
        stateRequest = listOf(),
        stateResult = null,
        isLoadMore = false,
        pageLoadedOn = -1,
        retryLoadMoreStart = -1,
        errorMsg = null,
        isLoadingContents = false,
        headerRows = setOf(),
        enableClusterNewsIds = setOf(),
        currentEmbeddingWebviewGuid = null,
        isRefreshing = false,
        headerVideoAdState = State.HeaderVideoAdState(false, true, 0L, false, false, null),
        videoState = State.VideoState(true, false, null, HashMap(), HashMap(), HashMap(), HashMap()),
        coachMaskState = State.CoachMaskState(
            isDisplayed = false,
            guide = CoachMaskGuide.CoachMaskGuideEmpty,
            displayArticlePosition = -1,
        ),
        animatedContentIds = listOf(),
        isTabDoubleTapped = false,
        isVideoEnabled = false,
        HashMap(),
    )
    private val impressedArticleIds = hashSetOf<Long>()
    private val animatedAnnouncementIds = hashSetOf<Int>()
    private val json = Json {
        JsonConfigurer.configure(this)
    }

    lateinit var view: TabContentsContract.View

    private var resumedTime: Long = -1

    // Replaces each headlines row with its headline article rows, keeping the per-channel
    // hash key, current article ids and impression counts in the headline repository up to date.
    private fun MutableList<ContentListRow>.convertHeadlines() {
        // filterIsInstance builds a separate list, so rows can be removed and inserted in this
        // list inside the loop without disturbing the iteration.
        filterIsInstance<ContentListRow.HeadlinesRow>().forEach { headlinesRow ->
            val headlineCandidates = headlinesRow.headlineCandidates

            // A changed hash key resets the impression counts, so a new candidate set starts its
            // rotation from zero.
            if (headlineRepository.getChannelHashKey(v3ChannelId) != headlineCandidates.hashKey) {
                headlineRepository.clearChannelArticlesImpressedCounts(v3ChannelId)
            }

            headlineRepository.setChannelHashKey(v3ChannelId, headlineCandidates.hashKey)

            // Candidates without a publish time, or with a blank logic type or rewritten title,
            // are never shown.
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

            // While stored ids exist under the same hash key, the same articles are shown again in
            // candidate order. Ids that are no longer among the filtered candidates drop out, so
            // this branch can return fewer rows than before, or none.
            val headlineArticleRows = if (headlineRepository.getChannelCurrentArticleIds(v3ChannelId).isNotEmpty() &&
                headlineRepository.getChannelHashKey(v3ChannelId) == headlineCandidates.hashKey
            ) {
                topNews.filter {
                    headlineRepository.getChannelCurrentArticleIds(v3ChannelId).contains(it.id)
                }.map {
                    ContentListRow.ArticleHeadlineRow(it)
                }
            } else {
                // Least-impressed articles come first, and sortedBy is stable, so ties keep the
                // candidate order. At most displayLines rows are kept. For example, with
                // displayLines 3 and counts [2, 0, 1, 0, 3] for articles A to E, the rows are B, D
                // and C.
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

            // The chosen ids are stored even when the list is empty, so the next conversion with
            // the same hash key can show the same set.
            headlineRepository.setChannelCurrentArticleIds(
                v3ChannelId,
                headlineArticleRows.map { it.article.id }
            )

            // The replacement rows are inserted at the position of the removed headlines row, so
            // the list order around it is kept.
            val index = indexOf(headlinesRow)
            removeAt(index)

            // A title row is added only when at least one article follows it. When no articles
            // remain, the headlines row is removed and nothing takes its place.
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

}
