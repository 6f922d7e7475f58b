/*
 * Defines the fixed set of messages for the cached article screen: Intent subtypes carry user,
 * ad-player and lifecycle input, Action subtypes carry output split into Event, State and View
 * groups, and the State data class holds the screen's snapshot. Intent, Action and each group are
 * sealed, so a `when` used as an expression over them must cover every subtype, and adding one
 * makes every such `when` fail to compile until it handles it. State.initialize builds the
 * starting snapshot from an article id alone. The private constructor leaves the outer class only
 * as a namespace.
 */
package com.branodex.android.feature.articledetail_cache.view.article_cache

import com.branodex.ads.sdk.android.Ad
import com.branodex.ads.sdk.android.BranodexAdsResponse
import com.branodex.android.domain.model.MediateArticleAd
import com.branodex.android.domain.model.OverlayAd
import com.branodex.android.domain.repository.PreferenceRepository
import com.branodex.android.entity.AiCommentFeedBack
import com.branodex.android.entity.Article
import com.branodex.android.entity.CachedArticle
import com.branodex.android.entity.Feedback
import com.branodex.android.entity.log.Location
import com.branodex.android.feature.video.VideoPresenter
import com.branodex.android.presentation.model.CacheContentRow
import com.branodex.android.presentation.view.adapter.PositionedItem
import com.branodex.android.util.flow.FlowAction
import com.branodex.client.schema.log.ClickAICommentButton
import com.branodex.client.schema.log.ClickAICommentFeedback
import com.branodex.client.schema.log.ClickArticleFeedback
import com.branodex.client.schema.log.ClickViewFullAIComment
import com.branodex.client.schema.log.ShareAIComment
import com.branodex.client.schema.log.StartVideoAd
import kotlinx.coroutines.CompletableJob

// Action types for the article cache screen's state and view updates.
class ArticleCacheContract private constructor() {
    /**
     * Inputs without data are data objects, so equality and toString depend only on the type,
     * while inputs with payloads are data classes compared field by field, which matters if
     * identical intents are compared or deduplicated.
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

        /**
         * linkUrl is a getter that returns the same constant string on every access rather than a
         * stored field, so this data object still has no state and all references to it are equal.
         */
        data object OnClickAboutAiComment : Intent() {
            val linkUrl: String
                get() = "https://news-app.example/about/aicomment"
        }


        data class OnSetFontZoom(
            val fontZoom: PreferenceRepository.FontZoom,
        ) : Intent()

        data object OnShareWithTwitter : Intent()

        data object OnShareWithFacebook : Intent()

        data class OnWordShare(
            val word: String,
        ) : Intent()

        data class OnScroll(
            val cacheContentRow: CacheContentRow,
        ) : Intent()

        data class OnScrollMediateAd(
            val mediateArticleAd: MediateArticleAd,
        ) : Intent()

        data class OnSelectAiCommentFeedBack(
            val newSelection: AiCommentFeedBack.FeedBack,
            val aiCommentArticle: CacheContentRow.AiCommentArticle,
        ) : Intent()

        /**
         * playbackState is a raw Int that this type does not restrict to any set of values, so
         * whatever the player reports is passed through unchecked.
         */
        data class OnOverlayVideoAdPlaybackStateChanged(
            val playbackState: Int,
        ) : Intent()

        /**
         * Nothing here checks that firstVisiblePosition is at most lastVisiblePosition or that
         * either is non-negative; the sender supplies both as they are.
         */
        data class OnResume(
            val isHeaderVideoViewVisible: Boolean,
            val firstVisiblePosition: Int,
            val lastVisiblePosition: Int,
        ) : Intent()

        data object OnPause : Intent()

        /**
         * Grouping the three load requests under Sync lets a `when` over Intent match all of them
         * with a single `is Sync` branch, or handle each one separately.
         */
        sealed class Sync : Intent() {

            data object LoadArticle : Sync()

            data object LoadMediateAds : Sync()

            data object LoadRelatedArticle : Sync()
        }

        data object OnCreateOverlayAd : Intent()
        data object OnCloseOverlayAd : Intent()
        /**
         * All three fields are nullable, so a handler must allow for any of them to be missing,
         * unlike the other overlay video intents, which require their values.
         */
        data class OnClickOverlayVideoAdView(val playbackState: Int?, val playWhenReady: Boolean?, val currentPosition: Long?) : Intent()
        data class OnFeedbackSelected(val article: Feedback.Article) : Intent()
        data object OnFeedbackBtnClick : Intent()
        data class OnLikeBtnClick(val isLike: Boolean, val withAnimation: Boolean) : Intent()
        /**
         * The new collapse data and the row it belongs to travel together, so a handler can find
         * the matching AiCommentArticle without a separate lookup.
         */
        data class OnInitializedAiCommentCollapse(val newCollapseData: CacheContentRow.AiCommentArticle.CollapseData, val aiCommentArticle: CacheContentRow.AiCommentArticle) : Intent()
        data class OnClickShareAiComment(val aiCommentArticle: CacheContentRow.AiCommentArticle) : Intent()
        data class OnLinkClick(val url: String, val text: String) : Intent()
        /**
         * kotlin.Long is the same type as the bare Long used in the next intent; the qualified and
         * unqualified spellings are interchangeable here.
         */
        data class OnCloseOverlayVideoAd(val playWhenReady: Boolean, val currentPosition: kotlin.Long, val duration: kotlin.Long) : Intent()
        data class OnOverlayVideoAdPlayWhenReadyChanged(val playWhenReady: Boolean, val playbackState: Int, val currentPosition: Long, val duration: Long) : Intent()
        data class OnOverlayVideoAdIsPlayingChanged(val isPlaying: Boolean) : Intent()
        data class OnOverlayVideoAdFullScreenResult(val playWhenReady: Boolean, val playbackState: Int, val currentPosition: kotlin.Long) : Intent()
    }

    /**
     * Every output implements FlowAction and falls into exactly one of the three sealed groups, so
     * a consumer can route by group first and then by concrete type.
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
             * Like the other AI comment log events, this one takes the schema-package Location,
             * and an entity Location will not compile in its place.
             */
            data class LogClickAICommentFeedback(
                val location: com.branodex.client.schema.common.Location,
                val articleId: Long,
                val characterId: Long,
                val type: ClickAICommentFeedback.RatingType,
            ) : Event()

            /**
             * characterId is the only optional field among the AI comment log events and defaults
             * to null; because it sits before target, a caller that omits it must pass target by
             * name.
             */
            data class LogClickAICommentButton(
                val location: com.branodex.client.schema.common.Location,
                val articleId: Long,
                val characterId: Long? = null,
                val target: ClickAICommentButton.Target,
            ) : Event()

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

            /**
             * Both location and tabLocation use the schema Location, and blockPlacement and
             * placementInBlock are separate indices, one for the block and one for the position
             * inside it, so swapping them still compiles.
             */
            data class LogImpRelatedArticle(
                val articleId: Long,
                val blockPlacement: Int,
                val linkType: String,
                val location: com.branodex.client.schema.common.Location,
                val placementInBlock: Int,
                val tabLocation: com.branodex.client.schema.common.Location,
            ) : Event()

            /**
             * Only linkUrl is required; linkString and linkType may be null when the clicked link
             * has no text or type.
             */
            data class LogClickArticleLink(
                val articleId: Long,
                val linkString: String?,
                val linkType: String?,
                val linkUrl: String,
            ) : Event()

            /**
             * Unlike LogImpRelatedArticle, this event takes the entity Location for both source
             * and location, so impression and click logging for related articles need values of
             * different Location types.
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

            /**
             * Carries the target like state explicitly instead of a toggle, so sending it twice
             * with the same value gives the same result.
             */
            data class SetLikeArticleCache(val articleId: Long, val isLike: Boolean) : Event()

            data class PrefetchArticle(val articleId: Long) : Event()
            data class SetFontZoom(val fontZoom: PreferenceRepository.FontZoom) : Event()

            // AI Comment
            data class LogShareAIComment(
                val location: com.branodex.client.schema.common.Location,
                val articleId: Long,
                val characterId: Long,
                val target: ShareAIComment.Target,
            ) : Event()

            // Video
            data object PauseVideo : Event()

            data object ResumeVideo : Event()

            // Navigation
            data class NavigateToArticle(
                val articleId: Long,
                val source: Location,
                val lastLocation: Location,
                val placement: Int,
            ) : Event()

            /**
             * clickId is a plain String with no format enforced here; it goes along with the
             * header ad, placement and both locations.
             */
            data class NavigateToNativeAdByHeaderAd(
                val headerAd: BranodexAdsResponse.HeaderAd,
                val sourceLocation: Location,
                val lastLocation: Location,
                val placement: Int,
                val clickId: String,
            ) : Event()

            data class NavigateToNativeAdByArticleAd(
                val branodexArticleAd: Ad.BranodexArticleAd,
                val sourceLocation: Location,
                val lastLocation: Location,
                val placement: Int,
                val clickId: String,
            ) : Event()

            /**
             * specialString is passed as it is, and nothing in this type relates it to articleId.
             */
            data class ShareArticle(val articleId: Long, val specialString: String) : Event()
            data class ShareInTwitter(val articleId: Long, val specialShareUrl: String) : Event()
            data class ShareInFacebook(val articleId: Long, val specialShareUrl: String) : Event()
            data class ShareAiComment(val aiCommentArticle: CacheContentRow.AiCommentArticle) : Event()
            data class StartOverlayVideoAd(val bidId: String, val ad: Ad, val location: Location) : Event()
            /**
             * position and duration are raw Long values with no check that position is within
             * duration.
             */
            data class StopOverlayVideoAd(val bidId: String, val ad: Ad, val position: Long, val duration: Long, val location: Location) : Event()
            /**
             * Takes three Location values, current, last and source, and they have the same type,
             * so the compiler will not catch arguments given in the wrong order.
             */
            data class SetUpAdPresenter(
                val article: Article,
                val cachedArticle: CachedArticle,
                val location: Location,
                val lastLocation: Location,
                val sourceLocation: Location
            ) : Event()
        }

        /**
         * Action.State is a different type from the outer State data class; inside Action the
         * simple name means this sealed class, so the snapshot has to be named
         * ArticleCacheContract.State there.
         */
        sealed class State : Action() {
            /**
             * Apart from job, each subtype's payload has the type of one field of the snapshot
             * (rows, overlay stub, start pattern, cached article, article, location); job is
             * nullable and has no matching field in the snapshot.
             */
            data class SetCacheContentRows(val cacheContentRows: List<CacheContentRow>, val job: CompletableJob?) :
                State()

            /**
             * The stub is nullable, so this subtype can clear the overlay ad as well as set one.
             */
            data class SetOverlayAdStub(val overlayAdStub: OverlayAd.OverlayAdStub?) : State()
            data class SetStartPattern(val startPattern: StartVideoAd.StartPattern) : State()
            data class SetCachedArticle(val cachedArticle: CachedArticle) : State()
            data class SetArticle(val article: Article) : State()
            data class SetLocation(val location: Location) : State()
        }

        /**
         * These subtypes carry no snapshot data and cover one-time screen work such as playback
         * control, list notifications, dialogs and error display.
         */
        sealed class View : Action() {
            data class SendThirdPartyTrackingTag(val thirdPartyTrackingTag: String) : View()
            data class ResumeVideoAd(val forceStart: Boolean) : View()
            data class ResumeOverlayVideoAd(val play: Boolean, val currentPosition: Long) : View()
            data object PlayOverlayVideoAd : View()
            data object ResetHeaderVideoView : View()
            data class LoadAnalyticsUrl(val cachedArticle: CachedArticle) : View()
            /**
             * positionStart and itemCount are not checked against the list size; a negative start
             * or a range past the end is left to whatever consumes them.
             */
            data class NotifyItems(val positionStart: Int, val itemCount: Int) : View()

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

            /**
             * likeCount may be null, so the button can be updated even when no count is known;
             * isLike and withAnimation are always given.
             */
            data class UpdateFooterLikeButton(
                val isLike: Boolean,
                val likeCount: Int?,
                val withAnimation: Boolean,
            ) : View()
        }
    }


    /**
     * Snapshot of the screen, with location required and every other reference either empty or
     * nullable; as a data class it is changed through copy, and two snapshots with equal fields
     * are equal.
     */
    data class State(
        val cacheContentRows: List<CacheContentRow>,
        val article: Article?,
        val cachedArticle: CachedArticle?,
        val location: Location,
        val overlayAdStub: OverlayAd.OverlayAdStub?,
        val startPattern: StartVideoAd.StartPattern?,
    ) {

        companion object {

            /**
             * For example, initialize(42) gives empty cacheContentRows, null for article,
             * cachedArticle, overlayAdStub and startPattern, and location Location.Cache(42), so
             * the location is never null even before anything loads.
             */
            fun initialize(
                articleId: Long,
            ) = State(
                cacheContentRows = emptyList(),
                article = null,
                cachedArticle = null,
                location = Location.Cache(articleId),
                overlayAdStub = null,
                startPattern = null,
            )
        }
    }

}
