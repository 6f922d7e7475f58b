package com.branodex.android.feature.fortune_detail

import com.branodex.android.feature.fortune_detail.FortuneDetailContract.Intent
import kotlinx.coroutines.flow.FlowCollector

/** Filter Collector which emits only certain type instances of [Intent.OnClickOverlayAd] */
class FilterOnClickOverlayAdCollector(private val downstream: FlowCollector<Intent.OnClickOverlayAd>) : FlowCollector<Intent> {
    override suspend fun emit(value: Intent) {
        // Downstream emit runs inline, so a slow handler holds upstream until it returns.
        if (value is Intent.OnClickOverlayAd) downstream.emit(value)
    }
}
