package com.branodex.android.feature.fortune_top

import kotlinx.coroutines.flow.FlowCollector

internal class AttachFilterCollector(private val collector: FlowCollector<FortuneTopContract.Intent.Attach>) :
    FlowCollector<FortuneTopContract.Intent> {
    override suspend fun emit(value: FortuneTopContract.Intent) {
        // Non-Attach intents are dropped without error; the smart cast satisfies the narrower
        // collector.
        if (value is FortuneTopContract.Intent.Attach) collector.emit(value)
    }
}
