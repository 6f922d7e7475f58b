/*
 * Turns each view action from the presenter into a call on the fragment, its host activity,
 * binding, adapter or overlay ad view, or a background worker. Actions are handled one at a time,
 * so a suspending branch holds back the actions after it until it returns. Most branches do
 * nothing when the fragment lacks an activity, context or binding. Action types with no branch
 * fall to else and are ignored. The presenter is used only to build the feedback selection
 * handler.
 */
package com.branodex.android.feature.articledetail_cache.view.article_cache

import androidx.appcompat.app.AppCompatActivity
import com.branodex.android.R
import com.branodex.android.extension.makeSnackbar
import com.branodex.android.extension.show
import com.branodex.android.feature.articledetail.ArticleDetailView
import com.branodex.android.feature.articledetail.FeedbackDialog
import com.branodex.android.feature.articledetail_cache.ArticleCacheListCallback
import com.branodex.android.feature.articledetail_cache.articledetail_overlay_ad.OverlayVideoAdView
import com.branodex.android.feature.articledetail_cache.view.article_cache.ArticleCacheContract.Action.View.LoadAnalyticsUrl
import com.branodex.android.feature.articledetail_cache.view.article_cache.ArticleCacheContract.Action.View.NotifyItems
import com.branodex.android.feature.articledetail_cache.view.article_cache.ArticleCacheContract.Action.View.PlayOverlayVideoAd
import com.branodex.android.feature.articledetail_cache.view.article_cache.ArticleCacheContract.Action.View.ResetHeaderVideoView
import com.branodex.android.feature.articledetail_cache.view.article_cache.ArticleCacheContract.Action.View.ResumeOverlayVideoAd
import com.branodex.android.feature.articledetail_cache.view.article_cache.ArticleCacheContract.Action.View.ResumeVideoAd
import com.branodex.android.feature.articledetail_cache.view.article_cache.ArticleCacheContract.Action.View.SendThirdPartyTrackingTag
import com.branodex.android.feature.articledetail_cache.view.article_cache.ArticleCacheContract.Action.View.SetUpVideoView
import com.branodex.android.feature.articledetail_cache.view.article_cache.ArticleCacheContract.Action.View.ShowFeedbackComment
import com.branodex.android.feature.articledetail_cache.view.article_cache.ArticleCacheContract.Action.View.ShowFeedbackDialog
import com.branodex.android.feature.articledetail_cache.view.article_cache.ArticleCacheContract.Action.View.ShowFeedbackSentSuccess
import com.branodex.android.feature.articledetail_cache.view.article_cache.ArticleCacheContract.Action.View.ShowImagePreview
import com.branodex.android.feature.articledetail_cache.view.article_cache.ArticleCacheContract.Action.View.ShowLoadArticleError
import com.branodex.android.feature.articledetail_cache.view.article_cache.ArticleCacheContract.Action.View.UpdateFooterLikeButton
import com.branodex.android.feature.video.view.VideoView
import com.branodex.android.feature.video_ad.HeaderVideoAdCallback
import com.branodex.android.presentation.modules.imagepreview.PreviewDialogFragment
import com.branodex.android.service.DCMTrackingWorker
import com.branodex.android.service.WebClientWorker
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import timber.log.Timber

// Applies the view actions emitted by the presenter to the fragment.
class ArticleCacheActionCollector(
    private val fragment: ArticleCacheFragment,
    private val presenter: ArticleCachePresenter
) : FlowCollector<ArticleCacheContract.Action.View> {

    override suspend fun emit(value: ArticleCacheContract.Action.View) {
        when (value) {
            is ShowLoadArticleError -> {
                (fragment.activity as? ArticleDetailView)?.showLoadArticleError()
            }
            is SetUpVideoView -> {
                // Returning here ends emit, so no setup happens unless the activity is an
                // AppCompatActivity and the binding still has a header video view.
                val activity = fragment.activity as? AppCompatActivity ?: return
                val headerVideoView = fragment.binding?.headerVideoView ?: return
                headerVideoView.setup(activity, value.video, value.videoPresenter, VideoView.DisplayType.Detail)
                // The video presenter is wired after the view is set up, with the same video and a
                // log-parameter provider built from this action, the fragment and the activity.
                value.videoPresenter.setup(
                    headerVideoView,
                    value.article,
                    value.video,
                    ArticleCacheVideoLogParamProvider(value, fragment, activity)
                )
                // The header video view is made visible only after both setups have run.
                headerVideoView.show()
            }
            is UpdateFooterLikeButton -> {
                (fragment.activity as? ArticleDetailView)?.updateFooterLikeBtn(value.isLike, value.likeCount, value.withAnimation)
            }
            is LoadAnalyticsUrl -> {
                // Waits one second before sending analytics, and since emit suspends here, every
                // later action also waits.
                delay(1000L)
                // Any exception from reading the url or scheduling the worker is logged and
                // swallowed, so collection goes on.
                try {
                    val url = value.cachedArticle.analyticsUrl
                    // A null or empty analytics url means nothing is sent.
                    if (!url.isNullOrEmpty()) {
                        fragment.context?.let { WebClientWorker.executeWork(it, url) }
                    }
                } catch (e: Exception) {
                    Timber.e(e.localizedMessage)
                }
            }
            is ShowImagePreview -> {
                // With no activity there is no fragment manager, so the preview is skipped.
                fragment.activity?.let {
                    PreviewDialogFragment.getInstance(value.cachedArticle, value.url, value.location)
                        .show(it.supportFragmentManager, PreviewDialogFragment::class.java.simpleName)
                }
            }
            is ResetHeaderVideoView -> {
                fragment.binding?.headerVideoView?.reset()
            }
            is ShowFeedbackDialog -> {
                val context = fragment.context ?: return
                // The selection callback is a bound reference to sendFeedbackSelected on a new
                // FeedbackSelectionHandler built around the presenter.
                FeedbackDialog(context).show(
                    value.article,
                    FeedbackSelectionHandler(presenter)::sendFeedbackSelected
                )
            }
            is ShowFeedbackComment -> {
                (fragment.activity as? ArticleDetailView)?.showFeedbackInputDialog()
            }
            is ShowFeedbackSentSuccess -> {
                // Confirms to the user that feedback was sent, using the fragment's snackbar
                // extension.
                fragment.makeSnackbar(R.string.feedback_sent_success).show()
            }
            is ResumeVideoAd -> {
                val adapter = fragment.adapter
                // The adapter's callback is cast to ArticleCacheListCallback and used through its
                // HeaderVideoAdCallback type, so a null callback resumes nothing.
                val headerVideoCallback: HeaderVideoAdCallback? = adapter.callback as ArticleCacheListCallback?
                headerVideoCallback?.onResume(value.forceStart)
            }
            is PlayOverlayVideoAd -> {
                // The ad view is looked up by the articledetail module's id, and a missing
                // overlay, view or ad view skips playback.
                fragment.overlayAdView?.view?.findViewById<OverlayVideoAdView>(com.branodex.android.feature.articledetail.R.id.videoAdView)
                    ?.setPlayWhenReady(true)
            }
            is ResumeOverlayVideoAd -> {
                val overlayVideoAdView = fragment.overlayAdView?.view?.findViewById<OverlayVideoAdView>(com.branodex.android.feature.articledetail.R.id.videoAdView)
                // Unlike PlayOverlayVideoAd, playback here starts in a coroutine launched on the
                // overlay ad view itself, not directly inside emit.
                overlayVideoAdView?.launch {
                    overlayVideoAdView.setPlayWhenReady(true)
                }
            }
            is NotifyItems -> {
                val adapter = fragment.adapter
                // Only the given range is rebound: positionStart 3 with itemCount 2 refreshes
                // items 3 and 4.
                adapter.notifyItemRangeChanged(value.positionStart, value.itemCount)
            }
            is SendThirdPartyTrackingTag -> {
                val appContext = fragment.context ?: return
                // The tracking tag goes to the worker with the fragment's context, and without a
                // context the tag is not sent.
                DCMTrackingWorker.executeWork(appContext, value.thirdPartyTrackingTag)
            }
            else -> Unit
        }
    }

}
