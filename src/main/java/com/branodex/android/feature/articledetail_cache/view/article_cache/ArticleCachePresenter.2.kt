package com.branodex.android.feature.articledetail_cache.view.article_cache

import com.branodex.ads.sdk.android.Ad
import com.branodex.android.entity.log.Location
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class ArticleCachePresenter {

    private fun OverlayVideoAdPlaybackFlow(
        state: () -> ArticleCacheContract.State,
        intent: ArticleCacheContract.Intent.OnOverlayVideoAdPlaybackStateChanged,
    ): Flow<ArticleCacheContract.Action> = flow {
        val content = state().overlayAdStub?.adStub?.ad
        if (content !is Ad.BranodexBannerAd) return@flow

        // playback state 4 is the player's "ended" state
        val result = overlayVideoAdTracker.awaitEnded(content.ad.bidId, intent.playbackState == 4)
        // Only an explicit true finishes the ad; false, or null if nullable, emits nothing.
        if (result == true) {
            emit(ArticleCacheContract.Action.Event.FinishOverlayVideoAd(content))
        }
    }

    private fun OverlayVideoAdIsPlayingFlow(
        state: () -> ArticleCacheContract.State,
        intent: ArticleCacheContract.Intent.OnOverlayVideoAdIsPlayingChanged,
    ): Flow<ArticleCacheContract.Action> = flow {
        val isPlaying = intent.isPlaying
        // Only a switch to playing does anything; pauses emit nothing.
        if (isPlaying.not()) return@flow

        val content = state().overlayAdStub?.adStub?.ad
        if (content !is Ad.BranodexBannerAd) return@flow

        val trackingTag = content.ad.videoInfo?.thirdPartyTrackingTag
        // StartOverlayVideoAd is emitted whether or not a tag exists. The tag action also waits on
        // the tracker's answer for this bidId.
        if (!trackingTag.isNullOrEmpty()) {
            val send = overlayVideoAdTracker.sendThirdPartyTrackingTag(content.ad.bidId)
            if (send) {
                emit(ArticleCacheContract.Action.View.SendThirdPartyTrackingTag(trackingTag))
            }
        }

        // state() is read again here, so the location may be newer than the ad read above.
        emit(
            ArticleCacheContract.Action.Event.StartOverlayVideoAd(
                content.ad.bidId,
                content,
                state().location,
            ),
        )
    }

    private fun unwrapLocation(
        lazy: Lazy<Location>,
    ): Location {
        return lazy.value
    }

    private fun ScrollFlow(
        state: () -> ArticleCacheContract.State,
        intent: ArticleCacheContract.Intent.OnScroll,
    ): Flow<ArticleCacheContract.Action> = flow {
        // Lazy, so state() is read only when a row needs the location, and at most once; both log
        // events below share that one value.
        val location = lazy { state().location }
        intent.cacheContentRow.relatedArticle?.let { relatedArticle ->
            emit(ArticleCacheContract.Action.Event.PrefetchArticle(relatedArticle.article.id))
            emit(
                ArticleCacheContract.Action.Event.LogImpRelatedArticle(
                    relatedArticle.article.id,
                    relatedArticle.blockPlacement,
                    relatedArticle.sectionType,
                    unwrapLocation(location).convertToLogLocation(),
                    relatedArticle.placementInBlock,
                    sourceLocation.convertToLogLocation(),
                ),
            )
        }
        // A row may carry both items; each is logged on its own.
        intent.cacheContentRow.aiCommentArticle?.let { aiCommentArticle ->
            emit(
                ArticleCacheContract.Action.Event.LogImpAICommentCell(
                    unwrapLocation(location).convertToLogLocation(),
                    articleId,
                    aiCommentArticle.aiComment.character.id,
                    aiCommentArticle.commentIndex,
                ),
            )
        }
    }
}
