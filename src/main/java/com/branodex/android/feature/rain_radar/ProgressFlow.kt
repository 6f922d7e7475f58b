/*
 * Maps each progress-change intent to an action that selects a rain-cloud image time, fetching the
 * rain cloud first when the state holds none. flatMapConcat runs one inner flow at a time, and the
 * state function is called again on each access, so the inner flow reads the current state.
 */
package com.branodex.android.feature.rain_radar

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow

internal class ProgressFlow(
    private val state: () -> RainRadarContract.State,
    private val presenter: RainRadarPresenter
) {

    operator fun invoke(
        flow: Flow<RainRadarContract.Intent.OnProgressChanged>
    ) = flow.flatMapConcat {
        flow {
            // With a loaded cloud, an out-of-range progress index or an image with no time ends
            // the inner flow without emitting anything.
            val imageTime = if (state().rainCloud != null) {
                val images = state().rainCloud?.images ?: return@flow
                val image = images.getOrNull(it.progress) ?: return@flow
                image.time ?: return@flow
            } else {
                // A thrown or null fetch emits nothing. For example, progress 5 over 3 fetched
                // images selects the third image's time.
                val pair = runCatching {
                    presenter.weatherNewsRepository.getRainCloud(state().latitude, state().longitude)
                }.getOrNull() ?: return@flow
                emit(
                    RainRadarContract.Action.State.SetRainCloudWithSelectTime(
                        rainCloud = pair,
                        // The last image's time is used as is, even when missing; the base time only without images
                        selectTime = pair.images.getOrNull(it.progress)?.time
                            ?: pair.images.lastOrNull().let { last ->
                                if (last != null) last.time else pair.baseTime
                            }
                    )
                )
                return@flow
            }
            emit(RainRadarContract.Action.State.SetSelectTime(imageTime))
        }
    }
}
