package com.branodex.android.feature.articledetail_cache.view.article_cache

import com.branodex.android.presentation.model.CacheContentRow
import com.branodex.android.entity.Feedback

/**
 * Private constructor: this contract only groups nested types and is never instantiated.
 */
class ArticleCacheContract private constructor() {
    /**
     * The private constructor lets only classes nested in this contract extend Intent, so outside
     * code cannot add intents.
     */
    abstract class Intent private constructor() {
        data object OnCreateOverlayAd : Intent()
        data object OnCloseOverlayAd : Intent()
        /**
         * Unlike the other overlay video intents, every player value here is nullable, so handlers
         * must cope with each one missing.
         */
        data class OnClickOverlayVideoAdView(val playbackState: Int?, val playWhenReady: Boolean?, val currentPosition: Long?) : Intent()
        data class OnFeedbackSelected(val article: Feedback.Article) : Intent()
        data object OnFeedbackBtnClick : Intent()
        data class OnLikeBtnClick(val isLike: Boolean, val withAnimation: Boolean) : Intent()
        data class OnInitializedAiCommentCollapse(val newCollapseData: CacheContentRow.AiCommentArticle.CollapseData, val aiCommentArticle: CacheContentRow.AiCommentArticle) : Intent()
        data class OnClickShareAiComment(val aiCommentArticle: CacheContentRow.AiCommentArticle) : Intent()
        data class OnLinkClick(val url: String, val text: String) : Intent()
        data class OnCloseOverlayVideoAd(val playWhenReady: Boolean, val currentPosition: kotlin.Long, val duration: kotlin.Long) : Intent()
        data class OnOverlayVideoAdPlayWhenReadyChanged(val playWhenReady: Boolean, val playbackState: Int, val currentPosition: Long, val duration: Long) : Intent()
        data class OnOverlayVideoAdIsPlayingChanged(val isPlaying: Boolean) : Intent()
        data class OnOverlayVideoAdFullScreenResult(val playWhenReady: Boolean, val playbackState: Int, val currentPosition: kotlin.Long) : Intent()
    }
}
