/*
 * Turns each ArticleVideoContract view action into a UI effect on the given fragment: error
 * messages, video player setup, a scroll re-check, overlay ad playback and third-party tracking.
 * Each branch reads the fragment's activity, binding, overlay ad view or context at the moment of
 * emission and does nothing when that reference is null, so actions arriving after the view is
 * gone are dropped. The collector keeps no state besides the fragment.
 */
package com.branodex.android.feature.articledetail_video

import androidx.appcompat.app.AppCompatActivity
import com.branodex.android.R
import com.branodex.android.extension.get
import com.branodex.android.extension.makeSnackbar
import com.branodex.android.extension.playBackStatus
import com.branodex.android.extension.presence
import com.branodex.android.extension.queryPlaybackStatus
import com.branodex.android.feature.articledetail.ArticleDetailView
import com.branodex.android.feature.articledetail_cache.articledetail_overlay_ad.OverlayVideoAdView
import com.branodex.android.feature.articledetail_video.ArticleVideoContract.Action
import com.branodex.android.feature.video.view.VideoView
import com.branodex.android.presentation.model.PlayBackStatus
import com.branodex.android.presentation.activity.ArticleDetailActivityContract
import com.branodex.android.service.DCMTrackingWorker
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector

/**
 * Generic over T only to fit FlowCollector; emit casts every value to Action.View, so it must only
 * collect flows of view actions.
 */
class ArticleVideoActionCollector<T>(
    private val fragment: ArticleVideoFragment,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast throws ClassCastException for any other value. Scroll calls the scroll listener
        // with zero deltas so it re-evaluates the current position without moving. Both overlay
        // branches find the video ad view by id inside fragment.overlayAdView. Resume runs
        // resumeOverlayAdCoroutine in that ad view's own coroutine scope.
        when (val action = value as Action.View) {
            is Action.View.ShowLoadArticleError ->
                (fragment.activity as? ArticleDetailView)?.showLoadArticleError()
            is Action.View.SetUpVideoView -> {
                (fragment.activity as? AppCompatActivity)?.let { activity ->
                    fragment.binding?.let { binding ->
                        binding.videoView.setup(
                            activity,
                            action.video,
                            action.videoPresenter,
                            VideoView.DisplayType.Detail
                        )
                        // The launching intent carries the playback status and the data URI
                        // parameters read below.
                        val intent = activity.intent
                        // A status from queryPlaybackStatus is used as is; only when it is null is
                        // the intent's playBackStatus copied with its state forced to PAUSING. If
                        // both are null, null is passed. initialArticleId and continuousPlayCount
                        // are parsed from the data URI, and a non-numeric value makes toLong or
                        // toInt throw.
                        action.videoPresenter.setup(
                            binding.videoView,
                            action.article,
                            action.video,
                            VideoLogParams(action, fragment, intent),
                            intent.queryPlaybackStatus
                                ?: intent.playBackStatus?.copy(state = PlayBackStatus.VideoState.PAUSING),
                            initialArticleId = intent.data?.get(ArticleDetailActivityContract.INITIAL_ARTICLE_ID)
                                .presence()?.toLong(),
                            continuousPlayCount = intent.data?.get(ArticleDetailActivityContract.CONTINUOUS_PLAY_COUNT)
                                .presence()?.toInt(),
                            sourceLocation = fragment.presenter.lastLocation
                        )
                    }
                }
            }
            is Action.View.ShowLoadError ->
                fragment.makeSnackbar(R.string.message_error_loading)
                    .show()
            is Action.View.Scroll ->
                fragment.binding?.recyclerView?.let { recyclerView ->
                    fragment.scrollListener?.onScrolled(recyclerView, 0, 0)
                }
            is Action.View.PlayOverlayVideoAd ->
                fragment.overlayAdView?.view
                    ?.findViewById<OverlayVideoAdView>(com.branodex.android.feature.articledetail.R.id.videoAdView)
                    ?.setPlayWhenReady(true)
            is Action.View.ResumeOverlayVideoAd ->
                fragment.overlayAdView?.view
                    ?.findViewById<OverlayVideoAdView>(com.branodex.android.feature.articledetail.R.id.videoAdView)
                    ?.let { videoAdView ->
                        videoAdView.launch { resumeOverlayAdCoroutine(videoAdView, action, fragment) }
                    }
            is Action.View.SendThirdPartyTrackingTag -> {
                // A null context means the fragment is detached, and in that case the tracking tag
                // is not sent.
                fragment.context?.let {
                    DCMTrackingWorker.executeWork(it, action.thirdPartyTrackingTag)
                }
            }
        }
    }
}
