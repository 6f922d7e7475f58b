package com.branodex.android.feature.fortune_detail

import com.branodex.android.feature.fortune_detail.FortuneDetailContract.Intent
import kotlinx.coroutines.flow.FlowCollector

/** Filter Collector which emits only certain type instances of [Intent.OnCreateOverlayAd] */
class FilterOnCreateOverlayAdCollector(private val downstream: FlowCollector<Intent.OnCreateOverlayAd>) : FlowCollector<Intent> {
    override suspend fun emit(value: Intent) {
        // Type check and smart cast in one step; anything else is dropped without error.
        if (value is Intent.OnCreateOverlayAd) downstream.emit(value)
    }
}
