package com.branodex.android.feature.contentlist

import androidx.annotation.StringRes
import com.branodex.ads.sdk.android.Ad
import com.branodex.ads.sdk.android.adstub.AdStub
import com.branodex.android.domain.model.HeaderVideoAd
import com.branodex.android.entity.Article
import com.branodex.android.entity.log.Location
import com.branodex.android.feature.contentlist.model.ContentListRow
import com.branodex.android.presentation.model.PlayBackStatus
import com.branodex.client.schema.log.ImpCouponBrand
import com.branodex.client.schema.log.StartVideoAd

/**
 * Holds no state of its own; it only groups the View, State and collaborator interfaces of the tab
 * content list.
 */
class TabContentsContract {
    interface View {
        fun showProgress()
        fun hideProgress()
        fun showErrorToast()
        fun setIsRefreshing(isRefreshing: Boolean)
        fun sendTrackingTag(trackingTag: String)
        /**
         * clipTitleResId must be a string resource; clipAction runs when that entry is chosen.
         */
        fun showArticleActionDialog(article: Article, @StringRes clipTitleResId: Int, clipAction: () -> Unit)
        fun notifyParentOnNavigated(location: Location)
        fun notifyParentOnAdClicked()
        fun navigateByDeepLink()
        fun notifyParentOnArticleClicked(articleId: Long)
        fun showPlaceSettingDialog(placeNames: List<String>)
        fun showRainRadarAreaSettingDialog()
        fun requestLocationPermission()

        fun showDebugPlacement(message: String)

        /**
         * Returns two adapter positions; State keeps the same range in firstVisiblePosition and
         * lastVisiblePosition, where -1 means unknown.
         */
        fun findVisiblePositions(): Pair<Int, Int>
        fun findCompletelyVisiblePositions(): Pair<Int, Int>

        /**
         * onAccept and onRefuse are the callbacks for the two answers; messageResId must be a
         * string resource.
         */
        fun showLocationPermissionDialog(
            @StringRes messageResId: Int,
            onAccept: () -> Unit,
            onRefuse: () -> Unit
        )
    }

    /**
     * Held as one immutable snapshot per screen; list, map and set fields other than impressedIds
     * are read-only types, so changes go through copy().
     */
    data class State(
        val viewDestroyed: Boolean,
        val nextPageToken: String?,
        val contentListRows: List<ContentListRow>,
        val adStubs: List<AdStub>,
        val errorShown: Boolean,
        val paging: Boolean,
        val pagingErrorShown: Boolean,
        val firstVisiblePosition: Int,
        val lastVisiblePosition: Int,
        val impressedIds: HashSet<Long>,
        val impressedCarouselAdIds: Set<String>,
        val pendingImpressContentListRows: Set<ContentListRow>,
        val pendingImpCouponBrands: Set<ImpCouponBrand>,
        val headerVideoAdLastPosition: Pair<String?, Long>,
        val headerVideoAdMuted: Boolean,
        val headerVideoAdEnded: Boolean,
        val headerVideoAdTransitionToFullScreen: Boolean,
        val headerVideoAdClosed: Boolean,
        val headerVideoAdId: String?,
        val announcementAnimationPaused: Boolean,
        val videoAdStartPatterns: Map<String, StartVideoAd.StartPattern>,
        val videoMuted: Boolean,
        val videoAutoStart: Boolean,
        val videoPlayingIndex: Int?,
        val videoRelatedArticles: Map<Long, List<Article>>,
        val videoLastClickedId: Long?,
        val videoLastClickedPositions: Map<Long, Long>,
        val videoStartMillisTimes: Map<Long, Long>,
        val videoContinuousPlayCounts: Map<Long, Int>
    ) {
        companion object {
            /**
             * Each call builds a new HashSet, so states made by separate calls never share
             * impressedIds. The header video ad starts muted while list videos start unmuted, and
             * its last position starts as no id with position 0.
             */
            fun initializeState() = State(
                viewDestroyed = false,
                nextPageToken = null,
                contentListRows = listOf(),
                adStubs = listOf(),
                errorShown = false,
                paging = false,
                pagingErrorShown = false,
                // -1: no visible position known yet
                firstVisiblePosition = -1,
                lastVisiblePosition = -1,
                impressedIds = HashSet(),
                impressedCarouselAdIds = setOf(),
                pendingImpressContentListRows = setOf(),
                pendingImpCouponBrands = setOf(),
                headerVideoAdLastPosition = null to 0L,
                headerVideoAdMuted = true,
                headerVideoAdEnded = false,
                headerVideoAdTransitionToFullScreen = false,
                headerVideoAdClosed = false,
                headerVideoAdId = null,
                announcementAnimationPaused = false,
                videoAdStartPatterns = mapOf(),
                videoMuted = false,
                videoAutoStart = false,
                videoPlayingIndex = null,
                videoRelatedArticles = mapOf(),
                videoLastClickedId = null,
                videoLastClickedPositions = mapOf(),
                videoStartMillisTimes = mapOf(),
                videoContinuousPlayCounts = mapOf()
            )
        }
    }

    /**
     * All members suspend, so callers need a coroutine scope.
     */
    interface Contents {
        suspend fun clipArticle(article: Article)
        suspend fun unClipArticle(article: Article)
        suspend fun updateHeaderVideoAd()
        suspend fun updateHeaderVideoAdMuted()
        suspend fun removeHeaderVideoAd()
        suspend fun updateHeaderVideoAdLastPosition()
        suspend fun updateVideoMuted()
        suspend fun updateVideoLastPositions()
        suspend fun updateVideoPlaying()
    }

    interface Logs {
        fun clip(articleId: Long)
        fun deleteClip(articleId: Long)
        fun click(branodexHeaderAd: Ad.BranodexHeaderAd, videoUrl: String): String
        fun navigateToFullScreen(headerVideoAd: HeaderVideoAd)
    }

    interface Videos {
        suspend fun updateVideoLastPosition(videoId: Long, position: Long)
    }

    /**
     * Only showPlaceSettingDialog suspends; the other navigation calls are plain functions.
     */
    interface Navigation {
        suspend fun showPlaceSettingDialog()
        fun navigateToHeaderAd(url: String, clickId: String)
        fun navigateToFullScreen(headerVideoAd: HeaderVideoAd, playBackStatus: PlayBackStatus)
        fun showTutorial()
    }
}
