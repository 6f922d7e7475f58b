package com.branodex.android.feature.articledetail_cache.view.article_cache

import com.branodex.android.entity.log.Location
import com.branodex.android.util.flow.FlowAction
import com.branodex.client.schema.log.ClickArticleFeedback
import com.branodex.client.schema.log.ClickViewFullAIComment

class ArticleCacheContract {

    sealed class Action : FlowAction {
        /**
         * Sealed, so a when over Event must cover every subclass.
         */
        sealed class Event : Action() {
            /**
             * Location is written fully qualified because the simple name Location here refers to
             * the imported com.branodex.android.entity.log.Location, which is a different type.
             */
            data class LogImpAICommentCell(
                val location: com.branodex.client.schema.common.Location,
                val articleId: Long,
                val characterId: Long,
                val placement: Int,
            ) : Event()

            data class LogClickViewFullAIComment(
                val location: com.branodex.client.schema.common.Location,
                val articleId: Long,
                val characterId: Long,
                val type: ClickViewFullAIComment.ActionType,
            ) : Event()

            data class LogImpRelatedArticle(
                val articleId: Long,
                val blockPlacement: Int,
                val linkType: String,
                val location: com.branodex.client.schema.common.Location,
                val placementInBlock: Int,
                val tabLocation: com.branodex.client.schema.common.Location,
            ) : Event()

            /**
             * Only linkUrl is required; linkString and linkType may be null.
             */
            data class LogClickArticleLink(
                val articleId: Long,
                val linkString: String?,
                val linkType: String?,
                val linkUrl: String,
            ) : Event()

            /**
             * Unlike the other events, source and location use the imported entity Location, not
             * the schema Location, so the two cannot be passed interchangeably.
             */
            data class LogClickRelatedArticle(
                val targetArticleId: Long,
                val currentArticleId: Long,
                val source: Location,
                val linkType: String,
                val placementInBlock: Int,
                val blockPlacement: Int,
                val location: Location,
            ) : Event()

            data class LogClickViewFullText(
                val articleId: Long,
            ) : Event()

            data class LogClickArticleFeedback(
                val articleId: Long,
                val location: com.branodex.client.schema.common.Location,
                val type: ClickArticleFeedback.Type,
                val userMessage: String?,
            ) : Event()
        }
    }
}
