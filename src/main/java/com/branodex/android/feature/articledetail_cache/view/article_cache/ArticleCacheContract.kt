package com.branodex.android.feature.articledetail_cache.view.article_cache

import com.branodex.ads.sdk.android.Ad
import com.branodex.android.domain.model.MediateArticleAd
import com.branodex.android.domain.model.OverlayAd
import com.branodex.android.entity.Article
import com.branodex.android.entity.log.Location
import com.branodex.android.util.flow.FlowAction
import com.branodex.client.schema.log.ClickAICommentButton
import com.branodex.client.schema.log.ClickAICommentFeedback

class ArticleCacheContract {
    /**
     * Sealed, so a when over Action or Event can list every case without an else branch, and an
     * exhaustive when must cover any event added here.
     */
    sealed class Action : FlowAction {
        // イベント
        sealed class Event : Action() {
            data class ClickOverlayAd(
                val overlayAdStub: OverlayAd.OverlayAdStub,
            ) : Event()

            data class ImpressOverlayAd(val overlayAdStub: OverlayAd.OverlayAdStub) : Event()

            data class ClickOverlayVideoAd(val overlayAdStub: OverlayAd.OverlayAdStub) : Event()

            data class FinishOverlayVideoAd(val ad: Ad) : Event()

            data class ClickCloseOverlayAd(val overlayAdStub: OverlayAd.OverlayAdStub) : Event()

            data class ImpressMediateAd(
                val mediateArticleAd: MediateArticleAd,
                val location: Location,
                val sourceLocation: Location,
            ) : Event()

            data object DeleteOldAiCommentFeedBack : Event()

            data class ClickFeedback(
                val article: Article,
                val location: Location,
            ) : Event()

            /**
             * Location here is the log schema type. It is written out in full because
             * entity.log.Location is imported under the same simple name.
             */
            data class LogClickAICommentFeedback(
                val location: com.branodex.client.schema.common.Location,
                val articleId: Long,
                val characterId: Long,
                val type: ClickAICommentFeedback.RatingType,
            ) : Event()

            /**
             * target has no default and comes after characterId, so leaving characterId null means
             * passing target by name.
             */
            data class LogClickAICommentButton(
                val location: com.branodex.client.schema.common.Location,
                val articleId: Long,
                val characterId: Long? = null,
                val target: ClickAICommentButton.Target,
            ) : Event()
        }
    }
}
