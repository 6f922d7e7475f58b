/*
 * Shows or removes the morning screen's bottom overlay ad as stubs arrive. A non-null stub builds
 * an OverlayAdView whose click, close and video callbacks all report to the presenter, pins it to
 * the bottom of the root ConstraintLayout above which the recycler view ends, and stores it on the
 * activity. A null stub removes the stored ad's view and stretches the recycler view back to the
 * parent's bottom. Stubs that arrive while the binding is null are skipped.
 */
package com.branodex.android.feature.morning

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.branodex.android.domain.model.OverlayAd
import com.branodex.android.feature.articledetail_cache.articledetail_overlay_ad.OverlayAdView
import com.branodex.android.util.BuildUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Collect OverlayAdStub flow and display or remove overlay ad.
 */
internal suspend fun collectOverlayAdStubs(
    overlayAdStubs: Flow<OverlayAd.OverlayAdStub?>,
    activity: MorningActivity,
    presenter: MorningPresenter,
    coroutineScope: CoroutineScope,
) {
    overlayAdStubs.collect { stub ->
        val binding = activity.binding ?: return@collect
        if (stub != null) {
            val overlayAd = OverlayAdView(
                context = binding.root.context,
                overlayAdStub = stub,
                onClick = OverlayAdClickAction(presenter),
                onClickVideo = OverlayVideoAdClickAction(presenter),
                onClose = OverlayAdCloseAction(presenter),
                onCloseVideo = OverlayVideoAdListener(coroutineScope, presenter),
                videoAdListener = VideoAdListenerFactory(activity, presenter)::createVideoAdListener
            )
            // If the ad has no view, nothing is added, but the ad is still stored on the activity
            // below.
            overlayAd.view?.let { adView ->
                binding.root.run {
                    // ConstraintSet connects views by id, so the new view needs one that is unique
                    // in the hierarchy.
                    adView.id = View.generateViewId()
                    // MATCH_CONSTRAINT gives zero width, which the start and end connections below
                    // stretch to the parent's full width.
                    addView(adView, ConstraintLayout.LayoutParams(ConstraintSet.MATCH_CONSTRAINT, ConstraintSet.WRAP_CONTENT))
                    ConstraintSet().apply {
                        // Cloning copies every child's current constraints, so applyTo keeps the
                        // rest of the layout and changes only the connections made here.
                        clone(this@run)
                        connect(adView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                        connect(adView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                        connect(adView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                        // The recycler view now ends at the ad's top, so the ad does not cover the
                        // last rows.
                        connect(binding.recyclerView.id, ConstraintSet.BOTTOM, adView.id, ConstraintSet.TOP)
                        applyTo(this@run)
                    }
                    if (BuildUtil.isStagingOrQa()) {
                        adView.contentDescription = "AdOverlay"
                    }
                    // Posting queues the create action after the current UI-thread work, once the
                    // view and its constraints are in place.
                    post(OverlayAdCreateAction(presenter))
                }
            }
            activity.overlayAd = overlayAd
        } else {
            // Removal uses the ad stored by the last non-null stub.
            activity.overlayAd?.view?.let { adView ->
                binding.root.run {
                    removeView(adView)
                    ConstraintSet().apply {
                        clone(this@run)
                        // Connecting the recycler view's bottom again replaces its link to the
                        // removed ad.
                        connect(binding.recyclerView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                        applyTo(this@run)
                    }
                }
            }
        }
    }
}
