/*
 * Adds or removes the overlay ad view in the article video screen's ConstraintLayout as the
 * nullable overlay ad stub changes. A non-null stub builds an OverlayAdView wired to the presenter
 * through five callback objects. It pins that view to the bottom of the video layout and makes the
 * list end above it. Null undoes this: it removes the view, reattaches the list to the video
 * layout's bottom and destroys the ad. fragment.overlayAdView is the shared state, and
 * ArticleVideoActionCollector reads it to play or resume the ad video.
 */
package com.branodex.android.feature.articledetail_video

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.branodex.android.domain.model.OverlayAd
import com.branodex.android.feature.articledetail.R
import com.branodex.android.feature.articledetail_cache.articledetail_overlay_ad.OverlayAdView
import com.branodex.android.util.BuildUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class OverlayAdStubCollector<T>(
    private val fragment: ArticleVideoFragment,
    private val presenter: ArticleVideoPresenter,
    private val scope: CoroutineScope,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast accepts null, which means no overlay ad should be shown; the whole body is
        // skipped when the binding is null.
        val stub = value as OverlayAd.OverlayAdStub?

        fragment.binding?.let { binding ->
            if (stub != null) {
                val overlayAdView = OverlayAdView(
                    binding.root.context,
                    stub,
                    OverlayAdClickCallback(presenter),
                    OverlayAdLoadCallback(presenter),
                    OverlayAdCloseCallback(presenter),
                    OverlayAdReadyLambda(scope, presenter),
                    OverlayAdViewCallback(fragment, presenter)
                )
                // If OverlayAdView produced no view, nothing is laid out or posted, but the object
                // is still stored on the fragment below.
                overlayAdView.view?.let { view ->
                    binding.root.addView(
                        view.apply { id = View.generateViewId() },
                        ConstraintLayout.LayoutParams(
                            0,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    )
                    // Cloning copies every child's current constraints, so only the four
                    // connections below change. The generated view id is needed because
                    // ConstraintSet connects views by id.
                    ConstraintSet().apply {
                        clone(binding.root)
                        connect(
                            view.id,
                            ConstraintSet.BOTTOM,
                            R.id.articleVideoLayout,
                            ConstraintSet.BOTTOM
                        )
                        connect(
                            view.id,
                            ConstraintSet.START,
                            R.id.articleVideoLayout,
                            ConstraintSet.START
                        )
                        connect(
                            view.id,
                            ConstraintSet.END,
                            R.id.articleVideoLayout,
                            ConstraintSet.END
                        )
                        // The list's bottom moves to the ad's top so the ad sits below the list
                        // instead of covering it; width 0 with start and end constraints makes the
                        // ad span the video layout.
                        connect(
                            binding.recyclerView.id,
                            ConstraintSet.BOTTOM,
                            view.id,
                            ConstraintSet.TOP
                        )
                        // Nothing takes effect until applyTo writes the constraints back to the
                        // root.
                        applyTo(binding.root)
                    }
                    // Only staging or QA builds give the view this content description.
                    if (BuildUtil.isStagingOrQa()) {
                        view.contentDescription = "AdOverlay"
                    }
                    // Posting runs the presenter's creation step on a later main-thread message,
                    // after this emission has added the view and applied the constraints.
                    binding.root.post(CreateOverlayAdRunnable(presenter))
                }
                fragment.overlayAdView = overlayAdView
            } else {
                // When no overlay view exists, the layout is left untouched.
                fragment.overlayAdView?.view?.let { view ->
                    binding.root.apply {
                        removeView(view)
                        // Reconnects the list's bottom to the video layout, undoing the link made
                        // when the ad was added.
                        ConstraintSet().apply {
                            clone(binding.root)
                            connect(
                                binding.recyclerView.id,
                                ConstraintSet.BOTTOM,
                                R.id.articleVideoLayout,
                                ConstraintSet.BOTTOM
                            )
                            applyTo(binding.root)
                        }
                    }
                }
                // Destroy runs even when the ad had no view. Clearing the reference afterwards
                // turns the action collector's overlay branches into no-ops.
                fragment.overlayAdView?.destroy()
                fragment.overlayAdView = null
            }
        }
    }
}
