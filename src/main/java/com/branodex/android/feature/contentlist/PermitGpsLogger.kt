package com.branodex.android.feature.contentlist

import com.branodex.client.schema.log.PermitGps

/**
 * Logs the answer to the location permission request, with the device position when granted.
 */
internal class PermitGpsLogger(
    private val granted: Boolean,
    private val presenter: LogsPresenter
) {
    suspend fun run() {
        if (!granted) {
            presenter.kinesisRepository.add(PermitGps(action = PermitGps.Action.Refuse))
            return
        }
        val location = presenter.locationRepository.getLatestLocation()
        presenter.kinesisRepository.add(
            PermitGps(
                action = PermitGps.Action.Accept,
                latitude = location?.latitude?.toFloat(),
                longitude = location?.longitude?.toFloat()
            )
        )
    }
}
