package com.branodex.android

import com.branodex.android.domain.repository.BranodexLogRepository
import com.branodex.android.presentation.activity.BackgroundLogView
import javax.inject.Inject

/**
 * Sends the app's foreground and background events. The background event carries the location and
 * placement of the screen that was on top, when that screen can tell them.
 */
class BranodexApplicationPresenter @Inject constructor(
    private val branodexLogRepository: BranodexLogRepository
) {

    fun onForeground() {
        branodexLogRepository.appForeground()
    }

    fun onBackground(lastView: BackgroundLogView?) {
        val locationAndPlacement = lastView?.getCurrentLocationAndPlacement()
        branodexLogRepository.appBackground(locationAndPlacement?.first, locationAndPlacement?.second)
    }
}
