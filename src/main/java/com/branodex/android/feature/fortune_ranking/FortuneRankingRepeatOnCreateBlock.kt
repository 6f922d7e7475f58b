/*
 * Keeps three presenter flows collected into the activity while the owner is at least CREATED:
 * rows, overlay ad stub and view actions. Each flow runs in its own child coroutine, so a slow or
 * never-ending collection of one does not hold up the others.
 */
package com.branodex.android.feature.fortune_ranking

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch

class FortuneRankingRepeatOnCreateBlock(
    private val owner: LifecycleOwner,
    private val presenter: FortuneRankingPresenter,
    private val activity: FortuneRankingActivity,
) {
    /**
     * Suspends until the owner is destroyed. The block is cancelled whenever the state falls below
     * CREATED and started again if it comes back.
     */
    suspend fun run() {
        owner.repeatOnLifecycle(Lifecycle.State.CREATED) {
            launch {
                presenter.rows.collect(RowsCollector(activity))
            }
            // The overlay ad collector gets the lifecycle scope, not the scope of its own job
            launch {
                presenter.overlayAdStub.collect(OverlayAdStubCollector(activity, presenter, this@repeatOnLifecycle))
            }
            launch {
                presenter.views.collect(FortuneRankingViewActionCollector(activity))
            }
        }
    }
}
