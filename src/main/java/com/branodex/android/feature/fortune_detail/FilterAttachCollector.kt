package com.branodex.android.feature.fortune_detail

import com.branodex.android.feature.fortune_detail.FortuneDetailContract.Intent
import kotlinx.coroutines.flow.FlowCollector

/** Filter Collector which emits only certain type instances of [Intent.Attach] */
class FilterAttachCollector(private val downstream: FlowCollector<Intent.Attach>) : FlowCollector<Intent> {
    override suspend fun emit(value: Intent) {
        // The smart cast hands the value on as Intent.Attach; other intents are discarded.
        if (value is Intent.Attach) downstream.emit(value)
    }
}
