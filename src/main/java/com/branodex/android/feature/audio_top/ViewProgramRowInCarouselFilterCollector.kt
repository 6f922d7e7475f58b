/*
 * Forwards an intent to the wrapped collector only when it is ViewProgramRowInCarousel; all other
 * intents stop here and are not emitted downstream.
 */
package com.branodex.android.feature.audio_top

import kotlinx.coroutines.flow.FlowCollector

class ViewProgramRowInCarouselFilterCollector<T>(
    private val collector: FlowCollector<AudioTopContract.Intent>
) : FlowCollector<AudioTopContract.Intent> {
    override suspend fun emit(value: AudioTopContract.Intent) {
        if (value is AudioTopContract.Intent.ViewProgramRowInCarousel) {
            collector.emit(value)
        }
    }
}
