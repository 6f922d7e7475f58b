/*
 * Adds an overlay ad view to the bottom of the activity's ConstraintLayout root, or removes it,
 * depending on the stub that the presenter's flow emits. A non-null stub builds an OverlayAdView
 * whose click, close and video callbacks all lead back to the presenter. That view is docked to
 * the parent's bottom, start and end, and the recycler view's bottom is re-pinned to its top. A
 * null stub removes the view stored on the activity and re-pins the list to the parent's bottom.
 * The OverlayAdView is kept in activity.overlayAdView, so a later null can find the view to
 * remove.
 */
package com.branodex.android.feature.fortune_ranking

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.branodex.android.domain.model.OverlayAd
import com.branodex.android.feature.articledetail_cache.articledetail_overlay_ad.OverlayAdView
import com.branodex.android.util.BuildUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class OverlayAdStubCollector(
    private val activity: FortuneRankingActivity,
    private val presenter: FortuneRankingPresenter,
    private val scope: CoroutineScope
) : FlowCollector<OverlayAd.OverlayAdStub?> {

    // スタブがあればオーバーレイ広告を画面下部に表示し、なければ取り除く
    override suspend fun emit(value: OverlayAd.OverlayAdStub?) {
        // When the activity holds no binding, this returns without touching the layout, and the
        // stub is not kept for later.
        val binding = activity.binding ?: return

        if (value != null) {
            val context = binding.root.context
            val overlayAdView = OverlayAdView(
                context = context,
                overlayAdStub = value,
                onClick = FortuneRankingActivity.OverlayAdClickListener(presenter),
                onClickVideo = FortuneRankingActivity.OverlayVideoAdClickListener(presenter),
                onClose = FortuneRankingActivity.OverlayAdCloseListener(presenter),
                onCloseVideo = FortuneRankingActivity.OverlayVideoAdCloseListener(scope, presenter),
                videoAdListener = OverlayVideoAdListenerFactory(activity, presenter)
            )
            // If the ad has no view, nothing is added to the layout, but the OverlayAdView is
            // still stored on the activity below.
            overlayAdView.view?.let { view ->
                with(binding.root) {
                    // A generated id is needed because ConstraintSet connections refer to views by
                    // id.
                    view.id = View.generateViewId()
                    addView(
                        view,
                        ConstraintLayout.LayoutParams(
                            ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                            ConstraintLayout.LayoutParams.WRAP_CONTENT
                        )
                    )

                    // clone copies the root's current constraints, so applying the set changes
                    // only the connections made here. Together with MATCH_CONSTRAINT, the start
                    // and end links make the ad span the full width.
                    ConstraintSet().apply {
                        clone(this@with)
                        connect(view.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                        connect(view.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                        connect(view.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                        // Ties the list's bottom to the ad's top, so the ad does not cover the
                        // last rows.
                        connect(binding.recyclerView.id, ConstraintSet.BOTTOM, view.id, ConstraintSet.TOP)
                        applyTo(this@with)
                    }

                    if (BuildUtil.isStagingOrQa()) {
                        view.contentDescription = "AdOverlay"
                    }

                    // レイアウト反映後に presenter へ通知する
                    post(FortuneRankingActivity.OverlayAdCreateRunnable(presenter))
                }
            }
            activity.overlayAdView = overlayAdView
        } else {
            // Only the view stored on the activity is removed; activity.overlayAdView itself is
            // left set.
            activity.overlayAdView?.view?.let { view ->
                with(binding.root) {
                    removeView(view)
                    ConstraintSet().apply {
                        clone(this@with)
                        // Undoes the list-to-ad link by tying the list's bottom back to the
                        // parent's bottom.
                        connect(binding.recyclerView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                        applyTo(this@with)
                    }
                }
            }
        }
    }
}
