/*
 * Turns a genre click into a cold flow that emits the genre's navigation actions each time it is
 * collected.
 */
package com.branodex.android.feature.audio_top

import com.branodex.android.util.flow.FlowAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class ClickGenreFlow {
    suspend operator fun invoke(genre: AudioTopContract.Intent.ClickGenre): Flow<FlowAction> = flow {
        NavigateGenreCollector(genre).invoke(this)
    }
}
