/*
 * Contract for the screen showing a cached article. The view exposes its current rows, header ad
 * state and the identifiers used for logging. It receives commands to render rows with an optional
 * diff, show feedback dialogs, toasts and image previews, and set up header video, video ads,
 * embedded content and font zoom.
 */
package com.branodex.android.feature.articledetail_cache

import androidx.recyclerview.widget.DiffUtil
import com.branodex.ads.sdk.android.BranodexAdsResponse
import com.branodex.android.domain.model.HeaderVideoAd
import com.branodex.android.domain.repository.PreferenceRepository
import com.branodex.android.entity.Article
import com.branodex.android.entity.CachedArticle
import com.branodex.android.entity.LiveVideoCell
import com.branodex.android.entity.log.Location
import com.branodex.android.feature.video.VideoLogParamProvider
import com.branodex.android.presentation.model.CacheContentRow

interface ArticleCacheView : VideoLogParamProvider {
    val items: List<CacheContentRow>
    val isVisibleHeaderVideo: Boolean
    val headerAd: BranodexAdsResponse.HeaderAd?
    val clickId: String?
    override val lastLocation: Location?
    val bidId: String?
    override val source: Location
    /**
     * By default the article argument is ignored and every article gets the same view-wide
     * placement, which may be null.
     */
    override fun getPlacement(article: Article): Int? = placement
    val placement: Int?

    fun showContent(
        rows: List<CacheContentRow>,
        diff: DiffUtil.DiffResult? = null
    )

    /**
     * AnalyticsUrlLoader calls this each time its Rx source emits.
     */
    fun loadAnalyticsUrl()
    fun showFeedbackDialog(article: Article)
    fun showFeedbackSentSuccess()
    fun resetHeaderVideoView()
    fun showImagePreview(cache: CachedArticle, url: String)
    fun showFeedbackComment(article: Article)
    fun sendTrackingTag(trackingTag: String)
    fun setUpVideoAdView(videoAd: HeaderVideoAd)
    fun setFontZoom(fontZoom: PreferenceRepository.FontZoom)
    fun setUpVideoContent(
        article: Article,
        video: Article.Video
    )

    fun showLiveToast(toast: LiveVideoCell)
    fun hideLiveToast()
    fun setUpBrilatroContent(
        article: Article,
        it: Article.BrilatroMicroContent
    )
}
