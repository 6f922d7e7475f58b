/*
 * While the owner's lifecycle is at least CREATED, three coroutines keep the article cache screen
 * in step with the presenter. The first applies each emitted row list to the fragment's adapter,
 * using a result computed on the IO dispatcher. The second adds or removes an overlay ad view at
 * the bottom of the root ConstraintLayout as the presenter's overlay stub turns non-null or null.
 * The third runs ArticleCacheViewEvents over the presenter's views. repeatOnLifecycle cancels all
 * three when the lifecycle drops below CREATED and starts them again when it returns.
 */
package com.branodex.android.feature.articledetail_cache.view.article_cache

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.branodex.android.feature.articledetail_cache.articledetail_overlay_ad.OverlayAdView
import com.branodex.android.util.BuildUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ArticleCacheRepeatOnCreate(
    private val owner: LifecycleOwner,
    private val presenter: ArticleCachePresenter,
    private val fragment: ArticleCacheFragment
) {

    /**
     * run does not return until the owner is DESTROYED, so it must be called from a coroutine that
     * may stay suspended that long.
     */
    suspend fun run() {
        owner.repeatOnLifecycle(Lifecycle.State.CREATED) {
            launch {
                presenter.cacheContentRows.collect { rows ->
                    val result = withContext(Dispatchers.IO) {
                        // This call runs on Dispatchers.IO to keep it off the collector's thread,
                        // and its result is passed with the same rows to setItems.
                        DiffCalculation(fragment, rows)
                    }
                    fragment.adapter.setItems(rows, result)
                    fragment.binding?.recyclerView?.run {
                        // When the first item is fully visible, the list is pinned back to the
                        // top, so rows added above it do not leave the view scrolled down.
                        if (fragment.layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                            fragment.layoutManager.scrollToPositionWithOffset(0, 0)
                        }
                        // The scroll listener gets zero deltas so it can react to the new content
                        // without any real scroll.
                        fragment.scrollListener?.onScrolled(this, 0, 0)
                    }
                }
            }

            launch {
                presenter.overlayAdStub.collect { overlayAdStub ->
                    val binding = fragment.binding ?: return@collect
                    if (overlayAdStub != null) {
                        // The click and close callbacks send intents back to the presenter, and
                        // the video launcher is bound to this repeatOnLifecycle scope.
                        fragment.overlayAdView = OverlayAdView(
                            binding.root.context,
                            overlayAdStub,
                            { presenter.sendIntent(ArticleCacheContract.Intent.OnClickOverlayAd) },
                            { presenter.sendIntent(ArticleCacheContract.Intent.OnClickOverlayVideoAd) },
                            { presenter.sendIntent(ArticleCacheContract.Intent.OnCloseOverlayAd) },
                            OverlayVideoAdViewHandler(this@repeatOnLifecycle, presenter)::launchOverlayVideoAd,
                            OverlayVideoAdListenerFactory(fragment, presenter)::createVideoAdListener
                        ).apply {
                            view?.let {
                                with(binding.root) {
                                    // ConstraintSet links views by id, so the added view needs a
                                    // unique id before it is connected.
                                    it.id = View.generateViewId()
                                    // A width of 0 means match-constraints, so the width comes
                                    // from the start and end connections below.
                                    addView(
                                        it,
                                        ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                                    )
                                    ConstraintSet().apply {
                                        // Cloning copies the root's current constraints, so
                                        // applyTo changes only the connections made here.
                                        clone(this@with)
                                        connect(
                                            it.id,
                                            ConstraintSet.BOTTOM,
                                            com.branodex.android.feature.articledetail.R.id.articleCacheLayout,
                                            ConstraintSet.BOTTOM
                                        )
                                        connect(
                                            it.id,
                                            ConstraintSet.START,
                                            com.branodex.android.feature.articledetail.R.id.articleCacheLayout,
                                            ConstraintSet.START
                                        )
                                        connect(
                                            it.id,
                                            ConstraintSet.END,
                                            com.branodex.android.feature.articledetail.R.id.articleCacheLayout,
                                            ConstraintSet.END
                                        )
                                        // The list's bottom is tied to the overlay's top, so the
                                        // list ends above the ad instead of under it.
                                        connect(
                                            binding.recyclerView.id,
                                            ConstraintSet.BOTTOM,
                                            it.id,
                                            ConstraintSet.TOP
                                        )
                                    }.applyTo(this)
                                    if (BuildUtil.isStagingOrQa()) {
                                        it.contentDescription = "AdOverlay"
                                    }
                                    // post runs CreateOverlayAdRunnable after the current message,
                                    // once the new constraints have been applied.
                                    post(CreateOverlayAdRunnable(presenter))
                                }
                            }
                        }
                    } else {
                        // overlayの削除
                        fragment.overlayAdView?.view?.let {
                            with(binding.root) {
                                removeView(it)
                                ConstraintSet().apply {
                                    clone(this@with)
                                    // This undoes the link made above and ties the list's bottom
                                    // back to articleCacheLayout.
                                    connect(
                                        binding.recyclerView.id,
                                        ConstraintSet.BOTTOM,
                                        com.branodex.android.feature.articledetail.R.id.articleCacheLayout,
                                        ConstraintSet.BOTTOM
                                    )
                                }.applyTo(this)
                            }
                        }
                        // destroy runs even when the overlay had no view, and clearing the field
                        // makes a later null stub do nothing.
                        fragment.overlayAdView?.destroy()
                        fragment.overlayAdView = null
                    }
                }
            }

            // ArticleCacheViewEvents is passed directly as the launch block, so it runs inside
            // this CoroutineScope.
            launch(
                block = ArticleCacheViewEvents(
                    views = presenter.views,
                    fragment = fragment,
                    presenter = presenter
                )
            )
        }
    }
}
