/*
 * Declares the message and state types for the article video screen, grouped inside one container
 * class. User input arrives as Intent values, outgoing work is expressed as Action values split
 * into Event, View and State branches, and the screen's data is held in the immutable State
 * record. Each State action carries a value for one field of that record, and State.initialize
 * supplies the empty starting value. Because every hierarchy is sealed, adding a subclass makes
 * exhaustive when expressions over that hierarchy fail to compile until they handle the new case.
 */
package com.branodex.android.feature.articledetail_video

import com.branodex.ads.sdk.android.Ad
import com.branodex.android.domain.model.ArticleAd
import com.branodex.android.domain.model.ArticleAdRow
import com.branodex.android.domain.model.OverlayAd
import com.branodex.android.entity.Article
import com.branodex.android.entity.log.Location
import com.branodex.android.feature.video.VideoPresenter
import com.branodex.android.presentation.model.VideoContentRow
import com.branodex.android.presentation.view.adapter.PositionedItem
import com.branodex.android.util.flow.FlowAction
import com.branodex.client.schema.log.StartVideoAd
import kotlinx.coroutines.CompletableJob

/**
 * Serves only as a namespace: it declares no properties or functions of its own, only nested
 * types.
 */
class ArticleVideoContract {

    /**
     * Implements FlowAction, so every Event, View and State subclass can be passed wherever a
     * FlowAction is expected.
     */
    sealed class Action : FlowAction {
        sealed class Event : Action() {
            /**
             * Holds three Location values of the same imported log type, so the compiler cannot
             * catch them being swapped at a call site; named arguments keep them apart.
             */
            data class SetUpAdPresenter(
                val article: Article,
                val location: Location,
                val lastLocation: Location,
                val sourceLocation: Location
            ) : Event()

            data class ScrollArticleAd(val articleAdRow: ArticleAdRow) : Event()
            data class ClickArticleAd(val articleAd: ArticleAd, val articleAdRow: ArticleAdRow) : Event()

            data object ResumeVideo : Event()
            data object PauseVideo : Event()

            data class NavigateToArticle(
                val articleId: Long,
                val source: Location,
                val lastLocation: Location,
                val placement: Int
            ) : Event()

            data class StartOverlayVideoAd(val bidId: String, val ad: Ad) : Event()
            /**
             * Unlike StartOverlayVideoAd, this also carries a position and a duration as Long
             * values, while FinishOverlayVideoAd below carries only the ad and no bid id.
             */
            data class StopOverlayVideoAd(
                val bidId: String,
                val ad: Ad,
                val position: Long,
                val duration: Long
            ) : Event()

            data class FinishOverlayVideoAd(val ad: Ad) : Event()

            data class ImpressOverlayAd(val overlayAdStub: OverlayAd.OverlayAdStub) : Event()

            data class ClickOverlayAd(val overlayAdStub: OverlayAd.OverlayAdStub) : Event()
            data class ClickCloseOverlayAd(val overlayAdStub: OverlayAd.OverlayAdStub) : Event()
            data class ClickOverlayVideoAd(val overlayAdStub: OverlayAd.OverlayAdStub) : Event()

            /**
             * Both location fields use the schema Location type written out in full, not the
             * imported log Location used by the other events, so values of one type cannot be
             * passed for the other.
             */
            data class LogImpRelatedVideo(
                val articleId: Long,
                val location: com.branodex.client.schema.common.Location,
                val placement: Int,
                val tabLocation: com.branodex.client.schema.common.Location
            ) : Event()

            data class LogClickRelatedArticle(
                val targetArticleId: Long,
                val currentArticleId: Long,
                val source: Location,
                val linkType: String,
                val placementInBlock: Int,
                val blockPlacement: Int,
                val location: Location
            ) : Event()

            /**
             * linkType is the only nullable field here, so a link may be logged without a type
             * while its text and URL are always required.
             */
            data class LogClickArticleLink(
                val articleId: Long,
                val linkString: String,
                val linkType: String?,
                val linkUrl: String
            ) : Event()
        }

        sealed class View : Action() {
            data class SetUpVideoView(
                val article: Article,
                val video: Article.Video,
                val videoPresenter: VideoPresenter,
                val location: Location
            ) : View()

            data class SendThirdPartyTrackingTag(
                val thirdPartyTrackingTag: String
            ) : View()

            data object Scroll : View()

            data class ResumeOverlayVideoAd(
                val play: Boolean,
                val currentPosition: Long
            ) : View()

            data object PlayOverlayVideoAd : View()

            data object ShowLoadArticleError : View()

            data object ShowLoadError : View()
        }

        sealed class State : Action() {
            data class SetStartPattern(val startPattern: StartVideoAd.StartPattern) : State()
            data class SetArticle(val article: Article) : State()
            /**
             * The State record has no field for job, and job may be null, so only the rows have a
             * matching place in State.
             */
            data class SetVideoContentRows(
                val videoContentRows: List<VideoContentRow>,
                val job: CompletableJob?
            ) : State()
            /**
             * Accepts null, as the overlayAdStub field of State does, so this action can also set
             * that field back to empty.
             */
            data class SetOverlayAdStub(val overlayAdStub: OverlayAd.OverlayAdStub?) : State()
        }
    }

    sealed class Intent {
        data object OnResume : Intent()
        data object OnPause : Intent()
        data object OnPlatformLinkClick : Intent()
        data class SetDescriptionVisibility(val isVisible: Boolean) : Intent()
        data class OnDescriptionLinkClick(val url: String) : Intent()
        data class OnScroll(val videoContentRow: VideoContentRow) : Intent()
        data class OnClickItem(val positionedItem: PositionedItem<VideoContentRow>) : Intent()
        data object OnCreateOverlayAd : Intent()
        data object OnCloseOverlayAd : Intent()
        data object OnClickOverlayAd : Intent()
        data object OnClickOverlayVideoAd : Intent()
        data class OnCloseOverlayVideoAd(
            val playWhenReady: Boolean,
            val currentPosition: Long,
            val duration: Long
        ) : Intent()

        data class OnOverlayVideoAdIsPlayingChanged(
            val isPlaying: Boolean
        ) : Intent()

        data class OnOverlayVideoAdPlayWhenReadyChanged(
            val playWhenReady: Boolean,
            val playbackState: Int,
            val currentPosition: Long,
            val duration: Long
        ) : Intent()

        data class OnOverlayVideoAdPlaybackStateChanged(
            val playbackState: Int
        ) : Intent()

        /**
         * All three values are nullable here, unlike the other overlay video intents, so handlers
         * must cope with a click that arrives without any player data.
         */
        data class OnClickOverlayVideoAdView(
            val playbackState: Int?,
            val playWhenReady: Boolean?,
            val currentPosition: Long?
        ) : Intent()

        data class OnOverlayVideoAdFullScreenResult(
            val playWhenReady: Boolean,
            val playbackState: Int,
            val currentPosition: Long
        ) : Intent()

        data object LoadOverlayAd : Intent()

        /**
         * Groups the progress and loading requests under one sealed subtype, so a single is Sync
         * check matches all of them.
         */
        sealed class Sync : Intent() {
            data object ShowProgress : Sync()
            data object HideProgress : Sync()
            data object LoadArticle : Sync()
            data object LoadRelatedArticle : Sync()
            data object LoadArticleAd : Sync()
        }
    }

    /**
     * Immutable: changing a property means building a new value, for example with the generated
     * copy function.
     */
    data class State(
        val article: Article?,
        val videoContentRows: List<VideoContentRow>,
        val overlayAdStub: OverlayAd.OverlayAdStub?,
        val startPattern: StartVideoAd.StartPattern?
    ) {
        companion object {
            /**
             * Starts with article, overlayAdStub and startPattern as null and videoContentRows as
             * an empty list rather than null, so the rows can be iterated before any load without
             * a null check.
             */
            fun initialize(): State {
                return State(
                    article = null,
                    videoContentRows = emptyList(),
                    overlayAdStub = null,
                    startPattern = null
                )
            }
        }
    }
}
