/*
 * Binds the fortune top screen to three presenter flows while the lifecycle owner is at least
 * CREATED: row lists are diffed off the main thread and applied to the adapter, a non-null overlay
 * ad stub builds an OverlayAdView and pins it to the bottom of the root layout above the list, a
 * null stub removes it again, and view events go to handleView. The three collectors run as
 * sibling coroutines inside repeatOnLifecycle, so they are cancelled together when the owner drops
 * below CREATED and restarted when it returns. savedRecyclerState is shared: ad removal saves the
 * list's scroll state, ad insertion restores it, and an empty row list clears it.
 */
package com.branodex.android.feature.fortune_top

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DiffUtil
import com.branodex.android.feature.articledetail_cache.articledetail_overlay_ad.OverlayAdView
import com.branodex.android.util.BuildUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * repeatOnLifecycle suspends until the owner is destroyed, so this call does not return while the
 * screen is alive.
 */
suspend fun FortuneTopFragment.onCreate(lifecycleOwner: LifecycleOwner, presenter: FortuneTopPresenter) {
    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
        // 行リストのcollect
        launch {
            presenter.rows.collect { rows ->
                // 行が空になったらスクロール位置の保存を破棄する
                if (rows.isEmpty()) {
                    // Clearing it stops a later ad insertion from restoring a scroll offset that
                    // belongs to content no longer shown.
                    savedRecyclerState = null
                }
                // The current adapter list is captured before the thread switch and serves as the
                // old list for the diff.
                val items = adapter.items
                // The diff runs on the IO dispatcher. Both callbacks use plain equality, so a row
                // whose fields changed counts as a different item: old [A, B] and new [A, B'] give
                // a removal of B and an insertion of B', not a change.
                val diff = withContext(Dispatchers.IO) {
                    DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                        override fun getOldListSize(): Int = items.size

                        override fun getNewListSize(): Int = rows.size

                        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                            items[oldItemPosition] == rows[newItemPosition]

                        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                            items[oldItemPosition] == rows[newItemPosition]
                    })
                }
                // After withContext the collector is back on its own context, and the new rows and
                // their diff are applied together.
                adapter.setItems(rows, diff)
            }
        }

        // 広告のcollect
        launch {
            presenter.overlayAdStub.collect {
                if (it != null) {
                    // If the view binding no longer exists, this emission is skipped.
                    val binding = this@onCreate.binding ?: return@collect
                    val context = binding.root.context
                    val onClickAction = OverlayAdClickAction(
                        presenter = presenter,
                    )
                    val onClickVideoAction = OverlayVideoAdClickAction(
                        presenter = presenter,
                    )
                    val onCloseClickAction = OverlayAdCloseAction(
                        presenter = presenter,
                    )
                    // This handler gets the repeatOnLifecycle scope, so its work is cancelled
                    // along with the collectors.
                    val onCloseVideoAdLoadedAction = OverlayVideoAdLoadedHandler(
                        scope = this@repeatOnLifecycle,
                        presenter = presenter,
                    )
                    overlayAdView = OverlayAdView(
                        context = context,
                        overlayAdStub = it,
                        onClick = onClickAction,
                        onClickVideo = onClickVideoAction,
                        onClose = onCloseClickAction,
                        onCloseVideo = onCloseVideoAdLoadedAction,
                        videoAdListener = { overlayVideoAdView ->
                            FortuneTopVideoAdListener(
                                fragment = this@onCreate,
                                presenter = presenter,
                                overlayVideoAdView = overlayVideoAdView,
                            )
                        },
                    ).apply {
                        // If the ad has no view, nothing is attached and no scroll state is
                        // restored, but the scroll listener below is still added.
                        view?.apply adView@{
                            val view: ConstraintLayout = binding.root
                            view.also { parent ->
                                id = View.generateViewId()
                                parent.addView(this, ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT))
                                ConstraintSet().apply {
                                    // Cloning copies the parent's existing constraints, so applyTo
                                    // keeps every other view's layout.
                                    clone(parent)
                                    connect(
                                        this@adView.id,
                                        ConstraintSet.BOTTOM,
                                        ConstraintSet.PARENT_ID,
                                        ConstraintSet.BOTTOM,
                                    )
                                    connect(
                                        this@adView.id,
                                        ConstraintSet.START,
                                        ConstraintSet.PARENT_ID,
                                        ConstraintSet.START,
                                    )
                                    connect(
                                        this@adView.id,
                                        ConstraintSet.END,
                                        ConstraintSet.PARENT_ID,
                                        ConstraintSet.END,
                                    )
                                    // The list's bottom moves to the ad's top, so the ad does not
                                    // cover the last rows.
                                    connect(binding.recyclerview.id, ConstraintSet.BOTTOM, this@adView.id, ConstraintSet.TOP)
                                        applyTo(parent)
                                    // This runs only after the new constraints are applied. The
                                    // saved state may be null if nothing was saved or it was
                                    // cleared.
                                    binding.recyclerview.layoutManager?.onRestoreInstanceState(savedRecyclerState)
                                }
                            }
                            if (BuildUtil.isStagingOrQa()) {
                                contentDescription = "AdOverlay"
                            }
                            // Posting queues the runnable on the root view, so it runs after the
                            // ad view has been added and constrained.
                            view.post(CreateOverlayAdRunnable(presenter))
                        }
                    }
                    binding.recyclerview.addOnScrollListener(scrollListener)
                } else {
                    val binding = this@onCreate.binding ?: return@collect
                    overlayAdView?.view?.apply adView@{
                        // The scroll state is saved before removal and is restored the next time
                        // an ad is inserted.
                        savedRecyclerState = binding.recyclerview.layoutManager?.onSaveInstanceState()
                        val view: ConstraintLayout = binding.root
                        view.apply {
                            view.removeView(this@adView)
                            ConstraintSet().apply {
                                clone(view)
                                // The list's bottom goes back to the parent's bottom, so it fills
                                // the space the ad used.
                                connect(
                                    binding.recyclerview.id,
                                    ConstraintSet.BOTTOM,
                                    ConstraintSet.PARENT_ID,
                                    ConstraintSet.BOTTOM,
                                )
                                applyTo(view)
                            }
                        }
                        overlayAdView?.destroy()
                        // Nulling the field lets the next non-null stub build a fresh ad view.
                        overlayAdView = null
                    }
                    // The listener is removed and overlayShown is reset even when no ad view was
                    // attached.
                    binding.recyclerview.removeOnScrollListener(scrollListener)
                    overlayShown = false
                }
            }
        }


        // Viewのcollect
        launch {
            presenter.views.collect {
                // Events are handled one at a time, in the order they are emitted.
                handleView(it)
            }
        }
    }
}
