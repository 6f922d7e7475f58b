/*
 * Runs three concurrent collectors while the owner is at least CREATED. New row lists are diffed
 * against the adapter's current items and applied, and overlay ad stubs and action views are
 * passed to helper functions. All three are cancelled when the owner drops below CREATED and start
 * again when it returns.
 */
package com.branodex.android.feature.morning

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun repeatOnCreate(owner: LifecycleOwner, presenter: MorningPresenter, activity: MorningActivity) =
    owner.repeatOnLifecycle(Lifecycle.State.CREATED) {
        launch {
            presenter.rows.collect {
                // The items are captured before switching threads, so the diff is against what the
                // adapter showed when this emission arrived.
                val oldItems = activity.adapter.items
                // The diff is computed off the main thread
                val diff = withContext(Dispatchers.IO) {
                    activity.calculateMorningDiff(
                        newList = it,
                        oldList = oldItems
                    )
                }
                activity.adapter.setItems(
                    items = it,
                    diffResult = diff
                )
            }
        }
        launch {
            collectOverlayAdStubs(presenter.overlayAdStub, activity, presenter, this)
        }
        launch {
            collectMorningActions(presenter.views, activity)
        }
    }
