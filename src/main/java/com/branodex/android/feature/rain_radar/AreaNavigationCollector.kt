/*
 * Emits a navigate action toward the first stored area's coordinates, or emits nothing when that
 * lookup fails.
 */
package com.branodex.android.feature.rain_radar

import com.google.android.gms.maps.model.LatLng
import com.branodex.android.domain.usecase.AreaUseCase
import kotlinx.coroutines.flow.FlowCollector

internal class AreaNavigationCollector(private val areaUseCase: AreaUseCase) {
    suspend operator fun invoke(collector: FlowCollector<RainRadarContract.Action>) {
        runCatching {
            // A null result becomes an empty list, so first() throws and the failure branch skips
            // the emit.
            areaUseCase.getAreaSettings().orEmpty().first()
        }.onFailure {
            // ignore exception
        }.onSuccess {
            collector.emit(
                RainRadarContract.Action.View.Navigate(
                    LatLng(
                        it.latitude.toDouble(),
                        it.longitude.toDouble()
                    )
                )
            )
        }
    }
}
