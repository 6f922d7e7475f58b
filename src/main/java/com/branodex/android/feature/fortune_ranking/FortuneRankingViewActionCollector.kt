/*
 * Carries out each view action on the ranking screen: starting or resuming the overlay video ad,
 * passing a tracking tag to a background worker, and showing or hiding an error view. It reads the
 * activity's overlayAdView, binding and errorView fields. After inflating the error layout, it
 * writes the new view back into activity.errorView, so the activity keeps that state between
 * actions.
 */
package com.branodex.android.feature.fortune_ranking

import android.widget.Button
import com.branodex.android.R
import com.branodex.android.extension.gone
import com.branodex.android.extension.show
import com.branodex.android.service.DCMTrackingWorker
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Applies view actions emitted by the presenter to the fortune ranking screen.
 */
class FortuneRankingViewActionCollector(private val activity: FortuneRankingActivity) :
    FlowCollector<FortuneRankingContract.Action.View> {
    override suspend fun emit(value: FortuneRankingContract.Action.View) {
        when (value) {
            is FortuneRankingContract.Action.View.PlayOverlayVideoAd -> {
                // Null-safe chain: if the overlay ad or its video view does not exist yet, the
                // action is ignored.
                activity.overlayAdView?.overlayVideoAdView?.setPlayWhenReady(true)
            }
            is FortuneRankingContract.Action.View.ResumeOverlayVideoAd -> {
                // The resume work starts through the video view's launch extension rather than
                // running directly inside emit.
                activity.overlayAdView?.overlayVideoAdView?.let { videoAdView ->
                    videoAdView.launch {
                        resumeOverlayVideoAdJob(
                            videoAdView,
                            value,
                            activity
                        )
                    }
                }
            }
            is FortuneRankingContract.Action.View.SendThirdPartyTrackingTag -> {
                // Tag delivery is handed to DCMTrackingWorker, with the activity as the context.
                DCMTrackingWorker.executeWork(activity, value.thirdPartyTrackingTag)
            }
            is FortuneRankingContract.Action.View.ShowError -> {
                // The error view is inflated from its stub on first use and reused afterwards.
                (activity.errorView ?: activity.binding?.errorStub?.inflate()?.apply {
                    // The reload listener is attached only at inflation, so later ShowError calls
                    // reuse both the view and its listener. If both errorView and binding are
                    // null, nothing is shown.
                    findViewById<Button>(R.id.reloadCharacterButton).setOnClickListener(RetryClickListener(activity))
                    // Storing the view makes the next ShowError take the errorView branch instead
                    // of inflating again.
                    activity.errorView = this
                })?.show()
            }
            is FortuneRankingContract.Action.View.HideError -> {
                // Does nothing if the error view was never inflated.
                activity.errorView?.gone()
            }
        }
    }
}
