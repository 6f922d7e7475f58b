package com.branodex.android.feature.articledetail_cache.view.article_cache

import com.branodex.android.domain.model.MediateArticleAd
import com.branodex.android.entity.Article
import com.branodex.android.entity.CachedArticle
import com.branodex.android.entity.log.Location
import com.branodex.android.feature.video.VideoPresenter
import com.branodex.android.presentation.model.CacheContentRow
import com.branodex.android.presentation.view.adapter.PositionedItem
import com.branodex.android.util.flow.FlowAction

/**
 * Groups what the article cache screen receives as Intent and what it sends back to the view as
 * Action.View.
 */
class ArticleCacheContract {
    /**
     * Sealed, so a `when` over intents is checked for exhaustiveness and a new intent must be
     * handled wherever one is matched.
     */
    sealed class Intent {
        data object OnClickOverlayAd : Intent()

        data object OnClickOverlayVideoAd : Intent()

        data object LoadOverLayAd : Intent()

        data class OnClickMediateAd(val mediateArticleAd: MediateArticleAd) : Intent()

        data class OnClickItem(
            val positionedItem: PositionedItem<CacheContentRow>,
        ) : Intent()

        data class OnClickAiCommentCollapse(
            val aiCommentArticle: CacheContentRow.AiCommentArticle,
        ) : Intent()

        data class OnClickAboutCharacter(
            val aiCommentArticle: CacheContentRow.AiCommentArticle,
        ) : Intent()

        data object OnClickAboutAiComment : Intent() {
            /**
             * A getter rather than a stored property, so the object needs no constructor field and
             * every access returns the same link.
             */
            val linkUrl: String
                get() = "https://news-app.example/about/aicomment"
        }
    }

    sealed class Action : FlowAction {
        /**
         * Sealed for the same reason: each view command has to be handled.
         */
        sealed class View : Action() {
            data class SetUpVideoView(
                val article: Article,
                val video: Article.Video,
                val videoPresenter: VideoPresenter,
                val location: Location,
            ) : View()

            data class ShowImagePreview(
                val cachedArticle: CachedArticle,
                val url: String,
                val location: Location,
            ) : View()

            data object ShowLoadArticleError : View()

            data class ShowFeedbackDialog(
                val article: Article,
            ) : View()

            data object ShowFeedbackSentSuccess : View()

            data object ShowFeedbackComment : View()

            data class UpdateFooterLikeButton(
                val isLike: Boolean,
                val likeCount: Int?,
                val withAnimation: Boolean,
            ) : View()
        }
    }
}
